/*
 * Builds a row of text labels from the same refund status list MyStepLayout uses, one per status,
 * with the title and creation time on two lines, coloured by whether the status is above 0.
 * setTextData rebuilds all labels on each call and ignores a null list.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.bean.RefundScheduleBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class MyStepTextLayout extends LinearLayout {

    private Context mContext;

    public MyStepTextLayout(Context context) {
        super(context);
        mContext = context;
    }

    public MyStepTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 水平居中处理
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mContext = context;
    }

    private TextView getTextView(Context context, boolean isFinished,String text) {
        // Base width 50 px with weight 1, so the labels split the rest of the row equally.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(50, LayoutParams.WRAP_CONTENT,1);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context,isFinished? R.color.badge_color : R.color.text_color_gray ));
        AppCommonUtils.setTextSize(textView,text, ScreenUtil.sp2px(3.5f),4,text.length());
        return textView;
    }

    public void setTextData(List<RefundScheduleBean.DataBean.StatusBean> datas) {
        if (datas == null ){
            return;
        }
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // Title and time are joined with a newline; by string concatenation a null title or
            // time shows as "null".
            addView(getTextView(mContext, datas.get(i).getStatus() > 0,datas.get(i).getTitle()+"\n"+datas.get(i).getCreateTime()));
        }
    }
}
