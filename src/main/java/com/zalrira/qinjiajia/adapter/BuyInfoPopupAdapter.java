/*
 * Lists a product's specification groups. Each row shows a title and a nested, wrapping list of
 * value buttons served by a new BuyInfoBtnAdapter. All nested adapters share this adapter's
 * listener and get the isGift value that is current when their row binds. Selection lives in the
 * data entries, so it survives rows being rebuilt.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.interfaces.BuyPopupLister;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class BuyInfoPopupAdapter extends AbstractAdapter<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> {
    private BuyPopupLister mListener;
    /**
     * Copied into each nested adapter when its row binds, so call setIsGift before the rows are
     * bound.
     */
    private int isGift;//是否是礼品 1.是

    public BuyInfoPopupAdapter(List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> deviceInfos, BuyPopupLister listener) {
        super(deviceInfos);
        this.mListener = listener;
    }

    @Override
    public BaseHolder<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> getHolder(View itemView, int viewType) {
        return new BuyInfoPopupViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_popup_window;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public class BuyInfoPopupViewHolder extends BaseHolder<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> {
        private RecyclerView itemRecycle;
        /**
         * Replaced on every bind; after a reused row is bound again, only the newest nested
         * adapter is attached to its list.
         */
        private BuyInfoBtnAdapter buyInfoBtnAdapter;
        private TextView titleText;
        private Context mContext;

        public BuyInfoPopupViewHolder(View itemView) {
            super(itemView);
            itemRecycle = (RecyclerView) itemView.findViewById(R.id.popup_list);
            titleText = (TextView) itemView.findViewById(R.id.popup_tile);
            mContext = itemView.getContext();
        }

        @Override
        public void setData(final CommodityDetailsBean.DataBean.ListBeanX.StandardBean data, int position) {
            // A reused row drops its previous nested adapter here. The buttons still show the
            // right state because BtnHolder reads it from each entry's selected flag.
            buyInfoBtnAdapter = new BuyInfoBtnAdapter(data.getList(), mListener, data.getName());
            buyInfoBtnAdapter.setIsGift(isGift);
            // The flexbox manager lets value buttons flow left to right and wrap onto new lines
            // instead of forming one scrolling row.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置项目在侧轴上如何对齐
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置所有的item怎么合理摆放
            itemRecycle.setLayoutManager(flexboxLayoutManager);
            itemRecycle.setAdapter(buyInfoBtnAdapter);
            // The title is the group name, the same string given to the nested adapter as its
            // type.
            titleText.setText(data.getName());
        }
    }

}
