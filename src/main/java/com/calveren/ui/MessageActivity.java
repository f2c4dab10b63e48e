/*
 * Shows the user's messages in a RecyclerView. initViews wires a MessageAdapter over mMessages,
 * and initData posts the user id and refills that same list from the reply. The list is then
 * updated in place and notifyDataSetChanged is called, so mAdapter must already be set by
 * initViews when the reply arrives.
 */
package com.calveren.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calveren.R;
import com.calveren.adapter.MessageAdapter;
import com.calveren.base.BaseActivity;
import com.calveren.callback.JsonCallback;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.MessageEntity;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.calveren.utils.ACache;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's messages, unread ones marked by the adapter. Once they are shown the push mark
 * "newMsg" is dropped, so the Mine tab's badge follows the server again.
 */
public class MessageActivity extends BaseActivity {
    private List<MessageEntity.NewsListBean> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new MessageAdapter(mMessages));
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        OkGo.post(Api.MESSAGE_LIST).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<MessageEntity>>() {
            @Override
            public void onSuccess(LzyResponse<MessageEntity> resp, Call call, Response response) {
                // The list is cleared before anything is added, so a reload replaces the items
                // rather than appending. A missing or empty newsList leaves the list empty.
                mMessages.clear();
                if (resp.respData != null && resp.respData.getNewsList() != null) {
                    mMessages.addAll(resp.respData.getNewsList());
                }
                mAdapter.notifyDataSetChanged();
                // newMsg is removed only after a successful load, so after a failure the unread
                // mark stays until the messages have actually been shown.
                ACache.get(mActivity).remove("newMsg");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
