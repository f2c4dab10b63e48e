/*
 * Posts the product-list query as a JSON body and hands the parsed list to the attached view. A
 * failure only shows the exception's message as a toast. mView is checked when the reply arrives,
 * so a view that is null by then gets no call.
 */
package com.calveren.presenter;

import android.app.Activity;

import com.calveren.base.BasePresenter;
import com.calveren.base.BaseView;
import com.calveren.callback.JsonCallback;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.PrdListEntity;
import com.calveren.manager.http.Api;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loan assistant presenter: lists the products for an amount (fen) and a comma-joined type list.
 */
public class PAssitant extends BasePresenter<PAssitant.IAssitant> {

    public PAssitant(Activity activity) {
        super(activity);
    }

    /**
     * All four values go into the body as strings, exactly as given. page is passed through
     * unchanged, so paging is left to the caller.
     */
    public void getPrdList(String userId, String amount, String prdType, String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("amount", amount);
        params.put("prdType", prdType);
        params.put("page", page);
        OkGo.post(Api.PRD_LIST).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<PrdListEntity>>() {
            @Override
            public void onSuccess(LzyResponse<PrdListEntity> resp, Call call, Response response) {
                // resp.respData is forwarded even when null, so the view has to cope with an empty
                // reply.
                if (mView != null) {
                    mView.getPrdList(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public interface IAssitant extends BaseView {
        void getPrdList(PrdListEntity prdListEntity);
    }
}
