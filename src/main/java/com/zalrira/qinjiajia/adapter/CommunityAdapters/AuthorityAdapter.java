/*
 * Shows a list of Degree entries, each as one image loaded from the entry's logo. The adapter
 * returns the same layout and holder type whatever the view type. The holder finds its image view
 * once when it is created and reloads it on each bind.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.Degree;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

/**
 *  @权威
 */
public class AuthorityAdapter extends AbstractAdapter<Degree> {

    public AuthorityAdapter(List<Degree> list) {
        super(list);
    }

    @Override
    public BaseHolder<Degree> getHolder(View v, int viewType) {
        return new AuthorityHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_authority_layout;
    }

    public class AuthorityHolder extends BaseHolder<Degree>{

        private ImageView authorityIv;

        private Context mContext;

        public AuthorityHolder(View itemView) {
            super(itemView);
            authorityIv = itemView.findViewById(R.id.content_authority_iv);

            // The context is taken from the row view once and reused for every image load in
            // setData.
            mContext = itemView.getContext();
        }

        @Override
        public void setData(Degree data, int position) {

            ImageViewUtils.displayImage(mContext,data.getLogo(),authorityIv);
        }
    }
}
