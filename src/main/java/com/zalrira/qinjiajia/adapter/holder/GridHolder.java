/*
 * Binds one product grid cell from a GridData whose getType() selects the bean to read: 0 reads
 * the list bean, 1 the collect-list bean, 2 the appointment bean. Host screens are injected
 * through setters after construction. At click time, the share listener uses whichever host is set
 * to pick a mask view and the bean to share. The collect listener routes to the matching host's
 * collectPresenterImpl. doCollect writes the server's collection result back to both the icon and
 * the bean. The image is reloaded only when its path differs from the one tagged on the view, with
 * relative paths prefixed by baseUrl.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AppointmentTypeListActivity;
import com.zalrira.qinjiajia.activity.CollectionActivity;
import com.zalrira.qinjiajia.activity.CommodityListActivity;
import com.zalrira.qinjiajia.activity.SearchActivity;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.fragment.ClassifyFragment;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;
import com.zalrira.qinjiajia.interfaces.CollectListenter;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;

public class GridHolder extends BaseHolder<GridData>{
    private Context mContext;
    private TextView moenyText;
    /**
     * The initial value is always replaced by the constructor argument before any bind.
     */
    private String baseUrl = "https://cdn.example";
    public AppointmentTypeListActivity appointmentTypeListActivity;
    public ClassifyFragment classifyFragment;
    private HomeCommodityFragment homeCommodityFragment;
    private CollectionActivity collectionActivity;
    private CommodityListActivity commodityListActivity;
    private SearchActivity searchActivity;
    private SharePopupWindow sharePopupWindow;

    /**
     * Host fields stay null until their setters are called; the listeners read them only when
     * clicked, so a setter needs to run before the user can tap, not before binding.
     */
    public GridHolder(View itemView, GridAdapter adapter, String baseUrl) {
        super(itemView);
        mContext = itemView.getContext();
        this.adapter = adapter;
        this.baseUrl = baseUrl;
        sharePopupWindow = new SharePopupWindow();
        itemImg = (ImageView) itemView.findViewById(R.id.item_commodity_img);
        oneWordText = itemView.findViewById(R.id.item_explain_text);
        itemNameText = itemView.findViewById(R.id.item_commodity_name);
        saveMoneyText = itemView.findViewById(R.id.item_commodity_money);
        getMoneyText = itemView.findViewById(R.id.item_commodity_save_money);
        shareText = itemView.findViewById(R.id.item_share_text);
        collectImg = itemView.findViewById(R.id.item_collect_img);
        noStockLayout = itemView.findViewById(R.id.item_is_out_img);
    }

    /**
     * The server result decides the state: 1 selects the icon, any other value clears it. The
     * value is stored on the bean so that a later rebind of this row shows the same state.
     */
    private void doCollect(CollectPresenterImpl collectPresenter,GridData data) {
        collectPresenter.collectStatues(data.getListBean().getId(), new CollectListenter() {
            @Override
            public void onCollect(int isCollection) {
                collectImg.setSelected(isCollection == 1);
                data.getListBean().setIsCollection(isCollection);
            }
        });
    }

    private GridAdapter adapter;
    private ImageView itemImg;
    private TextView oneWordText;
    private TextView itemNameText;
    private TextView saveMoneyText;
    private TextView getMoneyText;
    private TextView shareText;
    private ImageView collectImg;
    private FrameLayout noStockLayout;

    public CommodityListActivity getCommodityListActivity() {
        return commodityListActivity;
    }

    public SearchActivity getSearchActivity() {
        return searchActivity;
    }

    public void setAppointmentTypeListActivity(AppointmentTypeListActivity appointmentTypeListActivity) {
        this.appointmentTypeListActivity = appointmentTypeListActivity;
    }

    public void setClassifyFragment(ClassifyFragment classifyFragment) {
        this.classifyFragment = classifyFragment;
    }

    public void setCollectionActivity(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    public void setCommodityListActivity(CommodityListActivity commodityListActivity) {
        this.commodityListActivity = commodityListActivity;
    }

    @SuppressLint({"StringFormatMatches", "SetTextI18n"})
    @Override
    public void setData(final GridData data, int position) {
        String name = null;
        String introduce = null;
        String salePrice = null;
        String commission = null;//分享
        String ownCommssion = null;//节省
        // Starts as an empty string so that a type with no branch below still has a non-null value
        // for the tag comparison.
        String img = "";
        // Defaults to collected; a type with no branch below keeps this value.
        String isCollection = "1";
        String users = "";
        // Product type, default 0; type-2 data never changes it, so it falls into the "buy_save"
        // branch below.
        int type = 0;

        if(data.getType()==0){
            name = data.getListBean().getName();
            introduce = data.getListBean().getIntroduce();
            salePrice = data.getListBean().getSalePrice();
            commission = data.getListBean().getCommission();//分享
            // Share and savings amounts both come from getCommission, so the two labels show the
            // same figure.
            ownCommssion = data.getListBean().getCommission();//节省
            img = data.getListBean().getImg();
            isCollection = data.getListBean().getIsCollection()+"";
            data.getListBean().getId();
            data.getListBean().getStock();
            data.getListBean().getLabel();
            type = data.getListBean().getType();
            users = data.getListBean().getUserNumber();
        }else if(data.getType()==1){
            name = data.getCollectListBean().getName();
            introduce = data.getCollectListBean().getIntroduce();
            salePrice = data.getCollectListBean().getSalePrice();
            commission = data.getCollectListBean().getCommission();
            ownCommssion = data.getCollectListBean().getCommission();
            img = data.getCollectListBean().getImg1();
            isCollection = "1";
            data.getCollectListBean().getId();
            data.getCollectListBean().getStock();
            data.getCollectListBean().getLabel();
            type = data.getCollectListBean().getType();
            users = data.getCollectListBean().getUserNumber();
        }else if(data.getType()==2){
            introduce = data.getAppointListBean().getIntroduce();
            salePrice = data.getAppointListBean().getSalePrice();
            img = data.getAppointListBean().getImg();
            isCollection = data.getAppointListBean().getIsCollection()+"";
            data.getAppointListBean().getId();
        }
        AppCommonUtils.addLabelText(introduce,"",itemNameText);
        // Reset on every bind so a recycled cell doesn't keep an out-of-stock overlay.
        noStockLayout.setVisibility(View.GONE);

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View maskView = null;
                String shareId = "";
                String shareName = "";
                String shareIntroduce = "";
                String shareUrl = "";
                String shareImg = "";
                String shareCommssion = "";
                // Hosts are checked in order, and later matches overwrite earlier values. If
                // several are set, the list-bean values replace the collection ones, and for the
                // mask searchActivity wins over commodityListActivity, which wins over
                // homeCommodityFragment.
                if(collectionActivity!=null){
                    maskView = collectionActivity.maskView;
                    shareId = data.getCollectListBean().getId();
                    shareName = data.getCollectListBean().getName();
                    shareIntroduce = data.getCollectListBean().getIntroduce();
                    shareUrl = data.getCollectListBean().getShareUrl();
                    shareImg = data.getCollectListBean().getShareImg();
                    shareCommssion = data.getCollectListBean().getCommission();
                }
                if(homeCommodityFragment!=null || commodityListActivity!=null || searchActivity!=null){
                    if (homeCommodityFragment != null) {//区分从哪里跳转过来的，底部遮罩不同
                        maskView = homeCommodityFragment.maskView;
                    }
                    if(commodityListActivity!=null){
                        maskView = commodityListActivity.maskView;
                    }
                    if(searchActivity!=null){
                        maskView = searchActivity.maskView;
                    }
                    shareId = data.getListBean().getId();
                    shareName = data.getListBean().getName();
                    shareIntroduce = data.getListBean().getIntroduce();
                    shareUrl = data.getListBean().getShareUrl();
                    shareImg = data.getListBean().getShareImg();
                    shareCommssion = data.getListBean().getCommission();
                }
                // The popup is built on whatever activity ActivityManager reports as current, not
                // on mContext.
                PopupWindow popupWindow = sharePopupWindow.getPopupWindow(ActivityManager.getInstance().currentActivity(),maskView,2, shareName, shareIntroduce, shareUrl, shareImg, shareCommssion, shareId);
                PopupWindowUtil.showPopupWindow(popupWindow,shareText);
            }
        });
        oneWordText.setText(name);
        // The price gets a "¥" prefix, and the arguments 13, 0 and 1 cover the first character
        // only, e.g. "¥99" has range 0 to 1.
        AppCommonUtils.setTextSize(saveMoneyText,"¥"+salePrice, 13, 0, 1);
        AppCommonUtils.setTextSize(shareText, String.format(mContext.getResources().getString(R.string.share_get),commission), 10, 3, 4);
        // Type 2 or product type 0 shows the savings text, with a null ownCommssion replaced by
        // ""; other products show the joined-user count. For data types 0 and 1, getMoneyText is
        // overwritten further down with the mark price.
        if(data.getType()==2||type==0){//区分普通商品还是拼单商品
            AppCommonUtils.setTextSize(getMoneyText,String.format(mContext.getResources().getString(R.string.buy_save),ownCommssion == null ? "" : ownCommssion), 10, 3, 4);
        }else{
            getMoneyText.setText(String.format(mContext.getResources().getString(R.string.had_singled),users));
        }
        if (!img.equals(itemImg.getTag(R.id.item_commodity_img))) {
            ImageViewUtils.displayImage(mContext, img.startsWith("https://") ? img : baseUrl + img, itemImg);
            itemImg.setTag(R.id.item_commodity_img, img);
        }
        // Only the string "0" clears the icon; any other value, including the default "1", selects
        // it.
        if ("0".equals(isCollection)) {
            collectImg.setSelected(false);
        } else {
            collectImg.setSelected(true);
        }
        // Appointment cells hide share, name and collect controls, so their listeners can't be
        // reached for type 2.
        if(data.getType()==2){
            shareText.setVisibility(View.GONE);
            noStockLayout.setVisibility(View.GONE);
            itemNameText.setVisibility(View.GONE);
            collectImg.setVisibility(View.GONE);
        }
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 passes a null listener, so neither the icon nor the bean is updated from
                // here. Type 0 picks the host in the order home fragment, search, then commodity
                // list, which must be set when neither of the others is.
                if(data.getType()==1){
                    collectionActivity.collectPresenterImpl.collectStatues(data.getCollectListBean().getId(), null);
                }
                if(data.getType()==0){
                    if (homeCommodityFragment != null) {
                        doCollect(homeCommodityFragment.collectPresenterImpl, data);
                    } else if (searchActivity != null) {
                        doCollect(searchActivity.collectPresenterImpl, data);
                    } else {
                        doCollect(commodityListActivity.collectPresenterImpl, data);
                    }
                }
            }
        });
        // Replaces the text set above with the mark price for types 0 and 1; type 2 keeps the
        // earlier text.
        if(data.getType()==0){
            getMoneyText.setText("¥"+data.getListBean().getMarkPrice());
        }else if(data.getType()==1){
            getMoneyText.setText("¥"+data.getCollectListBean().getMarkPrice());
        }
        // Strike-through is added for types 0 and 1 and cleared for type 2, keeping other flags.
        if(data.getType()==2){
            getMoneyText.setPaintFlags(getMoneyText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            getMoneyText.setPaintFlags(getMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setHomeCommodityFragment(HomeCommodityFragment homeCommodityFragment) {
        this.homeCommodityFragment = homeCommodityFragment;
    }

    public void setSearchActivity(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
