/*
 * Shows the image grid of UploadMaterialActivity, one string per tile. Each string is an image
 * path, except the activity's PLACHEHILDER value, which draws the select_img picker tile. Tapping
 * the picker tile clears the placeholder and opens an image chooser with the activity's request
 * code. Each close icon asks the activity to remove the image at its bound position.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.UploadMaterialActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class UploadImgAdapter extends AbstractAdapter<String> {

    private UploadMaterialActivity activity;

    public UploadImgAdapter(List<String> infos, UploadMaterialActivity activity) {
        super(infos);
        this.activity = activity;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new UploadImgHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_upload_img_layout;
    }

    class UploadImgHolder extends BaseHolder<String> {

        private ImageView img;
        private ImageView closeImg;

        public UploadImgHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img);
            closeImg = itemView.findViewById(R.id.item_img_close);
        }

        @Override
        public void setData(final String data, final int position) {
            // Compared with equals against the activity's constant, so a real path equal to it
            // would be drawn as the picker tile.
            if (!activity.PLACHEHILDER.equals(data)) {
                ImageViewUtils.displayImage(activity, data, img);
                closeImg.setVisibility(View.VISIBLE);
                // The click listener is cleared because this view may have been the picker tile
                // before being reused.
                img.setOnClickListener(null);
            } else {
                ImageViewUtils.displayImage(activity, R.drawable.select_img, img);
                closeImg.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.clearPlaceholderImg();
                        // mInfos.size() is read after clearPlaceholderImg runs, and the limit is 9
                        // minus that size. For example, 4 entries left allow up to 5 more picks.
                        AppCommonUtils.openImg(activity, activity.REQUEST_CODE_CHOOSE, 9 - mInfos.size());
                    }
                });
            }
            // Set on every tile, but on the picker tile the icon is hidden.
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time.
                    activity.setImgListData(position);
                }
            });
        }
    }
}
