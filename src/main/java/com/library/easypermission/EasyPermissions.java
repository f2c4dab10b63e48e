/*
 * Runtime permission requests: requestPermissions checks the current grants, then uses a
 * PermissionHelper chosen by host type either to show a rationale or to ask directly. The system's
 * answer reaches the host's onRequestPermissionsResult, which must pass it to
 * onRequestPermissionsResult here so the results are split and the receivers notified. A host has
 * to be a support Fragment or an activity that implements PermissionCallbacks, since the short cut
 * and the helpers cast to these types.
 */
package com.library.easypermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.library.easypermission.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests for an activity or a support fragment host. The host implements
 * {@link PermissionCallbacks} and hands its onRequestPermissionsResult on to
 * {@link #onRequestPermissionsResult}.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Asks for the permissions; when all are held already the host hears granted at once.
     */
    public static void requestPermissions(Object host, int requestCode, String... perms) {
        // Short cut: no rationale and no system request; granted is called at once with every
        // requested permission.
        if (hasPermissions(getContext(host), perms)) {
            ((PermissionCallbacks) host).onPermissionsGranted(requestCode, Arrays.asList(perms));
            return;
        }
        PermissionHelper helper = PermissionHelper.newInstance(host);
        // A rationale is shown as soon as any one of the permissions needs it.
        if (helper.shouldShowRationale(perms)) {
            helper.showRequestPermissionRationale(requestCode, perms);
        } else {
            helper.directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * False on the first permission not granted; an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * All granted: the receivers hear granted with every permission; otherwise denied with the
     * refused ones.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are read as parallel arrays by index; empty arrays leave
        // denied empty, so receivers then hear granted with an empty list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Receivers that do not implement the callbacks are skipped, so callers may pass any
            // objects.
            if (!(receiver instanceof PermissionCallbacks)) continue;
            if (denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            } else {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    private static Context getContext(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        // Any host that is not a support Fragment is cast to Context.
        return (Context) host;
    }
}
