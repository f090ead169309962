/*
 * Loads images into views through Glide and provides helpers for compressing, scaling and saving
 * bitmaps. Most loaders apply the shared RequestOptions built by getOptions or getOptionsTrans.
 * Several loaders receive the decoded Bitmap in a SimpleTarget callback, size the view's layout
 * params from that bitmap's width and height, and only then set the image. Loaders that call
 * Glide.with(MyApplication.getContext()) tie the request to the application lifecycle instead of
 * the caller's. Extending the banner ImageLoader lets an instance serve as a banner's image loader
 * through the overridden displayImage.
 */
package com.zalrira.qinjiajia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.GlideRoundTransform;
import com.zalrira.qinjiajia.views.subscaleview.ImageSource;
import com.zalrira.qinjiajia.views.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.youth.banner.loader.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Lint's CheckResult warning is suppressed because several option chains here discard the returned
 * RequestOptions and rely on the calls changing the options object in place.
 */
@SuppressLint("CheckResult")
public final class ImageViewUtils extends ImageLoader {

    /**
     * Receives the width and height that displayImageNineVideo picks for the view, before that
     * size is applied.
     */
    public interface ImageViewUtilListener {
        void onResourceReady(int width, int height);
    }

    /**
     * Set through setUtilListener on an instance; the static displayImageNineVideo takes its own
     * listener argument instead of this field.
     */
    private ImageViewUtilListener utilListener;

