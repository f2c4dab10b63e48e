/*
 * Generic result callback: onSuccess receives a typed value, onFailure a message.
 */
package com.calveren.callback;

public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(String message);
}
