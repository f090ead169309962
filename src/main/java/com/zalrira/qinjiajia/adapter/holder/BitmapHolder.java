/*
 * Binds one image URL of an image list. The image is loaded to the view's width through its
 * current layout params. A tap serializes the adapter's whole URL list to JSON with Gson and opens
 * ImageViewsActivity with that list and the tapped position.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.google.gson.Gson;

public class BitmapHolder extends BaseHolder<String> {
    private ImageView imageView;
    private LinearLayout footView;
    private Activity activity;
    private ImgAdapter adapter;

    public BitmapHolder(View itemView, Activity activity, ImgAdapter adapter) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.item_img_view);
        footView = (LinearLayout) itemView.findViewById(R.id.item_foot_view);
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void setData(String str, final int position) {
        // The cast requires the image view's parent to be a LinearLayout; the params are handed to
        // the loader to size the image.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        ImageViewUtils.displayMaxWidthImage(activity, str, imageView, params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is serialized at tap time, so the viewer gets the adapter's current
                // contents, while the position is the one captured at bind time.
                String json = new Gson().toJson(adapter.getInfos());
                activity.startActivity(new Intent(activity, ImageViewsActivity.class).putExtra("in_list", json).putExtra("in_id", position));
            }
        });
    }
}
