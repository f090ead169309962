/*
 * Binds home-page entry tiles. Each RecordBean row shows a logo and a name tinted with the page's
 * block title color, and a tap routes by the bean's code and type. Two code/type pairs open a
 * screen directly, either MustBuyActivity or ProductListActivity. Every other tile sends a
 * broadcast whose receiver_type depends only on whether the type is "sns". The adapter keeps the
 * hosting BaseActivity so the click listener can start activities and send broadcasts from it.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MustBuyActivity;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.bean.homepage.RecordBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class ItemKingAdapter extends AbstractAdapter<RecordBean> {
    /**
     * Page-wide styling shared by all holders. Only its block title color is read here, and it is
     * read again on every bind.
     */
    private HomePageBean.DataBean.PageCSS mPageCSS;
    private BaseActivity mActivity;

    /**
     * The activity and pageCSS are stored as given. setData dereferences pageCSS, so a null one
     * fails on the first bind rather than here.
     */
    public ItemKingAdapter(List<RecordBean> infos, BaseActivity activity,HomePageBean.DataBean.PageCSS pageCSS) {
        super(infos);
        this.mActivity=activity;
        this.mPageCSS=pageCSS;
    }

    @Override
    public BaseHolder<RecordBean> getHolder(View itemView, int viewType) {
        return new ItemKingHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recycle_king_layout;
    }

    public class ItemKingHolder extends BaseHolder<RecordBean> {

        private ImageView kingIconIv;
        private TextView kingNameTv;

        private ItemKingHolder(View itemView) {
            super(itemView);
            kingIconIv = (ImageView) itemView.findViewById(R.id.home_item_king_iv);
            kingNameTv = (TextView) itemView.findViewById(R.id.home_item_king_tv);
        }

        @Override
        public void setData(final RecordBean bean,int p) {
            ImageViewUtils.displayImage(itemView.getContext(), bean.getLogo(), kingIconIv);
            // An unparseable color string makes Color.parseColor throw IllegalArgumentException,
            // which aborts this bind.
            kingNameTv.setTextColor(Color.parseColor(mPageCSS.getBlockTitleColor()));
            kingNameTv.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both checks must match. For example, code "must_buy_list" with type "event"
                    // skips this branch and the next, and ends in the receiver_classify broadcast.
                    // TextUtils.equals accepts a null code or type, which simply falls through.
                    if(TextUtils.equals("must_buy_list",bean.getCode())&&TextUtils.equals("subCategory",bean.getType())){
                        // The third argument is 0 here. ItemMustAdapter passes a category id in
                        // the same position.
                        MustBuyActivity.openMustBuyActivity(mActivity,bean.getCode(),0);
                    }else if(TextUtils.equals("new_product",bean.getCode())&&TextUtils.equals("event",bean.getType())){
                        // Passes the tile code, an empty string, 1 and the tile name. A null name
                        // is passed unchanged, unlike the label text above.
                        ProductListActivity.openProductListActivity(mActivity,bean.getCode(),"",1,bean.getName());
                    }else{
                        // These branches open no screen themselves. They broadcast action
                        // "com.zalrira.qinjiajia", and receivers of that action act on
                        // receiver_type.
                        Intent intent;
                        if(TextUtils.equals("sns",bean.getType())){
                            //简单理解为发现好货
                            intent = new Intent();
                            intent.setAction("com.zalrira.qinjiajia");
                            intent.putExtra("receiver_type","receiver_must_buy");
                            mActivity.sendBroadcast(intent);
                        }else{
                            //简单理解为分类
                            intent = new Intent();
                            intent.setAction("com.zalrira.qinjiajia");
                            intent.putExtra("receiver_type","receiver_classify");
                            mActivity.sendBroadcast(intent);
                        }
                    }
                }
            });
        }


    }
}
