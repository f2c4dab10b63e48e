/*
 * Drives an app-update download through the system DownloadManager, using one shared instance that
 * is built when the class loads. It stores each download id in the default SharedPreferences under
 * a caller-given key. download() first checks that the downloads provider is enabled; if it is
 * not, it opens that provider's settings page. Otherwise it reads the stored id and, based on its
 * status, leaves a live download alone, installs a finished newer package, or enqueues a fresh one
 * through start(). Both start() and the success branch place the file in the app's external
 * downloads directory, named after the description. downloadFile keeps that File so install() can
 * build a content uri on newer platforms.
 */
package com.calveren.manager.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.calveren.MainApplication;
import com.calveren.utils.CommonUtils;

import java.io.File;

public class MyDownloadManager {

    /**
     * Package of the system downloads provider; canDownload() checks whether it is enabled and
     * launchDownloadProvider() opens its settings page.
     */
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";

    private Context mContext;

    /**
     * 保存之前下载的id
     */
    private SharedPreferences sharePrefs;

    private DownloadManager downloadManager;

    /**
     * Created eagerly, so MainApplication.getContext() must already return a context when this
     * class is first touched.
     */
    private static MyDownloadManager manager = new MyDownloadManager();
    /**
     * Last target file set by start() or by the success branch; it stays null until one of them
     * runs, and install() falls back to a fixed name in that case.
     */
    private File downloadFile;

    public static MyDownloadManager getInstance() {
        return manager;
    }

