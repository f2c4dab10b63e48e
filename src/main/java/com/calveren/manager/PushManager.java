package com.calveren.manager;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calveren.MainApplication;
import com.calveren.callback.ALiPushIml;
import com.calveren.utils.ACache;
import com.calveren.utils.LogUtils;

/**
 * 阿里推送：初始化注册、绑定/解绑账号（账号为登录的 userId）
 */
public class PushManager {
    private static final String TAG = "PushManager";

    /**
     * 初始化推送并注册设备
     */
    public static void initALiPush(Context context) {
        PushServiceFactory.init(context);
        PushServiceFactory.getCloudPushService().register(context, new ALiPushIml() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "register success, deviceId: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "register failed, errorCode: " + errorCode + ", errorMessage: " + errorMessage);
            }
        });
    }

    /**
     * 绑定账号（登录成功后）
     */
    public static void bindAcount() {
        String userId = ACache.get(MainApplication.getContext()).getAsString("userId");
        PushServiceFactory.getCloudPushService().bindAccount(userId, new ALiPushIml() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "bindAccount failed, errorCode: " + errorCode + ", errorMessage: " + errorMessage);
            }
        });
    }

    /**
     * 解绑账号（退出登录）
     */
    public static void unBindAcount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new ALiPushIml() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "unbindAccount failed, errorCode: " + errorCode + ", errorMessage: " + errorMessage);
            }
        });
    }
}
