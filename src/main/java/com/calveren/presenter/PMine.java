/*
 * Three independent POSTs for the Mine tab, each reporting to its own IMine method. The profile
 * request also writes the returned user as JSON into ACache under "user", where JS can read it
 * through RNValueUtil. It raises the unread flag when a "newMsg" mark is cached, and
 * MessageActivity removes that mark once the messages are shown. The avatar goes up as form
 * parameters; the other two requests send JSON bodies.
 */
package com.calveren.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calveren.base.BasePresenter;
import com.calveren.base.BaseView;
import com.calveren.callback.JsonCallback;
import com.calveren.data.OrderBean;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.UserEntity;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.calveren.utils.ACache;
import com.calveren.utils.JsonUtils;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests of the Mine tab: the user's profile, the avatar upload and the order to withdraw.
 */
public class PMine extends BasePresenter<PMine.IMine> {

    public PMine(Activity activity) {
        super(activity);
    }

    /**
     * Loads the profile and caches it under "user". A push received since the messages were last
     * shown ("newMsg") counts as unread news.
     */
    public void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        OkGo.post(Api.USER_INFO).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<UserEntity>>() {
            @Override
            public void onSuccess(LzyResponse<UserEntity> resp, Call call, Response response) {
                UserEntity user = resp.respData;
                if (user != null) {
                    // The user is cached before the unread flag is set. The cached copy therefore
                    // keeps the server's value, and only the object handed to the view is marked.
                    ACache.get(mActivity).put("user", JsonUtils.objToJson(user));
                    // Any non-empty value under newMsg counts. The flag is only ever raised to "1"
                    // here, so when there is no mark the server's value stays as it came.
                    if (!TextUtils.isEmpty(ACache.get(mActivity).getAsString("newMsg"))) {
                        user.setIsUnreadNews("1");
                    }
                }
                // The view is called even when user is null, so getUSerInfo must accept null.
                if (mView != null) {
                    mView.getUSerInfo(user);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Uploads the avatar as multipart: field userId and the picture as part "file". The reply
     * carries the new headImage address.
     */
    public void upLoadImage(File file) {
        OkGo.post(Api.UPLOAD_HEAD)
                .params("userId", UserManager.getInstance().getUserId())
                .params("file", file)
                .execute(new JsonCallback<LzyResponse<UserEntity>>() {
                    @Override
                    public void onSuccess(LzyResponse<UserEntity> resp, Call call, Response response) {
                        // Only the headImage of the returned user is used. A reply without data
                        // leaves the view untouched.
                        if (mView != null && resp.respData != null) {
                            mView.uploadImage(resp.respData.getHeadImage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Upload failures show a fixed message instead of the exception text that
                        // the other requests use.
                        ToastUtils.showShort("上传头像失败");
                    }
                });
    }

    /**
     * Loads the order that can be withdrawn; the reply holds no order when there is none.
     */
    public void LoadOrderData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        OkGo.post(Api.ORDER_INFO).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<OrderBean>>() {
            @Override
            public void onSuccess(LzyResponse<OrderBean> resp, Call call, Response response) {
                // A null respData is forwarded, so LoadOrderSuccess must treat null as no order to
                // withdraw.
                if (mView != null) {
                    mView.LoadOrderSuccess(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public interface IMine extends BaseView {
        void uploadImage(String url);

        void getUSerInfo(UserEntity userEntity);

        void LoadOrderSuccess(OrderBean data);
    }
}
