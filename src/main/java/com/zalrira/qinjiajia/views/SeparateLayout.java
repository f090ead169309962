/*
 * A row of three equal segments, each either selected with the "yes" background or plain. setData
 * sets each segment's background and selected state and rebuilds the list of selected segments
 * that getViewsBeanList returns. Clicking a selected segment reports it, this layout and its
 * 1-based step index to the ViewClickListener; clicks on unselected segments are ignored.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;

import java.util.ArrayList;
import java.util.List;

public class SeparateLayout extends LinearLayout {

    private Context mContext;
    private View stepOneView,stepTwoView,stepThreeView;
    private ViewClickListener viewClickListener;
    private List<View> viewsBeanList;

    public SeparateLayout(Context context) {
        // Builds nothing: the segments and viewsBeanList exist only when the layout is created
        // through the attribute constructor.
        super(context);
    }

    public SeparateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        viewsBeanList = new ArrayList<>();
        this.setBackgroundResource(R.drawable.appoint_no_bg);
        // The first two segments get a 10 px right gap and the last none, so gaps fall only
        // between segments; weight 1 each splits the width in three.
        final LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1f);
        layoutParams1.setMargins(0,0,10, 0);
        final LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1f);
        layoutParams2.setMargins(0,0,0, 0);

        stepOneView = getStepView(mContext,1);
        stepTwoView = getStepView(mContext,2);
        stepThreeView = getStepView(mContext,3);


        this.addView(stepOneView,layoutParams1);
        this.addView(stepTwoView,layoutParams1);
        this.addView(stepThreeView,layoutParams2);

    }

    private View getStepView(Context mContext,final int stepIndex) {
        final View stepView = new View(mContext);
        stepView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection comes from setData, and the listener is read at click time, so it can
                // be set after construction.
                if (stepView.isSelected() && viewClickListener!=null){
                    viewClickListener.ClearOtherView(v,SeparateLayout.this,stepIndex );
                }
            }
        });
        return stepView;
    }

    /**
     * Returns the live list, which each setData clears and refills, so a caller holding it sees
     * later changes.
     */
    public List<View> getViewsBeanList(){
        return viewsBeanList;
    }


    /**
     * 设置隔断显示数据
     *
     * @param stepOne
     * @param stepTwo
     * @param stepThree
     */
    public void setData(boolean stepOne, boolean stepTwo, boolean stepThree) {
        // The list is filled in order one, two, three: setData(true, false, true) gives [stepOne,
        // stepThree], and the middle segment stays plain and does not report clicks.
        viewsBeanList.clear();
        if (stepOne){
            viewsBeanList.add(stepOneView);
            stepOneView.setBackgroundResource(R.drawable.appoint_yes_bg);
        }else {
            stepOneView.setBackgroundResource(R.drawable.appoint_no_bg);
        }
        if (stepTwo){
            viewsBeanList.add(stepTwoView);
            stepTwoView.setBackgroundResource(R.drawable.appoint_yes_bg);
        }else {
            stepTwoView.setBackgroundResource(R.drawable.appoint_no_bg);
        }
        if (stepThree){
            viewsBeanList.add(stepThreeView);
            stepThreeView.setBackgroundResource(R.drawable.appoint_yes_bg);
        }else {
            stepThreeView.setBackgroundResource(R.drawable.appoint_no_bg);
        }
        stepOneView.setSelected(stepOne);
        stepTwoView.setSelected(stepTwo);
        stepThreeView.setSelected(stepThree);
    }


    public void setViewClickListener(ViewClickListener clickListener){
        this.viewClickListener=clickListener;

    }

    public interface ViewClickListener {
       void ClearOtherView(View view,SeparateLayout separateLayout, int step) ;
    }


}
