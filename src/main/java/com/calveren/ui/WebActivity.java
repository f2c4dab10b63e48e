/*
 * Hosts a UIWebView for a URL and title passed as intent extras, acting as the web view's
 * WebCallback. Page script can set the title, show a help dialog, open a React Native page, or add
 * a toolbar icon or menu text together with a target URL. Those URLs are kept in targetUrls as a
 * stack: the toolbar action reloads the newest one, and each back step in the web view drops one.
 * File picks started by the page come back through onActivityResult, which hands the chosen Uri to
 * whichever upload callback is pending.
 */
package com.calveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.base.BaseActivity;
import com.calveren.manager.RouterManager;
import com.calveren.utils.ImageLoaderUtils;
import com.calveren.widget.dialog.HelpDialog;
import com.calveren.widget.web.UIWebView;
import com.calveren.widget.web.WebCallback;

import java.util.ArrayList;

public class WebActivity extends BaseActivity implements WebCallback {

  @BindView(R.id.toolbar_title) TextView mTvTitle;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.toolbar_icon) ImageView mTvRighIcon;
  @BindView(R.id.toolbar_right) TextView mTvRightMenu;
  private UIWebView webView;
  /**
   * Stack of URLs pushed by setRightIconVisible; only the last entry is ever loaded.
   */
  private ArrayList<String> targetUrls = new ArrayList<>();

  @Override protected int getContentViewId() {
    return R.layout.activity_webview;
  }

  @Override protected void initViews() {

    String url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("title");
    LinearLayout parent = findViewById(R.id.web_p);
    mTvTitle.setText(title);

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        goBack();
      }
    });

    // Built in code rather than the layout and added to the web_p container; the callback is set
    // before loadUrl so it is in place when the first page loads.
    webView = new UIWebView(this);
    // Weight 1 lets the web view fill the remaining space.
    webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT, 1));
    parent.addView(webView);
    webView.setWebClient(this);
    webView.loadUrl(url);
  }

  @Override protected void initData() {

  }

  // Delivers the file chosen for a web page upload back to the web view
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Request code 1 answers the single-Uri upload callback; a cancelled pick or missing intent
    // delivers null.
    if (requestCode == 1) {
      if (null == webView.getUploadMessage()) return;
      Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
      webView.getUploadMessage().onReceiveValue(result);
      webView.clearUploadMessage();
    } else if (requestCode == 2) {
      if (null == webView.getUploadMessageFor5()) return;
      Uri result =
          intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
      if (result != null) {
        webView.getUploadMessageFor5().onReceiveValue(new Uri[] { result });
      } else {
        webView.getUploadMessageFor5().onReceiveValue(new Uri[] {});
      }
      webView.clearUploadMessage();
    }
  }

  @Override protected void onDestroy() {
    // Destroyed before super.onDestroy so the web view is torn down while the activity is still
    // alive.
    webView.destroy();
    super.onDestroy();
  }

  private void goBack() {
    // Back goes through the web history first and closes the activity only when there is no page
    // to return to.
    if (webView.canGoBack()) {
      webView.goBack();
      if (targetUrls.size() > 0) {
        targetUrls.remove(targetUrls.size() - 1);
      }
    } else {
      finish();
    }
  }

  @Override public void onBackPressed() {
    goBack();
  }

  @OnClick({ R.id.toolbar_icon, R.id.toolbar_right })
  public void submit(View v) {
    switch (v.getId()) {
      case R.id.toolbar_icon:
      case R.id.toolbar_right:
        // Both toolbar views act the same: load the newest pushed URL, or do nothing when none is
        // stored.
        if (targetUrls.size() > 0) {
          webView.loadUrl(targetUrls.get(targetUrls.size() - 1));
        }
        break;
    }
  }

  /**
   * No notification types are handled on this screen.
   */
  @Override public void jsNotify(int what) {
    switch (what) {
      default:
        return;
    }
  }

  @Override public void showServiceAlert() {
    new HelpDialog(this).show();
  }

  @Override public void setTitle(String title) {
    mTvTitle.setText(title);
  }

  @Override public void setRightIconVisible(String imgUrl, String menuText, String toUri) {
    // An image URL loads into the icon; an empty menu text clears the label.
    if (!TextUtils.isEmpty(imgUrl)) {
      ImageLoaderUtils  mILU = new ImageLoaderUtils();
      mILU.displayImage(this, imgUrl, mTvRighIcon);
    }
    if (TextUtils.isEmpty(menuText)) {
      mTvRightMenu.setText("");
    } else {
      mTvRightMenu.setText(menuText);
    }
    // If either an image or text is given, both views are shown and toUri is pushed, becoming the
    // target of the toolbar action.
    if (!TextUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(menuText)) {
      mTvRighIcon.setVisibility(View.VISIBLE);
      mTvRightMenu.setVisibility(View.VISIBLE);
      targetUrls.add(toUri);
    }
  }

  @Override public void jumpRn(String name, String params) {
    // Hands the page name and parameters to the application through setRNInitProps, then routes to
    // the React Native screen.
    MainApplication.getContext().setRNInitProps(name, params);
    RouterManager.jumpRN(this);
  }
}
