package com.calveren.manager.http;

import android.app.Application;
import android.content.Context;

import com.calveren.callback.MyUrlCallBack;
import com.calveren.data.ResultBean;
import com.calveren.entity.Result;
import com.calveren.utils.Convert;
import com.calveren.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Network setup and the encrypted login-service request.
 */
public class ApiService {
    private static final long TIMEOUT_SECONDS = 30;
    private static ApiService instance;

    public static synchronized ApiService instance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * 初始化网络请求
     */
    public void initOkGo(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().setOkHttpClient(client);
    }

    /**
     * Posts the params as JSON. The reply is {respCode, respMesg, signData}; signData decrypts to
     * an entity.Result whose respData text goes to Success when respCode is "000", else respMesg
     * goes to Error. A failed call gives Error with its message.
     */
    public void fetchUrlPost(Context context, HashMap<String, Object> params, final String url,
                             final MyUrlCallBack myUrlCallBack) {
        LogUtils.e("HTTP", url + ":传入数据=====" + params.get("txnType"));
        OkGo.post(url).upJson(new JSONObject(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResult(s, myUrlCallBack);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                myUrlCallBack.Error(errorText(e));
            }
        });
    }

    private static void handleResult(String s, MyUrlCallBack myUrlCallBack) {
        try {
            ResultBean resultBean = Convert.fromJson(s, ResultBean.class);
            if (!"000".equals(resultBean.getRespCode())) {
                myUrlCallBack.Error(resultBean.getRespMesg());
                return;
            }
            Result result = Convert.fromJson(s, (Type) Result.class);
            if ("000".equals(result.respCode)) {
                myUrlCallBack.Success(result.respData);
            } else {
                myUrlCallBack.Error(result.respMesg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myUrlCallBack.Error("返回数据格式错误");
        }
    }

    private static String errorText(Exception e) {
        return e == null || e.getMessage() == null ? "网络连接失败" : e.getMessage();
    }
}
