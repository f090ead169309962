/*
 * Binds one appointment category: a header image plus a horizontal strip of its products. Each
 * bind builds a fresh layout manager and AppointmentItemAdapter from the item's product list,
 * passing the list size on so item cells can tell which one is last. Tapping a product opens
 * CommodityDetailActivity for that product's id; tapping the header opens
 * AppointmentTypeListActivity with the category's image, name and evtId.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AppointmentListActivity;
import com.zalrira.qinjiajia.activity.AppointmentTypeListActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.AppointmentItemAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AppointmentListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class AppointmentHolder extends BaseHolder<AppointmentListBean.DataBean.ListBean> {

    private ImageView imageView;
    private RecyclerView recyclerView;
    private AppointmentListActivity baseActivity;


    public AppointmentHolder(View itemView, AppointmentListActivity activity) {
        super(itemView);
        this.baseActivity = activity;
        imageView = (ImageView) itemView.findViewById(R.id.item_img);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.item_recycle);
    }

    @Override
    public void setData(final AppointmentListBean.DataBean.ListBean item, int position) {
        // A new layout manager and adapter on every bind keep a recycled row from showing the
        // previous category's products.
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false));
        // The size is passed separately so AppointmentItemHolder can put the "more" marker on the
        // last cell.
        AppointmentItemAdapter adapter = new AppointmentItemAdapter(item.getProduct(), item.getProduct().size());
        recyclerView.setAdapter(adapter);
        ImageViewUtils.displayImage(baseActivity, item.getImage(), imageView);
        adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, List infos, int position) {
                // The click delivers a raw list, so this cast relies on the adapter holding
                // ProductBean entries.
                AppointmentListBean.DataBean.ListBean.ProductBean bean = (AppointmentListBean.DataBean.ListBean.ProductBean) infos.get(position);
                // The product id goes under "in_string" together with the fixed value 2 under
                // "in_int".
                baseActivity.startActivity(new Intent(baseActivity, CommodityDetailActivity.class)
                        .putExtra("in_int", 2).putExtra("in_string", bean.getId()));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.startActivity(new Intent(baseActivity, AppointmentTypeListActivity.class)
                        .putExtra("in_string", item.getImage()).putExtra("in_string2", item.getName()).putExtra("in_id", item.getEvtId()));
            }
        });
    }
}
