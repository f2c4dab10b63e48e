package com.calveren.module;

import com.calveren.callback.MyUrlCallBack;
import com.calveren.manager.http.ApiService;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Requests for JS through ApiService.fetchUrlPost: the callback gets ("true", reply data) or
 * ("false", error message).
 */
public class RNNetworkModule extends ReactContextBaseJavaModule {

    public RNNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNetwork";
    }

    /**
     * @param url    请求地址
     * @param params 请求参数（JSON）
     */
    @ReactMethod
    public void fetchUrlPost(String url, String params, final Callback callback) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(params);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            callback.invoke("false", e.getMessage());
            return;
        }
        ApiService.instance().fetchUrlPost(getReactApplicationContext(), map, url, new MyUrlCallBack() {
            @Override
            public void Success(String message) {
                callback.invoke("true", message);
            }

            @Override
            public void Error(String Message) {
                callback.invoke("false", Message);
            }
        });
    }
}
