package com.calveren.module;

import android.app.Activity;
import android.content.Intent;

import com.calveren.MainApplication;
import com.calveren.utils.TypeConvert;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * JS hands a callback that native screens answer later (login, store choice), and opens native
 * screens by name.
 */
public class RNPushNativeModule extends ReactContextBaseJavaModule {

    public RNPushNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNPushNative";
    }

    /**
     * 保存JS回调，等待原生页面回传结果
     */
    @ReactMethod
    public void setCallBack(Callback callback) {
        MainApplication.mCallBack = callback;
    }

    /**
     * 打开原生页面，name 见 TypeConvert.changeToCls；home/bills/mine 由 HomeActivity.onNewIntent 切换标签
     */
    @ReactMethod
    public void startActivityByName(String name) {
        Activity activity = getCurrentActivity();
        Class cls = TypeConvert.changeToCls(name);
        if (activity != null && cls != null) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("name", name);
            activity.startActivity(intent);
        }
    }

    /**
     * 回传消息给RN
     * @param isSuccess "true" 成功
     * @param msg 数据
     */
    public static void handleMsgToRn(String isSuccess, String msg) {
        if (MainApplication.mCallBack != null) {
            // A JS callback may be invoked only once, so it is dropped after use.
            Callback callBack = MainApplication.mCallBack;
            MainApplication.mCallBack = null;
            callBack.invoke(isSuccess, msg);
        }
    }
}
