/*
 * Shows one rounded image per string in the list, through JoinPersonHolder on item_join_person.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class JoinPersonAdapter extends AbstractAdapter<String> {
    public JoinPersonAdapter(List<String> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new JoinPersonHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_join_person;
    }

    /**
     * Package-private inner class that caches the image view and the view's Context in the
     * constructor, so setData only hands them on.
     */
    class JoinPersonHolder extends BaseHolder<String>{
        private ImageView joinImg;
        private Context context;
        public JoinPersonHolder(View v) {
            super(v);
            joinImg = (ImageView) v.findViewById(R.id.item_join_img);
            context = v.getContext();
        }

        @Override
        public void setData(String data, int position) {
            // The string is passed unchanged as the image source, together with
            // R.drawable.loading_circular_img; position is not used.
            ImageViewUtils.displayRoundedImage(context,data,joinImg, R.drawable.loading_circular_img);
        }
    }
}
