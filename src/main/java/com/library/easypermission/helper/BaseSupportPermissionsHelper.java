package com.library.easypermission.helper;

/**
 * Support v4 with {@link android.support.v4.app.ActivityCompat} or {@link android.support.v4.app.Fragment} 权限请求辅助类
 *
 */
public abstract class BaseSupportPermissionsHelper<T> extends PermissionHelper<T> {
    public BaseSupportPermissionsHelper(T host) {
        super(host);
    }

    /**
     * Skips any rationale display and issues the permission request directly, with the same
     * request code.
     */
    @Override
    public void showRequestPermissionRationale(int requestCode, String... perms) {
        directRequestPermissions(requestCode, perms);
    }
}
