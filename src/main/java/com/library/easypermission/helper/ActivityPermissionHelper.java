/*
 * Activity side of PermissionHelper: the request and the rationale check both go through
 * ActivityCompat on the held activity, so the answer arrives at that activity's
 * onRequestPermissionsResult.
 */
package com.library.easypermission.helper;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Permission requests for an activity host.
 */
public class ActivityPermissionHelper extends BaseFrameworkPermissionsHelper<Activity> {
    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    protected boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }
}
