/*
 * Checks the downloader end to end against a local test server. Downloads are started by posting
 * DOWN_FILES or DOWN_FILE events to XiaoGeDownEvent. The test watches the progress, finish and
 * error callbacks that XiaoGeDownListen passes to a registered observer. Each test first sets a
 * fresh download folder, then starts the service and adds the observer, and the teardown undoes
 * these in reverse order. A file that already exists locally is reported finished without a new
 * download. A missing URL fails only after the configured retries and leaves no temporary file.
 */
package com.solrarel.lixiaodownloader.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.NotebookServerRule.waitFor;

import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;
import com.solrarel.lixiaodownloader.config.XiaoGeDownLoaderConfig;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEvent;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEventType;
import com.solrarel.lixiaodownloader.listen.XiaoGeDownListen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.NotebookServerRule;

@RunWith(RobolectricTestRunner.class)
public class XiaoGeDownLoaderManagerTest {
    @Rule public NotebookServerRule server = new NotebookServerRule();
    /**
     * Callbacks arrive from download threads while the test thread polls and reads, so a
     * copy-on-write list keeps the reads consistent.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final XiaoGeDownListen observer = new XiaoGeDownListen() {
        @Override
        public void downProgress(XiaoGeDownNeedInfoBean b, float percent, String downSpeed, long nowPosition) {
            events.add("progress " + percent);
        }

        @Override
        public void downOver(XiaoGeDownNeedInfoBean b) {
            events.add("over " + b.getLocalAbsPath());
        }

        @Override
        public void err(XiaoGeDownNeedInfoBean b, String errInfo) {
            events.add("err " + b.getErrNumb() + " " + errInfo);
        }
    };

    @Before
    public void start() throws Exception {
        // The download folder must be set before startService so files land in this test's own
        // folder.
        XiaoGeDownLoaderConfig.defParentFilePath = server.newFolder("down").getPath();
        XiaoGeDownLoaderManager.getInstance().startService(RuntimeEnvironment.getApplication());
        XiaoGeDownListen.getInstance().addObserver(observer);
    }

    @After
    public void stop() {
        XiaoGeDownListen.getInstance().removeObserver(observer);
        XiaoGeDownLoaderManager.getInstance().stopService();
        // Clearing the static path keeps one test's folder from leaking into the next.
        XiaoGeDownLoaderConfig.defParentFilePath = null;
    }

    private XiaoGeDownNeedInfoBean bean(String path) {
        XiaoGeDownNeedInfoBean b = new XiaoGeDownNeedInfoBean();
        // The download URL is the server's base URL plus the given path, and the local file takes
        // the last path segment as its name.
        b.setDownUrl(server.server.getUrl() + "/" + path);
        return b;
    }

    @Test
    public void downFilesReportsProgressAndSkipsAFileThatExists() throws Exception {
        // 100000 seeded random bytes make a body large enough to give progress reports, and the
        // same bytes every run; b is 3 bytes.
        byte[] a = new byte[100000], b = new byte[3];
        new Random(1).nextBytes(a);
        File onServer = server.put("files/a.bin", a);
        server.put("files/b.bin", b);
        XiaoGeDownEvent.getInstance().update(XiaoGeDownEventType.DOWN_FILES, Arrays.asList(bean("files/a.bin"), bean("files/b.bin")));
        // Two finish events mean both files of the batch completed.
        waitFor(() -> events.stream().filter(e -> e.startsWith("over")).count() == 2);
        String down = XiaoGeDownLoaderConfig.defParentFilePath + File.separator;
        assertArrayEquals(a, Files.readAllBytes(new File(down + "a.bin").toPath()));
        assertArrayEquals(b, Files.readAllBytes(new File(down + "b.bin").toPath()));
        // Progress reaches exactly 100.0 at the end of a download.
        assertTrue(events.contains("progress 100.0"));

        // With the server copy gone, a finish event for a.bin can only come from the local file
        // being found and skipped.
        onServer.delete();
        events.clear();
        XiaoGeDownEvent.getInstance().update(XiaoGeDownEventType.DOWN_FILE, bean("files/a.bin"));
        // No wait is needed: the skip is reported during the update call, and it is the only
        // event.
        assertEquals(Arrays.asList("over " + down + "a.bin"), events);
    }

    @Test
    public void aMissingFileFailsAfterTheRetries() throws Exception {
        XiaoGeDownEvent.getInstance().update(XiaoGeDownEventType.DOWN_FILE, bean("files/none.bin"));
        waitFor(() -> !events.isEmpty());
        // The error count is the first attempt plus err_redown_numb retries, and the error text
        // starts with the 404 IOException.
        assertTrue(events.get(0), events.get(0).startsWith("err " + (XiaoGeDownLoaderConfig.err_redown_numb + 1) + " java.io.IOException: HTTP 404"));
        // A failed download leaves no partial ".tmp" file behind.
        assertFalse(new File(XiaoGeDownLoaderConfig.defParentFilePath, "none.bin.tmp").exists());
    }
}
