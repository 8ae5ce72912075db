/*
 * Drives the drawing board screen under Robolectric with native graphics in a landscape 1280x800
 * mdpi configuration, tapping its toolbar and popup buttons and then reading pixels back from the
 * board view. Each test starts from open, which fixes the item's id and create time and then calls
 * reopen. Reopen serialises the item into the "tb" extra, builds and sets up the activity, drains
 * the main looper and looks up the board. Tests that need a fresh board for the same item destroy
 * the current controller before calling reopen, so the new board can only show what the save file
 * holds.
 */
package com.beldator.drawui.activity.drawing;

import static com.garronex.draw.view.BoardHelper.LINE;
import static com.garronex.draw.view.BoardHelper.pixel;
import static com.garronex.draw.view.BoardHelper.popup;
import static com.garronex.draw.view.BoardHelper.stroke;
import static com.garronex.draw.view.BoardHelper.touch;
import static com.garronex.draw.view.BoardHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.widget.TextView;

import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.service.ShowDrawViewService;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GarroNexDrawViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One item is shared by reopen and by the tests that work out the save file's name, so its id
     * and create time must be set before the first reopen.
     */
    private final ContentHeadBean item = new ContentHeadBean();
    private ActivityController<GarroNexDrawViewActivity> controller;
    private GarroNexDrawViewActivity activity;
    private GarroNexDrawView board;

    @Before
    public void open() {
        item.setId(7);
        item.setCreateTime(1234);
        reopen();
    }

    private void reopen() {
        Intent intent = new Intent(app, GarroNexDrawViewActivity.class).putExtra("tb", MyGson.getInstance().toGsonStr(item));
        controller = Robolectric.buildActivity(GarroNexDrawViewActivity.class, intent).setup();
        // Draining the main looper runs work posted during setup, so the board is in place before
        // a test draws on it or reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        board = activity.findViewById(R.id.nbdv);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Static because popup() finds the latest popup window without the activity; it must follow
     * the click that showed that popup.
     */
    private static void pick(int id) {
        popup().findViewById(id).performClick();
    }

    @Test
    public void penAndColourPopupsSetTheStroke() {
        click(R.id.iv_show_pen);
        pick(R.id.iv_ball_pen);
        click(R.id.iv_show_pen);
        pick(R.id.iv_big); // 3 x the ball pen's 2
        click(R.id.iv_select_color);
        pick(R.id.iv_red);
        stroke(board, LINE);
        // Picking the big size after the ball pen makes the red stroke reach y 102 but not y 105.
        assertEquals(activity.getColor(R.color.color_red), pixel(board, 200, 102));
        assertEquals(0, pixel(board, 200, 105));
    }

    @Test
    public void penStrokeStartsWhereTheFingerWentDown() {
        click(R.id.iv_show_pen);
        pick(R.id.iv_pen);
        stroke(board, LINE);
        assertEquals(Color.BLACK, pixel(board, 120, 100)); // the first segment, 100 to 150
    }

    @Test
    public void openingThePaletteKeepsTheBoardsColour() {
        board.getManager().getConfig().setColor(Color.BLUE); // what SET_COLOR does
        click(R.id.iv_select_color);
        // Cancelling the palette must leave the colour that was set straight on the board's
        // config, so the stroke below is still blue.
        pick(R.id.tv_cancel);
        stroke(board, LINE);
        assertEquals(Color.BLUE, pixel(board, 200, 100));
    }

    @Test
    public void faceStickerLands() throws Exception {
        click(R.id.iv_face);
        ((ViewGroup) popup().findViewById(R.id.rv_show)).getChildAt(0).findViewById(R.id.iv_pen_item).performClick();
        // The sticker is chosen from the first row of the face popup's list, and the touch down at
        // 300,300 places it.
        touch(board, MotionEvent.ACTION_DOWN, 300, 300);
        waitFor(() -> pixel(board, 300, 300) != 0); // the sticker is read on its own thread
        touch(board, MotionEvent.ACTION_UP, 300, 300);
        // The expected colour is read from the same drawable at 24,24, so the check compares
        // against the decoded image and not a fixed colour.
        int face = BitmapFactory.decodeResource(app.getResources(), R.drawable.draw_face0).getPixel(24, 24);
        assertEquals(face, pixel(board, 300, 300));
    }

    @Test
    public void savedBoardReopensForTheSameItem() throws Exception {
        stroke(board, LINE);
        click(R.id.iv_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected path joins the drawing save directory with the name ContentBean derives
        // from the item, so the toast must name exactly that file.
        File png = new File(FileUtils.getDrawingSavePath(), new ContentBean(item).getFileName());
        assertEquals("保存图片成功：" + png, ShadowToast.getTextOfLatestToast());
        // With the activity destroyed, the reopened board can show the black stroke only by
        // loading the file just saved.
        controller.pause().stop().destroy();
        reopen();
        assertEquals(Color.BLACK, pixel(board, 200, 100));
    }

    @Test
    public void aBoardWhoseFileIsCutShortKeepsThatFileWhenSavedUntouched() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Keeps only the first 62 bytes of a valid 400x400 PNG, so the file on disk is a cut-short
        // image.
        byte[] cut = Arrays.copyOf(png.toByteArray(), 62);
        File file = new File(FileUtils.getDrawingSavePath(), new ContentBean(item).getFileName());
        Files.write(file.toPath(), cut);
        controller.pause().stop().destroy();
        reopen();
        click(R.id.iv_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Saving without drawing must leave the cut file byte for byte as it was written.
        assertArrayEquals(cut, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anUndoWithNothingToUndoLeavesTheClearedBoardToSave() throws Exception {
        // Clearing and then undoing on a board with no history must still leave a board the save
        // accepts.
        click(R.id.iv_clear_all);
        click(R.id.iv_undo);
        click(R.id.iv_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存图片成功"));
    }

    @Test
    public void secondPageIsBlankAndTheFirstComesBack() throws Exception {
        // The label reads current page over page count.
        TextView label = activity.findViewById(R.id.tv_pager_numb);
        assertEquals("1/1", label.getText().toString());
        stroke(board, LINE);
        click(R.id.iv_add_pager);
        assertEquals("2/2", label.getText().toString());
        // The page change is polled with waitFor rather than read at once, both for the blank new
        // page and for the first page coming back.
        waitFor(() -> pixel(board, 200, 100) == 0);
        click(R.id.iv_last_pager);
        waitFor(() -> pixel(board, 200, 100) == Color.BLACK);
        assertEquals("1/2", label.getText().toString());
    }

    @Test
    public void showViewShowsTheOverlayBoard() {
        View shown = null; // the overlay: a board without page buttons
        // Finds the overlay among the window manager's views as the one holding a board but no
        // add-page button; if several match, the last one wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.nbdv) != null && v.findViewById(R.id.iv_add_pager) == null) shown = v;
        }
        assertEquals(View.GONE, shown.getVisibility());
        click(R.id.iv_show_view);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Showing the overlay also finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedOverlayServiceTakesItsBoardOffTheScreen() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Creating and destroying the service must leave the window manager with as many views as
        // before.
        int views = windows.getViews().size();
        Robolectric.buildService(ShowDrawViewService.class).create().destroy();
        assertEquals(views, windows.getViews().size());
    }
}
