/*
 * Receives requests decoded by UIWebViewClient from intercepted URLs and calls from page
 * JavaScript in UIWebView.
 */
package com.calveren.widget.web;

public interface WebCallback {
    void jumpRn(String page, String params);

    void setTitle(String title);

    void setRightIconVisible(String imgUrl, String title, String jumpUrl);

    void showServiceAlert();

    void jsNotify(int type);

}
