/*
 * Password-reset screen: the user types a new password twice and confirms, and the phone number
 * and SMS code received as intent extras go with both entries to RegisterData.ResetPassWord.
 * initViews registers the activity as focus and text listener on both password fields, and
 * mAfterTextChanged then re-evaluates the confirm button, the clear icons and the lock icons after
 * every edit. initData fills phone and phone_sms, which the confirm click passes on unchanged. On
 * isResettingSuccess the screen moves on to HomeActivity.
 */
package com.calveren.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.LoginBaseActivity;
import com.calveren.data.RegisterData;
import com.calveren.utils.ActivityUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.SelectorTextView;

public class ResettingActivity extends LoginBaseActivity {

  @BindView(R.id.et_resetting_pwd) EditText et_resetting_pwd;

  @BindView(R.id.et_resetting_pwd2) EditText et_resetting_pwd2;

  @BindView(R.id.iv_resetting_pwd) ImageView iv_resetting_pwd;

  @BindView(R.id.iv_resetting_pwd2) ImageView iv_resetting_pwd2;

  @BindView(R.id.tv_resetting_ensure) SelectorTextView tv_resetting_ensure;

  @BindView(R.id.iv_resetting_1) ImageView iv_resetting_1;

  @BindView(R.id.iv_resetting_2) ImageView iv_resetting_2;

  /**
   * Filled from the "phone" and "phone_sms" extras in initData; stays null when an extra is
   * missing.
   */
  private String phone, phone_sms;

  @Override protected int getContentViewId() {
    return R.layout.activity_resetting;
  }

  @Override protected void initViews() {

    et_resetting_pwd.setOnFocusChangeListener(this);
    et_resetting_pwd2.setOnFocusChangeListener(this);
    et_resetting_pwd.addTextChangedListener(this);
    et_resetting_pwd2.addTextChangedListener(this);
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    super.onFocusChange(v, hasFocus);

    // The password-format toast appears only when the field holds 1 to 5 characters and checkPwd
    // also returns true; an empty field shows nothing.
    if (v == et_resetting_pwd
        && !TextUtils.isEmpty(et_resetting_pwd.getText())
        && et_resetting_pwd.getText().length() < 6) {
      if (checkPwd(et_resetting_pwd)) ToastUtils.showShort("请输入6-16位数字与字母组合的密码");
    }

    if (v == et_resetting_pwd2
        && !TextUtils.isEmpty(et_resetting_pwd2.getText())
        && et_resetting_pwd2.getText().length() < 6) {
      if (checkPwd(et_resetting_pwd2)) ToastUtils.showShort("请输入6-16位数字与字母组合的密码");
    }
  }

  @OnClick({ R.id.iv_resetting_1, R.id.iv_resetting_2, R.id.tv_resetting_ensure })
  public void submit(View v) {
    // Created on the first click and reused afterwards, with this activity passed for both
    // constructor arguments.
    if (mRegisterData == null) mRegisterData = new RegisterData(this, this);
    switch (v.getId()) {
      case R.id.iv_resetting_1:
        // Empties the first password field and puts its lock icon back to gray.
        et_resetting_pwd.setText(null);
        iv_resetting_pwd.setImageResource(R.drawable.icon_lock_gray);
        break;
      case R.id.iv_resetting_2:
        et_resetting_pwd2.setText(null);
        iv_resetting_pwd2.setImageResource(R.drawable.icon_lock_gray);
        break;
      case R.id.tv_resetting_ensure:
        mRegisterData.ResetPassWord(phone, phone_sms,
            et_resetting_pwd.getText().toString(),
            et_resetting_pwd2.getText().toString());
        break;
    }
  }

  @Override protected void mAfterTextChanged(View v, Editable s) {
    super.mAfterTextChanged(v, s);
    // The confirm button is enabled only while isEnsure holds, so ResetPassWord is reached only
    // with two matching passwords of at least 6 characters.
    tv_resetting_ensure.setEnabled(isEnsure());

    // Each clear icon shows from 2 characters on: with "a" it is hidden, with "ab" visible. Both
    // fields are checked on every change, whichever one was edited.
    if (!TextUtils.isEmpty(et_resetting_pwd.getText())) {
      if (et_resetting_pwd.getText().length() >= 2) {
        iv_resetting_1.setVisibility(View.VISIBLE);
      } else {
        iv_resetting_1.setVisibility(View.GONE);
      }
    } else {
      iv_resetting_1.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(et_resetting_pwd2.getText())) {
      if (et_resetting_pwd2.getText().length() >= 2) {
        iv_resetting_2.setVisibility(View.VISIBLE);
      } else {
        iv_resetting_2.setVisibility(View.GONE);
      }
    } else {
      iv_resetting_2.setVisibility(View.GONE);
    }


    // Only the edited field's lock icon changes: bright at 6 or more characters, gray below, e.g.
    // "abc12" gray, "abc123" bright.
    switch (v.getId()) {
      case R.id.et_resetting_pwd:
        if (!TextUtils.isEmpty(s.toString()) && s.length() >= 6) {
          iv_resetting_pwd.setImageResource(R.drawable.icon_lock_bright);
        } else {
          iv_resetting_pwd.setImageResource(R.drawable.icon_lock_gray);
        }
        break;
      case R.id.et_resetting_pwd2:
        if (!TextUtils.isEmpty(s.toString()) && s.length() >= 6) {
          iv_resetting_pwd2.setImageResource(R.drawable.icon_lock_bright);
        } else {
          iv_resetting_pwd2.setImageResource(R.drawable.icon_lock_gray);
        }
        break;
    }
  }


  /**
   * True only when both fields hold at least 6 characters and the same text; "abc123"/"abc123"
   * passes, "abc123"/"abc124" fails.
   */
  private boolean isEnsure() {
    return !TextUtils.isEmpty(et_resetting_pwd.getText().toString())
        && !TextUtils.isEmpty(et_resetting_pwd2.getText().toString())
        && et_resetting_pwd.getText().length() >= 6
        && et_resetting_pwd2.getText().length() >= 6
        && et_resetting_pwd.getText().toString().equals(et_resetting_pwd2.getText().toString());
  }

  @Override protected void initData() {
    phone = getIntent().getStringExtra("phone");
    phone_sms = getIntent().getStringExtra("phone_sms");
  }


  /**
   * Called after a successful reset; runs the base handling first, then opens HomeActivity.
   */
  @Override public void isResettingSuccess() {
    super.isResettingSuccess();
    ActivityUtils.turnToActivity(this, HomeActivity.class);
  }
}
