/*
 * Opens a TaoZi board from an item stored in the notebook home, drives it through the toolbar, the
 * MORE popup rows and the activity lifecycle, and checks pixels read back from the board. Every
 * test starts in open(): clearShare(), one stored DRAW_BOARD item, then reopen(). reopen() is also
 * called mid-test to see what a destroyed activity saved. Saving finishes off the test's thread,
 * so tests wait for SaveBitMapConfig.now_save_numb to reach 0 before reading files or reopening.
 */
package com.garronex.taozinoteboard.activtys;

import static com.beldator.drawui.activity.init.NotebookHome.pixel;
import static com.garronex.draw.view.BoardHelper.popup;
import static com.garronex.draw.view.BoardHelper.stroke;
import static com.garronex.draw.view.BoardHelper.touch;
import static com.garronex.draw.view.BoardHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.init.NotebookHome;
import com.beldator.drawui.activity.rq.RqCreateActivity;
import com.beldator.drawui.activity.rq.bean.UploadRqNeedInfoBean;
import com.beldator.drawui.activity.user.UserPrivateActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.draw.bean.init.ResultTaoZiDrawViewInItBean;
import com.garronex.taozinoteboard.draw.bean.init.TaoZiDrawViewInItBean;
import com.garronex.taozinoteboard.draw.layout.TaoZiDrawViewLayout;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapConfig;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** A TaoZi board opened from the notebook home: toolbar, MORE popup, save on leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaoZiDrawViewActivityTest {
    /**
     * Kept so reopen() opens the same item, and so its file, again.
     */
    private ContentHeadBean item;
    /**
     * Kept so a test can drive pause, stop and destroy, which is when the board is saved.
     */
    private ActivityController<TaoZiDrawViewActivity> controller;
    private TaoZiDrawViewActivity activity;
    private View board;

    @Before
    public void open() {
        NotebookHome.clearShare();
        item = NotebookHome.store("Board", ContentHeadType.DRAW_BOARD, 1);
        reopen();
    }

    private void reopen() {
        controller = Robolectric.buildActivity(TaoZiDrawViewActivity.class, NotebookHome.open(item)).setup();
        // Runs work posted during setup, such as loading the saved page, before any pixel is read.
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        board = activity.findViewById(R.id.tdv);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * row is a position in the popup's list; the callers' trailing comments name the entry each
     * row is expected to be.
     */
    private void more(int row) {
        click(R.id.iv_more);
        ((ViewGroup) popup().findViewById(R.id.rv_show_pen)).getChildAt(row).performClick();
    }

    /**
     * Depth-first search returning the first SeekBar under v, or null if there is none; the
     * picker's hue bar is found by structure, not by id.
     */
    private static SeekBar hueBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar bar = hueBar(((ViewGroup) v).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }

    private void pickBlue() {
        click(R.id.iv_select_color);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Moves the hue bar to 240; the strokes drawn after this are expected to be exactly
        // Color.BLUE.
        hueBar(picker.getWindow().getDecorView()).setProgress(240);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(File file) {
        // Takes the picker intent the activity started and answers it with the file's URI, as if
        // the user had chosen that file.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aStrokeShowsInTheChosenColourAndUndoRedoClearActOnIt() {
        // (200,100) lies on the stroke from x 100 to 260, and it is sampled before any drawing so
        // undo and clear can be compared with it.
        int bg = pixel(board, 200, 100);
        pickBlue();
        stroke(board, 100, 100, 150, 100, 200, 100, 260, 100, 260, 100);
        assertEquals(Color.BLUE, pixel(board, 200, 100));
        click(R.id.iv_undo);
        assertEquals(bg, pixel(board, 200, 100));
        click(R.id.iv_redo);
        assertEquals(Color.BLUE, pixel(board, 200, 100));
        click(R.id.iv_clear_all);
        assertEquals(bg, pixel(board, 200, 100));
    }

    @Test
    public void theBoardSavedOnLeavingComesBackWithItsColourAndBackground() throws Exception {
        int bg0 = pixel(board, 40, 300);
        more(2); // SET_BACKGOUND
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_show)).getChildAt(3).findViewById(R.id.iv_pen_item).performClick();
        int bg3 = pixel(board, 40, 300);
        // The background must really change, or the check after reopening would pass without
        // proving anything.
        assertNotEquals(bg0, bg3);
        pickBlue();
        stroke(board, 100, 100, 150, 100, 200, 100, 260, 100, 260, 100);
        // Leaving the activity is what writes the board to its file.
        controller.pause().stop().destroy();
        waitFor(() -> SaveBitMapConfig.now_save_numb == 0);
        reopen();
        assertEquals(Color.BLUE, pixel(board, 200, 100));
        // Both the stroke colour and the chosen background must survive the save and the reopen.
        assertEquals(bg3, pixel(board, 40, 300));
        // A new stroke after reopening must still be blue, so the chosen colour is restored along
        // with the picture.
        stroke(board, 100, 200, 150, 200, 200, 200, 260, 200, 260, 200);
        assertEquals(Color.BLUE, pixel(board, 200, 200));
    }

    @Test
    public void aBoardWhoseFileIsCutShortKeepsThatFileWhenLeftUntouched() throws Exception {
        controller.pause().stop().destroy();
        waitFor(() -> SaveBitMapConfig.now_save_numb == 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Keeps only the first 62 bytes of a valid 400x400 PNG, so the file exists but cannot be
        // fully decoded.
        byte[] cut = Arrays.copyOf(png.toByteArray(), 62);
        File file = new File(FileUtils.getDrawingSavePath(), new ContentBean(item).getFileName());
        Files.write(file.toPath(), cut);
        reopen();
        controller.pause().stop().destroy();
        waitFor(() -> SaveBitMapConfig.now_save_numb == 0);
        // Opening and leaving without drawing must leave the cut file byte for byte, so an
        // unreadable page is never replaced by a blank board.
        assertArrayEquals(cut, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aPickedImageLandsWhereTappedOrReplacesTheBoard() throws Exception {
        File png = new File(activity.getCacheDir(), "picked.png");
        Bitmap green = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int bg = pixel(board, 200, 230);
        more(1); // ADD_IMG
        pick(png);
        touch(board, MotionEvent.ACTION_DOWN, 200, 200);
        waitFor(() -> pixel(board, 200, 200) == Color.GREEN); // read on its own thread
        touch(board, MotionEvent.ACTION_UP, 200, 200);
        // (208,208) is 8 px from the tap, and must still be covered by the 20x20 image.
        assertEquals(Color.GREEN, pixel(board, 208, 208));
        // (200,230) is 30 px below the tap, outside the image, so it keeps the background.
        assertEquals(bg, pixel(board, 200, 230));
        more(0); // RESET_DRAW_IMG
        pick(png);
        // RESET_DRAW_IMG fills the whole board with the picked image, so the point that stayed
        // background before is now green.
        assertEquals(Color.GREEN, pixel(board, 200, 230));
    }

    @Test
    public void moreOpensThePrivacyTextAndTheQrScreenWithTheSavedBoard() throws Exception {
        // This stroke uses the board's starting colour, which the last check expects to be
        // Color.RED.
        stroke(board, 100, 100, 150, 100, 200, 100, 260, 100, 260, 100);
        more(6); // USER
        Intent user = shadowOf(activity).getNextStartedActivity();
        TextView text = Robolectric.buildActivity(UserPrivateActivity.class, user).setup().get().findViewById(R.id.tv_user_private_body);
        assertTrue(text.getText().toString().startsWith("用户个人隐私保密协议"));
        more(4); // SCAN_RQ
        // The QR screen is started only after the board is saved off the test's thread, so the
        // test polls until the intent appears.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rq = shadowOf(activity).getNextStartedActivity();
        assertEquals(RqCreateActivity.class.getName(), rq.getComponent().getClassName());
        // The "tb" extra is JSON; its file path must point at the saved board, with the red stroke
        // at (200,100).
        UploadRqNeedInfoBean upload = MyGson.getInstance().fromJson(rq.getStringExtra("tb"), UploadRqNeedInfoBean.class);
        assertEquals(Color.RED, BitmapFactory.decodeFile(upload.getFilePath()).getPixel(200, 100));
    }

    @Test
    public void aBoardOpenedWithoutAnItemAddsOneItemOnlyAcrossAPause() {
        // Opened with no intent extras; items is counted after setup, so an item created on
        // opening is allowed, but pausing and resuming must not add another.
        ActivityController<TaoZiDrawViewActivity> plain = Robolectric.buildActivity(TaoZiDrawViewActivity.class).setup();
        int items = ContentHeadSqlServer.getInstance().getAll().getContentHeadBeanList().size();
        plain.pause().resume();
        assertEquals(items, ContentHeadSqlServer.getInstance().getAll().getContentHeadBeanList().size());
    }

    @Test
    public void aBoardListShowsEachBoardAtItsItemHeight() {
        TaoZiDrawViewLayout list = new TaoZiDrawViewLayout(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ResultTaoZiDrawViewInItBean boards = new ResultTaoZiDrawViewInItBean();
        boards.getList().add(new TaoZiDrawViewInItBean());
        boards.getList().add(new TaoZiDrawViewInItBean());
        // Two default-built boards, with null as the second argument.
        list.initSet(boards, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(2, list.getChildCount());
        // Each item must be 300dp tall, converted with the screen density, even though the list
        // offers 1000 px of height.
        assertEquals(Math.round(300 * activity.getResources().getDisplayMetrics().density), list.getChildAt(1).getMeasuredHeight());
    }
}
