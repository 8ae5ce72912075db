/*
 * Checks that PopupManagerUtil creates at most one popup per PopupType, reuses it on later shows,
 * and builds popups lazily through its Listen factory. Its close method hides open popups, calls
 * each one's closeNeedDo and empties the cache. CountPopup counts builds, shows, hides and closes,
 * and the factory records every popup it makes. For SYSTEM_SET the factory returns null so the err
 * path is reached.
 */
package com.garronex.taozinoteboard.popupwindow.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerUtilTest {

    /** Like the LH popups, it calls hide() from initView, before the window exists. */
    static class CountPopup extends BasePopupWindow {
        final Context context;
        /**
         * Counters read through a joined string, so a single assertion compares all of them.
         */
        int built, shows, hides, closes;

        CountPopup(Context context) {
            this.context = context;
        }

        @Override protected Context getContext() { return context; }
        @Override protected int bindView() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView(View v) { built++; hide(); }
        @Override protected boolean clickOutHide() { return true; }
        @Override protected void closeNeedDo() { closes++; }
        @Override public void nowIsShow() { shows++; }
        @Override public void nowIsHide() { hides++; }
    }

    @Test
    public void oneLazyWindowPerTypeUntilClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = activity.getWindow().getDecorView();
        List<CountPopup> created = new ArrayList<>();
        List<String> errs = new ArrayList<>();
        PopupManagerUtil util = new PopupManagerUtil(new PopupManagerUtil.Listen() {
            @Override public void err(String err) { errs.add(err); }
            @Override public BasePopupWindow createPopupWindow(PopupType type) {
                // A null from the factory has to be reported through err rather than shown.
                if (type == PopupType.SYSTEM_SET) return null;
                CountPopup popup = new CountPopup(activity);
                created.add(popup);
                return popup;
            }
        });

        util.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_PEN, parent, 0, 0);
        CountPopup pen = created.get(0);
        // The hide() called in initView did not reach nowIsHide, and the first show still
        // happened.
        assertEquals("built, shown, not hidden by initView", "1 1 0", pen.built + " " + pen.shows + " " + pen.hides);
        pen.hide();
        util.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_PEN, parent, 0, 0);
        util.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_COLOR, parent, 0, 0);
        util.showByCenter(PopupType.SYSTEM_SET, parent, 0, 0);
        // Trace: pen was created, shown, hidden and shown again from the cache; color was created
        // once; SYSTEM_SET created nothing. That leaves two popups and one err.
        assertEquals(2, created.size());
        assertEquals("1 2 1", pen.built + " " + pen.shows + " " + pen.hides);
        assertEquals(1, errs.size());

        util.close();
        // close hid the pen shown at the second call, which brings its hides to 2. It then called
        // closeNeedDo once on each created popup.
        assertEquals("2 1 1", pen.hides + " " + pen.closes + " " + created.get(1).closes);
        util.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_PEN, parent, 0, 0);
        // After close the cache is empty, so the same type gets a new popup from the factory.
        assertEquals(3, created.size());
    }
}
