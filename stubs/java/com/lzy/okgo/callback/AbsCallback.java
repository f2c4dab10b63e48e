// Stand-in for OkGo 2.x (com.lzy.okgo): the callback of a request. convertSuccess turns the
// response into T on the network thread; the rest are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Failed call, a reply that is not 2xx, or an exception from convertSuccess. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }
}