    /**
     * bitmap转换成byte[]并且进行压缩,限制在32k以内
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        // PNG is tried first at full quality. Only if it exceeds 32768 bytes is the bitmap
        // re-encoded as JPEG at qualities 100, 95 and so on down to 10; the loop stops once
        // options reaches 5.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length > 32768 && options != 5) {
            output.reset();// 重置baos即清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
            options -= 5;// 每次都减少5
        }
        // If even quality 10 is too large, the bundled logo drawable is encoded instead by the
        // same method, so the result is the logo's bytes rather than the caller's image.
        if (output.toByteArray().length > 32 * 1024) {
            bmp = BitmapFactory.decodeResource(MyApplication.getContext().getResources(),
                    R.drawable.logo_img);
            return bmpToByteArray(bmp);
        }
        return output.toByteArray();

    }

    /***
     * 图片的压缩方法
     *
     * @param bitmap ：源图片资源
     * @param kb     ：压缩后大小的上限(KB)
     * @param kbs    :循环压缩的起始质量
     */
    public static Bitmap compressImage(Bitmap bitmap, int kb, int kbs) {

        // Each pass re-encodes the original bitmap, not the previous output, so quality loss does
        // not compound.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = kbs;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is compared in whole kilobytes with integer division. With kb 80, an 81.9 KB result
        // gives 81 and compresses again, while 80.9 KB gives 80 and stops. Because options is
        // checked before it is lowered, the last quality tried with kbs 100 is 0.
        while (baos.toByteArray().length / 1024 > kb && options >= 10) {
            //			重置baos即清空baos
            options -= 10;
            baos.reset();
            //			更改压缩的比例，压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The final JPEG bytes are decoded back into a new Bitmap with the source's pixel
        // dimensions; only the JPEG quality loss carries over.
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 默认压缩
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        return compressImage(bitmap, 80, 100);
    }

    /**
     * 加载圆角图片
     */
    public static void displayFilletImage(Context context, Object url, ImageView imageView,
                                          int res, int round) {
        // In RequestOptions the later error(res) replaces the earlier error drawable, so res
        // serves as both placeholder and error image.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.loading_img)
                .placeholder(res)
                .error(res)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new GlideRoundTransform(round, GlideRoundTransform
                        .CornerType.ALL));
        // CenterCrop runs before GlideRoundTransform, so the corners are cut on the cropped area
        // that is actually shown.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载Gif图片
     */
    public static void displayGifImage(Context context, int url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The context parameter is not used; the application context keeps this request alive
        // independent of any Activity's lifecycle.
        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void displayGifImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void displayImage(Context context, int file, ImageView imageView) {
        Glide.with(MyApplication.getContext())
                .load(file)
                .apply(getOptions())
                .into(imageView);
    }

    /**
     * 默认加载图片
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(getOptions())
                .into(imageView);


    }

    public static void displayImageNine(final Activity activity, Context context, String url, final ImageView
            imageView) {

        // Sizes one grid cell as a third of the screen width minus 60 px, then fits the image to
        // that grid depending on its aspect ratio.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {

                        // Worked case with a 1080 px screen and a 1000x3000 source: the cell is
                        // 340 and the ratio 0.33 counts as tall. The width becomes 340 and the
                        // height 3000 times 0.34, which is 1020. That is within the 1080 cap, so
                        // the view is 340x1020.
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        int screenWidth = ScreenUtil.getWidth(activity);
                        int width = (ScreenUtil.getWidth(activity) - 60) / 3;

                        float bitWidth = bitmapWidth;
                        float bitHeight = bitmapHeight;
                        float rateW = bitWidth / bitHeight;
                        // r keeps the original aspect ratio because rateW is reused below as the
                        // scale factor.
                        float r = rateW;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // 按宽高比确定显示宽度
                        if (rateW < 0.5f) {
                            // For tall images the width is set to one cell, or to a third of two
                            // cells (226 px for a 340 cell) when the source is narrower than that.
                            bitmapWidth = 2 * width;
                            if (bitWidth < bitmapWidth / 3) {
                                bitmapWidth = bitmapWidth / 3;
                            } else if (width <= 2 * width) {
                                bitmapWidth = width;
                            }
                        } else if (rateW > 2.0f) {
                            // Wide images keep their own width, capped at the screen width. Other
                            // images keep their width up to two cells.
                            if (bitmapWidth > screenWidth) {
                                bitmapWidth = screenWidth;
                            }
                        } else if (bitmapWidth <= 2 * width) {
                            bitmapWidth = bitmapWidth;
                        } else {
                            bitmapWidth = 2 * width;
                        }
                        // Scaling the height by the same factor as the width keeps the aspect
                        // ratio until the height caps below apply.
                        rateW = bitmapWidth / bitWidth;

                        // 按比例缩放高度并限制最大值
                        bitHeight = (int) (bitHeight * rateW);
                        // Tall images cap at the screen width, wide images at one cell plus 100
                        // px, and others at two cells.
                        if (r < 0.5f) {
                            if (bitHeight > screenWidth) {
                                bitHeight = screenWidth;
                            }
                        } else if (r > 2.0f) {
                            if (bitHeight > width + 100) {
                                bitHeight = width + 100;
                            }
                        } else if (bitHeight > 2 * width) {
                            bitHeight = 2 * width;
                        }
                        params.width = bitmapWidth;
                        params.height = (int) bitHeight;
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public void setUtilListener(ImageViewUtilListener utilListener) {
        this.utilListener = utilListener;
    }

    public static void displayImageNineVideo(final Activity activity, Context context, String url, final ImageView
            imageView, final ImageViewUtilListener utilListener) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {

                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();

                        int width;
                        int height;
                        // Images narrower than 0.6 get a fixed portrait box of 234x312 dp. Others
                        // span the screen minus 30 dp at 16:9.
                        float rateW = (float) bitmapWidth / (float) bitmapHeight;
                        if (rateW < 0.6f) {
                            width = ScreenUtil.dip2Px(234);
                            height = ScreenUtil.dip2Px(312);
                        } else {
                            width = ScreenUtil.getScreenWidthPix(activity) - ScreenUtil.dip2Px(30);
                            // Integer division happens before the multiply, so a width of 1000
                            // gives 62 times 9, which is 558, not 562.
                            height = width / 16 * 9;
                        }
                        // The listener learns the chosen size before the view's layout params are
                        // changed.
                        if (utilListener != null) {
                            utilListener.onResourceReady(width, height);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = width;
                        params.height = height;

                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static void displayImageTransformation(Context context, String url, ImageView
            imageView) {
        // Uses the blurred options, so the view shows a blurred version of the image.
        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(getOptionsTrans(-1, -1))
                .into(imageView);


    }

    public static void displayMaxWidthImage(final Activity activity, final String url, final
    ImageView imageView, final ViewGroup.LayoutParams layoutParams) {

        Glide.with(activity)
                .asBitmap()
                .apply(getOptions())
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {
                        int maxWidth = ScreenUtil.getWidth(activity);
                        int h = resource.getHeight();
                        int w = resource.getWidth();
                        // Multiplying before dividing keeps integer precision. An 800x600 bitmap
                        // on a 1080 px screen gives 600 times 1080 divided by 800, which is 810.
                        int resetHeight = h * maxWidth / w;
                        // Only the supplied layoutParams object is changed; setLayoutParams is not
                        // called on imageView here.
                        layoutParams.height = resetHeight;
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static void displayRoundedImage(final Context context, String url, final
    ImageView imageView, int round) {

        // round is passed to getOptions as both the placeholder and the error drawable resource.
        // The drawn result is always circular through setCircular(true).
        Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(url)
                .apply(getOptions(round, round))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    public static void displaye(Context context, String url, final SubsamplingScaleImageView imageView,
                                final int width) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getOptions())
                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {
                        // Resetting first clears the zoom and pan left from the previous image.
                        imageView.resetScaleAndCenter();
                        // The initial scale fits the bitmap to the given width; for example, width
                        // 1080 with a 540 px bitmap gives scale 2.0. The view is centred on point
                        // (0,0) with orientation 0.
                        imageView.setImage(ImageSource.bitmap(resource), new ImageViewState(((float) width /
                                (float) resource.getWidth()), new PointF(0, 0),
                                0));
                    }
                });

    }

    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {

        Glide.with(MyApplication.getContext())
                .load(path)
                .apply(getOptions())
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on with its default handling of the failure,
                    // which shows the error drawable from getOptions.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }

                        // CENTER_CROP is forced so the drawable fills the view once the height is
                        // matched to its aspect ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        ViewGroup.LayoutParams vl = imageView.getLayoutParams();
                        // The height is derived from the view's current content width. A 1080 px
                        // wide view with no padding and a 720x360 drawable gives a scale of 1.5
                        // and a height of 540. Before layout getWidth() is 0, so only the vertical
                        // padding remains.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView
                                .getPaddingBottom();
                        vl.height = vh;
                        imageView.setLayoutParams(vl);
                        // Returning false lets Glide still put the drawable into the ImageView
                        // after the resize.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static File getImage(String url) {
        // downloadOnly fetches the source file into Glide's disk cache with a 500x500 size hint.
        FutureTarget<File> target = Glide.with(MyApplication.getContext())
                .load(url)

                .downloadOnly(500, 500);
        try {
            // get() blocks until the download finishes, so callers need to be off the main thread.
            // Interruption or a failed load yields null.
            return target.get();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RequestOptions getOptions() {
        return getOptions(-1, -1);
    }

    /**
     * -1 for either argument selects the default loading_img drawable. The later error() call
     * replaces the first one.
     */
    public static RequestOptions getOptions(int res, int res1) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.loading_img)
                .placeholder(res == -1 ? R.drawable.loading_img : res)
                .error(res1 == -1 ? R.drawable.loading_img : res1)
                .disallowHardwareConfig()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        return options;
    }

