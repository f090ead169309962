/*
 * Bottom sheet that lists the products attached to a community record. The list passed to the
 * constructor feeds both the title count and the ArticleProductAdapter built in initViews. Tapping
 * a row opens CommodityDetailActivity for that product. show() sets a full screen width and caps
 * the height when there are more than three products.
 */
package com.zalrira.qinjiajia.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.spelladapter.ArticleProductAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;

import java.util.List;

public class CommunityProductDialog extends BaseDialog {
    /**
     * This is the caller's list as passed in, not a copy, and it must not be null, because size()
     * is read in both initViews and show().
     */
    List<RecordProductsBean.DataBean.ProductData> products;
    TextView titleTv;
    RecyclerView recyclerView;
    ArticleProductAdapter adapter;

    public CommunityProductDialog(@NonNull BaseActivity context, List<RecordProductsBean.DataBean.ProductData> data) {
        super(context);
        setGravity(Gravity.BOTTOM);
        products = data;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_community_product;
    }

    @Override
    protected void initViews() {
        titleTv = findViewById(R.id.community_product_dialog_title_tv);
        // The title shows the product count; with 5 products it reads "共5件商品".
        titleTv.setText("共" + products.size() + "件商品");
        recyclerView = findViewById(R.id.community_product_dialog_rv);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ArticleProductAdapter(products);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, List data, int position) {
                // The tapped item is cast to ProductData, and its id is joined with "" so it
                // travels as a String in "in_string", next to the fixed "in_int" value 1; an id of
                // 42 becomes "42".
                mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                        .putExtra("in_int", 1).putExtra("in_string", ((RecordProductsBean.DataBean.ProductData) data.get(position)).id + ""));
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getWidth(mContext);
        // With more than three products the height is fixed at 350dp converted to pixels by the
        // display density, about 1050px at density 3.0; with three or fewer the window wraps its
        // content.
        params.height = products.size() > 3 ? ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, mContext.getResources().getDisplayMetrics())) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

}
