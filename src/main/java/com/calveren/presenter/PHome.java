/*
 * Two independent requests, each posting an empty JSON object: one for the banners and one for the
 * product types. Either can be called alone, and the replies may arrive in any order. Each reply
 * goes to its own view method, and each failure just shows the exception's message as a toast.
 * Nothing is kept in the presenter, so a repeated call simply fetches again.
 */
package com.calveren.presenter;

import android.app.Activity;

import com.calveren.base.BasePresenter;
import com.calveren.base.BaseView;
import com.calveren.callback.JsonCallback;
import com.calveren.entity.BannerEntity;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.PrdTypeEntity;
import com.calveren.manager.http.Api;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home page presenter: loads the banners and the product types with the amount limits.
 */
public class PHome extends BasePresenter<PHome.IHome> {

    public PHome(Activity activity) {
        super(activity);
    }

    public void getBanner() {
        OkGo.post(Api.BANNER).upJson(new JSONObject()).execute(new JsonCallback<LzyResponse<BannerEntity>>() {
            @Override
            public void onSuccess(LzyResponse<BannerEntity> resp, Call call, Response response) {
                // Banners reach the view only when the reply carries data, so an empty reply
                // leaves the banners already shown as they are.
                if (mView != null && resp.respData != null) {
                    mView.setBanner(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public void getPrdType() {
        OkGo.post(Api.PRD_TYPE).upJson(new JSONObject()).execute(new JsonCallback<LzyResponse<PrdTypeEntity>>() {
            @Override
            public void onSuccess(LzyResponse<PrdTypeEntity> resp, Call call, Response response) {
                // Unlike getBanner, this passes a null respData on, so setPrdType must handle
                // null.
                if (mView != null) {
                    mView.setPrdType(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public interface IHome extends BaseView {
        void setBanner(BannerEntity banner);

        void setPrdType(PrdTypeEntity prdType);
    }
}
