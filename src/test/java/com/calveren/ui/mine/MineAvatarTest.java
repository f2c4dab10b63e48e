package com.calveren.ui.mine;

import static com.calveren.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.fragment.MineFragment;
import com.calveren.widget.dialog.BottomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * Changing the avatar through the bottom dialog, and the toast when permissions are refused.
 * Native graphics, as the start runs, so the picture is really decoded and compressed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineAvatarTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Mine.server();
        Mine.login(Mine.DEMO_USER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumPictureIsCompressedUploadedAndShown() throws Exception {
        // Host side: FileProvider keeps its roots in a static cache, which on this host still
        // holds an earlier test's cache dir; a device starts each app process afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(MainApplication.getContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = Mine.tab(home, MineFragment.class);
        final ImageView avatar = mine.findViewById(R.id.avatar);
        shadowOf(home).clearNextStartedActivities();
        Mine.click(avatar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomDialog);

        // The camera is offered with a file to write to.
        Mine.click(dialog.findViewById(R.id.tv_camera));
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra("output") != null);

        // The album is chosen instead: a 2000x1500 picture comes back.
        Mine.click(avatar);
        Mine.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(home.getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        final Drawable before = avatar.getDrawable();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> avatar.getDrawable() != before);
        // The server now serves the smaller copy as the user's head image.
        File[] compressed = home.getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < picture.length());
    }

    @Test
    public void refusedPermissionsGiveTheToast() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = Mine.tab(home, MineFragment.class);
        Mine.click(mine.findViewById(R.id.avatar));
        // The system answers the request: storage allowed, the camera refused. Denied hears only
        // the refused one.
        Fragment fragment = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) fragment = f;
        }
        fragment.onRequestPermissionsResult(100,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中打开相机权限", ShadowToast.getTextOfLatestToast());
    }
}
