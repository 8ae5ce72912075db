/*
 * Registers the notes content provider, asks the package manager for every MAIN/LAUNCHER activity
 * in the app's package, and starts each one through setup(). Each started screen's decor view is
 * drawn into a bitmap and written as a PNG under target/. The qualifiers fix a 1280x800dp
 * landscape mdpi screen, so every run produces shots of the same size.
 */
package com.garronex.notebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of starting the app (README): launches each launcher activity and saves its screen under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Registered before any activity starts, so a screen that queries this authority while
        // launching can find it.
        Robolectric.setupContentProvider(com.lhcx.note_book.NoteBookProvider.class, "com.lhcx.note_book");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.garronex.notebook");
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // asSubclass throws ClassCastException if a launcher entry is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            View screen = Robolectric.buildActivity(type).setup().get().getWindow().getDecorView();
            // setup() has laid out the decor view, so its size comes from the qualifiers above.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // The path is relative, so it resolves against the working directory, and target/ must
            // already exist there.
            String file = "target/start-" + type.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("started " + info.activityInfo.name + ", screen saved to " + file);
        }
    }
}
