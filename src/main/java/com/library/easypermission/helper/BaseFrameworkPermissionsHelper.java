package com.library.easypermission.helper;

/**
 * android.app.Activity#requestPermissions 权限请求辅助类
 *
 */
public abstract class BaseFrameworkPermissionsHelper<T> extends PermissionHelper<T> {
    public BaseFrameworkPermissionsHelper(T host) {
        super(host);
    }

    /**
     * No rationale is shown here: the rationale step goes straight to the permission request.
     */
    @Override
    public void showRequestPermissionRationale(int requestCode, String... perms) {
        directRequestPermissions(requestCode, perms);
    }
}
