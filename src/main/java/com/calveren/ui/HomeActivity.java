/*
 * Hosts the app's three main tabs (home, bills and mine) as fragments in a pager driven by a
 * bottom tab bar, and runs app-wide start-up work. initViews asks for location permission, builds
 * the tabs and fragments, and attaches the PMain presenter. initData then asks the presenter to
 * check the app version; the result arrives in checkSuccess and may show an update dialog. New
 * intents and tab taps move the pager, and results for request codes 1 and 2 go to the mine
 * fragment. The back key must be pressed twice within a second to leave.
 */
package com.calveren.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import com.library.easypermission.EasyPermissions;
import com.calveren.R;
import com.calveren.adapter.ContentPagerAdapter;
import com.calveren.base.BaseActivity;
import com.calveren.entity.TabEntity;
import com.calveren.entity.VersionEntity;
import com.calveren.manager.update.MyDownloadManager;
import com.calveren.presenter.PMain;
import com.calveren.ui.fragment.BillsFragment;
import com.calveren.ui.fragment.HomeFragment;
import com.calveren.ui.fragment.MineFragment;
import com.calveren.utils.ACache;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.LocationUtils;
import com.calveren.utils.LogUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.NoScrollViewPager;
import com.calveren.widget.dialog.BaseDialog;
import com.calveren.widget.dialog.UpdateDialog;
import com.calveren.widget.tab.CommonTabLayout;
import com.calveren.widget.tab.listener.CustomTabEntity;
import com.calveren.widget.tab.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements PMain.IMain, OnTabSelectListener {
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab)
    CommonTabLayout mTab;

    /**
     * The titles and both icon arrays are read with one index, so they must stay the same length
     * and order.
     */
    private String[] mTitles = {"首页", "账单", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_unselect, R.drawable.tab_speech_unselect,
            R.drawable.tab_contact_unselect};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_select, R.drawable.tab_speech_select,
            R.drawable.tab_contact_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private ContentPagerAdapter mPagerAdapter;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime;
    private String updateUrl;
    private boolean isForce = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String name = intent.getStringExtra("name");
        // The "name" extra picks the tab. Both the tab bar and the pager are set so they stay in
        // step, and an unknown or missing name leaves the current tab.
        if ("home".equals(name)) {
            mTab.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
        } else if ("bills".equals(name)) {
            mTab.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
        } else if ("mine".equals(name)) {
            mViewPager.setCurrentItem(2);
            mTab.setCurrentTab(2);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        //动态获取定位权限
        EasyPermissions.requestPermissions(this, 101,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTab.setTabData(mTabEntities);
        mTab.setOnTabSelectListener(this);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        List<Fragment> fragments = initFragments();
        mViewPager.setAdapter(mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments));

        // The presenter is attached here, before initData calls checkVersion on it.
        mPresenter = new PMain(mActivity);
        ((PMain) mPresenter).attachView(this);
    }

    @Override
    protected void initData() {
        ((PMain) mPresenter).checkVersion();
        //开始定位
        LocationUtils.startLocation();
        //加载全部门店与城市列表
        CommonUtils.getCityList(this);

        //设置新用户标示
        ACache.get(this).put("is_new", "true");
    }

    /**
     * 初始化Fragment
     */
    private List<Fragment> initFragments() {
        // This order fixes the tab positions; onActivityResult relies on the mine fragment being
        // at index 2.
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(BillsFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        return mFragments;
    }

    @Override
    public void onTabSelect(int position) {
        // Each tab logs its own analytics event before showing its page. Any other position does
        // nothing.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(mActivity, "load023");
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                MobclickAgent.onEvent(mActivity, "load022");
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                MobclickAgent.onEvent(mActivity, "load024");
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are forwarded, passed straight on to the mine fragment.
        if (2 == requestCode || 1 == requestCode) {
            LogUtils.d("www", requestCode);
            MineFragment mineFragment = (MineFragment) mFragments.get(2);
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在主界面监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, a press at 5,000 ms after a hint at 3,000 ms shows the hint again and
            // is consumed. A second press at 5,600 ms finishes the activity and then falls through
            // to the default key handling.
            if (secondTime - firstTime > 1000) {
                //如果两次按键时间间隔大于1000毫秒，则不退出
                showToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkSuccess(VersionEntity entity) {
        // An IsCurrVersion of "0" means an update is offered; an IsForceUpdate of "1" makes that
        // update forced.
        if ("0".equals(entity.getIsCurrVersion())) {
            isForce = "1".equals(entity.getIsForceUpdate());
            updateUrl = entity.getAppUpdateUrl();
            new UpdateDialog(this, isForce, entity.getUpdateTips(), new BaseDialog.BaseIEnsure() {
                @Override
                public void ensure() {
                    // A forced update closes this screen when confirmed. In both cases the
                    // download from updateUrl is started.
                    if (isForce) {
                        finish();
                    }
                    //若用户更新则下载更新
                    ToastUtils.showShort("正在更新中");
                    MyDownloadManager.getInstance().download("update", "正在更新", "socian", updateUrl);
                }
            }).show();
        }
    }
}
