/*
 * Binds ProductBean group-buy products into rows of item_spell_list_layout. Each SpellListHolder
 * caches its views once in the constructor and refills them in setData on every bind. A status
 * label shared by all rows comes from the adapter's tagType, set through setStart, and holders
 * read it at bind time because SpellListHolder is an inner class. Tapping a row opens
 * CommodityDetailActivity for that product.
 */
package com.zalrira.qinjiajia.adapter.spelladapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

/**
 * @description Spell list adapter
 */
public class SpellListAdapter extends AbstractAdapter<ProductBean> {
    /**
     * Selects the status label text: 1 and 2 each have a label, and any other value, including the
     * default 0, leaves the label as it was.
     */
    private int tagType;
    public SpellListAdapter(List<ProductBean> objects) {
        super(objects);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_spell_list_layout;
    }

    @Override
    public BaseHolder<ProductBean> getHolder(View view, int viewType) {
        return new SpellListHolder(view);
    }

    /**
     * Changes only the field, so rows already on screen keep their old label until they are bound
     * again.
     */
    public void setStart(int tagType){
        this.tagType=tagType;
    }

    public class SpellListHolder extends BaseHolder<ProductBean> {
        private ImageView proImgIv; //Product image

        private TextView proNameTv; //Product name

        private TextView proIntroTv; // Product profile

        private TextView spellSuccessTv; // n people have joined the group

        private TextView spellNumTv; //n-person group

        private TextView spellSalePriceTv; //Group buying price

        private TextView spellMarketPriceTv; //Single buying price

        private ImageView spellGroupStatusTv; // Group purchase status

        private RelativeLayout invalidRl; // Out of stock

        private TextView spellActivityStatusTv;

        private Context mContext;

        public SpellListHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            proImgIv = (ImageView) itemView.findViewById(R.id.product_logo_iv);
            proNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
            proIntroTv = (TextView) itemView.findViewById(R.id.product_intro_tv);
            spellSuccessTv = (TextView) itemView.findViewById(R.id.spell_group_success_tv);
            spellNumTv = (TextView) itemView.findViewById(R.id.spell_group_num_tv);
            spellSalePriceTv = (TextView) itemView.findViewById(R.id.product_sale_price_tv);
            spellMarketPriceTv = (TextView) itemView.findViewById(R.id.product_market_price_tv);
            spellActivityStatusTv = (TextView) itemView.findViewById(R.id.spell_activity_status_tv);
            spellGroupStatusTv = (ImageView) itemView.findViewById(R.id.spell_group_status_iv);
            invalidRl = (RelativeLayout) itemView.findViewById(R.id.product_invalid_rl);
            // Hidden once here and never shown by setData, so the group-status image stays hidden
            // for the holder's lifetime.
            spellGroupStatusTv.setVisibility(View.GONE);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing; doing it
            // once here is enough because the paint keeps its flags across rebinds.
            spellMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Rebinds every field from the bean because holders are recycled: the image path is
         * appended to a fixed base URL, a null or empty name or intro becomes an empty string, and
         * counts become labels (assembleUserCount 12 gives 12人已团, tuanLimit 3 gives 3人团). The
         * stock overlay is shown when stock is 0 or less and hidden above 0.
         */
        @Override
        public void setData(final ProductBean bean, int position) {
            // product image
            ImageViewUtils.displayFilletImage(mContext, "https://images.example" + bean.getImgActivity(), proImgIv, R.drawable.loading_img, 6);

            // product name
            proNameTv.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());

           // intro
            proIntroTv.setText(TextUtils.isEmpty(bean.getIntroduce()) ? "" : bean.getIntroduce());

            // number of successful groups
            spellSuccessTv.setText(String.format("%s人已团", bean.getAssembleUserCount()));
            // n people
            spellNumTv.setText(String.format("%s人团", String.valueOf(bean.getTuanLimit())));

            // single price
            spellMarketPriceTv.setText(String.format("单买价¥%s", bean.getSalePrice()));

            // group price
            AppCommonUtils.setTextSize(spellSalePriceTv, "¥" + bean.getTuanPrice(), 11, 0, 1);
            // With tagType 1 the label reads 预热中 and with 2 it reads 去拼团; for other values a
            // recycled row keeps whatever text it showed before.
            if (tagType == 1){
                spellActivityStatusTv.setText("预热中");
            }else if (tagType == 2){
                spellActivityStatusTv.setText("去拼团");
            }
            // item click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set anew on each bind so it captures the current bean; the
                    // extras carry the product id and activity id, with in_int and in_go_type
                    // fixed at 1.
                    mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                            .putExtra("in_int", 1)
                            .putExtra("in_string",bean.getId() )
                            .putExtra("in_go_type", 1).putExtra("activityId",bean.getActivityId()));
                }
            });

            // product status
            invalidRl.setVisibility(bean.getStock() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
