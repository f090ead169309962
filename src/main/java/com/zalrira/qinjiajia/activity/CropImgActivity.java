/*
 * Lets the user crop the image whose Uri comes in as the Intent data, then returns the result as
 * JPEG bytes. The right title text starts the crop. The cropped bitmap goes through
 * ImageViewUtils.zoomBitmap, then compressBitmap brings it under 50 KB. The bytes are returned
 * under in_bitmap, together with the caller's in_id value. If compression cannot get under the
 * limit, a toast is shown and the screen stays open.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.views.cropimg.CropImageView;

import java.io.ByteArrayOutputStream;

/**
 * 图片裁剪
 */
public class CropImgActivity extends BaseActivity {

    @BindView(R.id.crop_imageView)
    CropImageView cropImageView;

    private Uri imgUri;
    private int type;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);

        imgUri = getIntent().getData();
        // -1 when the caller gives no in_id; the value is returned unchanged with the result.
        type = getIntent().getIntExtra("in_id", -1);

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_crop_img;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                Bitmap bitmap = cropImageView.getCroppedImage();
                bitmap = ImageViewUtils.zoomBitmap(bitmap);
                byte[] bytes = compressBitmap(bitmap);
                // A null result means even quality 0 stayed at 50 KB or more; no result is set and
                // the activity is not finished.
                if (bytes != null) {
                    Intent intent = new Intent();
                    intent.putExtra("in_bitmap", bytes);
                    intent.putExtra("in_id", type);
                    setResult(RESULT_OK, intent);
                    finish();

                }

            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("图片裁剪");
        setRightText("裁剪");
        cropImageView.setImageUriAsync(imgUri);
    }


    /**
     * 图片压缩
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int options = 100;
        byte[] bytes = null;
        //循环 保证 低于50k
        do {
            // Clears the previous attempt so each pass measures only the current quality's output.
            stream.reset();
            options -= 5;
            // Keeps the quality passed to compress from going below 0.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options <= 0 ? 0 : options, stream);
            if (options == 0) {
                if (stream.toByteArray().length / 1024 >= 50) {
                    Toast.makeText(this, "图片裁剪过大，请调整大小", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            bytes = stream.toByteArray();
        } while (bytes.length / 1024 >= 50);

        return bytes;
    }
}
