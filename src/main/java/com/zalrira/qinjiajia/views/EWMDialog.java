/*
 * Shows an image loaded from a string source above a line of text. setData puts a phone string
 * under the image, while setGZHText shows a fixed, styled prompt and lets a long press save the
 * displayed image to the gallery after a storage-write permission check. Both setters use the
 * views looked up in initViews.
 */
package com.zalrira.qinjiajia.views;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PermissionUtils;

public class EWMDialog extends BaseDialog {
    private TextView phoneText;
    private ImageView imageView;
    public EWMDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_ewm;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(true);
        phoneText=(TextView)findViewById(R.id.dialog_phone_text);
        imageView=(ImageView)findViewById(R.id.dialog_img);
    }
    public void hideTitileContent(){
        findViewById(R.id.dialog_title).setVisibility(View.GONE);
        findViewById(R.id.dialog_content).setVisibility(View.GONE);
    }
    /**
     * Draws the view's current rendering into a new RGB_565 bitmap of the view's size, so
     * transparency is lost. A view not yet laid out has zero width, which createBitmap rejects.
     */
    public Bitmap loadBitmapFromView(View view) {

        if (view == null) {
            return null;
        }

        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),

                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(screenshot);

        // Offsets by the scroll position so the visible area, not the content origin, lands at the
        // bitmap's top-left.
        canvas.translate(-view.getScrollX(), -view.getScrollY());

        view.draw(canvas);

        return screenshot;
    }
    public void setData(String zyzImg,String phone){
        phoneText.setText(phone);
        ImageViewUtils.displayImage(mContext,zyzImg,imageView);
    }
    public void setGZHText(String gzhImg,final BaseActivity activity){
        AppCommonUtils.setTextColorSize(phoneText,"关注公众号,获取中奖名单信息", R.color.style_color_cream_colored,13,0,"关注公众号,获取中奖名单信息".length(),0,"关注公众号,获取中奖名单信息".length());
        ImageViewUtils.displayImage(mContext,gzhImg,imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Saves only when the permission check passes. Returning false leaves the long
                // press unconsumed.
                if (PermissionUtils.isGetPermission(activity,true,getContext().getString(R.string.open_sd_permiss_please),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    AppCommonUtils.saveBmp2Gallery(loadBitmapFromView(imageView),"寝家+公众号二维码");
                }
                return false;
            }
        });
    }
}
