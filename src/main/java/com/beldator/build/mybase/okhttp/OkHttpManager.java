/*
 * Sends form POST requests on one shared OkHttpClient and reports each result to a DataCallBack,
 * tagged with the caller's netbs. That tag lets a single callback object tell several concurrent
 * requests apart.
 */
package com.beldator.build.mybase.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 封装: 异步请求, 回调带回请求码 netbs (回调在工作线程)
 */
public class OkHttpManager {
    private static final OkHttpManager okHttpManager = new OkHttpManager();
    /**
     * One client serves every call, so all requests share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpManager getInstance() {
        return okHttpManager;
    }

    /**
     * 表单 POST
     */
    public void postAsync(String url, Map<String, String> params, final DataCallBack callBack, final int netbs) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order. An empty map posts
        // an empty form.
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        final Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on connection errors, timeouts or cancellation, before any response
                // exists.
                callBack.requestFailure(request, e, netbs);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read whatever the HTTP status is, so an error page still reaches
                    // requestSuccess as text.
                    callBack.requestSuccess(response.body().string(), netbs);
                } catch (Exception e) {
                    // A failure while reading the body, or any exception thrown by requestSuccess,
                    // goes to requestFailure. Non-IO exceptions are wrapped so the interface keeps
                    // a single exception type.
                    callBack.requestFailure(request, e instanceof IOException ? (IOException) e : new IOException(e), netbs);
                }
            }
        });
    }

    public interface DataCallBack {
        void requestFailure(Request request, IOException e, int netbs);

        /**
         * May throw. OkHttpManager catches the exception and reports it through requestFailure
         * with the same netbs.
         */
        void requestSuccess(String result, int netbs) throws Exception;
    }
}
