/*
 * Receives a request's outcome: Success gets the data text, Error a message.
 */
package com.calveren.callback;

public interface MyUrlCallBack {
    void Success(String message);

    void Error(String Message);
}
