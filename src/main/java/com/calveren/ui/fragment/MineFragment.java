/*
 * Shows the user's profile tab: a logged-out placeholder or the fetched name, avatar and
 * unread-message dot, plus rows that open other screens. The fragment creates and attaches the
 * PMine presenter, calls its getUserInfo, upLoadImage and LoadOrderData, and gets results back
 * through getUSerInfo, uploadImage and LoadOrderSuccess. Changing the avatar goes click,
 * permission request 100, granted, a BottomDialog, then onActivityResult, which hands the
 * resulting file to the presenter for upload. initData runs on every onResume, so the view is
 * rebuilt each time the tab comes back.
 */
package com.calveren.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.easypermission.EasyPermissions;
import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.base.BaseFragment;
import com.calveren.data.OrderBean;
import com.calveren.entity.UserEntity;
import com.calveren.manager.RouterManager;
import com.calveren.manager.UserManager;
import com.calveren.manager.http.Api;
import com.calveren.presenter.PMine;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.OrderActivity;
import com.calveren.ui.SettingActivity;
import com.calveren.utils.ImageLoaderUtils;
import com.calveren.utils.PhotoUtil;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.CircleImageView;
import com.calveren.widget.dialog.BottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment implements PMine.IMine {
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.tv_loginname)
    TextView mTvLoginname;
    @BindView(R.id.tv_loginDes)
    TextView mTvDesc;


    @BindView(R.id.iv_message)
    ImageView mIvMessage;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The presenter must be created and attached here, before onResume calls initData, since
        // every presenter call in this class casts mPresenter to PMine.
        mPresenter = new PMine(mActivity);
        ((PMine) mPresenter).attachView(this);
    }

    @Override
    protected void initData() {
        // Logged in, only a fetch starts and the view fills in later through getUSerInfo; logged
        // out, the fields are reset directly to the placeholder label and default avatar.
        if (UserManager.getInstance().isLogin()) {
            ((PMine) mPresenter).getUserInfo();
        }else {
            mTvDesc.setVisibility(View.VISIBLE);
            mIvMessage.setVisibility(View.GONE);
            mTvLoginname.setText("未登录");
            mAvatar.setImageResource(R.drawable.avatar);
        }

    }

    /**
     * Last name text shown in mTvLoginname; it starts equal to the logged-out label and
     * getUSerInfo overwrites it.
     */
    private String showStr="未登录";

    /**
     * Most rows act only when checkLoginInfo returns true, while help and about open their web
     * pages without that check; the name label calls checkLoginInfo just for its side effect and
     * ignores the result.
     */
    @OnClick({R.id.avatar, R.id.stv_borrowing, R.id.stv_Withdrawals, R.id.stv_message, R.id.stv_store, R.id.stv_help, R.id.stv_about,R.id.toolbar_icon,R.id.tv_loginname})
    public void submit(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                boolean checkLoginInfo = UserManager.getInstance().checkLoginInfo(mActivity);
                if (checkLoginInfo) {
                    // Code 100 links this request to granted and denied below; the photo dialog is
                    // opened from granted, not here.
                    EasyPermissions.requestPermissions(this, 100,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                }
                break;
            case R.id.tv_loginname:
                UserManager.getInstance().checkLoginInfo(mActivity);
                break;
            case R.id.stv_borrowing:
                //我的借款
                MobclickAgent.onEvent(mActivity, "load029");
                if (UserManager.getInstance().checkLoginInfo(mActivity)) {
                    // The init props are set before every jumpRN, with "LoanRecords" here and
                    // "StoreList" in the store case.
                    MainApplication.getContext().setRNInitProps("LoanRecords", "");
                    RouterManager.jumpRN(mActivity);
                }
                break;
            // The presenter loads the order; LoadOrderSuccess then picks between a toast and
            // OrderActivity.
            case R.id.stv_Withdrawals:
                //提现
                if (UserManager.getInstance().checkLoginInfo(mActivity)) {
                    ((PMine) mPresenter).LoadOrderData();
                }
                break;
            case R.id.stv_message:
                //消息
                MobclickAgent.onEvent(mActivity, "load030");
                if (UserManager.getInstance().checkLoginInfo(mActivity)) {
                    Intent intent = new Intent(mActivity, MessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.stv_store:
                //选择门店
                MobclickAgent.onEvent(mActivity, "load031");
                if (UserManager.getInstance().checkLoginInfo(mActivity)) {
                    // The store list opens in the same step without waiting for the permission
                    // result, and granted and denied react only to code 100, not 110.
                    EasyPermissions.requestPermissions(this, 110,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    MainApplication.getContext().setRNInitProps("StoreList", "");
                    RouterManager.jumpRN(mActivity);
                }
                break;
            case R.id.stv_help:
                //帮助中心
                MobclickAgent.onEvent(mActivity, "load032");
                RouterManager.jumpWebActivity(mActivity, Api.HELPCENTER, "");
                break;
            case R.id.stv_about:
                //关于我们
                MobclickAgent.onEvent(mActivity, "load033");
                RouterManager.jumpWebActivity(mActivity, Api.ABOUTAPP, "");
                break;
            case R.id.toolbar_icon:
            	MobclickAgent.onEvent(mActivity, "load028");
                //设置按钮
                if (UserManager.getInstance().checkLoginInfo(mActivity)) {
                    Intent intent = new Intent(mActivity, SettingActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initData here reflects any change of login state once the user returns to this
        // fragment.
        initData();
    }

    @Override
    protected void granted(int requestCode, List<String> perms) {
        // The dialog opens only when both permissions of request 100 come back granted together; a
        // grant of just one does nothing.
        if (100 == requestCode && perms.size() == 2) {
            BottomDialog bottomDialog = new BottomDialog(mActivity);
            bottomDialog.show();
        }
    }

    @Override
    protected void denied(int requestCode, List<String> perms) {
        // Only the first denied entry is compared, so at most one toast shows even when storage
        // and camera are both refused.
        if (100 == requestCode && perms.size() > 0) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms.get(0))) {
                ToastUtils.showShort("请在设置中打开读写权限");
            }
            if (Manifest.permission.CAMERA.equals(perms.get(0))) {
                ToastUtils.showShort("请在设置中打开相机权限");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped silently; getResult maps request code 1 or 2 to a
        // compressed file, and null means that conversion failed.
        if (resultCode == Activity.RESULT_OK) {
            File file = PhotoUtil.getResult(requestCode, resultCode, data);
            if (file != null) {
                ((PMine) mPresenter).upLoadImage(file);
            } else {
                ToastUtils.showShort("上传头像失败");
            }
        }
    }

    /**
     * 上传头像接口返回
     *
     * @param url
     */
    @Override
    public void uploadImage(String url) {
        ToastUtils.showShort("头像上传成功");
        new ImageLoaderUtils().displayImage(mActivity, url, mAvatar);
    }

    /**
     * 获取用户信息接口返回
     *
     * @param userEntity
     */
    @Override
    public void getUSerInfo(UserEntity userEntity) {
        if (userEntity != null) {
            String realName = userEntity.getRealName();
            String headImage = userEntity.getHeadImage();
            String phone = userEntity.getPhone();
            String news = userEntity.getIsUnreadNews();
            // Exactly "0" hides the unread dot; any other value, null included, shows it.
            if("0".equals(news)){
            	mIvMessage.setVisibility(View.GONE);
            }else{
            	mIvMessage.setVisibility(View.VISIBLE);
            }
            // A name is masked to its last character, e.g. "张三" gives "**三"; without one, an
            // 11-character phone keeps its first three and last four digits, e.g. "13812345678"
            // gives "138****5678", and any other length shows empty text.
            if (!TextUtils.isEmpty(realName)) {
                showStr = "**" + realName.substring(realName.length() - 1);
            } else {
                showStr = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "";
            }
            mTvDesc.setVisibility(View.GONE);
            mTvLoginname.setText(showStr);
            if (!TextUtils.isEmpty(headImage)) {
                new ImageLoaderUtils().displayImage(mActivity, headImage, mAvatar);
            }
        }
    }

    /**
     * 订单数据加载返回
     */
    @Override
    public void LoadOrderSuccess(OrderBean data) {
        // A null bean or blank order number means nothing can be withdrawn; otherwise the whole
        // OrderBean goes to OrderActivity under the "orderData" extra.
        if( data == null || TextUtils.isEmpty(data.getOrderNo())){
            ToastUtils.showShort("您还没有可提现的借款，请稍后再试");
        } else {
            Intent intent = new Intent();
            intent.putExtra("orderData", data);
            intent.setClass(mActivity, OrderActivity.class);
            startActivity(intent);
        }
    }
}
