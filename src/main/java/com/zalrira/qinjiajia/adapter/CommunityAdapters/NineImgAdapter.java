/*
 * Shows a list of image URL strings as grid cells and loads each one with
 * ImageViewUtils.displayGifImage. Tapping a cell opens ImageViewsActivity only when the adapter
 * was built with a ContentDetailsActivity. The whole list goes along as JSON, with the tapped
 * index, so the viewer can start at that image.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.google.gson.Gson;

import java.util.List;

public class NineImgAdapter extends AbstractAdapter<String> {

    /**
     * Tells the holders which screen they are on. Only its type is checked, and it is fixed for
     * the adapter's lifetime.
     */
    private Activity mActivity;

    public NineImgAdapter(List<String> infos, Activity activity) {
        super(infos);
        this.mActivity = activity;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new AuthorityHolder(v, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_nine_image_layout;
    }

    public class AuthorityHolder extends BaseHolder<String> {

        private ImageView authorityIv;
        private Context mContext;
        private NineImgAdapter nineImgAdapter;

        public AuthorityHolder(View itemView, NineImgAdapter nineImgAdapter) {
            super(itemView);
            authorityIv = (ImageView) itemView.findViewById(R.id.item_nine_img_iv);
            mContext = itemView.getContext();
            this.nineImgAdapter = nineImgAdapter;
        }

        @Override
        public void setData(final String data, final int position) {
            ImageViewUtils.displayGifImage(mContext,data, authorityIv);
            // No click listener is set elsewhere. Because mActivity never changes, a recycled cell
            // can't keep a listener from a screen where taps should open the viewer.
            if (mActivity instanceof ContentDetailsActivity) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The list is serialized when the tap happens, not when the cell is bound,
                        // so it holds the adapter's entries at that moment. "in_id" is the tapped
                        // index within that list.
                        String images = new Gson().toJson(nineImgAdapter.getInfos());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's
                            // context is not an Activity.
                            mContext.startActivity(new Intent(mContext, ImageViewsActivity.class)
                                    .putExtra("in_list", images)
                                    .putExtra("in_id", position)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
        }
    }
}
