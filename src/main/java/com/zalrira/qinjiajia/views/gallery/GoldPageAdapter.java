/*
 * Builds the flash-sale pages for a ViewPager, one page per product in a block. Each page is
 * inflated fresh, filled from a ProductBean and coloured from the HomeListBean's colour strings,
 * and it turns grey when stock is zero. Each page compares the block's start time with the clock
 * to set its button text, colours and click target. setDatas swaps the data, and returning
 * POSITION_NONE makes the pager rebuild every page.
 */
package com.zalrira.qinjiajia.views.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;
import com.zalrira.qinjiajia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldPageAdapter extends PagerAdapter {
    /**
     * Holds the adapter's own list of the block's products, filled with addAll, so later changes
     * to the block's list are not seen here.
     */
    private List<ProductBean> productBeans = new ArrayList<>();
    private Context mContext;
    private HomeListBean mData;
    private String baseUrl;
    /**
     * Kept for its start time, which is read each time a page is built.
     */
    private BlockDataListBean blockData;

    /**
     * baseUrl is put in front of each product's image path when the image is loaded.
     */
    public GoldPageAdapter(String baseUrl, HomeListBean data, Context context, BlockDataListBean blockDataListBean) {
        this.baseUrl = baseUrl;
        this.mData = data;
        this.mContext = context;
        this.productBeans.addAll(blockDataListBean.getProduct());
        this.blockData = blockDataListBean;
    }


    @Override
    public int getCount() {
        // The page count follows the product list, so an empty block gives an empty pager.
        return productBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made on each call, with no reuse; destroyItem removes it again.
        View itemKillView = View.inflate(container.getContext(), R.layout.item_kill_layout, null);
        ImageView productLogoIv = itemKillView.findViewById(R.id.product_logo_iv);
        TextView proNameTv = itemKillView.findViewById(R.id.kill_pro_name_tv);
        TextView saleCountTv = itemKillView.findViewById(R.id.sale_count_tv);
        TextView proSymbolTv = itemKillView.findViewById(R.id.pro_symbol_tv);
        TextView proSalePriceTv = itemKillView.findViewById(R.id.pro_sale_price_tv);
        TextView proMarketPrice = itemKillView.findViewById(R.id.pro_market_price_tv);
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set again along with the
        // strike-through.
        proMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView buyBtn = itemKillView.findViewById(R.id.pro_buy_btn);
        RelativeLayout saleOutLyView = itemKillView.findViewById(R.id.sale_out_rl);
        ProgressBar progressBar = itemKillView.findViewById(R.id.sale_out_progress);
        RelativeLayout proLyView = itemKillView.findViewById(R.id.pro_info_ly);
        AppCommonUtils.clipViewCornerByDp(proLyView, 12);
        ProductBean data = productBeans.get(position);

        // The sale has started if the block's start time, parsed to epoch millis, is before now.
        // This is checked only when the page is built, so a page keeps its pre-start look until it
        // is recreated.
        boolean isStart = TimeFormatUtils.getInstance().stringDateToLong(blockData.getStartTime()) < System.currentTimeMillis();
        ImageViewUtils.displayImage(mContext, baseUrl + data.getImg(), productLogoIv);
        proNameTv.setText(data.getName());
        proSalePriceTv.setText(data.getSalePrice());
        proMarketPrice.setText("¥" + data.getMarkPrice());
        saleCountTv.setText("已售" + data.getSaleNum());
        // The sold-out overlay shows only when stock is 0 or below.
        saleOutLyView.setVisibility(data.getStock() > 0 ? View.GONE : View.VISIBLE);

        //设置字体颜色
        proNameTv.setTextColor(data.getStock() > 0 ? Color.parseColor(mData.getProductNameColor()) : ContextCompat.getColor(mContext, R.color.color_FBF));
        // In stock, the sale count uses the color_636 resource, while the name, symbol and prices
        // use HomeListBean colour strings. Out of stock, all of them use color_FBF.
        saleCountTv.setTextColor(data.getStock() > 0 ? ContextCompat.getColor(mContext, R.color.color_636) : ContextCompat.getColor(mContext, R.color.color_FBF));
        proMarketPrice.setTextColor(data.getStock() > 0 ? Color.parseColor(mData.getProductMarkPriceColor()) : ContextCompat.getColor(mContext, R.color.color_FBF));
        proSymbolTv.setTextColor(data.getStock() > 0 ? Color.parseColor(mData.getProductSalePriceColor()) : ContextCompat.getColor(mContext, R.color.color_FBF));
        proSalePriceTv.setTextColor(data.getStock() > 0 ? Color.parseColor(mData.getProductSalePriceColor()) : ContextCompat.getColor(mContext, R.color.color_FBF));

        // Red marks a product still in stock and grey a sold-out one; both drawables are loaded on
        // every call.
        Drawable drawable_red = mContext.getDrawable(R.drawable.bg_progress_bar_red);
        Drawable drawable_grey = mContext.getDrawable(R.drawable.bg_progress_bar_gray);
        progressBar.setProgressDrawable(data.getStock() > 0 ? drawable_red : drawable_grey);
        // Percent sold is saleNum / (saleNum + stock) × 100, cut to an int. For example, 30 sold
        // and 70 left gives 30, and 1 sold and 2 left gives 33.
        progressBar.setProgress((int) (((double) data.getSaleNum() / (double) (data.getSaleNum() + data.getStock())) * 100));

        buyBtn.setText(isStart ? "立即抢购" : "即将抢购");
        // mutate gives this button its own drawable state, so setColor below does not recolour
        // other views that share the same background resource.
        GradientDrawable myGrad = (GradientDrawable) buyBtn.getBackground().mutate();
        // The sale count is shown only once the sale has started.
        saleCountTv.setVisibility(isStart ? View.VISIBLE : View.GONE);

        // Once the sale has started, the button colours follow stock and the whole page takes
        // clicks.
        if (isStart) {
            buyBtn.setTextColor(Color.parseColor(data.getStock() > 0 ? mData.getActBtnFontColor() : mData.getUnactBtnFontColor()));
            myGrad.setColor(Color.parseColor(data.getStock() > 0 ? mData.getActBtnBackColor() : mData.getUnactBtnBackColor()));

            // Opens the detail screen with in_int 1 and the product id only while stock remains;
            // otherwise it shows a sold-out toast.
            itemKillView.setOnClickListener(v -> {
                /*跳转到商品详情页*/
                if (data.getStock() > 0)
                    mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                            .putExtra("in_int", 1)
                            .putExtra("in_string", data.getId()));
                else ToastUtils.getInstance().show("商品已被抢光，下次早点来哦~");
            });
        } else {
            // Before the start, the button uses the inactive colours whatever the stock.
            buyBtn.setTextColor(Color.parseColor(mData.getUnactBtnFontColor()));
            myGrad.setColor(Color.parseColor(mData.getUnactBtnBackColor()));
            // Only the product info area takes clicks here, and it opens the detail screen even
            // when stock is zero.
            proLyView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                    .putExtra("in_int", 1)
                    .putExtra("in_string", data.getId())));
        }

        // The page is added to the container and returned as its key, and isViewFromObject matches
        // the two by identity.
        container.addView(itemKillView);

        return itemKillView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every existing page as stale, so notifyDataSetChanged recreates all pages with the
        // new products and start time.
        return POSITION_NONE;
    }

    /**
     * Replaces the products and the block that supplies the start time, then asks the pager to
     * rebuild.
     */
    public void setDatas(BlockDataListBean blockDataListBean) {
        productBeans.clear();
        productBeans.addAll(blockDataListBean.getProduct());
        this.blockData = blockDataListBean;
        notifyDataSetChanged();
    }
}