    public static RequestOptions getOptionsTrans(int res, int res1) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.loading_img)
                .placeholder(res == -1 ? R.drawable.loading_img : res)
                .error(res1 == -1 ? R.drawable.loading_img : res1)
                .disallowHardwareConfig()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 5)))
                .dontAnimate();

        return options;
    }

    /**
     * 保存图片并插入系统图库
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        String path = MyApplication.getContext().getExternalCacheDir().getPath();
        String fileName;
        File file;
        try {
            // A millisecond timestamp names each file in the app's external cache directory. The
            // same string is passed as the image title to insertImage.
            fileName = path + File.separator + System.currentTimeMillis() + ".jpg";
            file = new File(fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The finally block closes the stream even if compress or flush throws.
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //把文件插入到系统图库
            try {
                // insertImage copies the file into the system gallery. A FileNotFoundException
                // here is only logged, and the method still broadcasts and returns the path.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast asks the media scanner to index the file at this URI.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void setImageByHeight(Context context, String url, final ImageView imageView,
                                        final int imageWidth) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {
                        int h = resource.getHeight();
                        int w = resource.getWidth();
                        // The width is fixed and the height keeps the source ratio. imageWidth 300
                        // with a 600x400 bitmap gives height 200.
                        double per = (double) h / (double) w;
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = imageWidth;
                        layoutParams.height = (int) (imageWidth * per);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static void setImageByWidth(Context context, String url, final ImageView imageView,
                                       final int size) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getOptions())
                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<?
                            super Bitmap> transition) {
                        // Forces a size by size square whatever the bitmap's aspect ratio.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = size;
                        layoutParams.height = size;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    // Bitmap缩放
    public static Bitmap zoomBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Both axes shrink to 40%, so a 1000x500 bitmap becomes 400x200. Passing false to
        // createBitmap turns off filtering while scaling.
        float scale = 0.4f;
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
    }
}
