/*
 * Drives the board launcher screen in a landscape 1280x800 configuration with native graphics:
 * tools are tapped by their place in the rv_icon list and the board's pixels are read after a
 * stroke. The colour test finds the picker's seek bars by walking the dialog's view tree, sets two
 * of them and confirms, then checks undo, redo and clear against one pixel. The other tests follow
 * the shape popup onto the board, and the settings popups and tools to the screens they start.
 */
package com.beldator.drawui.activity.launcher;

import static com.garronex.draw.view.BoardHelper.LINE;
import static com.garronex.draw.view.BoardHelper.pixel;
import static com.garronex.draw.view.BoardHelper.popup;
import static com.garronex.draw.view.BoardHelper.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldator.drawui.activity.version.AppVersionActivity;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.launcher.SoftSetType;
import com.garronex.taozinoteboard.popupwindow.launcher.SystemSetType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DrawBoardLauncherActivityTest {
    // places in the launcher's tool list
    private static final int PEN = 0, COLOR = 2, SHAPE = 4, MORE = 7, UNDO = 8, REDO = 9, CLEAR = 10;
    private DrawBoardLauncherActivity activity;
    private GarroNexDrawView board;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DrawBoardLauncherActivity.class).setup().get();
        // Draining the main looper runs work posted during setup before the board is found and
        // drawn on.
        shadowOf(Looper.getMainLooper()).idle();
        board = activity.findViewById(R.id.nbdv);
    }

    /**
     * Place counts children of rv_icon, so every tool used must be laid out.
     */
    private void tool(int place) {
        ((RecyclerView) activity.findViewById(R.id.rv_icon)).getChildAt(place).performClick();
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Collects seek bars depth first, in view tree order; the test relies on that order giving
     * hue, saturation and brightness.
     */
    private static void seekBars(View v, List<SeekBar> bars) {
        if (v instanceof SeekBar) bars.add((SeekBar) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) seekBars(((ViewGroup) v).getChildAt(i), bars);
    }

    @Test
    public void strokeInPickedColourThenUndoRedoClear() {
        tool(PEN);
        tool(COLOR);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>(); // hue, saturation, brightness
        seekBars(picker.getWindow().getDecorView(), bars);
        // With hue left where it starts and saturation and brightness at 100, the stroke reads as
        // pure red.
        bars.get(1).setProgress(100);
        bars.get(2).setProgress(100);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running posted work applies the confirmed colour before the stroke.
        shadowOf(Looper.getMainLooper()).idle();
        stroke(board, LINE);
        assertEquals(Color.RED, pixel(board, 200, 100));
        assertEquals(0, pixel(board, 200, 103)); // the ball pen is 2 wide
        tool(UNDO);
        assertEquals(0, pixel(board, 200, 100));
        tool(REDO);
        assertEquals(Color.RED, pixel(board, 200, 100));
        tool(CLEAR);
        assertEquals(0, pixel(board, 200, 100));
    }

    @Test
    public void shapeFromItsPopupLands() {
        tool(SHAPE);
        popup().findViewById(R.id.iv_rect).performClick();
        // Drags from 100,100 to 200,200, so x 104 falls in the rectangle's left edge and 150,150
        // in its empty middle.
        stroke(board, 100, 100, 200, 200, 200, 200);
        assertEquals(Color.BLACK, pixel(board, 104, 150)); // an edge, 10 wide
        assertEquals(0, pixel(board, 150, 150));
    }

    @Test
    public void videoSettingsAndMoreOpenTheirPopupsAndScreens() {
        activity.findViewById(R.id.liv_system_video).performClick();
        TextView hdmi2 = popup().findViewById(R.id.lviv_hdmi2).findViewById(R.id.tv_name);
        assertEquals("HDMI2", hdmi2.getText().toString());
        activity.findViewById(R.id.liv_system_set).performClick();
        ViewPager pages = popup().findViewById(R.id.vp);
        // The two children of the pager are the soft and system setting pages; their rows are
        // found by enum ordinal, so reordering an enum changes which row is tapped.
        ViewGroup soft = (ViewGroup) pages.getChildAt(0), system = (ViewGroup) pages.getChildAt(1);
        system.getChildAt(SystemSetType.APP_LIST.ordinal()).performClick();
        assertEquals(LauncherMainActivity.class.getName(), started());
        system.getChildAt(SystemSetType.VERSION.ordinal()).performClick();
        assertEquals(AppVersionActivity.class.getName(), started());
        tool(MORE);
        // MORE starts the same app list screen as the APP_LIST setting.
        assertEquals(LauncherMainActivity.class.getName(), started());
        soft.getChildAt(SoftSetType.CREATE.ordinal()).performClick();
        assertEquals(DrawBoardLauncherActivity.class.getName(), started());
        // CREATE starts a new board launcher and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
