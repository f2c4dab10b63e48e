/*
 * Drives registration, password reset and logout against the register endpoint, plus the password
 * login that follows registration or reset. Most calls wrap their fields in a JSON envelope
 * through RegisterPost. RegisterPost maps a 000 code to the caller's Success and any other
 * non-empty code to Error; those outcomes then reach the RegisterCallback or a toast. Several
 * flows chain: CheckPhone requests a code when the number is free. RegisterEnSure and
 * ResetPassWord end in Login_Pwd, which caches the userId and reports RegisterSuccess or
 * isResettingSuccess.
 */
package com.calveren.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.calveren.MainApplication;
import com.calveren.callback.MyUrlCallBack;
import com.calveren.callback.RegisterCallback;
import com.calveren.callback.StringDialogCallback;
import com.calveren.manager.PushManager;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.calveren.manager.http.ApiService;
import com.calveren.module.RNPushNativeModule;
import com.calveren.utils.ACache;
import com.calveren.utils.DateUtil;
import com.calveren.utils.LogUtils;
import com.calveren.utils.MyUtils;
import com.calveren.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterData {
    private RegisterCallback mRegisterCallback;
    /**
     * Must be an Activity, because RegisterPost casts it to one for the dialog callback.
     */
    private Context mContext;
    /**
     * Values for RegisterPost's type argument. Only SendType makes a network failure also call
     * SendCodeError directly.
     */
    private int isSendType = 0;
    private int SendType = 1;

    /**
     * 注册
     * @param context
     * @param registerCallback
     */
    public RegisterData(Context context, RegisterCallback registerCallback) {
        mRegisterCallback = registerCallback;
        mContext = context;
    }

    /**
     * 注册页面获取验证码
     *
     * @param phone
     */
    public void SendCode(final String phone) {
        // Sends only the phone under method getPhoneSMS; server success and server error both go
        // to the RegisterCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RegisterPost(mContext, "getPhoneSMS", jsonObject, Api.USER_REGISTER_SERVICE, false, SendType, new MyUrlCallBack() {
            @Override
            public void Success(String message) {

                mRegisterCallback.SendCodeSuccess();

            }

            @Override
            public void Error(String Message) {

                mRegisterCallback.SendCodeError(Message);

            }
        });

    }

    /**
     * 注册页面检查手机号是否被注册
     *
     * @param phone
     */
    public void CheckPhone(final String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RegisterPost(mContext, "isExistsPhone", jsonObject, Api.USER_REGISTER_SERVICE, false, isSendType, new MyUrlCallBack() {
            @Override
            public void Success(String message) {

                // The server's data field arrives as text: {"code":"000","data":false} gives
                // "false", meaning the number is free, so a code is requested. Any other text, an
                // empty one included, is treated as an already registered number.
                if ("false".equals(message)) {
                    SendCode(phone);
                } else {
                    mRegisterCallback.SendCodeError("手机号已注册");
                }

            }

            @Override
            public void Error(String Message) {

                // Request failures here only show a toast; SendCodeError is called only for a
                // number that is already registered.
                ToastUtils.showShort(Message);

            }
        });
    }


    /**
     * 注册界面输入密码确定注册
     *
     * @param phone
     * @param password
     * @param phone_sms
     */
    public void RegisterEnSure(final String phone, final String password, String phone_sms) {
        // Checks run in order and stop at the first failure, each with its own toast: the phone
        // format first, then the same password pattern as checkPwd, under which 123456 fails for
        // being all digits.
        if (!MyUtils.checkPhoneNum(phone)) {
            ToastUtils.showShort("手机号码格式不正确!");
        } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showShort("密码必须是6到16位的数字和字母的组合!");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
                jsonObject.put("password", password);
                jsonObject.put("phone_sms", phone_sms);
                // The channel id cached under channelId is sent as app_package_source.
                String ChannelId = ACache.get(MainApplication.getContext()).getAsString("channelId");
                jsonObject.put("app_package_source", ChannelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // isReg is true here, so RegisterPost does not add channelNo to this payload.
            RegisterPost(mContext, "userRegister", jsonObject, Api.USER_REGISTER_SERVICE, true, isSendType, new MyUrlCallBack() {
                @Override
                public void Success(String message) {

                    // A successful registration logs straight in with the same credentials; true
                    // makes that login report RegisterSuccess.
                    Login_Pwd(phone, password, true);

                }

                @Override
                public void Error(String Message) {

                    ToastUtils.showShort(Message);

                }
            });
        }

    }

    /**
     * 重置密码第一步检查验证码
     *
     * @param phone
     * @param code
     */
    public void CheckCode(final String phone, final String code) {
        // Only the phone format is checked locally; the server checks the code itself, which is
        // sent under phoneSMS.
        if (!MyUtils.checkPhoneNum(phone)) {
            ToastUtils.showShort("手机号码格式不正确!");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
                jsonObject.put("phoneSMS", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RegisterPost(mContext, "validatePhoneSMS", jsonObject, Api.USER_REGISTER_SERVICE, false, isSendType, new MyUrlCallBack() {
                @Override
                public void Success(String message) {

                    mRegisterCallback.ResettingSuccess();

                }

                @Override
                public void Error(String Message) {

                    ToastUtils.showShort(Message);

                }
            });
        }

    }

    /**
     * 重置密码第二步输入密码确定
     *
     * @param phone
     * @param phone_sms
     * @param oldpw
     * @param newpw
     */
    public void ResetPassWord(final String phone, String phone_sms, final String oldpw, final String newpw) {
        // oldpw and newpw are the two password entries. They must match before the pattern is
        // checked, so once both checks pass they are equal, and newpw is the one sent.
        if (!oldpw.equals(newpw)) {
            ToastUtils.showShort("俩次输入的密码不一致");
        } else if (!oldpw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            ToastUtils.showShort("密码必须是6到16位的数字和字母的组合!");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
                jsonObject.put("password", newpw);
                jsonObject.put("phone_sms", phone_sms);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RegisterPost(mContext, "modifyPassword", jsonObject, Api.USER_REGISTER_SERVICE, false, isSendType, new MyUrlCallBack() {
                @Override
                public void Success(String message) {

                    ToastUtils.showShort("密码重置成功");
                    // After the reset, the user is logged in with the new password; false makes
                    // that login report isResettingSuccess.
                    Login_Pwd(phone, newpw, false);

                }

                @Override
                public void Error(String Message) {


                    ToastUtils.showShort(Message);

                }
            });
        }

    }

    /**
     * 注册/重置密码完成登录
     *
     * @param phone
     * @param password
     */
    public void Login_Pwd(final String phone, final String password, final boolean IsRegister) {
        // Calls the login endpoint directly through ApiService rather than RegisterPost, with
        // txnType 2 for a password login.
        HashMap<String, Object> params = new HashMap<>();
        params.put("txnType", "2");
        params.put("phone", phone);
        params.put("password", password);

        ApiService.instance().fetchUrlPost(mContext, params, Api.USER_LOGIN_SERVICE, new MyUrlCallBack() {
            @Override
            public void Success(String message) {

                try {
                    if (!TextUtils.isEmpty(message)) {
                        // Same success sequence as LoginData: a non-empty reply is parsed, the
                        // userId is cached with a time argument of 604800, the React Native module
                        // is told and the push account bound. IsRegister then picks the callback.
                        // An empty or non-JSON reply calls nothing.
                        JSONObject jso = new JSONObject(message);

                        String userId = jso.optString("userId");
                        ACache.get(MainApplication.getContext()).put("userId", userId, 24 * 60 * 60 * 7);
                        RNPushNativeModule.handleMsgToRn("true", userId);
                        PushManager.bindAcount();
                        if (IsRegister) {
                            mRegisterCallback.RegisterSuccess();
                        } else {
                            mRegisterCallback.isResettingSuccess();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void Error(String Message) {

                // A login failure only shows a toast, so neither RegisterSuccess nor
                // isResettingSuccess follows.
                ToastUtils.showShort(Message);

            }
        });
    }


    /****
     * 注销页面 App用户登出
     */
    public void Login_Out() {
        JSONObject jsonObject = new JSONObject();
        // The id of the user to log out is read from UserManager and sent as user_id.
        String userId = UserManager.getInstance().getUserId();
        try {
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RegisterPost(mContext, "userLogout", jsonObject, Api.USER_REGISTER_SERVICE, false, isSendType, new MyUrlCallBack() {
            @Override
            public void Success(String message) {

                // Both logout outcomes go to the RegisterCallback; the error message itself is not
                // passed on.
                mRegisterCallback.isLoginOutSuccess();

            }

            @Override
            public void Error(String Message) {

                mRegisterCallback.isLoginOutError();

            }
        });
    }


    /**
     * 访问网络统一Post封装
     *
     * @param context
     * @param method
     * @param jsonObject
     * @param url
     */
    public void RegisterPost(Context context, String method, JSONObject jsonObject, String url, Boolean isReg, int type, final MyUrlCallBack myUrlCallBack) {
        // Builds the envelope around the caller's object: requestTime from DateUtil's GMT Unix
        // time, clientName android, the app version name, an empty token, the method name, and the
        // payload under data.
        JSONObject jsonOb = new JSONObject();
        try {
            jsonOb.put("requestTime", DateUtil.formatGMTUnixTime(DateUtil.getGMTUnixTimeByCalendar()));
            jsonOb.put("clientName", "android");
            jsonOb.put("version", MyUtils.getVersionName(context));
            jsonOb.put("token", "");
            // For non-registration calls, channelNo is written into the caller's own payload
            // object, before that object is nested under data.
            if (!isReg) {
                jsonObject.put("channelNo", "You-Rong-003");
            }
            // A null method leaves the method key out of the envelope.
            if (null != method) {
                jsonOb.put("method", method);
            }
            jsonOb.put("data", jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // request body holds passwords, so only the method is logged
        LogUtils.e("TAG", url + ":传入数据=====" + method);
        // The cast throws a ClassCastException when the context passed in is not an Activity.
        OkGo.post(url).upJson(jsonOb).execute(new StringDialogCallback((Activity) context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e("TAG", s);
                JSONObject jso = null;
                try {
                    jso = new JSONObject(s);
                    // optString gives an empty string for a missing key and the text form of any
                    // other value, so data can be a number, a boolean or a nested object rendered
                    // as text.
                    String code = jso.optString("code");
                    String message = jso.optString("message");
                    String data = jso.optString("data");
                    if (null == jso) {
                        LogUtils.v("volley", url + "JSON格式化错误");
                        ToastUtils.showShort("返回数据格式错误");
                    } else if (!TextUtils.isEmpty(code)) {

                        // Only code 000 counts as success and passes data on; any other code
                        // passes the server message to Error.
                        if ("000".equals(code)) {
                            myUrlCallBack.Success(data);
                        } else {
                            myUrlCallBack.Error(message);

                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON reaches the caller's Error.
                    e.printStackTrace();
                    myUrlCallBack.Error("返回数据格式错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An exception without a message is reported with the fixed network-failure text
                // instead.
                String errorText = e.getMessage() == null ? "网络连接失败" : e.getMessage();
                LogUtils.v(errorText);
                myUrlCallBack.Error(errorText);
                // SendType also reports to SendCodeError, after the Error call above.
                if (type == SendType) {

                    mRegisterCallback.SendCodeError(errorText);
                }
            }
        });

    }

}
