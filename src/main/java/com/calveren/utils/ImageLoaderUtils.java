/*
 * Serves as the picture loader for the banner library. displayImage runs once per picture and
 * either sets a resource directly or downloads the bytes with one shared OkHttp client. A
 * downloaded bitmap is handed to the main thread to be shown.
 */
package com.calveren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a picture in an ImageView: a drawable resource id at once, an http(s) URL fetched in the
 * background and set on the main thread. Anything else (an empty URL) leaves the view as it is.
 */
public class ImageLoaderUtils extends ImageLoader {
    /**
     * One client for every load, so connections and threads are shared across all pictures.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper because views may be changed only on the UI thread, while OkHttp
     * callbacks run on its worker threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
            return;
        }
        if (!(path instanceof String) || TextUtils.isEmpty((String) path)) return;
        HttpUrl url = HttpUrl.parse((String) path);
        // HttpUrl.parse returns null for text that is not an http or https URL, so such paths are
        // dropped here.
        if (url == null) return;
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the view keeps whatever it already showed.
                LogUtils.e("ImageLoaderUtils", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into memory before decoding, and the response is closed
                // right after.
                byte[] bytes = response.body().bytes();
                response.close();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // decodeByteArray yields null for data that is not an image, such as an error
                // page, and then the view is left untouched.
                if (bitmap == null) return;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
