/*
 * Builds a three-part notebook whose saved pages are 8x8 single-colour PNGs and passes it as JSON
 * in the "tb" extra. The look screen is then expected to show the notebook's name and, for each
 * page that has a file, a label followed by that page's image. notebook() is shared with the
 * push-out test, so both screens are started from the same kind of intent. The bean's shown page
 * number decides getFileName(), so it is set before each write and put back to 1 before the bean
 * is serialised.
 */
package com.beldator.drawui.activity.look;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldator.build.mybase.MyGson;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookContentActivityTest {

    /** A notebook of colours.length pages; page i is saved in colours[i] under its own file name, 0 = not saved. Returns its "tb". */
    public static Intent notebook(Class<?> activity, int... colours) throws Exception {
        ContentHeadBean head = new ContentHeadBean();
        head.setId(7);
        head.setCreateTime(1234);
        head.setName("book");
        ContentBean bean = new ContentBean(head);
        bean.setCountPagerNumb(colours.length);
        for (int i = 0; i < colours.length; i++) {
            // A colour of 0 writes no file for that page, so the screen has nothing to show for
            // it; in the test below that is page 2.
            if (colours[i] == 0) continue;
            // getFileName() is read after this, so each page's PNG lands under the name for page i
            // + 1.
            bean.getInItBean().setShowPagerNumb(i + 1);
            Bitmap page = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            page.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getDrawingSavePath(), bean.getFileName()))) {
                page.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Set back to page 1 so the serialised bean no longer points at the last page written.
        bean.getInItBean().setShowPagerNumb(1);
        return new Intent().setClassName("com.garronex.notebook", activity.getName()).putExtra("tb", MyGson.getInstance().toGsonStr(bean));
    }

    private static int pixel(LinearLayout pagers, int child) {
        // Reads the centre pixel (4,4) of the 8x8 page; the child must be an ImageView holding a
        // BitmapDrawable, or a cast throws.
        return ((BitmapDrawable) ((ImageView) pagers.getChildAt(child)).getDrawable()).getBitmap().getPixel(4, 4);
    }

    @Test
    public void showsTheSavedPagesOfTheNotebook() throws Exception {
        Intent tb = notebook(LookContentActivity.class, Color.RED, 0, Color.BLUE);
        LookContentActivity activity = Robolectric.buildActivity(LookContentActivity.class, tb).setup().get();
        assertEquals("book", ((TextView) activity.findViewById(R.id.tv_look_title)).getText().toString());
        LinearLayout pagers = activity.findViewById(R.id.ll_look_pagers);
        // Pages RED, 0, BLUE give two saved pages, each shown as a label and an image, so 2 x 2 =
        // 4 children; the unsaved page adds none.
        assertEquals(4, pagers.getChildCount());
        // The total in "n/total" is the full page count of 3, including the unsaved page.
        assertEquals("1/3", ((TextView) pagers.getChildAt(0)).getText().toString());
        assertEquals(Color.RED, pixel(pagers, 1));
        assertEquals("3/3", ((TextView) pagers.getChildAt(2)).getText().toString());
        assertEquals(Color.BLUE, pixel(pagers, 3));
    }
}
