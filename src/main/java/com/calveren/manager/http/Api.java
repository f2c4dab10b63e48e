package com.calveren.manager.http;

/**
 * Addresses of the backend. They are set by {@link Env#initEnv()} from the hosts of the current
 * environment, so they are read at call time, never copied into constants.
 */
public class Api {
    /** Login service: txnType "0" send code, "1" code login, "2" password login (encrypted Result). */
    public static String USER_LOGIN_SERVICE;
    /** Register service: {requestTime, clientName, version, token, method, data}, plain {code, message, data}. */
    public static String USER_REGISTER_SERVICE;
    /** The rest answer with encrypted LzyResponse replies. */
    public static String CHECK_VERSION;
    public static String BANNER;
    public static String PRD_TYPE;
    public static String PRD_LIST;
    public static String USER_INFO;
    public static String UPLOAD_HEAD;
    public static String ORDER_INFO;
    public static String WITHDRAW;
    public static String BILLS;
    public static String MESSAGE_LIST;
    public static String STORE_LIST;
    /** Web pages. */
    public static String HELPCENTER;
    public static String ABOUTAPP;

    static void setHosts(String apiHost, String h5Host) {
        USER_LOGIN_SERVICE = apiHost + "user/login";
        USER_REGISTER_SERVICE = apiHost + "user/register";
        CHECK_VERSION = apiHost + "app/version";
        BANNER = apiHost + "home/banner";
        PRD_TYPE = apiHost + "product/types";
        PRD_LIST = apiHost + "product/list";
        USER_INFO = apiHost + "user/info";
        UPLOAD_HEAD = apiHost + "user/avatar";
        ORDER_INFO = apiHost + "order/info";
        WITHDRAW = apiHost + "order/withdraw";
        BILLS = apiHost + "bill/current";
        MESSAGE_LIST = apiHost + "message/list";
        STORE_LIST = apiHost + "store/list";
        HELPCENTER = h5Host + "help.html";
        ABOUTAPP = h5Host + "about.html";
    }
}
