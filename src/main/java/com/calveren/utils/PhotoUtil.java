/*
 * Starts the camera or gallery for a result and turns what comes back into a compressed image
 * file. takePhoto uses request code 1, selectPhoto code 2, and getResult branches on the same
 * codes. The camera target stays in the static imageUri and imageFile between takePhoto and
 * getResult.
 */
package com.calveren.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.calveren.MainApplication;
import com.calveren.widget.picture.CompressHelper;
import com.calveren.widget.picture.FileUtil;

import java.io.File;
import java.io.IOException;

public class PhotoUtil {
    public static Uri imageUri;
    public static File imageFile;

    public static void takePhoto(Activity context) {
        try {
            Intent intent = new Intent();
            String fileName = "temp/avatar.jpg";
            imageFile = Utils.getTempFile(fileName, context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(context, "com.calveren.fileprovider", imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);

            }
            // 指定'照相'的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定'照相'保存的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            context.startActivityForResult(intent, 1);
        } catch (Exception e) {
            // Any exception here, such as a failed temp file or FileProvider lookup, ends in a
            // toast rather than a crash.
            ToastUtils.showShort("请在设置中打开相机和读写权限");
        }
    }

    public static void selectPhoto(Activity context) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, 2);
    }

    public static File getResult(int requestCode, int resultCode, Intent data) {
        File file = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //相机
                if (imageUri != null) {
                    // The compressed copy is returned and the full-size capture deleted; imageUri
                    // only signals that takePhoto ran.
                    file = CompressHelper.getDefault(MainApplication.getContext()).compressToFile(
                            imageFile);
                    imageFile.delete();
                }
            } else if (requestCode == 2) {
                //相册
                Uri originalUri = data.getData();
                try {
                    // The picked URI is first copied to a temp file because the compressor takes a
                    // File; an IOException leaves the result null.
                    File oldFile = FileUtil.getTempFile(MainApplication.getContext(), originalUri);
                    file = CompressHelper.getDefault(MainApplication.getContext()).compressToFile(oldFile);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


}
