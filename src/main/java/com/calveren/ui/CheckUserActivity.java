/*
 * Phone verification screen used before a password reset. The user enters a phone number, requests
 * an SMS code through RegisterData, enters the code and confirms; ResettingSuccess then opens
 * ResettingActivity with both values. LoginBaseActivity supplies the listener plumbing, the
 * myTimeClock countdown built by MyTime, the isChange flag and mRegisterData, which this class
 * overrides or uses. Sending needs a phone number that passes MyUtils.checkPhoneNum. Confirming
 * needs that as well as a non-empty code.
 */
package com.calveren.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.LoginBaseActivity;
import com.calveren.callback.RegisterCallback;
import com.calveren.data.RegisterData;
import com.calveren.manager.UserManager;
import com.calveren.utils.MyUtils;
import com.calveren.utils.NetworkUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.SelectorTextView;

public class CheckUserActivity extends LoginBaseActivity implements RegisterCallback {
    @BindView(R.id.et_check_phone)
    EditText et_check_phone;
    @BindView(R.id.et_check_code)
    EditText et_check_code;
    @BindView(R.id.send_check_code)
    SelectorTextView send_check_code;
    @BindView(R.id.iv_check_code)
    ImageView iv_check_code;
    @BindView(R.id.iv_check_phone)
    ImageView iv_check_phone;
    @BindView(R.id.iv_ck_close)
    ImageView iv_ck_close;
    @BindView(R.id.st_check_ensure)
    SelectorTextView st_check_ensure;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkuser;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The activity listens to both fields, so focus changes and edits reach the overrides
        // below.
        et_check_phone.setOnFocusChangeListener(this);
        et_check_code.setOnFocusChangeListener(this);

        et_check_phone.addTextChangedListener(this);
        et_check_code.addTextChangedListener(this);

        // Ties the countdown to the send button and the phone field; submit() rebuilds it if it is
        // missing.
        MyTime(send_check_code, et_check_phone);
    }

    @Override
    protected void initData() {
        super.initData();
        String userPhone = UserManager.getInstance().getUserPhone();
        // A logged-in user's stored phone is prefilled only when it passes checkPhoneNum, which
        // also turns the send button on.
        if (UserManager.getInstance().isLogin()
                &&!TextUtils.isEmpty(userPhone)
                &&MyUtils.checkPhoneNum(userPhone)){
            et_check_phone.setText(userPhone);
            iv_check_phone.setImageResource(R.drawable.icon_phone_bright);
            send_check_code.setEnabled(true);
            send_check_code.setTextColor(getResources().getColor(R.color.color_00BC8D));
        }
    }

    @OnClick({R.id.send_check_code, R.id.st_check_ensure, R.id.iv_ck_close})
    public void submit(View v) {
        // Created lazily so every click branch has a RegisterData to call.
        if (mRegisterData == null) {
            mRegisterData = new RegisterData(this, this);
        }
        if (myTimeClock == null) {
            MyTime(send_check_code, et_check_phone);
        }

        switch (v.getId()) {
            case R.id.send_check_code:
                // Offline, nothing is sent and the button stays usable; otherwise it is disabled
                // and shows loading until SendCodeSuccess or SendCodeError resets it.
                if(NetworkUtils.isConnected()){
                    mRegisterData.SendCode(et_check_phone.getText().toString());
                    send_check_code.setEnabled(false);
                    send_check_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    send_check_code.setText("loading...");
                }else {
                    ToastUtils.showShort("网络不可用");
                }
                break;
            case R.id.st_check_ensure:
                // The result arrives through ResettingSuccess, which passes these same two field
                // values on.
                mRegisterData.CheckCode(et_check_phone.getText().toString(), et_check_code.getText().toString());
                break;
            case R.id.iv_ck_close:
                // Clearing the text also fires mAfterTextChanged, which hides this clear icon
                // again.
                et_check_phone.setText(null);
                iv_check_phone.setImageResource(R.drawable.icon_phone_gray);
                break;
        }
    }

    @Override
    protected void mAfterTextChanged(View v, Editable s) {
        super.mAfterTextChanged(v, s);
        // Confirm is enabled only with a valid phone number and a non-empty code; the code's
        // length is not checked here.
        if (MyUtils.checkPhoneNum(et_check_phone.getText().toString()) && !TextUtils.isEmpty(et_check_code.getText().toString())) {
            st_check_ensure.setEnabled(true);
        } else {
            st_check_ensure.setEnabled(false);
        }
        // The clear icon appears from two characters on: "1" hides it and "13" shows it.
        if (TextUtils.isEmpty(et_check_phone.getText()) || et_check_phone.getText().length() < 2) {
            iv_ck_close.setVisibility(View.INVISIBLE);
        } else {
            iv_ck_close.setVisibility(View.VISIBLE);
        }
        switch (v.getId()) {
            case R.id.et_check_phone:
                if (MyUtils.checkPhoneNum(s.toString())) {
                    iv_check_phone.setImageResource(R.drawable.icon_phone_bright);
                    // The send button follows the phone number's validity only while isChange is
                    // set.
                    if (isChange) {
                        send_check_code.setEnabled(true);
                        send_check_code.setTextColor(getResources().getColor(R.color.color_00BC8D));
                    }
                } else {
                    iv_check_phone.setImageResource(R.drawable.icon_phone_gray);
                    if (isChange) {
                        send_check_code.setEnabled(false);
                        send_check_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    }
                }
                break;
            case R.id.et_check_code:
                // The code icon turns bright only at exactly six characters.
                if (TextUtils.isEmpty(s.toString()) || et_check_code.getText().length() != 6) {
                    iv_check_code.setImageResource(R.drawable.icon_phone_code_gray);
                } else {
                    iv_check_code.setImageResource(R.drawable.icon_phone_code_bright);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);

        // The phone warning shows only when the field loses focus holding a non-empty invalid
        // number.
        if(v == et_check_phone && !TextUtils.isEmpty(et_check_phone.getText().toString()) && !hasFocus && !(MyUtils.checkPhoneNum(et_check_phone.getText().toString()))){
            ToastUtils.showShort("请输入正确的手机号");
        }
        // This check ignores hasFocus, so the warning shows both on entering and on leaving the
        // field whenever the code is non-empty and not six characters long.
        if(v == et_check_code && !TextUtils.isEmpty(et_check_code.getText()) &&  et_check_code.getText().length() != 6){
            ToastUtils.showShort("请输入6位验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it doesn't keep running after the screen is gone.
        myTimeClock.stop();
    }

    @Override
    public void ResettingSuccess() {
        Intent intent = new Intent(CheckUserActivity.this, ResettingActivity.class);
        intent.putExtra("phone", et_check_phone.getText().toString());
        intent.putExtra("phone_sms", et_check_code.getText().toString());
        startActivity(intent);
    }

    @Override
    public void SendCodeSuccess() {
        super.SendCodeSuccess();
        // 60 * 1000 = 60000 ms, which matches the 60s label set below.
        myTimeClock.setLastTime(60 * 1000);
        myTimeClock.start();
        send_check_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        send_check_code.setText("已发送60s");
    }

    @Override
    public void SendCodeError(String error) {
        super.SendCodeError(error);
        ToastUtils.showShort(error);
        // The button is enabled again so the user can retry after the error toast.
        send_check_code.setEnabled(true);
        send_check_code.setText("重新发送");
        send_check_code.setTextColor(getResources().getColor(R.color.color_00BC8D));
    }
}
