/*
 * Shows the logged-in user's current bill and opens the repayment screens. initView creates and
 * attaches a PBills presenter, and initData asks it for the bill on every resume. The presenter
 * answers through setBills or setError. Those callbacks switch between the empty layout and the
 * bill layout and fill in the repayment day, amount, principal, interest, overdue fee and period.
 * The applyId kept by setBills is later sent to the "RepayPlan" screen when the repayment image is
 * tapped.
 */
package com.calveren.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.base.BaseFragment;
import com.calveren.entity.BillsEntity;
import com.calveren.manager.RouterManager;
import com.calveren.manager.UserManager;
import com.calveren.presenter.PBills;
import com.calveren.utils.AmountUtils;
import com.calveren.utils.JsonUtils;
import com.calveren.utils.LogUtils;
import com.calveren.utils.TypeConvert;
import com.calveren.widget.SuperTextView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Description：账单
 */

public class BillsFragment extends BaseFragment implements PBills.IBills {
    @BindView(R.id.rl_layout)
    RelativeLayout mLlHasPrd;
    @BindView(R.id.ll_no_prd)
    LinearLayout mEmpty;
    @BindView(R.id.tv_currRepayDay)
    TextView mTvCurrRepayDay;
    @BindView(R.id.tv_currRepayAmt)
    TextView mTvCurrRepayAmt;
    @BindView(R.id.tv_repayPrincipal)
    TextView mTvRepayPrincipal;
    @BindView(R.id.tv_repayInterest)
    TextView mTvRepayInterest;
    @BindView(R.id.tv_repayOverdueFee)
    TextView mTvRepayOverdueFee;
    @BindView(R.id.iv_repayment)
    ImageView mIvRepayment;
    @BindView(R.id.stv_bill_name)
    SuperTextView mStvBillName;
    @BindView(R.id.tv_Period)
    TextView mTvPeriod;

    /**
     * Set only by setBills when a bill arrives and never cleared here, so after the first bill it
     * keeps the last id. While it is still null, tapping the repayment image does nothing.
     */
    private String applyId;

    public static BillsFragment newInstance() {
        return new BillsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bills;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPresenter = new PBills(mActivity);
        ((PBills) mPresenter).attachView(this);
    }

    @Override
    protected void initData() {
        // A logged-out user gets no request; the empty layout is shown straight away.
        if (UserManager.getInstance().isLogin()) {
            ((PBills) mPresenter).getBills();
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mLlHasPrd.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBills(BillsEntity bills) {
        if (bills == null) {
            mEmpty.setVisibility(View.VISIBLE);
            mLlHasPrd.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mLlHasPrd.setVisibility(View.VISIBLE);
            applyId = bills.getApplyId();
            mStvBillName.setRightString(TypeConvert.repayStatus(bills.getRepayStatus()));
            mStvBillName.setLeftString(bills.getPrdName());
            //拿到还款日
            try {
                String currRepayDay = bills.getCurrRepayDay();
                // Drops everything up to the first '-', so "yyyy-MM-dd" becomes "MM-dd" and then
                // "MM月dd日". A null date throws here, and the catch below then skips every field
                // after this point.
                String repayTime = currRepayDay.substring(currRepayDay.indexOf("-") + 1);
                mTvCurrRepayDay.setText("还款日" + repayTime.replace("-", "月") + "日");
                if (!TextUtils.isEmpty(bills.getCurrRepayAmt())) {
                    String repay = AmountUtils.changeF2Y(bills.getCurrRepayAmt());
                    Double repayDouble = Double.valueOf(repay);
                    // Values of 1 or more get grouping and two decimals, so 1234.5 shows as
                    // "1,234.50". Smaller values are shown as returned, because "#,###.00" would
                    // print 0.5 as ".50", with no leading zero.
                    if (repayDouble >= 1) {
                        mTvCurrRepayAmt.setText(new DecimalFormat("#,###.00")
                                .format(repayDouble));
                    } else {
                        mTvCurrRepayAmt.setText(repay);
                    }

                }


                LogUtils.e("dd", AmountUtils.changeFen2Yuan("100"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("120"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("123"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("10"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("12"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("0"));
                LogUtils.e("dd", AmountUtils.changeFen2Yuan("1"));
                //其他
                mTvRepayPrincipal.setText("￥" + AmountUtils.changeFen2Yuan(bills.getRepayPrincipal()));
                mTvRepayInterest.setText("￥" + AmountUtils.changeFen2Yuan(bills.getRepayInterest()));
                mTvRepayOverdueFee.setText("￥" + AmountUtils.changeFen2Yuan(bills.getRepayOverdueFee()));
                // Shown as current over total, for example "3/12".
                mTvPeriod.setText(bills.getCurrPeriod() + "/" + bills.getTotalPeriod());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setError() {
        // A failed request is shown the same way as having no bill.
        mEmpty.setVisibility(View.VISIBLE);
        mLlHasPrd.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_ensure, R.id.iv_repayment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                MobclickAgent.onEvent(mActivity, "load026");
                // Both buttons work the same way: set the screen name and its props on the
                // application, then route with jumpRN. This one passes empty props.
                MainApplication.getContext().setRNInitProps("OrderRepayment", "");
                RouterManager.jumpRN(mActivity);
                break;
            case R.id.iv_repayment:
                if (applyId != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("applyId", applyId);
                    // Sends the id as a one-entry JSON object with the key "applyId".
                    MainApplication.getContext().setRNInitProps("RepayPlan", JsonUtils.objToJson(map));
                    RouterManager.jumpRN(mActivity);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initData here re-checks login and reloads the bill each time the fragment
        // comes back to the front.
        initData();
    }
}
