/*
 * Result callback: a status code and message on success, the status code alone on failure.
 */
package com.calveren.callback;

public interface CommonCallback {

    void onSucesss(int statuCode,String retMsg);

    void onFailed(int statuCode);

}
