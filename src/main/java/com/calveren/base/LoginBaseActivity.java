/*
 * Shared base screen for the login, registration and password-reset flows. It creates a
 * RegisterData bound to itself as both context and callback, and supplies empty listener and
 * callback methods for subclasses to override. It forwards text edits along with the focused view
 * and animates ViewFlipper page changes. It also runs a 60-second resend countdown on a code
 * button and checks passwords against one pattern. Subclasses can block the back key by overriding
 * isBackToFinish.
 */
package com.calveren.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.calveren.R;
import com.calveren.callback.RegisterCallback;
import com.calveren.data.RegisterData;
import com.calveren.utils.MyTimeClock;
import com.calveren.utils.MyUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.SelectorTextView;

public class LoginBaseActivity extends BaseActivity implements TextWatcher, View.OnClickListener
        , View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, RegisterCallback {
    protected MyTimeClock myTimeClock;
    /**
     * False while the resend countdown is running; set back to true when it reaches zero.
     */
    protected Boolean isChange = true;
    protected       RegisterData mRegisterData;

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {


        // Passing this as both arguments makes register results arrive in the callback methods
        // below, which subclasses override.
        mRegisterData = new RegisterData(this, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The focused view tells subclasses which field changed; with nothing focused, the edit is
        // not forwarded.
        View view = getCurrentFocus();
        if (view != null) {
            mAfterTextChanged(view, s);
        }
    }

    protected void mAfterTextChanged(View v, Editable s) {

    }

    /**
     * The animations are set on every call before flipping, so each flip uses the pair for its own
     * direction; showNextView uses the mirrored pair.
     */
    protected void showPreviousView(ViewFlipper myViewFlipper) {
        myViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
        myViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
        myViewFlipper.showPrevious();
    }

    protected void showNextView(ViewFlipper myViewFlipper) {
        myViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
        myViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
        myViewFlipper.showNext();
    }


    /**
     * The clock spans 60000 ms, and doClock receives the remaining time in ms. While time remains,
     * the button is disabled and shows whole seconds by integer division, e.g. 45500 gives 45s. At
     * 0 the resend label and colour return, and the button is re-enabled only if the phone field
     * holds a valid number.
     */
    protected void MyTime(final SelectorTextView selectorTextView, final EditText editText) {
        myTimeClock = new MyTimeClock(new MyTimeClock.IClock() {
            @Override
            public void doClock(int lastTime) {
                if (lastTime == 0) {
                    isChange = true;
                    selectorTextView.setTextColor(getResources().getColor(R.color.color_00BC8D));
                    selectorTextView.setText("重新发送");
                    if (MyUtils.checkPhoneNum(editText.getText().toString())) {
                        selectorTextView.setEnabled(true);
                    }
                } else {
                    isChange = false;
                    selectorTextView.setText("已发送" + lastTime / 1000 + "s");
                    selectorTextView.setEnabled(false);
                }

            }
        }, 60000);//单位ms
    }

    public boolean checkPwd(EditText mEditText) {
        boolean isValid = false;
        // Accepts 6 to 16 ASCII letters and digits that are neither all digits nor all letters:
        // abc123 passes, while 123456, abcdef and abc12 fail; a failure also shows a toast.
        if (!mEditText.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showShort("密码必须是6到16位的数字和字母的组合!");
        } else {
            isValid = true;
        }
        return isValid;
    }


    @Override
    public void SendCodeSuccess() {

    }

    @Override
    public void SendCodeError(String Message) {

    }

    @Override
    public void RegisterSuccess() {

    }

    @Override
    public void ResettingSuccess() {

    }

    @Override
    public void isResettingSuccess() {

    }

    @Override
    public void isLoginOutSuccess() {

    }

    @Override
    public void isLoginOutError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a subclass returns false from isBackToFinish, the back key is consumed and the
        // screen stays; other keys go to the superclass.
        if (!isBackToFinish()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //do nothing
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    protected boolean isBackToFinish() {
        return true;
    }
}
