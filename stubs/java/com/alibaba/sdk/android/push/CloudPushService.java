// Stand-in for Alibaba push's CloudPushService. The push server can't be reached here: register
// hands out a local device id and the bound account is only recorded; callbacks answer at once.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    /** Null until register succeeds. */
    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (deviceId == null) {
            callback.onFailed("NOT_REGISTERED", "push service not registered");
        } else if (TextUtils.isEmpty(account)) {
            callback.onFailed("INVALID_ACCOUNT", "account is empty");
        } else {
            this.account = account;
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess("");
    }

    /** The account bound now, null when none (stand-in only: what the push server would hold). */
    public String getAccount() {
        return account;
    }
}
