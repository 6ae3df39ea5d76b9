/*
 * Shared OkHttp wrapper that POSTs a JSON body, tags each call for cancelling by tag, and delivers
 * the result to a callback on the main thread. The response body is read fully on OkHttp's worker
 * thread and rebuilt in memory, so the callback can read it after the network stream has closed.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：POST JSON，结果读入内存后在主线程回调
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpClient instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface MyCallback {
        void success(Response res) throws IOException;

        void failed(IOException e);
    }

    /**
     * Creates one instance lazily; the method is synchronized so concurrent first calls get the
     * same instance.
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void post(String url, String json, final MyCallback callback, String tag, Context context) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).tag(tag).build();
        // Handler on the main looper, so both callbacks run on the UI thread whatever thread
        // OkHttp uses.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // bytes() reads and closes the network body; the in-memory copy keeps the same
                // content type so success can read it again.
                final Response res = response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.success(res);
                        } catch (IOException e) {
                            // An IOException thrown by success is passed to failed, so one request
                            // can reach both callbacks.
                            callback.failed(e);
                        }
                    }
                });
            }
        });
    }

    public void cancel(String tag) {
        // A call can be in either the queued or the running list, so both are searched; tag must
        // be non-null.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
