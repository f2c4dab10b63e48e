/*
 * Receives login results: login success, and send-code success or failure with a message.
 */
package com.calveren.callback;

public interface LoginCallBack {

    void LoginSuccess();
    void LoginSendCodeSuccess();
    void LoginSendCodeError(String Message);
}
