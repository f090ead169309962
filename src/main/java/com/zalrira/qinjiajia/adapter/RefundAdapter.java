/*
 * Shows refund reasons as a single-choice list. A tap on a reason's text or its checkbox goes to
 * setOnClickListener, which marks only that entry as chosen and clears the rest. It then redraws
 * the list and reports the choice to the optional listener. The selection lives in each
 * RefundReasonData's clicked flag, held in the same list the rows show.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.RefundReasonData;
import com.zalrira.qinjiajia.popu.RefundReasonPopupWindow;

import java.util.List;

public class RefundAdapter extends AbstractAdapter<RefundReasonData> {
    /**
     * This is the same list object handed to the base adapter, so flags changed through it are
     * what the rows draw.
     */
    private List<RefundReasonData> infos;
    private RefundReasonPopupWindow.RefundListener listener;

    public RefundAdapter(List<RefundReasonData> mInfos) {
        super(mInfos);
        infos = mInfos;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_refund_layout;
    }

    @Override
    public BaseHolder<RefundReasonData> getHolder(View v, int viewType) {
        return new RefundHolder(v);
    }

    public class RefundHolder extends BaseHolder<RefundReasonData> {
        private TextView textView;
        private CheckBox checkBox;

        public RefundHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_refund_text);
            checkBox = itemView.findViewById(R.id.item_refund_check);
        }

        @Override
        public void setData(RefundReasonData o, int position) {
            textView.setText(o.getReasonString());
            // The choice is drawn with the selected state, not the checked state, driven only by
            // the model flag.
            checkBox.setSelected(o.isClicked());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickListener(o,position);
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickListener(o,position);
                }
            });
        }
    }

    /**
     * Visits every entry so exactly one ends up clicked. With three reasons and position 1,
     * entries 0 and 2 are cleared and entry 1 is set. The position is the one captured when the
     * row was bound.
     */
    private void setOnClickListener(RefundReasonData o,int position){
        for (int i = 0; i < infos.size(); i++) {
            if (i != position){
                infos.get(i).setClicked(false);
            }else {
                infos.get(i).setClicked(true);
            }
        }
        // Every row is redrawn so the previously chosen checkbox clears too. The listener then
        // fires with the picked entry, or is skipped when none is set.
        notifyDataSetChanged();
        if (listener != null){
            listener.onChecked(o);
        }
    }

    public void setListener(RefundReasonPopupWindow.RefundListener listener) {
        this.listener = listener;
    }

}
