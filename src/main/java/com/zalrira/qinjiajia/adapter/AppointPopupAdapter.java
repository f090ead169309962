/*
 * Shows shop entries as tappable buttons whose look follows each entry's own selected flag. A tap
 * hands the entry to the listener and then redraws the whole list. The adapter never writes a flag
 * itself, so any change in which shop looks chosen has to be made by the listener.
 */
package com.zalrira.qinjiajia.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AppointmentDetailBean;

import java.util.List;

public class AppointPopupAdapter extends AbstractAdapter<AppointmentDetailBean.DataBean.ListBean.ShopListBean> {
    /**
     * Gets the tapped shop. It runs before the list is redrawn, so flags it changes on any entry
     * are visible in that same redraw.
     */
    public interface AppointBtnListenter {
        void onBtnSelected(AppointmentDetailBean.DataBean.ListBean.ShopListBean shop);
    }

    private AppointBtnListenter listenter;

    public AppointPopupAdapter(List<AppointmentDetailBean.DataBean.ListBean.ShopListBean> deviceInfos, AppointBtnListenter listenter) {
        super(deviceInfos);
        this.listenter = listenter;
    }

    @Override
    public BaseHolder<AppointmentDetailBean.DataBean.ListBean.ShopListBean> getHolder(View itemView, int viewType) {
        return new AppointPopupViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_btn;
    }

    public class AppointPopupViewHolder extends BaseHolder<AppointmentDetailBean.DataBean.ListBean.ShopListBean> {
        private TextView btn;

        public AppointPopupViewHolder(View itemView) {
            super(itemView);
            btn = (TextView) itemView.findViewById(R.id.item_btn);
        }

        @Override
        public void setData(final AppointmentDetailBean.DataBean.ListBean.ShopListBean data, int position) {
            btn.setText(data.getStoreName());
            // The selected state drives the button's background through its state, and the branch
            // below picks the text colour: white when selected, black otherwise. Both branches set
            // a colour, so a reused row never keeps the previous entry's colour.
            btn.setSelected(data.isSelected());
            if (data.isSelected()) {
                btn.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.white));
            } else {
                btn.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.text_color_black));
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenter.onBtnSelected(data);
                    // Rebinds every row, not just the tapped one, so a flag the listener cleared
                    // on another shop is drawn too.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
