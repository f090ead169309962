/*
 * Bottom-anchored sheet that offers delete and cancel actions for one list item. The caller stores
 * the item's id and list position with initData; a tap on delete hands both back through
 * DialogClickListener, and a tap on cancel dismisses the sheet. show() widens the window to the
 * full screen width once the base class has shown it.
 */
package com.zalrira.qinjiajia.dialog;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.utils.ScreenUtil;

public class BottomDialog extends BaseDialog {

    private TextView cancelBtn;
    private TextView deleteBtn;
    private DialogClickListener dialogClickListener;

    /**
     * Passed back unchanged to the listener together with position; both stay 0 until initData is
     * called.
     */
    private int id;
    private int position;

    public BottomDialog(@NonNull BaseActivity context) {
        super(context);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bottom_dialog_layout;
    }

    @Override
    protected void initViews() {

        this.setCanceledOnTouchOutside(true);
        deleteBtn = findViewById(R.id.bottom_dialog_delete_btn);
        cancelBtn = findViewById(R.id.bottom_dialog_cancel_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Delete does not dismiss the dialog, so closing it is left to the listener; with
               // no listener set, the tap does nothing.
               if(dialogClickListener != null){
                   dialogClickListener.onDeleteClickListener(id ,position);
               }
            }
        });

    }

    public void initData(int id,int position){
        this.id = id;
        this.position = position;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }


    @Override
    public void show() {
        super.show();
        // These attributes are set after super.show() on every show, giving a full screen width
        // and a height that wraps the layout's content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getWidth(mContext);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public interface DialogClickListener{

        void onDeleteClickListener(int id,int position);

    }
}
