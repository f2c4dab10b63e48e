/*
 * Checks the update flow that HomeActivity starts from the server's version answer. The app's
 * versionName is set on the shadow package manager before Home starts: 0.8.0 gets a forced dialog
 * without cancel, and 0.9.5 an optional one with cancel. Confirming queues a DownloadManager
 * request and stores its id under "update" in the default shared preferences. The test then sets
 * the request's status on its shadow, checking that a running download is not queued again and
 * that a finished, newer archive leads to an install intent through the file provider.
 */
package com.calveren.ui;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An older version gets the update dialog from the server's answer; confirming queues the
 * APK with the system DownloadManager, and a finished newer APK goes to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void olderVersionIsForcedToUpdateAndFinishedApkIsInstalled() {
        Application app = MainApplication.getContext();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Below the server's minimum version: a forced update.
        pm.getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8.0";
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Installs a package under the system downloads provider's name, so it exists on the
        // package manager during the update flow.
        pm.installPackage(downloads);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The version answer arrives asynchronously, so the test waits until the latest dialog is
        // an UpdateDialog.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 优化借款流程\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A forced update offers no cancel.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals("正在更新中", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // On a forced update, Home finishes while the dialog stays showing.
        assertTrue(dialog.isShowing());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The stored id is how the test finds the queued request; -1 is only the default for a
        // missing key.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("update", -1);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("download/calveren.apk"));
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());

        // Confirming again while it runs queues no second download.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        dialog.findViewById(R.id.tv_ensure).performClick();
        // An unchanged id shows that no second request was stored.
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(app).getLong("update", -1));

        // The download finished with a newer build of this app: confirming again installs it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        PackageInfo apk = new PackageInfo();
        apk.packageName = app.getPackageName();
        // This app's package name with versionCode 2 makes the archive look like a newer build of
        // the same app.
        apk.versionCode = 2;
        // The archive info is registered at the "socian" file in the app's external Downloads
        // folder, the path the flow inspects for the finished APK.
        pm.setPackageArchiveInfo(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "socian").getPath(), apk);
        dialog.findViewById(R.id.tv_ensure).performClick();
        // The install intent is started from the application context, so it is read off the
        // application's shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through a content URI from the app's file provider authority.
        assertEquals("com.calveren.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void optionalUpdateCanBeCancelled() {
        Application app = MainApplication.getContext();
        // Between the server's minimum and latest version: an optional update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // -1 means no download id was stored, so cancelling queued nothing.
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getLong("update", -1));
    }
}
