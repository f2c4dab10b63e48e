/*
 * Posts the logged-in user's id to the bills endpoint and answers the view in one of two ways:
 * setBills with the reply's bill on success, or setError on any failure. Unlike the other
 * presenters here, a failure shows no toast; the view decides what to show.
 */
package com.calveren.presenter;

import android.app.Activity;

import com.calveren.base.BasePresenter;
import com.calveren.base.BaseView;
import com.calveren.callback.JsonCallback;
import com.calveren.entity.BillsEntity;
import com.calveren.entity.LzyResponse;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the logged-in user's current bill; the reply holds no bill when there is none.
 */
public class PBills extends BasePresenter<PBills.IBills> {

    public PBills(Activity activity) {
        super(activity);
    }

    public void getBills() {
        HashMap<String, String> params = new HashMap<>();
        // The user id is read from UserManager each time getBills runs, not when the presenter is
        // created.
        params.put("userId", UserManager.getInstance().getUserId());
        OkGo.post(Api.BILLS).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<BillsEntity>>() {
            @Override
            public void onSuccess(LzyResponse<BillsEntity> resp, Call call, Response response) {
                if (mView != null) {
                    mView.setBills(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // setError goes through the same null check, so a view that is gone misses the
                // failure as well.
                if (mView != null) {
                    mView.setError();
                }
            }
        });
    }

    public interface IBills extends BaseView {
        void setBills(BillsEntity bills);

        void setError();
    }
}
