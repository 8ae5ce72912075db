/*
 * Opens the export screen on the same three-page notebook, with only pages 1 and 3 saved. It then
 * taps export and checks both the toast and the PNGs written to the folder shown in the path
 * field.
 */
package com.beldator.drawui.activity.pushout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.beldator.drawui.activity.look.LookContentActivityTest;
import com.garronex.notebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentPushOutSetActivityTest {

    @Test
    public void writesTheSavedPagesToTheFolderItShows() throws Exception {
        ContentPushOutSetActivity activity = Robolectric.buildActivity(ContentPushOutSetActivity.class,
                LookContentActivityTest.notebook(ContentPushOutSetActivity.class, Color.RED, 0, Color.BLUE)).setup().get();
        // The target folder is read back from the field the screen fills in, so the test follows
        // whatever path the screen offers.
        File dir = new File(((EditText) activity.findViewById(R.id.et_push_out_path)).getText().toString());
        activity.findViewById(R.id.tv_push_out).performClick();
        // Runs the work posted to the main looper, so the toast raised after writing exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The count of 2 means only the pages that have files are exported.
        assertEquals(activity.getString(R.string.push_out_done, 2, dir.getPath()), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, BitmapFactory.decodeFile(new File(dir, "1.png").getPath()).getPixel(4, 4));
        // Pages keep their own numbers: there is no 2.png, and page 3 is not renumbered to 2.
        assertFalse(new File(dir, "2.png").exists());
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(new File(dir, "3.png").getPath()).getPixel(4, 4));
    }
}
