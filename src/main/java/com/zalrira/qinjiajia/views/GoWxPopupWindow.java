/*
 * Builds and reuses a popup for forwarding a material to WeChat, together with an optional mask
 * view that is shown while the popup is open. getPopupWindow(activity, maskView, materialId)
 * stores the mask and id in fields. Only on the first call does it inflate the layout and wire the
 * listeners; it then shows the mask and returns the popup for the caller to display. The forward
 * button posts the id to material/forwardCount, calls AppCommonUtils.getWechatApi and dismisses,
 * while cancel only dismisses. Any dismissal hides the last stored mask, and the no-argument
 * getter returns null until the three-argument version has run.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.lzy.okgo.model.HttpParams;

/**
 * 微信转发弹框
 * */
public class GoWxPopupWindow {

    private View vPopupWindow = null;

    private PopupWindow popup;

    private TextView goWXText;

    private TextView cancelText;

    private View currentMaskView;

    private String currentMaterialId;

    public PopupWindow getPopupWindow() {
        return this.popup;
    }

    /**
     * The view and listeners are built only on the first call. Later calls reuse them, and the
     * listeners act on the maskView and materialId passed to the most recent call.
     */
    public PopupWindow getPopupWindow(BaseActivity activity, View maskView, String materialId) {
        currentMaskView = maskView;
        currentMaterialId = materialId;
        // Lazy set-up, so the activity passed on the first call stays the inflation context for
        // every later reuse.
        if (vPopupWindow == null) {
            vPopupWindow = LayoutInflater.from(activity).inflate(R.layout.popup_go_wx, null, false);
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set along with focusable and outside-touchable so that
            // touches outside the window can dismiss it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (currentMaskView!=null){
                        currentMaskView.setVisibility(View.GONE);
                    }
                }
            });
            // A failure to apply the animation style is only logged, so the popup still opens
            // without it.
            try {
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            goWXText = (TextView) vPopupWindow.findViewById(R.id.material_go_wx);
            cancelText = (TextView) vPopupWindow.findViewById(R.id.material_cancel);
            goWXText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求转发
                    HttpParams param = new HttpParams();
                    param.put("id", currentMaterialId);
                    // The success handler is empty, so nothing here depends on the result of the
                    // count request.
                    HttpLoader.doHttp(true, null, "material/forwardCount", param, new HttpLoader.HttpStringCallback() {
                        @Override
                        public void onSuccess(String str, int tag) {

                        }
                    }, 10086);
                    //然后转发微信
                    AppCommonUtils.getWechatApi();
                    PopupWindowUtil.popupDismiss(popup);
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindowUtil.popupDismiss(popup);
                }
            });
        }
        if (maskView!=null){
            maskView.setVisibility(View.VISIBLE);
        }

        return popup;
    }

}
