/*
 * Start screen that requests storage write permission and, once the user answers either way, waits
 * one second and opens GuideActivity or HomeActivity. The choice depends on whether the cache
 * holds a non-empty "is_new" entry.
 */
package com.calveren.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.library.easypermission.EasyPermissions;
import com.calveren.R;
import com.calveren.base.BaseActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.StatusBarUtil;

public class SplashActivity extends BaseActivity {


  @Override protected int getContentViewId() {
    return R.layout.activity_splash;
  }

  @Override protected void initViews() {
    EasyPermissions.requestPermissions(this, 102, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  private void handMsg() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        // An empty or missing "is_new" entry routes to the guide; finish removes the splash from
        // the back stack in both branches.
        if (TextUtils.isEmpty(ACache.get(getContext()).getAsString("is_new"))) {
          // 第一次使用
          startActivity(new Intent(mActivity, GuideActivity.class));
          finish();
        } else {
          startActivity(new Intent(mActivity, HomeActivity.class));
          finish();
        }
      }
    }, 1000);
  }

  @Override protected void initData() {

  }

  @Override protected void setStatusBar() {
    StatusBarUtil.setTranslucent(this);
  }

  @Override protected void granted(int requestCode) {
    handMsg();
  }

  /**
   * A denied permission still proceeds, so startup does not stall on the request.
   */
  @Override protected void denied(int requestCode) {
    handMsg();
  }
}
