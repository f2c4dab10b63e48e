/*
 * Outcomes of sending codes, registering, the password-reset steps and logging out, as reported by
 * RegisterData.
 */
package com.calveren.callback;

public interface RegisterCallback {
    void SendCodeSuccess();

    void SendCodeError(String Message);

    void RegisterSuccess();

    void ResettingSuccess();
    void isResettingSuccess();

    void isLoginOutSuccess();

    void isLoginOutError();
}
