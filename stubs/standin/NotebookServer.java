// Stand-in for the version server and the object store (OSS) that the app talks to; see the class comment.
package standin;

import com.garronex.taozinoteboard.net.NetUrl;
import com.garronex.taozinoteboard.net.bean.Msg;
import com.garronex.taozinoteboard.net.bean.MsgCode;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's servers, which can't be had here: the version server behind NetUrl.VERSION_URL
 * and the object store (Aliyun OSS) behind OssConfig. The app talks to it when started with
 * -Dnotebook.server=http://127.0.0.1:PORT. Everything lives in one folder ROOT:
 * - POST NetUrl.VERSION_URL's path (form ss=vvq, appName=KEY): the newest (last) line for KEY in ROOT/versions.txt,
 *   lines "appKey versionCode downUrl" (the version may hold spaces), as the Msg JSON the app reads (o = the VersionBean list as a string);
 *   a relative downUrl is taken against this server.
 * - GET /path serves ROOT/path (update files, stored objects); PUT /path stores the body as ROOT/path.
 * Run: main(ROOT [PORT]), PORT 0 = a free one.
 */
public class NotebookServer {
    private static final String VERSION_PATH = URI.create(NetUrl.VERSION_URL).getPath();
    private final Path root;
    private final HttpServer server;

    public NotebookServer(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            if (path.equals(VERSION_PATH)) {
                send(ex, 200, version(ex).getBytes(StandardCharsets.UTF_8));
            } else if (!file.startsWith(root)) {
                send(ex, 403, new byte[0]);
            } else if ("PUT".equals(ex.getRequestMethod())) {
                Files.createDirectories(file.getParent());
                Files.copy(ex.getRequestBody(), file, StandardCopyOption.REPLACE_EXISTING);
                send(ex, 201, new byte[0]);
            } else if (Files.isRegularFile(file)) {
                send(ex, 200, Files.readAllBytes(file));
            } else {
                send(ex, 404, new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private String version(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : (form + "&" + (query == null ? "" : query)).split("&")) {
            String[] s = kv.split("=", 2);
            if (s.length == 2) params.put(URLDecoder.decode(s[0], "UTF-8"), URLDecoder.decode(s[1], "UTF-8"));
        }
        if (!NetUrl.VERSION_URL_SS_STR.equals(params.get("ss"))) {
            return msg(MsgCode.URL_REQUEST_SECURITY_STR_ERR_STR, MsgCode.URL_REQUEST_SECURITY_STR_ERR, "");
        }
        Map<String, String> newest = null;
        Path versions = root.resolve("versions.txt");
        for (String line : Files.exists(versions) ? Files.readAllLines(versions) : Collections.<String>emptyList()) {
            String l = line.trim();
            int firstSpace = l.indexOf(' '), lastSpace = l.lastIndexOf(' ');
            if (firstSpace > 0 && lastSpace > firstSpace && l.substring(0, firstSpace).equals(params.get("appName"))) {
                String url = l.substring(lastSpace + 1);
                newest = new LinkedHashMap<>();
                newest.put("versionCode", l.substring(firstSpace, lastSpace).trim());
                newest.put("downUrl", url.contains("://") ? url : "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + url);
            }
        }
        if (newest == null) return msg(MsgCode.VERSION_QUE_ERR_NULL_STR, MsgCode.VERSION_QUE_ERR_NULL, "");
        return msg(MsgCode.QUE_OK_STR, MsgCode.OK, new Gson().toJson(Collections.singletonList(newest)));
    }

    private static String msg(String m, int c, String o) {
        return new Gson().toJson(new Msg(m, c, o));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        NotebookServer s = new NotebookServer(Paths.get(args.length > 0 ? args[0] : "server-data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("NotebookServer at " + s.getUrl() + " serving " + s.root + "; start the app with -Dnotebook.server=" + s.getUrl());
    }
}
