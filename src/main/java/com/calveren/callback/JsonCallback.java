/*
 * OkGo callback base that turns a response body into an LzyResponse whose type comes from the
 * subclass's generic argument. convertSuccess reads the type argument of the concrete subclass, so
 * the callback must be declared as a subclass naming a parameterized type, such as LzyResponse of
 * some payload; otherwise it throws. The body is read once and the response closed. A respCode
 * other than 000 is thrown as an IllegalStateException carrying respMesg.
 */
package com.calveren.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.SimpleResponse;
import com.calveren.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }


    @Override
    public T convertSuccess(Response response) throws Exception {
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();
        LzyResponse lzyResponse = null;
        String retJson = response.body().string();
        if (rawType == Void.class) {
            SimpleResponse simpleResponse = Convert.fromJson(retJson, SimpleResponse.class);
            response.close();
            lzyResponse = simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            lzyResponse = Convert.fromJson(retJson, type);
            response.close();
            if (!lzyResponse.respCode.equals("000")) throw new IllegalStateException(lzyResponse.respMesg);
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
        return (T) lzyResponse;
    }
}
