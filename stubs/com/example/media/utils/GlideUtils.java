// Stand-in for com.example.media.utils.GlideUtils (a Glide wrapper library): loads the image with
// Universal Image Loader, which the app initialises in SApplication (the library is not served here).
package com.example.media.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.mvp.asyp.mvp.v7.utils.LoadImageUtils;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, LoadImageUtils.getDisplayImageOptions());
    }
}
