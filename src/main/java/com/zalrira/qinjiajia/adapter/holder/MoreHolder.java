/*
 * Binds a row whose only behavior is a click handler that opens LimitTimeBuyActivity; the bound
 * data and position are ignored.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LimitTimeBuyActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeLimitTimeData;
import com.zalrira.qinjiajia.utils.ActivityManager;

public class MoreHolder extends BaseHolder<HomeLimitTimeData> {

    private LinearLayout moreLayout;

    public MoreHolder(View itemView) {
        super(itemView);
        moreLayout = (LinearLayout) itemView.findViewById(R.id.item_home_limit_more_layout);
    }

    @Override
    public void setData(HomeLimitTimeData data, int position) {
        // The activity that ActivityManager reports as current serves as both the Intent context
        // and the launcher.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().currentActivity().startActivity(new Intent(ActivityManager.getInstance().currentActivity(), LimitTimeBuyActivity.class));
            }
        });
    }
}
