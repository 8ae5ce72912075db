/*
 * Drives the portrait notebook editor under Robolectric with native graphics, so real pixels can
 * be read back from the drawing boards. Each test stores notebooks A and B, puts A in the saved
 * open list, then opens B and checks tabs, pages, saved strokes and closing. The helpers find a
 * tab by position, find a board by its fragment's content head id, and decide whether a page is
 * showing from the pager's scroll offset.
 */
package com.beldator.drawui.activity.drawing;

import static com.beldator.drawui.activity.init.NotebookHome.pixel;
import static com.garronex.draw.view.BoardHelper.stroke;
import static com.garronex.draw.view.BoardHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldator.drawui.activity.init.NotebookHome;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapConfig;
import com.garronex.taozinoteboard.fragment.draw.DrawingFragment;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The notebook editor: the open notebooks as tabs and as pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeldatorDrawingActivityTest {
    /**
     * Must be the key the editor uses for its open list, because the closing test reads it back
     * and expects it cleared.
     */
    private static final String TAG = DrawingPortraitActivity.class.getName() + ">>>";
    private ContentHeadBean a, b;
    private ActivityController<DrawingPortraitActivity> editor;

    @Before
    public void twoNotebooks() {
        NotebookHome.clearShare();
        a = NotebookHome.store("A", ContentHeadType.NOTE_BOOK, 3);
        b = NotebookHome.store("B", ContentHeadType.NOTE_BOOK, 3);
        ResultContentHeadBean open = new ResultContentHeadBean();
        open.addToFirst(a);
        // With A already in the open list, opening B gives two tabs: B at tab 0 and A after it.
        MySharePreferences.getInstance().putOpenContentHeadList(TAG, open); // A was opened before
    }

    private void open(ContentHeadBean item) {
        editor = Robolectric.buildActivity(DrawingPortraitActivity.class, NotebookHome.open(item)).setup();
        // Idling the main looper runs the work the activity posted during setup, so tabs and pages
        // exist before the test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(int i) {
        return ((ViewGroup) editor.get().findViewById(R.id.rv_draw_content_head)).getChildAt(i);
    }

    private View board(ContentHeadBean item) {
        for (android.app.Fragment f : editor.get().getFragmentManager().getFragments())
            if (((DrawingFragment) f).getContentHeadId() == item.getId()) return f.getView().findViewById(R.id.tzdv);
        // A closed notebook has no fragment, so null means its page is gone.
        return null;
    }

    private boolean shown(ContentHeadBean item) {
        View page = (View) board(item).getParent();
        // The pager scrolls horizontally, so a page is showing when its left edge equals the
        // parent's scroll offset.
        return page.getLeft() == ((View) page.getParent()).getScrollX();
    }

    private void leaveAndOpen(ContentHeadBean item) throws Exception {
        editor.pause().stop().destroy();
        // Waits until no bitmap save is still running, so the reopened editor loads strokes that
        // are fully on disk.
        waitFor(() -> SaveBitMapConfig.now_save_numb == 0);
        open(item);
    }

    @Test
    public void aTabTapShowsItsPageAndEachPageKeepsItsOwnStrokes() throws Exception {
        open(b);
        assertEquals("B", ((TextView) tab(0).findViewById(R.id.tv_content_head_tab)).getText().toString());
        assertTrue(shown(b));
        // The numbers are x, y pairs that draw a horizontal line at y=100 passing through x=200.
        stroke(board(b), 100, 100, 150, 100, 200, 100, 260, 100, 260, 100);
        tab(1).findViewById(R.id.rl_content_head_tab).performClick();
        assertTrue(shown(a));
        // Switching away from B must write B's page to its file under the drawing save path.
        waitFor(() -> new File(FileUtils.getDrawingSavePath(), new ContentBean(b).getFileName()).exists()); // the page left is saved
        stroke(board(a), 100, 200, 150, 200, 200, 200, 260, 200, 260, 200);
        // Strokes belong to a single board: A has nothing at B's line, where 0 is a fully
        // transparent pixel.
        assertEquals(0, pixel(board(a), 200, 100));
        leaveAndOpen(a);
        assertTrue(shown(a));
        assertEquals(Color.RED, pixel(board(a), 200, 200));
        assertEquals(0, pixel(board(a), 200, 100));
        // After a full close and reopen, each board shows only its own line, read back from disk.
        assertEquals(Color.RED, pixel(board(b), 200, 100));
        assertEquals(0, pixel(board(b), 200, 200));
        ViewGroup tools = ((View) board(b).getParent()).findViewById(R.id.rv_title);
        // A page's tool bar has 23 entries, and the last one is the clear action.
        assertEquals(23, tools.getChildCount());
        tools.getChildAt(22).performClick(); // CLEAR, on that page only
        assertEquals(0, pixel(board(b), 200, 100));
        // Clearing B leaves A's red line in place.
        assertEquals(Color.RED, pixel(board(a), 200, 200));
    }

    @Test
    public void closingBothTabsClosesTheEditor() throws Exception {
        open(b);
        tab(0).findViewById(R.id.tv_content_head_close).performClick();
        // Closing one of two tabs keeps the editor open, drops B's fragment and shows the
        // remaining notebook.
        assertFalse(editor.get().isFinishing());
        assertNull(board(b));
        assertTrue(shown(a));
        tab(0).findViewById(R.id.tv_content_head_close).performClick();
        // Closing the last tab finishes the activity and removes the stored open list, which then
        // reads back as null.
        assertTrue(editor.get().isFinishing());
        assertNull(MySharePreferences.getInstance().getOpenContentHeadList(TAG));
    }
}
