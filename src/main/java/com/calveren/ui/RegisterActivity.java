/*
 * Registration screen on top of LoginBaseActivity, which holds mRegisterData, the countdown
 * myTimeClock and the isChange flag. initViews registers this activity as focus and text listener
 * on the three fields and creates the countdown. From then on, mAfterTextChanged keeps the icons,
 * the send button and the register button in step with the input, and onFocusChange shows format
 * hints when a field is left. The send button asks RegisterData to check the phone;
 * SendCodeSuccess then starts the 60-second countdown, and SendCodeError restores the button.
 * RegisterSuccess passes the simple names of this screen and three others to
 * ActivityUtils.closeActivity.
 */
package com.calveren.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.LoginBaseActivity;
import com.calveren.data.RegisterData;
import com.calveren.utils.ActivityUtils;
import com.calveren.utils.MyUtils;
import com.calveren.utils.NetworkUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.LinkTextView;
import com.calveren.widget.MyToolbar;
import com.calveren.widget.SelectorTextView;

/**
 * 注册界面
 */
public class RegisterActivity extends LoginBaseActivity {
    @BindView(R.id.iv_rg_phone)
    ImageView iv_rg_phone;

    @BindView(R.id.et_rg_phone)
    EditText et_rg_phone;

    @BindView(R.id.iv_rg_lock)
    ImageView iv_rg_lock;

    @BindView(R.id.et_rg_lock)
    EditText et_rg_lock;

    @BindView(R.id.iv_rg_code)
    ImageView iv_rg_code;

    @BindView(R.id.et_rg_code)
    EditText et_rg_code;

    @BindView(R.id.st_rg_send)
    SelectorTextView st_rg_send;

    @BindView(R.id.tx_go_login)
    TextView tx_go_login;

    @BindView(R.id.register_ensure)
    SelectorTextView register_ensure;

    @BindView(R.id.cb_rg_agree)
    CheckBox cb_rg_agree;

    @BindView(R.id.link_rg_agree)
    LinkTextView link_rg_agree;

    @BindView(R.id.iv_rg_close)
    ImageView iv_rg_close;

