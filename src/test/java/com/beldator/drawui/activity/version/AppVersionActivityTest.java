/*
 * Serves a versions.txt list and an update zip from NotebookServerRule, opens the version screen
 * and checks the version it shows, its download status text and the downloaded bytes. Other cases
 * cover a server with no list and a stopped server. The downloader is reached through
 * getInstance(), so its service is stopped after every test to keep one test's download from
 * running on into the next.
 */
package com.beldator.drawui.activity.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.NotebookServerRule.waitFor;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.net.bean.MsgCode;
import com.garronex.taozinoteboard.utils.PhoneUtil;
import com.solrarel.lixiaodownloader.config.XiaoGeDownLoaderConfig;
import com.solrarel.lixiaodownloader.manager.XiaoGeDownLoaderManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.NotebookServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppVersionActivityTest {
    @Rule public NotebookServerRule server = new NotebookServerRule();

    @After
    public void stop() {
        XiaoGeDownLoaderManager.getInstance().stopService();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersNewestVersionAndDownloadsIt() throws Exception {
        byte[] update = new byte[50000];
        new Random(2).nextBytes(update);
        server.put("ota/update.zip", update);
        // Each line is name, version and path. Among the "enik_book" lines, 2.0 is the newest, and
        // the "other 3.0" line must be ignored even though its version is higher.
        server.put("versions.txt", "enik_book 1.0 ota/old.zip\nenik_book 2.0 ota/update.zip\nother 3.0 ota/x.zip\n".getBytes());
        File local = new File(XiaoGeDownLoaderConfig.finalDefParentFilePath, "update.zip");
        // Deleted first, so a file left by an earlier run cannot satisfy the byte comparison.
        local.delete();
        // create() alone leaves the first query queued on the main looper: the watcher sees every status
        AppVersionActivity a = Robolectric.buildActivity(AppVersionActivity.class).create().get();
        // Records every text the progress view receives, in order, so a passing state such as 100%
        // can still be checked after the final status replaces it.
        List<String> shown = new CopyOnWriteArrayList<>();
        ((TextView) a.findViewById(R.id.tv_down_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Waits for the final status; the 100% line must then be among the earlier ones.
        waitFor(() -> shown.contains("下载  :   downOver"));
        assertEquals("软件当前版本为:2.0", text(a, R.id.tv_net_system_version));
        assertTrue(shown.toString(), shown.contains("下载  :   downProgress:100.0%"));
        assertArrayEquals(update, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void showsTheServersMessageAndAsksAgainOnTheButton() throws Exception {
        AppVersionActivity a = Robolectric.buildActivity(AppVersionActivity.class).setup().get();
        // With no versions.txt served yet, the screen is expected to show the message code
        // VERSION_QUE_ERR_NULL as "c=<code>".
        waitFor(() -> text(a, R.id.tv_net_system_version).contains("c=" + MsgCode.VERSION_QUE_ERR_NULL));
        String now = PhoneUtil.getInstance().getVersionName();
        // Serving the installed version name means there is nothing newer, so the button's second
        // query shows the version and leaves the progress text empty.
        server.put("versions.txt", ("enik_book " + now + " ota/same.zip").getBytes());
        a.findViewById(R.id.bt_get_net_version).performClick();
        waitFor(() -> text(a, R.id.tv_net_system_version).equals("软件当前版本为:" + now));
        assertEquals("", text(a, R.id.tv_down_progress));
    }

    @Test
    public void showsTheErrorWhenTheServerIsDown() throws Exception {
        // Stopped before the activity starts, so its first query cannot connect and the exception
        // name appears in the version text.
        server.server.stop();
        AppVersionActivity a = Robolectric.buildActivity(AppVersionActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_net_system_version).contains("ConnectException"));
    }
}
