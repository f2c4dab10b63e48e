// Stand-in for Alibaba push's PushServiceFactory: init sets up the local push service (and the
// cookie manager, as the SDK's network layer does); getCloudPushService hands it out.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

import anetwork.channel.a.CookieHelper;

public class PushServiceFactory {
    private static CloudPushService sCloudPushService;

    public static void init(Context applicationContext) {
        CookieHelper.init(applicationContext);
        sCloudPushService = new CloudPushService();
    }

    public static CloudPushService getCloudPushService() {
        return sCloudPushService;
    }
}
