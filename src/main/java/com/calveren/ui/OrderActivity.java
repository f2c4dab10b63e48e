/*
 * initViews reads the OrderBean from the launching intent, initData fills the two labels from it,
 * and the button posts the user id and the order number to the withdraw endpoint. On success the
 * server's message is toasted and the screen closes. On failure the exception text is toasted and
 * the screen stays open for another try.
 */
package com.calveren.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.base.BaseActivity;
import com.calveren.callback.JsonCallback;
import com.calveren.data.OrderBean;
import com.calveren.entity.LzyResponse;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.calveren.utils.AmountUtils;
import com.calveren.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Withdrawal screen. Shows the order handed over as the "orderData" extra and submits its
 * withdrawal; the server's answer is shown as a toast.
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tx_orderNum)
    TextView tx_orderNum;
    @BindView(R.id.tx_orderNum_happy)
    TextView tx_orderNum_happy;

    private OrderBean orderBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        // When the extra is missing, getSerializableExtra returns null, and initData then leaves
        // both labels untouched.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderData");
    }

    @Override
    protected void initData() {
        if (orderBean != null) {
            tx_orderNum.setText("订单号：" + orderBean.getOrderNo());
            // loanAmt is in fen.
            tx_orderNum_happy.setText("恭喜您，" + orderBean.getPrdName() + "借款"
                    + AmountUtils.changeFen2Yuan(orderBean.getLoanAmt()) + "元已放款，可申请提现");
        }
    }

    @OnClick(R.id.bt_order)
    public void submit(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        // The withdrawal targets the same order whose number the labels show.
        params.put("orderNo", orderBean.getOrderNo());
        OkGo.post(Api.WITHDRAW).upJson(new JSONObject(params)).execute(new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(LzyResponse<Object> resp, Call call, Response response) {
                ToastUtils.showShort(resp.respMesg);
                // finish comes after the toast, and a toast outlives its activity, so the message
                // stays visible over the previous screen.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
