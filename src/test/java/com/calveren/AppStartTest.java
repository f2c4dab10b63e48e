package com.calveren;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calveren.manager.http.Api;
import com.calveren.ui.GuideActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.SplashActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as Android does it: MainApplication, then the launcher's splash, which asks for
 * storage and then opens the guide on the first run and home afterwards. Prints each screen and
 * writes a screenshot of it under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstRunShowsSplashThenGuideAndLaterRunsGoHome() throws Exception {
        // MainApplication has set up the channel, the environment (the stub server here) and location.
        assertEquals("yr_eloan_client", ACache.get(MainApplication.getContext()).getAsString("channelId"));
        assertTrue(Api.USER_LOGIN_SERVICE.startsWith("http://127.0.0.1:" + TestEnv.server().port() + "/"));
        assertNotNull(LocationUtils.locationClient);

        Intent launch = MainApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(MainApplication.getContext().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // First run: the user refuses storage; the guide opens all the same.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(splash);
        splash.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        show(Robolectric.buildActivity(GuideActivity.class, next).setup().get());

        // Once home has been seen, "is_new" is set and the splash goes home, here with storage granted.
        ACache.get(splash).put("is_new", "true");
        shadowOf(MainApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + activity.getClass().getSimpleName() + " (screenshot " + file.getPath() + ")");
    }
}
