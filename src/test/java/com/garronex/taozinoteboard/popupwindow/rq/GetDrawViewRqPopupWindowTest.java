/*
 * Runs the draw board's scan-code popup end to end against a local NotebookServer storing into a
 * temporary folder. It draws a line on the board and opens the system settings popup. It then
 * clicks the scan item and waits for the upload status, after which it decodes the shown QR image
 * with ZXing. The test passes when the code holds the download URL of the uploaded PNG and the
 * server stored the same bytes as the local copy.
 */
package com.garronex.taozinoteboard.popupwindow.rq;

import static com.garronex.draw.view.BoardHelper.LINE;
import static com.garronex.draw.view.BoardHelper.popup;
import static com.garronex.draw.view.BoardHelper.stroke;
import static com.garronex.draw.view.BoardHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.drawui.activity.launcher.DrawBoardLauncherActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.launcher.SoftSetType;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrarel.oss.config.OssConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import standin.NotebookServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GetDrawViewRqPopupWindowTest {
    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    @Test
    public void boardIsUploadedAndItsCodeNamesTheObject() throws Exception {
        NotebookServer server = new NotebookServer(store.getRoot().toPath(), 0);
        // The system property carries the server's URL for this test and is cleared in finally, so
        // later tests do not see it.
        System.setProperty("notebook.server", server.getUrl());
        try {
            DrawBoardLauncherActivity activity = Robolectric.buildActivity(DrawBoardLauncherActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A stroke on the board gives the saved and uploaded image some content.
            stroke(activity.findViewById(R.id.nbdv), LINE);
            activity.findViewById(R.id.liv_system_set).performClick();
            ViewGroup softPage = (ViewGroup) ((ViewGroup) popup().findViewById(R.id.vp)).getChildAt(0);
            // Children of the first settings page are in SoftSetType order, so the enum's ordinal
            // picks the scan item.
            softPage.getChildAt(SoftSetType.SCAN_RQ.ordinal()).performClick();
            View rq = popup();
            TextView state = rq.findViewById(R.id.tv_other);
            // The upload runs off the main thread; waitFor polls until the status line shows the
            // text the popup sets once the code is ready.
            waitFor(() -> "使用微信或浏览器".equals(state.getText().toString()));

            Bitmap code = ((BitmapDrawable) ((ImageView) rq.findViewById(R.id.iv_show_rq)).getDrawable()).getBitmap();
            int[] px = new int[code.getWidth() * code.getHeight()];
            code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            // The ARGB pixels go through RGBLuminanceSource and HybridBinarizer into QRCodeReader,
            // whose getText is the URL encoded in the image.
            String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText();
            assertEquals(OssConfig.getOssDownUrlHead() + "123456.png", url);
            // The file saved under the drawing path and the file the server stored under
            // notebook/rq must match byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(FileUtils.getDrawingSavePath(), "123456.png").toPath()),
                    Files.readAllBytes(store.getRoot().toPath().resolve("notebook/rq/123456.png")));
        } finally {
            // The server is stopped and the property cleared even when an assertion fails.
            server.stop();
            System.clearProperty("notebook.server");
        }
    }
}
