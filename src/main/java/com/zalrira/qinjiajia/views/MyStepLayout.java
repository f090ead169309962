/*
 * Draws a horizontal refund progress track: one dot per status and a line between neighbours, each
 * drawn as finished when that status is above 0. setShowData rebuilds every child from the list on
 * each call, and a null list leaves the current children untouched.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.bean.RefundScheduleBean;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class MyStepLayout extends LinearLayout {

    private Context mContext;

    public MyStepLayout(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor sets horizontal orientation and centring; one built with the
     * one-argument constructor keeps LinearLayout's defaults.
     */
    public MyStepLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 水平居中处理
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mContext = context;
    }

    private ImageView getImageView(Context context, boolean isFinished) {
        // Dots are 50x50 raw pixels, not converted from dp as the line sizes are.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(50, 50);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(isFinished ? R.drawable.schedule_over : R.drawable.schedule_never);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private View getLineView(Context context, boolean isFinished) {
        // MATCH_PARENT with weight 1 makes the lines share the width left over equally; each is 1
        // dp tall with 10 dp margins on both sides.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2Px(1), 1);
        layoutParams.setMargins(ScreenUtil.dip2Px(10), 0, ScreenUtil.dip2Px(10), 0);
        View lineImg = new View(context);
        lineImg.setBackgroundColor(ContextCompat.getColor(context,isFinished?R.color.style_color_cream_colored:R.color.layout_bg));
        lineImg.setLayoutParams(layoutParams);
        return lineImg;
    }

    public void setShowData(List<RefundScheduleBean.DataBean.StatusBean> datas) {
        if (datas == null ){
            return;
        }
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            addView(getImageView(mContext, datas.get(i).getStatus() > 0));
            // A line takes the colour of the step before it, so the line after a finished step is
            // drawn finished whatever the next step is.
            addView(getLineView(mContext, datas.get(i).getStatus() > 0 ));
        }
        // A line is added after every dot and the last child is dropped, giving dot-line-dot: 3
        // statuses make 6 children, then 5.
        removeView(getChildAt(getChildCount()-1));
    }
}
