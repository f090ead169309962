/*
 * Shows a list of image URL strings, one per row. Each is loaded through
 * ImageViewUtils.setImageByHeight with the screen width in pixels as its size argument. The holder
 * keeps the item view's context for loading.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class MyVipImageAdapter extends AbstractAdapter<String> {

    public MyVipImageAdapter(List<String> mInfos) {
        super(mInfos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_vip_img_layout;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new MyVipImageHolder(v);
    }

    public class MyVipImageHolder extends BaseHolder<String> {
        private ImageView itemImage;
        private Context mContext;
        public MyVipImageHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            itemImage = itemView.findViewById(R.id.item_vip_image);
        }

        @Override
        public void setData(String o, int position) {
            // The string goes straight to the loader as its source, and the position is unused.
            // The width is queried again on every bind rather than stored.
            ImageViewUtils.setImageByHeight(mContext,o,itemImage,ScreenUtil.getScreenWidthPix(mContext));
        }
    }
}
