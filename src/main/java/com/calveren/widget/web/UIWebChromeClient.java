package com.calveren.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress and title, and opens a file chooser for uploads from the page.
 * The chosen file comes back through the activity's onActivityResult: request code 1 for
 * openFileChooser (one Uri), 2 for onShowFileChooser (Uri array).
 */
public class UIWebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER_REQUEST = 1;
    private static final int FILE_CHOOSER_REQUEST_FOR_5 = 2;

    private Context mContext;
    private WebCallback mCallback;
    private ProgressBar mProgressBar;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public UIWebChromeClient(Context context, WebCallback callback, ProgressBar progressBar) {
        this.mContext = context;
        this.mCallback = callback;
        this.mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is left out when UIWebView was told not to show progress.
        if (mProgressBar != null) {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            mCallback.setTitle(title);
        }
    }

    // Android 4.1 to 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        startChooser(acceptType, FILE_CHOOSER_REQUEST);
    }

    // Android 5.0 and later
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = filePathCallback;
        startChooser(null, FILE_CHOOSER_REQUEST_FOR_5);
        return true;
    }

    private void startChooser(String acceptType, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageForAndroid5() {
        return mUploadMessageForAndroid5;
    }

    /**
     * Called once the pick has been handed back, so each callback is answered only once.
     */
    public void clearUploadMessage() {
        mUploadMessage = null;
        mUploadMessageForAndroid5 = null;
    }
}
