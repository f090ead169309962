/*
 * Builds a home page from sections of different kinds. getItemViewType maps each HomeListBean's
 * type string to a HOME_ constant, and getLayoutId and getHolder turn that constant into a layout
 * and a holder. Holders copy the activity, pageCSS and baseUrl when they are built, so setPageCSS
 * and setBaseUrl must run before rows are created. The HOME_KILL holder is kept so
 * adapterNotifyItemChanged can push data into it, and its finish callback is passed on to the
 * listener from setFinishClickListener.
 */
package com.zalrira.qinjiajia.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeBannerHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeImageHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeKillHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeKingHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeMustBuyHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeNewProductHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeProductHolder;
import com.zalrira.qinjiajia.adapter.holder.homepage.HomeSnsHolder;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;

import java.util.List;

public class HomePageAdapter extends AbstractAdapter<HomeListBean> {
    /**
     * View type ids returned by getItemViewType; getHolder and getLayoutId switch on these same
     * values, and HOME_BLOCK_BANNER and HOME_ABOUT_BANNER share HomeImageHolder, which receives
     * the id itself.
     */
    public static final int HOME_BANNER = 1;
    public static final int HOME_KING = 2;
    public static final int HOME_SNS = 3;
    public static final int HOME_BLOCK_BANNER = 4;
    public static final int HOME_PRODUCT_NEW = 5;
    public static final int HOME_MUST_BUY = 6;
    public static final int HOME_ABOUT_BANNER = 7;
    public static final int HOME_PRODUCT = 8;
    public static final int HOME_KILL = 9;
    private BaseActivity activity;
    private String baseUrl;
    /**
     * Written by getItemViewType and read by getHolder, so the HOME_SNS holder is built with the
     * entry at the last snsList position typed; it stays 0 until such a row has been typed.
     */
    private int position;//记录sns 位置
    private HomePageBean.DataBean.PageCSS pageCSS;
    //回调
    private HomeKillHolder homeKillHolder;
    public interface TimeFinishClickListener{
        void onTimeFinish();
    }
    /**
     * Read each time the kill holder reports a finish, not when the holder is built, so it may be
     * set or replaced after rows exist; while it is null the finish is ignored.
     */
    private HomeKillHolder.TimeFinishClickListener finshClickListener;


    public void setFinishClickListener(HomeKillHolder.TimeFinishClickListener finshClickListener) {
        this.finshClickListener = finshClickListener;
    }

    public HomePageAdapter(List<HomeListBean> mList, BaseActivity activity) {
        super(mList);
        this.activity = activity;
    }


    //更新 HomeKillHolder 的数据
    public void adapterNotifyItemChanged(int position){
        // Does nothing until a HOME_KILL holder has been built; then it passes the item at
        // position and the position itself, so position must be a valid index.
        if (homeKillHolder!=null){
            homeKillHolder.notifyPagerAdapter(mInfos.get(position),position);
        }
    }


    @Override
    public BaseHolder<HomeListBean> getHolder(View v, int viewType) {
        // HOME_PRODUCT has no branch of its own and falls to the final else, along with any id not
        // listed.
        if (viewType == HOME_BANNER)
            return new HomeBannerHolder(v,activity);
        else if (viewType == HOME_KING)
            return new HomeKingHolder(v,activity,pageCSS);
        else if (viewType == HOME_SNS)
            return new HomeSnsHolder(v,activity,mInfos.get(position),pageCSS);
        else if (viewType == HOME_BLOCK_BANNER || viewType == HOME_ABOUT_BANNER)
            return new HomeImageHolder(v,viewType,activity);
        else if (viewType == HOME_PRODUCT_NEW)
            return new HomeNewProductHolder(v,pageCSS,activity);
        else if (viewType == HOME_MUST_BUY)
            return new HomeMustBuyHolder(v,activity);
        else if (viewType == HOME_KILL){
           // Each new HOME_KILL holder replaces the stored one, so only the latest receives
           // adapterNotifyItemChanged.
           homeKillHolder = new HomeKillHolder(v, baseUrl, this);
           homeKillHolder.setFinishClickListener(() -> {
                if (finshClickListener!=null){
                    finshClickListener.onTimeFinish();
                }
            });
           return homeKillHolder;
        }
        else
            return new HomeProductHolder(v,pageCSS,activity);
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals is null-safe, so an entry with a null type matches nothing and, like
        // any unknown type, becomes HOME_ABOUT_BANNER.
        if (TextUtils.equals("topBanner",mInfos.get(position).getType()))
            return HOME_BANNER;
        else if (TextUtils.equals("kingList",mInfos.get(position).getType()))
            return HOME_KING;
        else if (TextUtils.equals("snsList",mInfos.get(position).getType())) {
            this.position = position;
            return HOME_SNS;
        }
        else if (TextUtils.equals("blockBanner",mInfos.get(position).getType()))
            return HOME_BLOCK_BANNER;
        else if (TextUtils.equals("productEvent",mInfos.get(position).getType())){
            // Example: productEvent with layoutStyle 3 gives HOME_PRODUCT_NEW
            // (HomeNewProductHolder), while layoutStyle 2 gives HOME_PRODUCT (HomeProductHolder),
            // both on item_home_recycle_layout.
            if (mInfos.get(position).getLayoutStyle() == 3)
                return HOME_PRODUCT_NEW;
            else
                return HOME_PRODUCT;
        }
        else if (TextUtils.equals("mustBuyList",mInfos.get(position).getType()))
            return HOME_MUST_BUY;
        else if (TextUtils.equals("flushSaleActivity",mInfos.get(position).getType()))
            return HOME_KILL;
        else
            return HOME_ABOUT_BANNER;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every id getItemViewType can return has a case, so 0 is left only for ids from
        // elsewhere.
        int layoutId = 0;
        switch (viewType){
            case HOME_BANNER:
                layoutId = R.layout.item_home_banner_layout;
                break;
            case HOME_KING:
            case HOME_PRODUCT:
            case HOME_PRODUCT_NEW:
            case HOME_MUST_BUY:
                layoutId =  R.layout.item_home_recycle_layout;
                break;
            case HOME_SNS:
                layoutId =  R.layout.item_home_sns_layout;
                break;
            case HOME_BLOCK_BANNER:
                layoutId =  R.layout.item_home_image_layout;
                break;
            case HOME_ABOUT_BANNER:
                layoutId =  R.layout.item_home_image_about_layout;
                break;
            case HOME_KILL:
                layoutId =  R.layout.item_home_kill_layout;
                break;
        }
        return layoutId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Given to the king, sns, new product and product holders at creation; later changes do not
     * reach existing holders.
     */
    public void setPageCSS(HomePageBean.DataBean.PageCSS pageCSS) {
        this.pageCSS = pageCSS;
    }


}
