/*
 * Shows a dropdown list of feedback types and reports the choice through ItemOnClickListener.
 * getPopuWindow inflates the list into a second, inner PopupWindow and shows it under the given
 * view. Picking an item passes its id and type to the listener and dismisses the inner popup,
 * whose dismiss listener then fires onPopupDismiss. The overrides of showAsDropDown and dismiss
 * act on this outer instance, and dismiss also closes the inner popup.
 */
package com.zalrira.qinjiajia.popu;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.AdvicePopuAdapter;
import com.zalrira.qinjiajia.bean.AdviceBean;

import java.util.List;

public class AdviceTypePopu extends PopupWindow {

    private RecyclerView recyclerView;
    private  AdvicePopuAdapter popuAdapter;
    /**
     * Inner popup built by getPopuWindow; it stays null until then, which dismiss checks for.
     */
    private PopupWindow popupWindow;
    public ItemOnClickListener itemOnClickListener;
    public AdviceTypePopu(Activity activity) {
        super(activity);
    }

    public interface ItemOnClickListener {
        void onItemClick(int id,String feedbackType);
        void onPopupDismiss();
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * The showAsDropDown overload with a gravity argument, used at the end, needs API 19.
     */
    @RequiresApi(api = 19)
    public void getPopuWindow(final Activity activity, View view, final List<AdviceBean.DateBean.FeedBack> feedBacks, int width){
        View view1= LayoutInflater.from(activity).inflate(R.layout.advice_popu_layout,null);
        recyclerView= (RecyclerView) view1.findViewById(R.id.popu_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        popuAdapter=new AdvicePopuAdapter(feedBacks);
        recyclerView.setAdapter(popuAdapter);
        popupWindow=new PopupWindow(width,LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view1);
        // A fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemOnClickListener!=null){
                    itemOnClickListener.onPopupDismiss();
                }
            }
        });
        popuAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener<AdviceBean.DateBean.FeedBack>() {
            @Override
            public void onItemClick(View view, int viewType, List<AdviceBean.DateBean.FeedBack> data, int position) {
                // Clicks are ignored when the data list is null or empty. The listener receives
                // onItemClick first, then onPopupDismiss from the dismiss below.
                if (itemOnClickListener!=null && data!=null && data.size()>0){
                    itemOnClickListener.onItemClick(data.get(position).getId(),data.get(position).getFeedbackType());
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAsDropDown(view,0,0, Gravity.CENTER);
    }
    /**
     * 让其紧贴着list的Item
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height is the screen height minus the anchor's visible bottom, so the window reaches
            // the bottom of the screen: for example, 1920 − 600 = 1320 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (itemOnClickListener!=null){
            itemOnClickListener.onPopupDismiss();
        }
        super.dismiss();
        // The listener was already notified above, so the inner popup's dismiss listener is
        // cleared first to avoid a second onPopupDismiss.
        if (popupWindow!=null && popupWindow.isShowing()){
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
        }
        Log.e("TAg", "onDismiss: 333");
    }
}
