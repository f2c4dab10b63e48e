/*
 * Untyped response whose public code, message and payload are all strings.
 */
package com.calveren.entity;

public class Result {
    public String respCode;
    public String respMesg;
    public String respData;

    public Result() {

    }
}
