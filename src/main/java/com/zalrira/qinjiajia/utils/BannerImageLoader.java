/*
 * Image loader for a banner widget that stretches each image to fill its view, then passes the
 * path, a placeholder drawable and a fixed value of 9 to ImageViewUtils.displayFilletImage.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageViewUtils.displayFilletImage(context,path,imageView, R.drawable.loading_img,9);
    }
}
