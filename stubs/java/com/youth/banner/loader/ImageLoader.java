// Replacement for the banner library's image loader base (library not served by Maven Central):
// the banner hands each picture path to displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