    @BindView(R.id.reg_title)
    MyToolbar reg_title;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_rg_pw_close)
    ImageView iv_rg_pw_close;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        //添加焦点改变监听器
        et_rg_phone.setOnFocusChangeListener(this);
        et_rg_code.setOnFocusChangeListener(this);
        et_rg_lock.setOnFocusChangeListener(this);
        //添加EditText监听器
        et_rg_phone.addTextChangedListener(this);
        et_rg_code.addTextChangedListener(this);
        et_rg_lock.addTextChangedListener(this);
        //实例化倒计时对象
        MyTime(st_rg_send, et_rg_phone);
    }

    @OnClick({R.id.st_rg_send, R.id.tx_go_login, R.id.register_ensure, R.id.iv_rg_close, R.id.iv_rg_pw_close})
    public void submit(View v) {
        // Both helpers are also created here if still null, so a click works even before they
        // exist. mRegisterData is created nowhere else in this class, so the first click creates
        // it.
        if (mRegisterData == null) {
            mRegisterData = new RegisterData(this, this);
        }
        if (myTimeClock == null) {
            MyTime(st_rg_send, et_rg_phone);
        }
        // One handler serves all five bound views, and each of their ids has its own case.
        switch (v.getId()) {
            case R.id.st_rg_send: //发送短信验证码
                // CheckPhone sends the code only when the number is not registered yet; a
                // registered number comes back through SendCodeError.
                if (NetworkUtils.isConnected()) {
                    mRegisterData.CheckPhone(et_rg_phone.getText().toString());
                    // The button is disabled and greyed at once, so the number cannot be checked
                    // twice while the request is under way. SendCodeSuccess or SendCodeError then
                    // set the button's next state.
                    st_rg_send.setEnabled(false);
                    st_rg_send.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    st_rg_send.setText("loading...");
                } else ToastUtils.showShort("网络不可用");
                break;
            case R.id.register_ensure:
                // The inputs are not re-validated here. They are gated only by the enabled state
                // that mAfterTextChanged gives register_ensure, and this case adds the agreement
                // check.
                if (cb_rg_agree.isChecked()) {
                    mRegisterData.RegisterEnSure(et_rg_phone.getText().toString(), et_rg_lock.getText().toString(), et_rg_code.getText().toString());
                } else ToastUtils.showShort("请阅读并同意用户注册协议");
                break;
            case R.id.tx_go_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.iv_rg_close:
                et_rg_phone.setText(null);
                iv_rg_phone.setImageResource(R.drawable.icon_phone_gray);
                break;
            case R.id.iv_rg_pw_close:
                et_rg_lock.setText(null);
                iv_rg_lock.setImageResource(R.drawable.icon_lock_gray);
                break;
        }
    }

    /**
     * Checks run only when a non-empty field loses focus, as on the login screen.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Example: leaving the code field holding "12345" shows the 6-digit hint; leaving it with
        // "123456" shows nothing.
        if (v == et_rg_phone && !hasFocus && !TextUtils.isEmpty(et_rg_phone.getText().toString())
                && !MyUtils.checkPhoneNum(et_rg_phone.getText().toString()))
            ToastUtils.showShort("请输入正确的手机号");
        if (v == et_rg_code && !hasFocus && !TextUtils.isEmpty(et_rg_code.getText())
                && et_rg_code.getText().length() != 6)
            ToastUtils.showShort("请输入6位验证码");
        // The password rules are left to checkPwd from the base class, which receives the field
        // itself.
        if (v == et_rg_lock && !hasFocus && !TextUtils.isEmpty(et_rg_lock.getText()))
            checkPwd(et_rg_lock);
    }

    /**
     * Clear icons show from 2 characters on; icons turn bright for a valid phone, a 6-digit code
     * and a password of at least 6 characters.
     */
    @Override
    protected void mAfterTextChanged(View v, Editable s) {
        super.mAfterTextChanged(v, s);
        // Both clear icons are recomputed on every edit of any of the three fields, because only
        // the edited view is passed in.
        if (TextUtils.isEmpty(et_rg_phone.getText()) || et_rg_phone.getText().length() < 2)
            iv_rg_close.setVisibility(View.INVISIBLE);
        else iv_rg_close.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(et_rg_lock.getText()) || et_rg_lock.getText().length() < 2)
            iv_rg_pw_close.setVisibility(View.INVISIBLE);
        else iv_rg_pw_close.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.et_rg_phone:
                if (MyUtils.checkPhoneNum(s.toString())) {
                    iv_rg_phone.setImageResource(R.drawable.icon_phone_bright);
                    //没有倒计时则更改发送验证码状态
                    if (isChange) {
                        st_rg_send.setEnabled(true);
                        st_rg_send.setTextColor(getResources().getColor(R.color.color_00BC8D));
                    }
                } else {
                    iv_rg_phone.setImageResource(R.drawable.icon_phone_gray);
                    // Whether the number is valid or not, the send button is touched only while
                    // isChange holds; otherwise typing leaves it alone.
                    if (isChange) {
                        st_rg_send.setEnabled(false);
                        st_rg_send.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    }
                }
                break;
            case R.id.et_rg_code:
                // Example: "12345" keeps the code icon grey, and "123456" turns it bright. The
                // length counts characters, not digits.
                if (!TextUtils.isEmpty(s.toString()) && s.length() == 6)
                    iv_rg_code.setImageResource(R.drawable.icon_phone_code_bright);
                else iv_rg_code.setImageResource(R.drawable.icon_phone_code_gray);
                break;
            case R.id.et_rg_lock:
                if (!TextUtils.isEmpty(s.toString()) && s.length() >= 6)
                    iv_rg_lock.setImageResource(R.drawable.icon_lock_bright);
                else iv_rg_lock.setImageResource(R.drawable.icon_lock_gray);
                break;
        }
        // Recomputed from all three fields on every edit. For example, a valid phone, code
        // "123456" and password "abcdef" enable the button, while a 5-character password keeps it
        // disabled.
        register_ensure.setEnabled(MyUtils.checkPhoneNum(et_rg_phone.getText().toString())
                && et_rg_code.getText().length() == 6 && et_rg_lock.getText().length() >= 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the screen.
        myTimeClock.stop();
    }

    @Override
    public void SendCodeSuccess() {
        super.SendCodeSuccess();
        ToastUtils.showShort("发送成功");
        // 60 * 1000 ms matches the "60s" label set below.
        myTimeClock.setLastTime(60 * 1000);
        // The remaining time is set before start, so the countdown begins at 60 s, and the label
        // then shows the matching starting text.
        myTimeClock.start();
        st_rg_send.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        st_rg_send.setText("已发送60s");
    }

    @Override
    public void SendCodeError(String error) {
        super.SendCodeError(error);
        ToastUtils.showShort(error);
        // The button is re-enabled at once, with no countdown, so the user can try again right
        // away.
        st_rg_send.setEnabled(true);
        st_rg_send.setText("重新发送");
        st_rg_send.setTextColor(getResources().getColor(R.color.color_00BC8D));
    }

    @Override
    public void RegisterSuccess() {
        super.RegisterSuccess();
        ActivityUtils.getInstance().closeActivity(LoginActivity.class.getSimpleName()
                , RegisterActivity.class.getSimpleName(), CheckUserActivity.class.getSimpleName(), ResettingActivity.class.getSimpleName());
    }
}
