/*
 * Base of the per-host permission helpers: newInstance picks the subclass by host type, and each
 * subclass supplies the request, the rationale display and the per-permission rationale check,
 * which shouldShowRationale combines across permissions.
 */
package com.library.easypermission.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Sends a permission request through the host that asked for it.
 */
public abstract class PermissionHelper<T> {
    private T mHost;

    public PermissionHelper(T host) {
        mHost = host;
    }

    public static PermissionHelper newInstance(Object host) {
        // A support Fragment is checked first; any other host is cast to Activity.
        if (host instanceof Fragment) {
            return new SupportFragmentPermissionHelper((Fragment) host);
        }
        return new ActivityPermissionHelper((Activity) host);
    }

    public T getHost() {
        return mHost;
    }

    /**
     * Returns true at the first permission that needs a rationale; an empty list gives false.
     */
    public boolean shouldShowRationale(String... perms) {
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    public abstract void directRequestPermissions(int requestCode, String... perms);

    public abstract void showRequestPermissionRationale(int requestCode, String... perms);

    protected abstract boolean shouldShowRequestPermissionRationale(String perm);
}
