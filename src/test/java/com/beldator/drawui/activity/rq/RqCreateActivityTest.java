/*
 * Starts the QR screen with a JSON "tb" extra that names a local file, lets it upload to the local
 * server from NotebookServerRule, and decodes the shown QR image with ZXing. On success, the code
 * must decode to the server URL plus /notebook/rq/board.png, and the stored bytes must equal the
 * local file. When the named file does not exist, the screen must show "uploadErr" and nothing is
 * stored.
 */
package com.beldator.drawui.activity.rq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static standin.NotebookServerRule.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronex.notebook.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import standin.NotebookServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RqCreateActivityTest {
    @Rule public NotebookServerRule server = new NotebookServerRule();

    private RqCreateActivity start(String filePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RqCreateActivity.class)
                .putExtra("tb", "{\"fileName\":\"board.png\",\"filePath\":\"" + filePath + "\"}");
        return Robolectric.buildActivity(RqCreateActivity.class, intent).setup().get();
    }

    /**
     * Returns null when no code can be read, so a waitFor polling it keeps trying until the image
     * carries a readable code instead of failing on the first image shown.
     */
    private static String decode(ImageView iv) {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Fills px row by row with a stride equal to the width, which is the ARGB layout
        // RGBLuminanceSource takes.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Test
    public void uploadsTheFileAndShowsItsUrlAsAQrCode() throws Exception {
        byte[] png = new byte[20000];
        // Seed 3 gives the same 20000 bytes on every run; the bytes need not form a real PNG,
        // since only the raw bytes are compared.
        new Random(3).nextBytes(png);
        File local = server.newFile("board.png");
        Files.write(local.toPath(), png);
        RqCreateActivity a = start(local.getPath());
        String url = server.server.getUrl() + "/notebook/rq/board.png";
        // The upload finishes off the test's thread, so the test polls until the QR decodes to
        // exactly the expected URL.
        waitFor(() -> url.equals(decode(a.findViewById(R.id.iv_show_rq))));
        // The hint text in tv_other must be the fixed success text, not an error.
        assertEquals("使用微信或浏览器", ((TextView) a.findViewById(R.id.tv_other)).getText().toString());
        assertArrayEquals(png, Files.readAllBytes(new File(server.getRoot(), "notebook/rq/board.png").toPath()));
    }

    @Test
    public void showsTheUploadError() throws Exception {
        // This path lies under the server root but is never created, so the upload has nothing to
        // read.
        RqCreateActivity a = start(new File(server.getRoot(), "none.png").getPath());
        waitFor(() -> "uploadErr".equals(((TextView) a.findViewById(R.id.tv_other)).getText().toString()));
        assertFalse(new File(server.getRoot(), "notebook/rq/board.png").exists());
    }
}
