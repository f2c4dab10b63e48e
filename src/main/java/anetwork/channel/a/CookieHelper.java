package anetwork.channel.a;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Cookie 初始化工具
 *
 */
public final class CookieHelper {
    private static CookieManager cookieManager;

    /**
     * cookie manager init state
     */
    private static volatile boolean initialized = false;

    /**
     * cookie manager setup state,true for ready to set cookie
     */
    private static boolean setupSucceeded = true;

    /**
     * Runs its body at most once per process; a failed setup still sets initialized, so setup is
     * never retried.
     */
    public synchronized static void init(Context context) {
        if (!initialized) {
            try {
                // Before API 21 the sync manager has to exist before the cookie manager is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(context);
                }
                cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeExpiredCookie();
                }
            } catch (Throwable e) {
                setupSucceeded = false;
                anet.channel.util.a.b("anet.CookieManager", "Cookie Manager setup failed!!!", null, e);
            }
            initialized = true;
        }
    }
}
