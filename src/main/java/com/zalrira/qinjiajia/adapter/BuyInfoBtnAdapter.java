/*
 * Shows the values of one specification group as buttons and keeps at most one of them selected. A
 * tap on a clickable value clears every other entry's flag, toggles the tapped one and reports
 * this adapter to the listener. Nothing here redraws rows after a tap, so new flags show only when
 * something rebinds the list. isGift, set through setIsGift, switches the background and the
 * selected text colour.
 */
package com.zalrira.qinjiajia.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.interfaces.BuyPopupLister;

import java.util.List;

public class BuyInfoBtnAdapter extends AbstractAdapter<CommodityDetailsBean.DataBean.ListBeanX.StandardBean.ListBean> {
    private BuyPopupLister mListener;
    private String typeTitle;
    private int isGift;//是否是礼品 1.是


    public BuyInfoBtnAdapter(List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean.ListBean> deviceInfos, BuyPopupLister listener, String type) {
        super(deviceInfos);
        this.mListener = listener;
        this.typeTitle = type;
    }

    @Override
    public BaseHolder<CommodityDetailsBean.DataBean.ListBeanX.StandardBean.ListBean> getHolder(View itemView, int viewType) {
        return new BtnHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_btn;
    }

    /**
     * Read each time a row binds, so it has to be set before binding; rows that are already drawn
     * keep their old look until they are bound again.
     */
    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    private class BtnHolder extends BaseHolder<CommodityDetailsBean.DataBean.ListBeanX.StandardBean.ListBean> {
        private TextView itemText;

        public BtnHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_btn);
        }

        @Override
        public void setData(final CommodityDetailsBean.DataBean.ListBeanX.StandardBean.ListBean data, int position) {
            itemText.setText(data.getName());
            // Gift mode swaps in a different background for the whole button, whether or not it is
            // selected.
            itemText.setBackgroundResource(isGift == 1 ? R.drawable.bg_gift_sku_select : R.drawable.btn_bg);
            itemText.setSelected(data.isSelected());//是否默认选中
            // The selected state is set first because the colour below reads it back from the
            // view. For clickable values, selected text is color_089 in gift mode and color_C5B
            // otherwise, and unselected text is color_111 in both modes. Unclickable values always
            // get color_bfb, whatever their flag.
            if (!data.isUnClickable()) {
                itemText.setTextColor(isGift == 1 ? (itemText.isSelected() ? ContextCompat.getColor(itemText.getContext(), R.color.color_089) : ContextCompat.getColor(itemText.getContext(), R.color.color_111))
                        : (itemText.isSelected() ? ContextCompat.getColor(itemText.getContext(), R.color.color_C5B) : ContextCompat.getColor(itemText.getContext(), R.color.color_111)));
            } else {
                itemText.setTextColor(ContextCompat.getColor(itemText.getContext(), R.color.color_bfb));
            }

            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the group has only one value and it is already selected, the tap is
                    // dropped, so the only option can't be turned off. With two or more values,
                    // tapping the selected one does clear it and leaves none selected.
                    if (mInfos.size() == 1 && data.isSelected()) {
                        return;
                    }
                    // Taps on unclickable values do nothing: no flags change and the listener is
                    // not told.
                    if (!data.isUnClickable()) {
                        for (int i = 0; i < mInfos.size(); i++) {//其余标签置为未选中
                            // Compared by reference, so the tapped entry keeps its current flag
                            // for the toggle below.
                            if (data != mInfos.get(i)) {
                                mInfos.get(i).setSelected(false);
                            }
                        }
                        if (data.isSelected()) {
                            data.setSelected(false);
                        } else {
                            data.setSelected(true);
                        }
                        if (mListener != null) {
                            // Passes the adapter, not the value, so the listener learns which
                            // group changed and can read that group's new state.
                            mListener.onCheck(BuyInfoBtnAdapter.this);
                        }
                    }
                }
            });

        }
    }
}
