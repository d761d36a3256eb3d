package lxkj.com.zhuangxiu.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of one OkHttpHelper call, delivered on the main thread. The type argument is the bean the
 * JSON answer is parsed into.
 */
public abstract class BaseCallback<T> {

    final Type mType;

    public BaseCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Called before the request is sent.
     */
    public void onBeforeRequest(Request request) {
    }

    /**
     * The request could not be sent or the connection broke.
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * An answer arrived; called before onSuccess or onError.
     */
    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    /**
     * An HTTP error, an answer that can't be read, or a refusal from the server.
     */
    public abstract void onError(Response response, int code, Exception e);
}
