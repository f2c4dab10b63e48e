/*
 * Lets the user choose an amount on a ruler and toggle product types, then lists matching products
 * from the PAssitant presenter. Intent extras set the ruler's step and bounds, the starting amount
 * and the selectable types. The selected types are joined into the comma string prdType, and each
 * toggle sends a new request with amt converted through AmountUtils.changeY2F. intentData() has to
 * run before the adapters are built, because PrdTypeAdapter is given productsType. Tapping a
 * product stores JSON props under "ProductIntro" and jumps to the RN page through RouterManager.
 */
package com.calveren.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.adapter.PrdListAdapter;
import com.calveren.adapter.PrdTypeAdapter;
import com.calveren.base.BaseActivity;
import com.calveren.entity.PrdListEntity;
import com.calveren.entity.PrdTypeEntity;
import com.calveren.manager.RouterManager;
import com.calveren.presenter.PAssitant;
import com.calveren.utils.AmountUtils;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.JsonUtils;
import com.calveren.widget.RulerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssistantActivity extends BaseActivity implements PAssitant.IAssitant {


    @BindView(R.id.rv_selects)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerViewPrd;
    @BindView(R.id.header)
    LinearLayout mHeader;
    @BindView(R.id.ruler)
    RulerView mRulerView;
    @BindView(R.id.tv_money)
    TextView mEtMoney;
    /**
     * Comes from the "prd" extra and is the same list given to PrdTypeAdapter, so setSelected on
     * an item changes what the adapter holds.
     */
    private ArrayList<PrdTypeEntity.PrdTypeListBean> productsType;
    private PrdTypeAdapter mHorizontalAdapter;
    private PrdListAdapter mVerticalAdapter;
    /**
     * The same list instance is kept for the adapter's lifetime; getPrdList() clears and refills
     * it instead of replacing it.
     */
    private ArrayList<PrdListEntity.PrdListBean> prdListEntities = new ArrayList<>();
    private String prdType = "";
    /**
     * Ruler value as a string; it is passed through AmountUtils.changeY2F before every request.
     */
    private String amt;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_assistant;
    }

    @Override
    protected void initViews() {
        mHeader.setVisibility(View.VISIBLE);

        intentData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mHorizontalAdapter = new PrdTypeAdapter(productsType, this));
        mRecyclerViewPrd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewPrd.setAdapter(mVerticalAdapter = new PrdListAdapter(prdListEntities, this));
        setClick();

        mPresenter = new PAssitant(mActivity);
        ((PAssitant) mPresenter).attachView(this);

    }

    private void intentData() {
        Intent intent = getIntent();
        amt = intent.getStringExtra("amt");
        // Each bound falls back to 1 when its extra is missing.
        mRulerView.setBaseValue(intent.getIntExtra("inc", 1));
        mRulerView.setMinValue(intent.getIntExtra("min", 1));
        mRulerView.setMaxValue(intent.getIntExtra("max", 1));
        if (!TextUtils.isEmpty(amt)) {
            mRulerView.setCurrentValue(Integer.valueOf(amt));
            // Example: amt "15000" is shown as "15,000"; a non-numeric amt makes Integer.valueOf
            // throw here.
            mEtMoney.setText(new DecimalFormat("#,###").format(Integer.valueOf(amt)));
        }
        productsType = (ArrayList<PrdTypeEntity.PrdTypeListBean>) intent.getSerializableExtra("prd");
        concatPrdType(productsType);
    }

    private void concatPrdType(ArrayList<PrdTypeEntity.PrdTypeListBean> productsType) {
        // Reset first so deselected types don't linger from an earlier call.
        prdType = "";
        for (PrdTypeEntity.PrdTypeListBean entity : productsType) {
            if (entity.isSelected()) {
                prdType += entity.getPrdType() + ",";
            }
        }

        // Removes the trailing comma: selecting A and C builds "A,C," and then "A,C"; with nothing
        // selected the string stays "".
        if (prdType.length() > 1) {
            prdType = prdType.substring(0, prdType.length() - 1);
        }
    }

    private void setClick() {
        mRulerView.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerView rulerView) {

            }

            @Override
            public void onChanged(RulerView rulerView, String oldValue, String newValue) {
                try {
                    // amt is set before formatting, so it updates even when the format below
                    // throws and is caught.
                    amt = newValue;
                    mEtMoney.setText(new DecimalFormat("#,###").format(Integer.valueOf(newValue)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollingFinished(RulerView rulerView) {

            }
        });

        mHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ImageView select = view.findViewById(R.id.iv_select);
                // The check icon's visibility decides the toggle, and the entity's selected flag
                // is set to match it.
                if (select.getVisibility() == View.VISIBLE) {
                    select.setVisibility(View.GONE);

                    productsType.get(position).setSelected(false);
                } else {
                    select.setVisibility(View.VISIBLE);
                    productsType.get(position).setSelected(true);
                }

                concatPrdType(productsType);
                // No request is sent until an amount exists.
                if (!TextUtils.isEmpty(amt)) {
                    ((PAssitant) mPresenter).getPrdList("", AmountUtils.changeY2F(amt), prdType, "1");
                }
            }
        });


        mVerticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String prdNo = prdListEntities.get(position).getPrdNo();
                CommonUtils.setSpot(mActivity, prdListEntities.get(position).getPrdName());
                // A null prdNo only records the spot event and does not navigate.
                if (null != prdNo) { //跳转产品详情RN
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("prdNo", prdNo);
                    map.put("prdLoanAmt", AmountUtils.changeY2F(amt));
                    map.put("prdType", prdListEntities.get(position).getPrdType());
                    String ProductIntro = JsonUtils.objToJson(map);
                    // The props must be stored on the application before jumpRN so the RN page can
                    // read them.
                    MainApplication.getContext().setRNInitProps("ProductIntro", ProductIntro);
                    RouterManager.jumpRN(mActivity);
                }
            }

        });
    }

    @Override
    protected void initData() {
        ((PAssitant) mPresenter).getPrdList("", AmountUtils.changeY2F(amt), prdType, "1");
    }

    @Override
    public void getPrdList(PrdListEntity prdListEntity) {
        // Clearing first means a null result leaves the list empty instead of stale.
        prdListEntities.clear();
        if (null != prdListEntity) {
            List<PrdListEntity.PrdListBean> prdList = prdListEntity.getPrdList();
            prdListEntities.addAll(prdList);
        }
        mVerticalAdapter.notifyDataSetChanged();
    }
}
