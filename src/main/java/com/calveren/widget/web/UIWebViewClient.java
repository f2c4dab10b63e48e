/*
 * Intercepts page navigations and turns URLs of two custom schemes into WebCallback calls. All
 * other URLs get the default WebViewClient behaviour. Returning true for intercepted URLs keeps
 * the WebView from loading them.
 */
package com.calveren.widget.web;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calveren.utils.LogUtils;

import org.json.JSONObject;

public class UIWebViewClient extends WebViewClient {
    private WebCallback mWebCallback;

    public UIWebViewClient(WebCallback mWebCallback) {
        this.mWebCallback = mWebCallback;
    }

    /*
     * 拦截 url 自定义操作
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Starts true, so every branch except the last reports the URL as handled.
        boolean isDefault = true;
        if (WebConfig.SCHAME1.equals(uri.getScheme()) && WebConfig.AUTHORITY.equals(uri.getAuthority())) {
            // 得到js调用的key
            String value = uri.getQueryParameter("method");
            if (WebConfig.SHOW_SERVICE_ALERT.equals(value)) {
                mWebCallback.showServiceAlert();
            } else {
                String args = "";
                try {
                    // A missing or malformed args value makes JSONObject throw, so no callback
                    // fires and the exception is only printed. An unknown method with valid args
                    // also does nothing, yet the URL still counts as handled.
                    args = uri.getQueryParameter("args");
                    JSONObject jsonObject = new JSONObject(args);
                    if (WebConfig.SHOW_TITLE.equals(value)) {
                        mWebCallback.setTitle(jsonObject.optString("title"));
                    } else if (WebConfig.SHOW_RIGHT_BTN.equals(value)) {
                        mWebCallback.setRightIconVisible(jsonObject.optString("imageUrl"), jsonObject.optString("title"), jsonObject.optString("targetUrl"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("calveren".equals(uri.getScheme())) {
            // Either parameter may be null when absent; both are passed to jumpRn unchanged.
            String rnInitPageStr = uri.getQueryParameter("rnInitPage");
            try {
                String rnInitParams = uri.getQueryParameter("rnInitParams");
                LogUtils.d("ss","=========="+rnInitParams);
                mWebCallback.jumpRn(rnInitPageStr, rnInitParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isDefault = super.shouldOverrideUrlLoading(view, url);
        }
        return isDefault;
    }

}
