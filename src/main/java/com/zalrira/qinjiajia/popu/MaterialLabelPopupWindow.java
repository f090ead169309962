/*
 * Builds a label picker: a popup that is 63% of the screen height and holds a five-column grid of
 * the given strings. The popup and its adapter are created only on the first getPopupWindow call
 * and reused after that, so later label lists do not reach the adapter. Each call makes anchorView
 * visible, and dismissing the popup hides it again. The caller shows the returned popup.
 */
package com.zalrira.qinjiajia.popu;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.UploadMaterialActivity;
import com.zalrira.qinjiajia.adapter.SearchAdapter;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class MaterialLabelPopupWindow {

    private UploadMaterialActivity mActivity;
    private List<String> labelList;
    private View vPopupWindow = null;
    private PopupWindow popup;
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    public MaterialLabelPopupWindow(){

    }

    /**
     * Returns null until the building overload has run once.
     */
    public PopupWindow getPopupWindow(){
        return popup;
    }

    public PopupWindow getPopupWindow(UploadMaterialActivity mActivity, final View anchorView, List<String> labelList){
        this.mActivity = mActivity;
        this.labelList = labelList;
        if (vPopupWindow == null) {
            vPopupWindow = LayoutInflater.from(mActivity).inflate(R.layout.popup_material_label, null, false);
            // Height is 63% of the screen height; for example, a 2000 px screen gives 1260 px.
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtil.getHeight(mActivity)*0.63));
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // This listener captures the anchorView of the first call; anchors passed in later
            // calls are shown but not hidden on dismiss.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(anchorView != null){
                        anchorView.setVisibility(View.GONE);
                    }
                }
            });
            // If the animation style fails to apply, the error is only printed and the popup stays
            // usable.
            try{
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e){
                e.printStackTrace();
            }
            recyclerView = (RecyclerView) vPopupWindow.findViewById(R.id.popup_refund_recycle);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
            searchAdapter = new SearchAdapter(labelList, mActivity, false);
            recyclerView.setAdapter(searchAdapter);
        }
        if(anchorView != null){
            anchorView.setVisibility(View.VISIBLE);
        }
        return popup;
    }
}
