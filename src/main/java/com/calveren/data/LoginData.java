/*
 * Sends login requests to one endpoint and picks the action with a txnType field: 0 asks for an
 * SMS code, 1 logs in with that code, 2 logs in with a password. On a non-empty reply, both login
 * paths store the userId in ACache, tell the React Native module, bind the push account and then
 * call LoginSuccess. Errors on these paths only show a toast.
 */
package com.calveren.data;

import android.content.Context;
import android.text.TextUtils;

import com.calveren.MainApplication;
import com.calveren.callback.LoginCallBack;
import com.calveren.callback.MyUrlCallBack;
import com.calveren.manager.PushManager;
import com.calveren.manager.http.Api;
import com.calveren.manager.http.ApiService;
import com.calveren.module.RNPushNativeModule;
import com.calveren.utils.ACache;
import com.calveren.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginData {
    private Context mContext;
    private LoginCallBack  mLoginCallBack;
    /**
     * txnType values sent to the login endpoint; the password value matches the literal that
     * RegisterData.Login_Pwd uses.
     */
    private String isType_Msg = "0";
    private String isType_Code = "1";
    private String isType_Pwd = "2";

    public LoginData(Context context, LoginCallBack loginCallBack) {
        mContext = context;
        mLoginCallBack = loginCallBack;
    }

    /****
     * 登录界面获取验证码
     * @param phone
     */
    public void SendCode(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("txnType", isType_Msg);
        params.put("phone", phone);
        // Both outcomes go to the LoginCallBack, so the screen decides how to show a send failure.
        ApiService.instance().fetchUrlPost(mContext, params, Api.USER_LOGIN_SERVICE, new MyUrlCallBack() {
            @Override
            public void Success(String message) {
                mLoginCallBack.LoginSendCodeSuccess();
            }

            @Override
            public void Error(String Message) {
                mLoginCallBack.LoginSendCodeError(Message);
            }
        });
    }

    /**
     * 登录界面验证码登录
     *
     * @param phone
     * @param smsCode
     */
    public void Login_Code(final String phone, String smsCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("txnType", isType_Code);
        params.put("phone", phone);
        params.put("smsNo", smsCode);

        ApiService.instance().fetchUrlPost(mContext, params, Api.USER_LOGIN_SERVICE, new MyUrlCallBack() {
            @Override
            public void Success(String message) {
                try {
                    if (!TextUtils.isEmpty(message)) {
                        // The success text is parsed as a JSON object. optString yields an empty
                        // string when userId is missing, and that empty id is still stored and
                        // sent.
                        JSONObject jso = new JSONObject(message);
                        String userId = jso.optString("userId");
                        // Caches the id with a time argument of 24*60*60*7 = 604800, before the
                        // push binding and LoginSuccess run.
                        ACache.get(MainApplication.getContext()).put("userId", userId, 24 * 60 * 60 * 7);
                        RNPushNativeModule.handleMsgToRn("true", userId);
                        PushManager.bindAcount();
                        mLoginCallBack.LoginSuccess();

                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object ends here without any callback, as does an
                    // empty reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Message) {
                // Login failures only show a toast; the LoginCallBack is not called.
                ToastUtils.showShort(Message);
            }
        });
    }

    /**
     * 登录界面密码登录
     *
     * @param phone
     * @param password
     */
    public void Login_Pwd(final String phone, final String password) {
        // Same flow as Login_Code, but sends the password instead of the SMS code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("txnType", isType_Pwd);
        params.put("phone", phone);
        params.put("password", password);

        ApiService.instance().fetchUrlPost(mContext, params, Api.USER_LOGIN_SERVICE, new MyUrlCallBack() {
            @Override
            public void Success(String message) {
                try {
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jso = new JSONObject(message);

                        String userId = jso.optString("userId");
                        ACache.get(MainApplication.getContext()).put("userId", userId, 24 * 60 * 60 * 7);
                        RNPushNativeModule.handleMsgToRn("true", userId);
                        PushManager.bindAcount();
                        mLoginCallBack.LoginSuccess();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Message) {
                ToastUtils.showShort(Message);

            }
        });
    }
}