    @SuppressLint("InlinedApi")
    private MyDownloadManager() {
        mContext = MainApplication.getContext();
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        sharePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * 保存下载ID
     *
     * @param downKey    ID保存的key
     * @param downloadId 下载的ID
     */
    private void setDownID(String downKey, long downloadId) {
        sharePrefs.edit()
                .putLong(downKey, downloadId)
                .apply();
    }

    /**
     * 获取下载ID
     *
     * @param downKey ID保存的key
     */
    private long getDownID(String downKey) {
        // -1 means no stored id; contains() is checked first so a missing key and a stored value
        // are told apart before getLong.
        return sharePrefs.contains(downKey) ? sharePrefs.getLong(downKey, -1) : -1;
    }

    /**
     * 下载
     *
     * @param downKey      存ID的key
     * @param notification 通知栏的信息标题
     * @param description  通知栏的描述
     * @param downUrl      下载的地址
     */
    public void download(String downKey, String notification, String description, String downUrl) {
        // When the provider is disabled or can't be queried, no request is made and the user is
        // sent to its settings instead.
        if (canDownload()) {
            long lastDownID = getDownID(downKey);
            // No earlier download under this key, so a new one is enqueued straight away.
            if (lastDownID == -1) {
                start(downKey, notification, description, downUrl);
            } else {
                // An id the system no longer knows gives -1 and falls to default, which starts a
                // fresh download. A pending, running or paused download is left to go on.
                int status = getDownloadStatus(lastDownID);
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    default:
                        // Only this unknown-status path shows the toast; the failed and success
                        // branches restart without one.
                        Toast.makeText(mContext, "开始下载最新安装包", Toast.LENGTH_LONG).show();
                        start(downKey, notification, description, downUrl);
                        break;
                    // A completed file is installed only if it is an archive of this package with
                    // a higher versionCode. It is read from the file start() saved it to, named
                    // after the description. Otherwise the old download is removed and fetched
                    // again. A null uri also leads to a new download.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Uri uri = getDownloadUri(lastDownID);
                        if (uri != null) {
                            downloadFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), description);
                            PackageInfo packageInfo = getDownloadApkInfo(mContext, downloadFile.getPath());
                            if (compareApk(packageInfo, mContext)) {
                                install(uri);
                                return;
                            } else {
                                // Drops both the system download and its stored id; start() below
                                // then saves the new id under the same key.
                                downloadRemove(downKey);
                            }
                        }
                        start(downKey, notification, description, downUrl);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        start(downKey, notification, description, downUrl);
                        break;
                }
            }
        } else {
            launchDownloadProvider();
        }
    }

    /**
     * 开始下载
     */
    private void start(String downKey, String notification, String description, String downUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setTitle(notification);
        request.setDescription(description);

        // Both Wi-Fi and mobile data are allowed, roaming included, so the download does not wait
        // for a particular network.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");
        // The description is also the file name, so download() must be given the same description
        // to find this file again after it completes.
        downloadFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), description);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //在下载UI上显示可见
        request.setVisibleInDownloadsUi(true);
        //设置下载文件的保存位置
        request.setDestinationUri(Uri.fromFile(downloadFile));

        // enqueue returns the new id, and the next line stores it, overwriting any id kept under
        // downKey.
        long downloaderId = downloadManager.enqueue(request);

        setDownID(downKey, downloaderId);
    }

    /**
     * 通过ID将下载供应删除
     *
     * @param downKey 存ID的key
     */
    @SuppressLint("CommitPrefEdits")
    private void downloadRemove(String downKey) {
        long downloadId = getDownID(downKey);
        if (downloadId != -1) {
            downloadManager.remove(downloadId);
            sharePrefs.edit()
                    .remove(downKey)
                    .apply();
        }
    }

    /**
     * 获取下载状态
     *
     * @param downloadId 下载ID
     * @return 下载状态，查询不到时为-1
     */
    private int getDownloadStatus(long downloadId) {
        // The query filters on a single id, so at most one row is read.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                // A null cursor or an empty result ends at the -1 return below, which download()
                // treats like an unknown status; the finally block closes the cursor even when the
                // row's status is returned.
                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                c.close();
            }
        }
        return -1;
    }

    /**
     * 获取当前下载文件的Uri
     *
     * @param downloadId 下载ID
     * @return 保存下载文件的Uri
     */
    private Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * 判断下载下来的安装包是否最新版本
     *
     * @param apkInfo 下载包信息
     * @param context 上下文
     * @return true为最新包，可安装,false则为非最新包
     */
    private boolean compareApk(PackageInfo apkInfo, Context context) {
        // A null archive info (the file could not be parsed) counts as not newer, so the caller
        // removes it and downloads again.
        if (apkInfo == null) return false;
        String localPackage = context.getPackageName();
        if (!apkInfo.packageName.equals(localPackage)) return false;
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        // Example: installed versionCode 12 and archive 13 gives true; 12 against 12 gives false,
        // as does a null installed info.
        return packageInfo != null && apkInfo.versionCode > packageInfo.versionCode;
    }

    /**
     * 获取安装包信息
     *
     * @param context  上下文
     * @param filePath 下载文件的路径
     * @return PackageInfo 安装包的信息
     */
    private PackageInfo getDownloadApkInfo(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null when the path is not a readable package archive.
        return pm.getPackageArchiveInfo(filePath,
                PackageManager.GET_ACTIVITIES);
    }

    /**
     * 判断DownloadProvider是否可用
     *
     * @return true为可用 反之为不可用
     */
    private boolean canDownload() {
        boolean canDown = false;
        try {
            // Enabled and default states count as available; only the three disabled states block
            // downloading.
            int state = mContext.getPackageManager().getApplicationEnabledSetting(
                    DOWNLOADS_PACKAGE);
            canDown = !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            // Any exception, for example when the provider package is absent, leaves canDown
            // false, so the settings path is taken.
            e.printStackTrace();
        }
        return canDown;
    }

    /**
     * 启动系统设置中的downloadProvider
     */
    private void launchDownloadProvider() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The intent is resolved before its data is set; when no settings screen handles it, a
        // toast is shown instead.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            intent.setData(Uri.parse("package:" + DOWNLOADS_PACKAGE));
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "当前系统下载服务不可用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 安装apk文件
     */
    public void install(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Above M, a FileProvider content uri for downloadFile replaces the passed uri, and read
        // and write grants are added. The authority string has to match a FileProvider declared
        // for this app.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Reached when install() runs before any download has set the file; a fixed name in
            // the same directory is used.
            if (downloadFile == null)
                downloadFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "socian.apk");
            Uri contentUri = FileProvider.getUriForFile(mContext,"com.calveren.fileprovider",downloadFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // At M and below, the uri from DownloadManager is handed to the installer unchanged.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
