/*
 * Receives push callbacks from the Alibaba push SDK. Both a notification arriving and a
 * pass-through message set an unread flag in ACache through saveNewMsg(). Opening a notification
 * goes to MessageActivity when ActivityUtils still tracks a HomeActivity, and to SplashActivity
 * when it does not.
 */
package com.calveren.receive;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.calveren.MainApplication;
import com.calveren.base.BaseActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.SplashActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.ActivityUtils;
import com.calveren.utils.LogUtils;

import java.util.Map;

/**
 * 消息接收器
 */

public class ALiMsgReceiver extends MessageReceiver {


    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e("ALiMsgReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Looks up a live HomeActivity in the ActivityUtils registry, which decides the target
        // screen below.
        BaseActivity activity = ActivityUtils.getInstance().getActivity(HomeActivity.class);
        // 是否有打开home
        if (activity != null) {
            // 打开MessageActivity
            ActivityUtils.turnToActivity(activity, MessageActivity.class);
        } else {
            // 开启app
            ActivityUtils.turnToActivity(activity, SplashActivity.class);
        }
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.e("ALiMsgReceiver", "onNotification: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // Only the unread flag is stored; the title, summary and extras are just logged.
        saveNewMsg();
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.e("ALiMsgReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() +
                ", content:" + cPushMessage.getContent());
        // A pass-through message sets the same flag as a shown notification.
        saveNewMsg();
    }

    private void saveNewMsg() {
        // 标记有未读消息，我的页面据此显示红点
        ACache.get(MainApplication.getContext()).put("newMsg", "1");
    }
}
