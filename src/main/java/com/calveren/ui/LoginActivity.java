/*
 * Drives a login screen with two modes, phone plus password and phone plus SMS code, held in a
 * ViewFlipper that the tab bar switches between. Each EditText reports focus and text changes back
 * to this activity. The activity validates the input, tints the icons, shows the clear buttons and
 * enables the two submit buttons through isEnabled. Every click goes to submit, which hands the
 * phone, password or code to LoginData; the LoginCallBack methods below then start or reset the
 * send-code countdown or close the login-related screens. initViews creates mLoginData and the
 * countdown through MyTime, and submit and the callbacks rely on both.
 */
package com.calveren.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.LoginBaseActivity;
import com.calveren.callback.LoginCallBack;
import com.calveren.data.LoginData;
import com.calveren.utils.ActivityUtils;
import com.calveren.utils.MyUtils;
import com.calveren.utils.NetworkUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.SelectorTextView;

/**
 * 登录界面
 */
public class LoginActivity extends LoginBaseActivity implements LoginCallBack {
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.tv_register_pwd)
    TextView tv_register_pwd;

    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    @BindView(R.id.tv_ensure_pwd)
    SelectorTextView tv_ensure_pwd;

    @BindView(R.id.iv_phone_code)
    ImageView iv_phone_code;

    @BindView(R.id.et_phone_code)
    EditText et_phone_code;

    @BindView(R.id.iv_message_code)
    ImageView iv_message_code;

    @BindView(R.id.et_message_code)
    EditText et_message_code;

    @BindView(R.id.tv_register_code)
    TextView tv_register_code;

    @BindView(R.id.tv_send_code)
    SelectorTextView tv_send_code;

    @BindView(R.id.tv_ensure_code)
    SelectorTextView tv_ensure_code;

    @BindView(R.id.iv_code_close)
    ImageView iv_code_close;

    @BindView(R.id.iv_pwd_close)
    ImageView iv_pwd_close;

    @BindView(R.id.iv_close_pwd)
    ImageView iv_close_pwd;

    @BindView(R.id.login_tab)
    TabLayout mTabLayout;

    @BindView(R.id.login_content)
    ViewFlipper myViewFlipper;
    /**
     * Sends the login and send-code requests. It is built in initViews with this activity as both
     * constructor arguments, and submit rebuilds it if it is still null.
     */
    private LoginData mLoginData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        //添加焦点改变监听器
        et_phone.setOnFocusChangeListener(this);
        et_phone_code.setOnFocusChangeListener(this);
        et_message_code.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);
        //添加EditText监听器
        et_phone.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        et_phone_code.addTextChangedListener(this);
        et_message_code.addTextChangedListener(this);
        mLoginData = new LoginData(this, this);
        //实例化倒计时对象
        MyTime(tv_send_code, et_phone_code);
    }


    /**
     * One handler serves every clickable view bound by the ButterKnife binding, and it branches on
     * the id of the clicked view.
     */
    @OnClick({R.id.tv_ensure_pwd, R.id.iv_close_pwd, R.id.tv_forget_pwd, R.id.tv_register_pwd, R.id.iv_pwd_close,
            R.id.tv_ensure_code, R.id.tv_register_code, R.id.tv_send_code, R.id.iv_code_close})
    public void submit(View v) {
        // Recreates the request helper and the countdown if initViews has not set them, so a click
        // never reaches a null mLoginData or myTimeClock.
        if (mLoginData == null) {
            mLoginData = new LoginData(this, this);
        }
        if (myTimeClock == null) {
            MyTime(tv_send_code, et_phone_code);
        }
        switch (v.getId()) {
            case R.id.iv_code_close:
                //清除验证码图标，跟手机号Edit
                et_phone_code.setText(null);
                iv_phone_code.setImageResource(R.drawable.icon_phone_gray);
                break;
            case R.id.tv_send_code: //发送短信验证码
                // Without a connection only a toast is shown and the button keeps its state. With
                // one, the phone text is sent as typed and the button stays disabled, showing
                // loading..., until LoginSendCodeSuccess or LoginSendCodeError changes it.
                if (NetworkUtils.isConnected()) {
                    //设置发送按钮不可用并更改字体颜色
                    mLoginData.SendCode(et_phone_code.getText().toString());
                    tv_send_code.setEnabled(false);
                    tv_send_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_send_code.setText("loading...");
                } else ToastUtils.showShort("网络不可用");
                break;
            case R.id.tv_register_code:
            case R.id.tv_register_pwd:
                // Both register links open RegisterActivity and finish this screen, so this
                // activity is not left beneath registration.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            // The code login does no checks of its own here. The button can only be clicked after
            // isEnabled(2, ...) has enabled it, which needs a valid phone and a 6-character code.
            case R.id.tv_ensure_code:
                mLoginData.Login_Code(et_phone_code.getText().toString(), et_message_code.getText().toString());
                break;
            case R.id.iv_pwd_close:
                et_phone.setText(null);
                iv_phone.setImageResource(R.drawable.icon_phone_gray);
                break;
            case R.id.iv_close_pwd:
                et_pwd.setText(null);
                iv_pwd.setImageResource(R.drawable.icon_lock_gray);
                break;
            case R.id.tv_forget_pwd:
                // Unlike the register links, forgot-password leaves this screen open beneath
                // CheckUserActivity.
                startActivity(new Intent(this, CheckUserActivity.class));
                break;
            case R.id.tv_ensure_pwd:
                mLoginData.Login_Pwd(et_phone.getText().toString(), et_pwd.getText().toString());
                break;
        }
    }

    @Override
    protected void initData() {
        //设置TabLayout改变监听器
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 steps the flipper back and position 1 steps it forward. Other
                // positions do nothing, and unselecting or reselecting a tab is ignored.
                switch (tab.getPosition()) {
                    case 0:
                        showPreviousView(myViewFlipper);
                        break;
                    case 1:
                        showNextView(myViewFlipper);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each check runs only when its field is non-empty, so leaving a blank field shows no
        // toast.
        super.onFocusChange(v, hasFocus);
        if (v == et_phone && !TextUtils.isEmpty(et_phone.getText().toString())) {
            if (!hasFocus)
                if (!MyUtils.checkPhoneNum(et_phone.getText().toString()))  //检查手机号格式，不正确弹出Toast提醒
                    ToastUtils.showShort("请输入正确的手机号");
        }
        if (v == et_phone_code && !TextUtils.isEmpty(et_phone_code.getText().toString())) {
            if (!hasFocus)
                if (!MyUtils.checkPhoneNum(et_phone_code.getText().toString()))    //检查手机号格式，不正确弹出Toast提醒
                    ToastUtils.showShort("请输入正确的手机号");
        }
        // Unlike the phone checks, the code and password checks run whether focus is gained or
        // lost: a 5-character code or a 5-character password shows a toast either way.
        if (v == et_message_code && !TextUtils.isEmpty(et_message_code.getText()))
            if (et_message_code.getText().length() != 6) ToastUtils.showShort("请输入6位验证码");
        if (v == et_pwd && !TextUtils.isEmpty(et_pwd.getText())) if (et_pwd.getText().length() < 6)
            ToastUtils.showShort("请输入正确的密码");
    }

    @Override
    protected void mAfterTextChanged(View v, Editable s) {
        // The clear icons show only from two characters on: a phone text of 1 hides iv_pwd_close
        // and 13 shows it. All three icons are refreshed on every change, whichever field changed.
        super.mAfterTextChanged(v, s);
        if (TextUtils.isEmpty(et_phone.getText()) || et_phone.getText().length() < 2)
            iv_pwd_close.setVisibility(View.INVISIBLE);
        else iv_pwd_close.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(et_phone_code.getText()) || et_phone_code.getText().length() < 2)
            iv_code_close.setVisibility(View.INVISIBLE);
        else iv_code_close.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(et_pwd.getText()) || et_pwd.getText().length() < 2)
            iv_close_pwd.setVisibility(View.INVISIBLE);
        else iv_close_pwd.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.et_phone_code:
                // The send button follows the phone's validity only while the base-class flag
                // isChange is true. When it is false, the button's enabled state and colour are
                // left as they are.
                if (MyUtils.checkPhoneNum(s.toString())) {
                    //改变控件图标，检查按钮是否可以点击
                    iv_phone_code.setImageResource(R.drawable.icon_phone_bright);
                    //判断是否倒计时，没有倒计时则更改发送验证码状态
                    if (isChange) {
                        tv_send_code.setEnabled(true);
                        tv_send_code.setTextColor(getResources().getColor(R.color.color_00BC8D));
                    }
                } else {
                    //恢复控件状态，禁用发送验证码
                    iv_phone_code.setImageResource(R.drawable.icon_phone_gray);
                    if (isChange) {
                        tv_send_code.setEnabled(false);
                        tv_send_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    }
                }
                // Code-mode fields refresh tv_ensure_code through type 2; password-mode fields
                // further down refresh tv_ensure_pwd through type 1.
                isEnabled(2, s);
                break;
            case R.id.et_message_code:
                if (!TextUtils.isEmpty(s.toString()))
                    iv_message_code.setImageResource(R.drawable.icon_phone_code_bright);
                else iv_message_code.setImageResource(R.drawable.icon_phone_code_gray);
                isEnabled(2, s);
                break;
            case R.id.et_phone:
                if (MyUtils.checkPhoneNum(s.toString()))
                    iv_phone.setImageResource(R.drawable.icon_phone_bright);
                else iv_phone.setImageResource(R.drawable.icon_phone_gray);
                isEnabled(1, s);
                break;
            case R.id.et_pwd:
                // The lock icon turns bright from 6 characters, the same minimum that isEnabled
                // uses for the password button.
                if (!TextUtils.isEmpty(s.toString()) && s.length() >= 6)
                    iv_pwd.setImageResource(R.drawable.icon_lock_bright);
                else iv_pwd.setImageResource(R.drawable.icon_lock_gray);
                isEnabled(1, s);
                break;
        }
    }

    /**
     * 判断按钮是否可以点击
     *
     * @param type 控件类型，1：密码控件，2：验证码控件
     */
    public void isEnabled(int type, Editable s) {
        // Type 1 enables the password login only for a phone that passes checkPhoneNum and a
        // password of at least 6 characters: 6 enables it, 5 disables it. The Editable argument is
        // never read, because both checks reread the fields.
        if (type == 1) {
            if (MyUtils.checkPhoneNum(et_phone.getText().toString()) && et_pwd.getText().length() >= 6)
                tv_ensure_pwd.setEnabled(true);
            else tv_ensure_pwd.setEnabled(false);
        }
        // Type 2 needs a valid phone in et_phone_code and a message code of exactly 6 characters,
        // so 7 characters disable the button just as 5 do. Any type other than 1 or 2 changes
        // nothing.
        if (type == 2) {
            if (MyUtils.checkPhoneNum(et_phone_code.getText().toString()) && (!TextUtils.isEmpty(et_message_code.getText().toString()) && et_message_code.getText().length() == 6))
                tv_ensure_code.setEnabled(true);
            else tv_ensure_code.setEnabled(false);
        }
    }

    @Override
    protected boolean isBackToFinish() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that MyTime set up with tv_send_code in initViews.
        myTimeClock.stop();
    }

    @Override
    public void LoginSendCodeSuccess() {
        ToastUtils.showShort("发送成功");
        // Starts a 60 * 1000 = 60000 ms countdown; the 60s in the label matches it, so change both
        // together. The button is still disabled from the click in submit.
        myTimeClock.setLastTime(60 * 1000);
        myTimeClock.start();
        tv_send_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        tv_send_code.setText("已发送60s");
    }

    @Override
    public void LoginSendCodeError(String error) {
        ToastUtils.showShort(error);
        // On failure the button is re-enabled with resend text and the bright colour, and no
        // countdown runs, so the user can retry at once.
        tv_send_code.setEnabled(true);
        tv_send_code.setText("重新发送");
        tv_send_code.setTextColor(getResources().getColor(R.color.color_00BC8D));
    }

    @Override
    public void LoginSuccess() {
        // Closes this screen together with the register, check-user and resetting screens, matched
        // by their simple class names.
        ActivityUtils.getInstance().closeActivity(LoginActivity.class.getSimpleName()
                , RegisterActivity.class.getSimpleName(), CheckUserActivity.class.getSimpleName(), ResettingActivity.class.getSimpleName());
    }
}
