/*
 * Uploads a local file by HTTP PUT to the OssConfig base URL plus the given name, streaming it in
 * 8 KB chunks and reporting progress, success or failure through
 * OssServiceUploadListenSubscriptionSubject. The first getInstance call creates the manager and
 * attaches it, which is what lets OssServiceEventSubscriptionSubject forward uploads. The request
 * runs asynchronously on OkHttp threads, so every report arrives off the caller's thread.
 */
package com.solrarel.oss.manager;

import android.content.Context;

import com.solrarel.oss.config.OssConfig;
import com.solrarel.oss.event.OssServiceEventSubscriptionSubject;
import com.solrarel.oss.listen.OssServiceUploadListenSubscriptionSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 对象存储上传: 文件以 HTTP PUT 传到 OssConfig.getOssDownUrlHead() + 文件名, 结果经
 * OssServiceUploadListenSubscriptionSubject 回报
 */
public class OssManager {
    private static OssManager ossManager;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OssManager getInstance(Context context) {
        if (ossManager == null) {
            ossManager = new OssManager();
            OssServiceEventSubscriptionSubject.getInstence().attach(ossManager);
        }
        return ossManager;
    }

    public void upload(final String fileName, final String filePath) {
        final OssServiceUploadListenSubscriptionSubject listen = OssServiceUploadListenSubscriptionSubject.getInstence();
        final File file = new File(filePath);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // The declared length comes from the file size, so it has to match the bytes that
                // writeTo sends.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), now = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        sink.write(buf, 0, n);
                        now += n;
                        // Whole percent of bytes sent: 8,192 of 20,000 gives 40. An empty file
                        // sends no chunk, so no progress is reported and the division never runs.
                        listen.uploadProgress(filePath, (int) (now * 100 / total));
                    }
                }
            }
        };
        Request request = new Request.Builder().url(OssConfig.getOssDownUrlHead() + fileName).put(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A missing or unreadable file fails while the body is being written, and OkHttp
                // reports that here as well.
                listen.uploadErr(filePath, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the status code is read after this, so the response is closed first to
                // release the connection; any 2xx code counts as success.
                response.close();
                if (response.isSuccessful()) listen.uploadOk(filePath, fileName);
                else listen.uploadErr(filePath, "HTTP " + response.code());
            }
        });
    }
}
