/*
 * One shared helper owns a single OkHttpClient. post_json and post_file only build the request
 * body, then both go through request. request calls onBeforeRequest on the calling thread, queues
 * the call, reads the body on OkHttp's worker thread, and posts the outcome to the main-thread
 * handler. deliver then sorts it into onSuccess or onError.
 */
package lxkj.com.zhuangxiu.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server and hands the parsed answer to a BaseCallback on the main thread:
 * onResponse first, then onSuccess, or onError for an HTTP error, an unreadable answer or a
 * ResultBean whose result is not "0" (its resultNote is toasted). A broken connection gives
 * onFailure.
 */
public class OkHttpHelper {

    /**
     * Content type for every post_json body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance.
     */
    private static OkHttpHelper instance;

    /**
     * One client for all calls, so OkHttp's connection pool and dispatcher are shared.
     */
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so every callback method after onBeforeRequest runs on the UI
     * thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two first callers on different threads can't create two helpers.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * Posts the map as a JSON body.
     */
    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        // The map becomes one JSON object, e.g. {"cmd":"getGoodsList","id":"5"}.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * Posts the map's files as a multipart form, each under its key.
     */
    public <T> void post_file(Context context, String url, Map<String, List<File>> params, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        // Each file becomes its own part, so a key listing two files gives two parts with the same
        // name.
        for (Map.Entry<String, List<File>> entry : params.entrySet()) {
            for (File file : entry.getValue()) {
                // The part is named by the map key and carries the file's own name; every file is
                // sent as octet-stream whatever its type.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                empty = false;
            }
        }
        // OkHttp refuses a multipart body without parts; the request still goes out, empty.
        RequestBody body = empty ? RequestBody.create(null, new byte[0]) : builder.build();
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    private <T> void request(final Request request, final BaseCallback<T> callback) {
        // Runs synchronously, before the call is queued.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Connection failures and timeouts land here and go on to the main thread
                // unchanged.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread, because string() blocks on I/O and
                // the body can be read only once.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, body, callback);
                    }
                });
            }
        });
    }

    /**
     * onResponse always comes first, then exactly one of onError or onSuccess.
     */
    private <T> void deliver(Response response, String body, BaseCallback<T> callback) {
        callback.onResponse(response);
        // A non-2xx answer is not parsed: onError gets the HTTP code and a null exception.
        if (!response.isSuccessful()) {
            callback.onError(response, response.code(), null);
            return;
        }
        T bean;
        try {
            // mType is the type argument the BaseCallback subclass declared, e.g. ResultBean.
            bean = gson.fromJson(body, callback.mType);
        } catch (RuntimeException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Only ResultBean answers are checked. A result of "1" or null fails the "0" test: its
        // note is toasted and onError gets the HTTP code (e.g. 200) with no exception.
        if (bean instanceof ResultBean && !"0".equals(((ResultBean) bean).getResult())) {
            ToastUtil.show(((ResultBean) bean).getResultNote());
            callback.onError(response, response.code(), null);
            return;
        }
        callback.onSuccess(response, bean);
    }
}
