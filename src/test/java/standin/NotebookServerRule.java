package standin;

import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Runs NotebookServer on a free loopback port over a temporary folder; notebook.server points the app at it. */
public class NotebookServerRule extends TemporaryFolder {
    public NotebookServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        server = new NotebookServer(getRoot().toPath(), 0);
        System.setProperty("notebook.server", server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("notebook.server");
        super.after();
    }

    /** Writes ROOT/path on the server side. */
    public File put(String path, byte[] bytes) throws IOException {
        File f = new File(getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
        }
    }
}
