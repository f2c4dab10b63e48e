package com.calveren.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.calveren.utils.ActivityUtils;
import com.calveren.utils.ToastUtils;
import com.library.easypermission.EasyPermissions;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, registers the screen with
 * ActivityUtils, then runs initViews and initData. Permission results come back as granted or
 * denied with their request code.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected Context mContext;
    protected BasePresenter mPresenter;
    public boolean isDestroyed;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        preview();
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        ActivityUtils.getInstance().addActivity(this);
        initViews();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Runs before setContentView.
     */
    protected void preview() {
    }

    protected void setStatusBar() {
    }

    protected void granted(int requestCode) {
    }

    protected void denied(int requestCode) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        granted(requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        denied(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        ActivityUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
