/*
 * Holds shared helpers for the notebook screens' tests. Store adds an item to the root folder with
 * the current time; open builds the home, clicks the manuscripts row whose name equals the item's,
 * takes the intent that click started and then tears the home down. Pixel draws a laid-out view
 * into a bitmap of its own size and reads one pixel, the way the image test checks what a screen
 * shows.
 */
package com.beldator.drawui.activity.init;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldator.build.mybase.share.MyShare;
import com.beldator.drawui.fragment.head.HeadManuscriptsFragment;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test help: items in the notebook home's root folder, opened there with a tap; a pixel of a view as drawn. */
public class NotebookHome {
    /** A fresh store of settings (the share outlives one test's app). */
    public static void clearShare() {
        // Wiping MyShare keeps one test's saved settings from reaching the next.
        MyShare.getInstance().clear();
    }

    public static ContentHeadBean store(String name, ContentHeadType type, int bgType) {
        ContentHeadBean b = new ContentHeadBean();
        b.setName(name);
        b.setType(type.ordinal());
        b.setFilePath("/");
        b.setBgType(bgType);
        b.setCreateTime(System.currentTimeMillis());
        return ContentHeadSqlServer.getInstance().add(b);
    }

    /** Opens the home, taps the item in the manuscripts list and gives the intent of the screen it starts. */
    public static Intent open(ContentHeadBean item) {
        ActivityController<DrawingHeadActivity> home = Robolectric.buildActivity(DrawingHeadActivity.class).setup();
        for (android.app.Fragment f : home.get().getFragmentManager().getFragments()) {
            if (!(f instanceof HeadManuscriptsFragment)) continue;
            ViewGroup list = f.getView().findViewById(R.id.rv_content_head);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_content_head_name);
                // Every row whose name matches is clicked, but only the first intent started is
                // returned.
                if (item.getName().contentEquals(name.getText())) list.getChildAt(i).performClick();
            }
        }
        // Null when no row matched and nothing was started.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        return started;
    }

    public static int pixel(View view, int x, int y) {
        // The bitmap has the view's size, so the view must be laid out with a non-zero size and
        // x,y must fall inside it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
