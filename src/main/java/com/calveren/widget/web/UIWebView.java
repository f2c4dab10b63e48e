/*
 * Builds a vertical layout holding a thin horizontal progress bar above a full-size WebView set up
 * for JavaScript and DOM storage, with caching off. setWebClient installs a UIWebChromeClient,
 * which is given the progress bar, and a UIWebViewClient. Both share one WebCallback, which the
 * page's JavaScript bridge also calls. loadUrl hands URLs with the custom scheme prefixes to the
 * UIWebViewClient instead of loading them. setWebClient must run before loadUrl for those schemes,
 * before the upload-message accessors and before the page calls the bridge. destroy must come
 * last, since it nulls the WebView.
 */
package com.calveren.widget.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calveren.R;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.Dp2PxUtils;

public class UIWebView extends LinearLayout {
    private Context mContext;
    private boolean isShowProgress = true;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private UIWebChromeClient mUIWebChromeClient;
    private UIWebViewClient uiWebViewClient;
    private WebCallback mCallback;

    public UIWebView(Context context) {
        super(context);
        init(context, null);
    }

    public UIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        setOrientation(VERTICAL);
        // The field is read here during construction; its initializer is true at this point, so
        // the bar is added.
        if (isShowProgress) {
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.prg_bar_layer));
            // Full width and 1 dp converted to pixels, so the bar is a thin line above the page.
            LayoutParams proLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    Dp2PxUtils.dp2px(1));
            mProgressBar.setLayoutParams(proLayoutParams);
            addView(mProgressBar);
        }

        if (this.mWebView == null) {
            this.mWebView = new WebView(context.getApplicationContext());
        }
        settingWebView();
        ViewGroup.LayoutParams wrapParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(this.mWebView, wrapParent);
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void settingWebView() {

        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true); //设置WebView属性,运行执行js脚本
        mWebView.getSettings().setUserAgentString(CommonUtils.getWebUA(mContext));
        // Page scripts reach MyJavascriptInterface under the name mJavaScriptInterface, for
        // example mJavaScriptInterface.jumpToApp(3).
        mWebView.addJavascriptInterface(new MyJavascriptInterface(), "mJavaScriptInterface");  //调用JS方法.安卓版本大于17,加上注解 @JavascriptInterface
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP subresources are blocked on HTTPS pages.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    public void setWebClient(WebCallback callback) {
        mCallback = callback;
        mUIWebChromeClient = new UIWebChromeClient(mContext, callback, mProgressBar);
        mWebView.setWebChromeClient(mUIWebChromeClient);

        uiWebViewClient = new UIWebViewClient(callback);
        mWebView.setWebViewClient(uiWebViewClient);
    }

    public void loadUrl(String url) {
        // URLs starting with either custom prefix are not loaded but sent through the client's
        // interception logic; url must be non-null, and uiWebViewClient exists only after
        // setWebClient.
        if (!url.startsWith(WebConfig.SCHAME1) && !url.startsWith(WebConfig.SCHAME2)) {
            mWebView.loadUrl(url);
        } else {
            uiWebViewClient.shouldOverrideUrlLoading(mWebView, url);
        }
    }

    //判断是否能后退
    public boolean canGoBack() {
        return this.mWebView.canGoBack();
    }

    public void setIsShowProgress(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
    }

    public ProgressBar getProgressBar() {
        return this.mProgressBar;
    }

    /**
     * These three accessors delegate to the chrome client, so they need setWebClient to have run
     * first.
     */
    public ValueCallback<Uri> getUploadMessage() {
        return mUIWebChromeClient.getUploadMessage();
    }

    public ValueCallback<Uri[]> getUploadMessageFor5() {
        return mUIWebChromeClient.getUploadMessageForAndroid5();
    }

    public void clearUploadMessage() {
        mUIWebChromeClient.clearUploadMessage();
    }


    public class MyJavascriptInterface {
        @JavascriptInterface
        public void jumpToMoney() {
            // Reports the fixed code 200 through the same jsNotify path that jumpToApp uses.
            mCallback.jsNotify(200);
        }

        @JavascriptInterface
        public void jumpToApp(int type) {
            mCallback.jsNotify(type);
        }
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void destroy() {
        // Child views are detached before the WebView is destroyed; the field is then nulled, so
        // any later call that touches the WebView throws NullPointerException.
        this.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }


}
