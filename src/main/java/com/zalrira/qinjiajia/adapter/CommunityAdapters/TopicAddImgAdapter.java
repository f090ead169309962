/*
 * Lists the images chosen for a new topic. Each entry is either an image location or the
 * activity's PLACHEHILDER string. A real image shows a close button, and tapping it calls
 * activity.setImgListData with the row's position. The placeholder shows R.drawable.select_img,
 * and tapping it calls activity.clearPlaceholderImg and then opens the image picker with a limit
 * of nine images.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.TopicAddActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class TopicAddImgAdapter extends AbstractAdapter<String> {

    /**
     * The screen that owns the image list. Holders read its constants and call back into it.
     */
    private TopicAddActivity activity;

    public TopicAddImgAdapter(List<String> infos, TopicAddActivity activity) {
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
        private ImageView img,closeImg;
        private ImageView failedImg;

        public UploadImgHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img);
            closeImg = itemView.findViewById(R.id.item_img_close);
            failedImg = itemView.findViewById(R.id.item_failed_img);
        }

        @Override
        public void setData(String data, final int position) {
            // The check is an equals on the placeholder string. Any other string, including an
            // empty one, is loaded as an image.
            if (!activity.PLACHEHILDER.equals(data)) {
                ImageViewUtils.displayImage(activity,data,img);
                // The cell may be recycled from the placeholder row, so the picker listener is
                // removed here. Otherwise tapping a real image would open the picker.
                img.setOnClickListener(null);
                closeImg.setVisibility(View.VISIBLE);
            }else {
                ImageViewUtils.displayImage(activity,R.drawable.select_img,img);
                closeImg.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.clearPlaceholderImg();
                        // mInfos.size() is read after clearPlaceholderImg returns, so any change
                        // that call makes to the list is counted. For example, with 3 entries left
                        // the picker is asked for at most 6 more.
                        AppCommonUtils.openImg(activity,activity.REQUEST_CODE_CHOOSE,9-mInfos.size());
                    }
                });
            }
            // Set on every row, but it can only be tapped where the close button is visible, which
            // means real images only. The position comes from this bind, so the activity receives
            // the index the row was bound at.
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.setImgListData(position);
                }
            });
        }
    }
}
