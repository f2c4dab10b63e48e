package com.calveren.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.ui.GuideActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.SplashActivity;
import com.calveren.ui.fragment.MineFragment;
import com.calveren.utils.ACache;
import com.calveren.utils.AmountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen stands on: permission results reach the host with the request code, the
 * cache forgets a value whose time has run out, and money text turns between yuan and fen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    @Test
    public void permissionRequestsComeBackAsGrantedOrDeniedWithTheirCode() {
        // An activity: the splash asks for storage under 102; allowing it moves on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        splash.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A fragment: Mine's avatar asks under 100; with the camera refused it hears denied with
        // the refused permission alone.
        ACache.get(MainApplication.getContext()).put("userId", "100001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().get(2);
        mine.getView().findViewById(R.id.avatar).performClick();
        mine.onRequestPermissionsResult(100,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中打开相机权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheDropsAValueWhoseTimeHasRunOut() throws Exception {
        ACache cache = ACache.get(MainApplication.getContext());
        cache.put("userId", "100001", 1);
        cache.put("is_new", "true");
        assertEquals("100001", cache.getAsString("userId"));
        Thread.sleep(1100);
        assertNull(cache.getAsString("userId"));
        assertEquals("true", cache.getAsString("is_new"));
        cache.remove("is_new");
        assertNull(cache.getAsString("is_new"));
    }

    @Test
    public void amountsTurnBetweenYuanAndFen() throws Exception {
        assertEquals("150000", AmountUtils.changeY2F("1500"));
        assertEquals("1234", AmountUtils.changeY2F("12.34"));
        assertEquals("1234.56", AmountUtils.changeF2Y("123456"));
        assertEquals("0.05", AmountUtils.changeF2Y("5"));
        assertEquals("1.23", AmountUtils.changeFen2Yuan("123"));
        assertEquals("0.01", AmountUtils.changeFen2Yuan("1"));
        assertEquals("1.00", AmountUtils.changeFen2Yuan("100"));
    }
}
