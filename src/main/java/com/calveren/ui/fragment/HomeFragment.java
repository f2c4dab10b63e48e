/*
 * Home screen with a banner carousel, a ruler for picking an amount, and a horizontal list of
 * product types that can be toggled. initView attaches a PHome presenter, and initData asks it for
 * banners and product types, which come back through setBanner and setPrdType. setPrdType takes
 * the ruler's min, max and step from the response, and setRule centres the ruler on them. Each
 * resume recentres the ruler and clears the selections. The match button passes the limits, the
 * product list with its selected flags, and the chosen amount to AssistantActivity.
 */
package com.calveren.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveren.R;
import com.calveren.adapter.PrdTypeAdapter;
import com.calveren.base.BaseFragment;
import com.calveren.entity.BannerEntity;
import com.calveren.entity.PrdTypeEntity;
import com.calveren.manager.RouterManager;
import com.calveren.presenter.PHome;
import com.calveren.ui.AssistantActivity;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.ImageLoaderUtils;
import com.calveren.widget.RulerView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements PHome.IHome, OnBannerListener {
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * These two lists run in parallel: index i holds the picture and the target URL of the i-th
     * banner entry. OnBannerClick relies on this to look up the URL by position.
     */
    List<String> images = new ArrayList<>();
    List<String> imageFuns = new ArrayList<>();

    @BindView(R.id.tv_money)
    TextView mEtMoney;
    @BindView(R.id.ruler)
    RulerView mRulerView;
    @BindView(R.id.rv_selects)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl)
    FrameLayout fl;
    private PrdTypeAdapter mHorizontalAdapter;
    /**
     * Default ruler limits and step, used until setPrdType replaces them with the response values
     * divided by 100.
     */
    int min = 0;
    int max = 200000;
    int inc = 10000;
    /**
     * String form of the ruler amount. setRule and the scroll listener update it, and it is sent
     * as "amt".
     */
    private String ruleValue;//拖动的值
    private ArrayList<PrdTypeEntity.PrdTypeListBean> prdList = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPresenter = new PHome(mActivity);
        fl.setVisibility(View.GONE);
        ((PHome) mPresenter).attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares prdList, so a change to the list shows up after notifyDataSetChanged.
        mRecyclerView.setAdapter(mHorizontalAdapter = new PrdTypeAdapter(prdList, mActivity));
        setClick();
    }

    @Override
    protected void initData() {
        ((PHome) mPresenter).getBanner();
        ((PHome) mPresenter).getPrdType();
    }

    private void setClick() {
        mRulerView.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onChanged(RulerView rulerView, String oldValue, String newValue) {
                try {
                    // Stored before parsing, so a value that is not a whole number still becomes
                    // "amt" but leaves the text unchanged. "120000" is shown as "120,000".
                    ruleValue = newValue;
                    mEtMoney.setText(new DecimalFormat("#,###")
                            .format(Integer.valueOf(newValue)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScrollingStarted(RulerView rulerView) {

            }

            @Override
            public void onScrollingFinished(RulerView rulerView) {

            }
        });


        mHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils.setSpot(mActivity, prdList.get(position).getPrdTypeNm());
                ImageView select = view.findViewById(R.id.iv_select);
                // The icon's visibility decides the toggle, and the item's selected flag is kept
                // in step with it so the intent carries the selection.
                if (select.getVisibility() == View.VISIBLE) {
                    select.setVisibility(View.GONE);
                    prdList.get(position).setSelected(false);
                } else {
                    select.setVisibility(View.VISIBLE);
                    prdList.get(position).setSelected(true);
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // A null URL skips navigation, but the tap is still logged. The event name adds the
        // position, so position 2 logs "load002".
        String funUrl = imageFuns.get(position);
        if (funUrl != null) {
            RouterManager.jumpWebActivity(mActivity, funUrl, "");
        }
        //友盟点击广告统计
        MobclickAgent.onEvent(mActivity, "load00" + position);
    }

    @OnClick({R.id.stv_match})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.stv_match:
                CommonUtils.initLocationData(mActivity);
                MobclickAgent.onEvent(mActivity, "load008");
                Intent intent = new Intent(mActivity, AssistantActivity.class);
                intent.putExtra("min", min);
                intent.putExtra("inc", inc);
                intent.putExtra("max", max);
                // Passes the list itself, selected flags included, so AssistantActivity receives
                // the product types the user toggled on.
                intent.putExtra("prd", prdList);
                intent.putExtra("amt", ruleValue);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setBanner(BannerEntity banner) {
        images.clear();
        imageFuns.clear();
        List<BannerEntity.BannerListBean> list = banner.getBannerList();
        for (int i = 0; i < list.size(); i++) {
            // Only the second-to-last comma part is used, and only the text after its first '|'.
            // For "a|x,b|y,c|z" the result is "y". A part with no '|' is kept whole, and fewer
            // than two parts throws.
            String[] arr = list.get(i).getAdPicUrl().split(",");
            String addPic = "";
            for (int j = 0; j < arr.length; j++) {
                String pic = arr[arr.length - 2];
                addPic = pic.substring(pic.indexOf("|") + 1);
            }
            images.add(addPic);
            imageFuns.add(list.get(i).getAdFunUrl());
        }
        mBanner.setIndicatorGravity(6);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片资源:url或本地资源
        mBanner.setImages(images).setImageLoader(new ImageLoaderUtils()).start();
        // Clicks come back to OnBannerClick with the index that matches imageFuns.
        mBanner.setOnBannerListener(this);
    }

    @Override
    public void setPrdType(PrdTypeEntity prdType) {
        // Cleared first, so a null response empties the list but keeps the previous min, max and
        // step.
        prdList.clear();
        if (prdType != null) {
            prdList.addAll(prdType.getPrdTypeList());
            String minSaleShare = prdType.getMinSaleShare();
            String maxSaleShare = prdType.getMaxSaleShare();
            String incShare = prdType.getIncShare();
            if (!TextUtils.isEmpty(minSaleShare)) {
                // Dividing by 100 turns "2000000" into 20000. A non-numeric value throws
                // NumberFormatException, which is not caught here.
                min = Integer.valueOf(minSaleShare) / 100;
            }
            if (!TextUtils.isEmpty(maxSaleShare)) {
                max = Integer.valueOf(maxSaleShare) / 100;
            }
            if (!TextUtils.isEmpty(incShare)) {
                inc = Integer.valueOf(incShare) / 100;
            }
            setRule();

        }
        mHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen resets the amount to the middle of the range and clears all
        // selections.
        initialization();
    }

    private void initialization() {
        setRule();
        // Clears the selections here as well, because setRule skips its own clearing when it
        // throws, for example when the step is 0.
        for (PrdTypeEntity.PrdTypeListBean bean : prdList) {
            bean.setSelected(false);
        }
        mHorizontalAdapter.notifyDataSetChanged();
    }

    private void setRule() {
        mRulerView.setBaseValue(inc);
        mRulerView.setMinValue(min);
        mRulerView.setMaxValue(max);
        try {
            // Midpoint rounded down to a multiple of the step. With min 0, max 200000 and step
            // 10000, it is 100000. With 500, 2000 and 300, 2500/2 = 1250, then 1250/300 = 4, and 4
            // × 300 = 1200. A step of 0 throws, and the ruler keeps its new limits with no current
            // value set.
            int base = ((min + max) / 2 / inc) * inc;
            ruleValue = base + "";
            mEtMoney.setText(new DecimalFormat("#,###")
                    .format(base));
            mRulerView.setCurrentValue(base);
            for (PrdTypeEntity.PrdTypeListBean bean : prdList) {
                bean.setSelected(false);
            }
            mHorizontalAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
