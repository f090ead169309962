/*
 * Displays a remote image, passed as the "in_string" extra, at 80% of the screen width inside a
 * card, and lets the user close the screen or save the image to the gallery. initView loads the
 * URL as a bitmap through Glide, keeps a mutable copy in the bitmap field, and resizes the image
 * view and the card to keep the image's aspect ratio. Once the storage permission check passes,
 * the save button writes that copy under a name taken from the URL. onDestroy recycles the copy.
 */
package com.zalrira.qinjiajia.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PermissionUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class QRCActivity extends BaseActivity{
    @BindView(R.id.qrc_img)
    ImageView qrcImg;
    @BindView(R.id.qrc_card_layout)
    CardView qrcCardLayout;

    private String imgUrl;
    private Bitmap bitmap;

    @Override
    protected int initContentView() {
        return R.layout.activity_qrc;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("in_string");
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        // Example: a screen 1080 px wide gives linW 864.
        int linW = (int) (ScreenUtil.getWidth(this)*0.8);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) qrcImg.getLayoutParams();
        Glide.with(this)
                .asBitmap()
                .apply(ImageViewUtils.getOptions(0, R.drawable.loading_img))
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(resource!=null){
                            // The copy, not the resource Glide delivers, is what the save button
                            // writes and onDestroy recycles.
                            bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            layoutParams.width = linW;
                            // Multiplying before dividing keeps integer precision: a 400×500 image
                            // at linW 864 gives 864*500/400 = 1080 px height.
                            layoutParams.height = linW*resource.getHeight()/resource.getWidth();
                            qrcImg.setImageBitmap(resource);
                            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) qrcCardLayout.getLayoutParams();
                            // The card is 30 px larger than the image in each dimension, so
                            // 894×1110 in the example above.
                            relativeParams.width = linW+30;
                            relativeParams.height = linW*resource.getHeight()/resource.getWidth()+30;
                            qrcCardLayout.setLayoutParams(relativeParams);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.qrc_close, R.id.qrc_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrc_close:
                finish();
                break;
            case R.id.qrc_btn:
                if (PermissionUtils.isGetPermission(this, true, getString(R.string.open_sd_permiss_please), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The file name is the text after the last slash, with its final extension
                    // removed, so "a/b/code.png" becomes "code". A name with no dot is kept whole,
                    // and a URL with no slash is used entirely because lastIndexOf returns -1.
                    String name = imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                    AppCommonUtils.saveBmp2Gallery(bitmap,name.lastIndexOf(".")>=0?name.substring(0,name.lastIndexOf(".")):name);
                    return;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the image may never have finished loading
        if (bitmap != null) {
            // Releases the copy's pixel memory when the screen goes away.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
