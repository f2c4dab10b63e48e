/*
 * Sends the installed version name to the check endpoint and calls checkSuccess only when the
 * reply carries data. A failure shows the exception's message as a toast. What to do with the
 * returned VersionEntity is left to the view.
 */
package com.calveren.presenter;

import android.app.Activity;

import com.calveren.base.BasePresenter;
import com.calveren.base.BaseView;
import com.calveren.callback.JsonCallback;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.VersionEntity;
import com.calveren.manager.http.Api;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home screen presenter: asks the server whether the installed version is the current one.
 */
public class PMain extends BasePresenter<PMain.IMain> {

    public PMain(Activity activity) {
        super(activity);
    }

    public void checkVersion() {
        HashMap<String, String> params = new HashMap<>();
        // The version name is read through mActivity each time the check runs, so the request
        // carries the build that is actually installed.
        params.put("version", CommonUtils.getVersionName(mActivity));
        OkGo.post(Api.CHECK_VERSION).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<VersionEntity>>() {
            @Override
            public void onSuccess(LzyResponse<VersionEntity> resp, Call call, Response response) {
                // When the reply has no data there is no callback at all, so the view hears
                // nothing.
                if (mView != null && resp.respData != null) {
                    mView.checkSuccess(resp.respData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public interface IMain extends BaseView {
        void checkSuccess(VersionEntity entity);
    }
}
