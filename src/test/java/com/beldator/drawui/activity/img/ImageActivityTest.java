/*
 * Opens the image screen with no extras under native graphics and checks that the centre pixel of
 * its image view, drawn through NotebookHome.pixel, equals pixel 24,24 of the decoded
 * mannxin_yingye drawable.
 */
package com.beldator.drawui.activity.img;

import static com.beldator.drawui.activity.init.NotebookHome.pixel;
import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.view.View;

import com.garronex.notebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    @Test
    public void showsItsImage() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        View image = activity.findViewById(R.id.iv_draw_img);
        int shown = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mannxin_yingye).getPixel(24, 24);
        assertEquals(shown, pixel(image, image.getWidth() / 2, image.getHeight() / 2));
    }
}
