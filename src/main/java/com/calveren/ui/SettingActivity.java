/*
 * Settings screen showing the app version and offering change-password and logout. Logout goes
 * through RegisterData.Login_Out, and both the success and error callbacks clear the cached
 * "userId" and "user" entries, unbind the push account and close the screen, so the local session
 * ends even when the server call fails.
 */
package com.calveren.ui;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.LoginBaseActivity;
import com.calveren.data.RegisterData;
import com.calveren.manager.PushManager;
import com.calveren.utils.ACache;
import com.calveren.utils.CommonUtils;
import com.calveren.widget.SelectorTextView;
import com.calveren.widget.SuperTextView;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends LoginBaseActivity {

  @BindView(R.id.stv_version) SuperTextView mStvVersion;

  @BindView(R.id.stv_logout) SelectorTextView stv_logout;

  @Override protected int getContentViewId() {
    return R.layout.activity_setting;
  }

  @Override protected void initViews() {
    // Prefixes the version name with "V", e.g. "1.2.0" is shown as "V1.2.0".
    mStvVersion.setRightString("V" + CommonUtils.getVersionName(this));
  }

  @Override protected void initData() {

  }

  @OnClick({ R.id.stv_changePwd, R.id.stv_logout })
  public void click(View view) {
    if (mRegisterData == null) mRegisterData = new RegisterData(this, this);
    switch (view.getId()) {
      case R.id.stv_changePwd:
        // Logs an analytics event before each action.
        MobclickAgent.onEvent(mActivity, "load034");
        startActivity(new Intent(mActivity, CheckUserActivity.class));
        break;
      case R.id.stv_logout:
        MobclickAgent.onEvent(mActivity, "load035");
        mRegisterData.Login_Out();
        break;
    }
  }

  @Override public void isLoginOutSuccess() {
    super.isLoginOutSuccess();
    ACache.get(this).remove("userId");
    ACache.get(this).remove("user");
    PushManager.unBindAcount();
    finish();
  }

  @Override public void isLoginOutError() {
    super.isLoginOutError();
    ACache.get(this).remove("userId");
    ACache.get(this).remove("user");
    PushManager.unBindAcount();
    finish();
  }
}
