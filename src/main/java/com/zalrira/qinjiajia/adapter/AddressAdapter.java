/*
 * Binds each address entry to an item_address_layout row through an AddressHolder. Every holder
 * gets the managing activity and this adapter, so a row can act on the screen and on the list that
 * owns it.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AddressManageActivity;
import com.zalrira.qinjiajia.adapter.holder.AddressHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends AbstractAdapter<AddressBean.DataBean.ListBean> {
    /**
     * The activity shared by every holder this adapter builds; the adapter itself only passes it
     * on.
     */
    private AddressManageActivity addressManageActivity;

    public AddressAdapter(List<AddressBean.DataBean.ListBean> deviceInfos, AddressManageActivity addressManageActivity) {
        super(deviceInfos);
        this.addressManageActivity = addressManageActivity;
    }

    @Override
    public BaseHolder<AddressBean.DataBean.ListBean> getHolder(View itemView, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder with the same two
        // references.
        return new AddressHolder(itemView, addressManageActivity, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_address_layout;
    }
}
