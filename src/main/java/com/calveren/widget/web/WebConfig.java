/*
 * Holds the scheme, host and method names UIWebViewClient matches; SCHAME2 is used only as a
 * prefix test in UIWebView.loadUrl.
 */
package com.calveren.widget.web;

public class WebConfig {
    public static String SCHAME1 = "js";
    public static String SCHAME2 = "socianlLoan";
    public static String AUTHORITY = "m.webhost.example";

    public static String SHOW_TITLE = "jsapi_showTitle";
    public static String SHOW_RIGHT_BTN = "jsapi_showRightBtn";
    public static String SHOW_SERVICE_ALERT = "jsapi_showServiceAlert";


}
