/*
 * Two-button confirmation dialog with an optional custom title. Cancel dismisses it. Sure only
 * notifies the ConfirmListener set through setConfirmListener, so closing the dialog after a
 * confirm is left to the caller. onClick tells the two buttons apart by view id.
 */
package com.zalrira.qinjiajia.dialog;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleNameTv;

    private TextView cancelTv;

    private TextView sureTv;

    private ConfirmListener confirmListener;



    public ConfirmDialog(@NonNull BaseActivity context) {
        super(context);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_confirm_layout;
    }

    @Override
    protected void initViews() {

        titleNameTv = findViewById(R.id.title_name_tv);
        cancelTv = findViewById(R.id.confirm_cancel_tv);
        sureTv = findViewById(R.id.confirm_sure_tv);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_sure_tv:
                // With no listener set, tapping sure does nothing and the dialog stays open.
                if(confirmListener != null){
                    confirmListener.onConfirmSureListener();
                }
                break;
            case R.id.confirm_cancel_tv:
                this.dismiss();
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitleName(String titleName){

        // The title changes only after initViews has found the title view; an earlier call, a null
        // title or an empty title leaves the layout's own text in place.
        if(titleNameTv != null && !TextUtils.isEmpty(titleName)){
            titleNameTv.setText(titleName);
        }
    }

    public interface ConfirmListener{

        void onConfirmSureListener();
    }
}
