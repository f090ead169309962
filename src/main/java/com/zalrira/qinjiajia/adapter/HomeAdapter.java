/*
 * Shows limited-time entries where a null entry stands for a "more" row. getItemViewType marks
 * null entries as type 1 and all others as type 0, and getHolder and getLayoutId branch on the
 * same two values.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.MoreHolder;
import com.zalrira.qinjiajia.adapter.holder.VerticalHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeLimitTimeData;

import java.util.List;

public class HomeAdapter extends AbstractAdapter<HomeLimitTimeData> {

    /**
     * Handed only to VerticalHolder rows when they are built; a later setMaskView reaches only
     * rows created afterwards.
     */
    private View maskView;
    public HomeAdapter(List<HomeLimitTimeData> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<HomeLimitTimeData> getHolder(View v, int viewType) {
        BaseHolder baseHolder = null;
        if (viewType == 0){
            baseHolder = new VerticalHolder(v);
            ((VerticalHolder) baseHolder).setMaskView(maskView);
        }
        else
            baseHolder = new MoreHolder(v);
        return baseHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [a, b, null], positions 0 and 1 give 0 (VerticalHolder,
        // item_home_vertical_img) and position 2 gives 1 (MoreHolder,
        // item_home_more_limit_layout).
        if (mInfos.get(position)==null)
            return 1;
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 0)
            return R.layout.item_home_vertical_img;
        else
            return R.layout.item_home_more_limit_layout;
    }

    public View getMaskView() {
        return maskView;
    }

    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }
}
