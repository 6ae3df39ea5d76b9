/*
 * Wraps the Universal Image Loader singleton for the app. init must run first: it builds the
 * shared display options and configures the global loader, then stores both in static fields. The
 * static helpers depend on those fields: downImage shows an image in a view with placeholder
 * handling, and loadImage fetches without a view. getImage reads only the memory and disk caches
 * and never starts a download. Calling downImage or loadImage before init leaves mImageLoader null
 * and throws NullPointerException.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.SApplication;

import java.io.File;

public class LoadImageUtils {

    /**
     * 图片缓存
     */
    private static ImageLoader mImageLoader = null;
    /**
     * 图片下载的Options配置
     */
    private static DisplayImageOptions options = null;
    private SApplication application = null;

    /**
     * 图片加载类的初始化
     *
     * @param mApplication
     */
    public void init(SApplication mApplication) {
        this.application = mApplication;

        // Shared options: an empty URI and a failed load both show image_default3x, and results
        // are cached in memory and on disk. EXIF orientation is applied, bitmaps decode as RGB_565
        // (2 bytes per pixel instead of 4), and images fade in over 500 ms.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_default3x) // @ Empty
                // resource
                .showImageOnFail(R.drawable.image_default3x) // @Failure
                // resource
                .cacheInMemory(true) // cache in memory
                .cacheOnDisk(true) // cache on disk
                .considerExifParams(true) // judge
                // exif
				.bitmapConfig(Bitmap.Config.RGB_565) // @
				// Cache
				// resources
				.displayer(new FadeInBitmapDisplayer(500))// @ Pictures show up
				// fade in
				.build(); // @ Construction Options
        // instance

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mApplication).threadPriority(
                Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs() // Remove
                // for
                // release
                // app
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        // The loader's config runs tasks at NORM_PRIORITY - 2 and keeps one size per image in
        // memory. It names disk files by an MD5 of the URI, caps the disk cache at 50 MiB
        // (52,428,800 bytes) and serves the newest request first (LIFO).
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * @return ImageLoader
     */
    public static ImageLoader getImageLoader() {
        // Returns null until init has run, unless getImage has already assigned the field.
        return mImageLoader;
    }

    /**
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        // Null until init has built the options.
        return options;
    }

    /**
     * 下载图片
     *
     * @param Url       图片地址
     * @param mImageView VIew要显示的控件
     * @param id 图片资源Id
     */
    public static void downImage(String Url, final ImageView mImageView, final int id) {


        // The loader puts the bitmap into the view itself, so onLoadingComplete needs no code.
        // While loading, and again on failure, the view shows the given resource id; an id of 0
        // means image_default3x. For example, downImage(url, view, 0) shows image_default3x during
        // the download.
        mImageLoader.displayImage(Url, mImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                //加载图片的Loading，可自行修改
                if(id==0)
                mImageView.setImageResource(R.drawable.image_default3x);
                else
                    mImageView.setImageResource(id);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if(id==0)
                    mImageView.setImageResource(R.drawable.image_default3x);
                else
                    mImageView.setImageResource(id);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 加载图片
     *
     * @param loadurl 图片地址
     */
    public static void loadImage(String loadurl) {
        // A null listener fetches the image into the caches without showing it anywhere.
        mImageLoader.loadImage(loadurl, options, null);
    }


    /**
     * 获取Bitmap
     *
     * @param url 图片链接
     */
    public static Bitmap getImage(String url) {


        // Re-reads the singleton so the static field is set even if init was never called on this
        // class.
        mImageLoader = ImageLoader.getInstance();

        // Memory is checked first. On a miss, the disk-cache file is decoded at full size. If
        // neither cache holds the URL, the result is null.
        Bitmap bitmap = mImageLoader.getMemoryCache().get(url);
        if (bitmap == null) {
            File file = mImageLoader.getDiskCache().get(url);
            if (file != null) {
                String path = file.getPath();
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        return bitmap;
    }


}
