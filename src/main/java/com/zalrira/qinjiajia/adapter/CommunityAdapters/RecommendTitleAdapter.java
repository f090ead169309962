/*
 * Binds each spec item as a row with its name and a rounded photo. Tapping a row calls
 * SpecActivity.openSpecActivity with the item's id.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendTitleBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class RecommendTitleAdapter extends AbstractAdapter<RecommendTitleBean.DataBean.SpecBean> {

    public RecommendTitleAdapter(List<RecommendTitleBean.DataBean.SpecBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<RecommendTitleBean.DataBean.SpecBean> getHolder(View v, int viewType) {
        return new RecommendTitleHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recommend_title_layout;
    }

    public class RecommendTitleHolder extends BaseHolder<RecommendTitleBean.DataBean.SpecBean> {

        private ImageView recommendTitleIv;
        private TextView recommendTitleTv;
        /**
         * Taken from the row's view. It is used both to load images and to open the spec screen.
         */
        private Context context;

        public RecommendTitleHolder(View itemView) {
            super(itemView);
            recommendTitleIv = itemView.findViewById(R.id.recommend_title_iv);
            recommendTitleTv = itemView.findViewById(R.id.recommend_title_tv);
            context = itemView.getContext();
        }

        @Override
        public void setData(final RecommendTitleBean.DataBean.SpecBean data, int position) {

            // TextUtils.isEmpty is true for both null and "", so a missing name shows as blank
            // text.
            recommendTitleTv.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            // R.drawable.loading_circular_img is passed along with the photo URL for the image
            // loader to use.
            ImageViewUtils.displayRoundedImage(context, data.getPhoto(), recommendTitleIv, R.drawable.loading_circular_img);
            // The listener is replaced on every bind and captures this bind's data, so a recycled
            // row opens the spec it is currently showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecActivity.openSpecActivity(context,data.getId());
                }
            });
        }
    }
}
