/*
 * Push SDK callback base whose success and failure handlers do nothing until a subclass overrides
 * them.
 */
package com.calveren.callback;

public  abstract class ALiPushIml implements com.alibaba.sdk.android.push.CommonCallback {
    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {

    }
}
