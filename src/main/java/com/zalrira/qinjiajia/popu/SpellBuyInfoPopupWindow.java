/*
 * Shows a bottom popup where the user picks one value in each spec group and a quantity, then
 * passes the choice to the detail fragment to join or buy. getPopupWindow inflates and wires the
 * view once, then calls setPopupData on every showing to refill it from the details bean. When a
 * spec button is tapped, the adapter calls onCheck. onCheck greys out values that cannot combine
 * with the checked ones, finds the goods entry whose values equal the checked set, and records its
 * id, stock and index in selectedID, selectedStock and selectedGood. The quantity in num is kept
 * within stock and purchase limit by the plus and minus buttons and by afterTextChanged, and
 * onClick checks login, selection, stock and limit before calling goBuy or addBuyCar.
 */
package com.zalrira.qinjiajia.popu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.adapter.BuyInfoBtnAdapter;
import com.zalrira.qinjiajia.adapter.BuyInfoPopupAdapter;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.fragment.CommodityDetailFragment;
import com.zalrira.qinjiajia.interfaces.BuyPopupLister;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One object serves as the click listener, the quantity TextWatcher and the adapter's
 * BuyPopupLister callback, so every popup event reads and writes the same fields below.
 */
public class SpellBuyInfoPopupWindow implements TextWatcher, View.OnClickListener, BuyPopupLister {
    private CommodityDetailFragment mCommodityDetailFragment;
    //弹窗内容
    private View vPopupWindow = null;

    /**
     * Quantity to buy. It starts at 1 and keeps its value between showings because the instance
     * and view are reused. It becomes 0 when the typed text cannot be parsed.
     */
    private int num = 1;
    private CommodityDetailsBean mCommodityDetailsBean;
    private ImageView commodityImg, removeImg, commodityAdd;
    private EditText editText;
    private TextView saveMoney, getMoney, moneyText, fengeText, haveText, addCarTv, buyNowTv, immediatelyBuyTv, spellJoinBtn;
    /**
     * Id of the goods entry matching every checked value, or null when the selection is partial or
     * empty; most actions refuse to run while it is null.
     */
    private String selectedID;
    /**
     * Stock and goods-list index of the last matched entry; onCheck overwrites them only on a
     * match, and selectedGood is passed to the image viewer as in_id.
     */
    private int selectedStock = 0, selectedGood = 0;
    private PopupWindow popup;
    /**
     * Backing list given to BuyInfoPopupAdapter once; setPopupData clears and refills it in place,
     * so the adapter keeps the same reference.
     */
    private List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> popupAdapterList = new ArrayList<>();
    /**
     * Image urls in goods order, so index selectedGood points at the matched entry's picture.
     */
    private List<String> imgList;
    private RecyclerView recyclerView;
    private BuyInfoPopupAdapter buyInfoPopupAdapter;
    /**
     * Keys of the currently selected spec values, rebuilt from scratch on each onCheck; it is
     * created in getPopupWindow, so onCheck needs that call first.
     */
    private List<String> checkedKeyList;

    /**
     * Dismisses only if the popup exists and is showing, so calling it before getPopupWindow does
     * nothing.
     */
    public void dissMiss(){
        if(popup != null && popup.isShowing()) popup.dismiss();
    }

    //初始化弹出框
    public PopupWindow getPopupWindow(final CommodityDetailFragment commodityDetailFragment, CommodityDetailsBean commodityDetailsBean, final View coverView) {
        this.mCommodityDetailFragment = commodityDetailFragment;
        this.mCommodityDetailsBean = commodityDetailsBean;
        imgList = new ArrayList<>();
        // Rebuilt on every call so the image list follows the bean passed this time, not the first
        // one.
        for (int i = 0; i < mCommodityDetailsBean.getData().getList().getGoods().size(); i++) {
            imgList.add(mCommodityDetailsBean.getData().getList().getGoods().get(i).getImg());
        }
        // Guarded by vPopupWindow so later calls reuse the same views and do not stack duplicate
        // listeners.
        if (vPopupWindow == null) {
            checkedKeyList = new ArrayList<>();
            //通过加载器获取弹窗的基本样子
            vPopupWindow = LayoutInflater.from(mCommodityDetailFragment.getActivity()).inflate(R.layout.popup_buy, null, false);
            //创建弹窗
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getHeight(mCommodityDetailFragment.getActivity()) * 0.63));
            //设置弹窗背景
            popup.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popup.setFocusable(true);
            // 设置PopupWindow可触摸补充框外区域
            popup.setOutsideTouchable(true);
            // Hides the cover view that getPopupWindow makes visible, so it disappears however the
            // popup is closed, including by an outside touch.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (coverView != null) {
                        coverView.setVisibility(View.GONE);
                    }
                }
            });
            //设置弹窗的加载动画
            try {
                // Any exception from setting the animation is printed and ignored; the popup still
                // works without it.
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //弹窗内容初始化
            recyclerView = vPopupWindow.findViewById(R.id.commodity_recycle);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(mCommodityDetailFragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            editText = vPopupWindow.findViewById(R.id.commodity_edit);
            //弹窗内容中的 list 集合初始化
            buyInfoPopupAdapter = new BuyInfoPopupAdapter(popupAdapterList, this);
            recyclerView.setAdapter(buyInfoPopupAdapter);
            //弹窗内容中的具体内容初始化
            saveMoney = vPopupWindow.findViewById(R.id.commodity_save_money);
            getMoney = vPopupWindow.findViewById(R.id.commodity_get_money);
            commodityImg = vPopupWindow.findViewById(R.id.commodity_img);
            moneyText = vPopupWindow.findViewById(R.id.commodity_money);
            fengeText = vPopupWindow.findViewById(R.id.commodity_fen_ge);
            haveText = vPopupWindow.findViewById(R.id.commodity_have_num);
            removeImg = vPopupWindow.findViewById(R.id.commodity_remove);
            addCarTv = vPopupWindow.findViewById(R.id.commodity_add_car);
            buyNowTv = vPopupWindow.findViewById(R.id.commodity_buy_now);
            immediatelyBuyTv = vPopupWindow.findViewById(R.id.commodity_upgrade_tv);
            commodityAdd = vPopupWindow.findViewById(R.id.commodity_add);
            spellJoinBtn = vPopupWindow.findViewById(R.id.spell_join_btn);
            // Only the join button is shown here; the other three buttons are hidden, though their
            // cases stay handled in onClick.
            spellJoinBtn.setVisibility(View.VISIBLE);
            addCarTv.setVisibility(View.GONE);
            buyNowTv.setVisibility(View.GONE);
            immediatelyBuyTv.setVisibility(View.GONE);
            //设置各个点击事件
            vPopupWindow.findViewById(R.id.commodity_popup_dismiss).setOnClickListener(this);
            removeImg.setOnClickListener(this);
            vPopupWindow.findViewById(R.id.commodity_add).setOnClickListener(this);
            addCarTv.setOnClickListener(this);
            buyNowTv.setOnClickListener(this);
            immediatelyBuyTv.setOnClickListener(this);
            commodityImg.setOnClickListener(this);
            spellJoinBtn.setOnClickListener(this);
            // Typed quantities pass through afterTextChanged, which clamps them.
            editText.addTextChangedListener(this);
        }
        // Runs on the first call too, after the views above exist, since setPopupData returns
        // early without them.
        setPopupData(commodityDetailsBean);
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        return popup;
    }


    private long lastClickTime;
    /**
     * Reports a click as too fast when it comes under 500 ms after the last accepted one. Only
     * accepted clicks move lastClickTime, so clicks at t, t+300 and t+600 give accepted, rejected,
     * accepted. A zero or negative gap, as after a clock change, is accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // One shared guard, so a fast tap on any popup button is dropped, not just a repeat on the
        // same button.
        if (isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.commodity_add_car:
                // Without a session, it opens LoginActivity with in_boolean set to true, closes
                // the popup and stops.
                if (UserUtil.getSession().isEmpty()) {
                    mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), LoginActivity.class).putExtra("in_boolean", true));
                    popup.dismiss();
                    break;
                }
                if (selectedID == null) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.please_check_id));
                    return;
                }
                if (selectedStock == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.this_good_saled));
                    return;
                }
                // For limited items, byLimit is the upper bound for num, so 0 means nothing may be
                // bought.
                if(mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() == 0) {
                    //限购不能购买
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                // Passes the quantity as a string, together with the share code and the popup's
                // image view.
                mCommodityDetailFragment.addBuyCar(selectedID, num + "", mCommodityDetailsBean.getData().getList().getShareCode(), commodityImg);
                break;
            case R.id.commodity_buy_now:
            case R.id.commodity_upgrade_tv:
            // Join, buy-now and upgrade share this path. Unlike add-to-cart, a missing session
            // opens login but leaves the popup open.
            case R.id.spell_join_btn:
                if (UserUtil.getSession().isEmpty()) {
                    mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), LoginActivity.class).putExtra("in_boolean", true));
                    break;
                }
                if (selectedID == null) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.please_check_id));
                    return;
                }
                if (selectedStock == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.this_good_saled));
                    return;
                }
                if(mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() == 0) {
                    //限购不能购买
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                // num is 0 after blank or non-numeric input in afterTextChanged, so this blocks a
                // purchase of nothing.
                if (num < 1) {
                    ToastUtils.getInstance().show("请输入购买数量");
                    return;
                }
                // The popup is closed before goBuy hands off the id and quantity.
                popup.dismiss();
                mCommodityDetailFragment.goBuy(selectedID, num + "");
                break;
            case R.id.commodity_img:
                // The url list travels as JSON in in_list, and in_id is the matched index, which
                // is 0 until a match is found.
                String strList = new Gson().toJson(imgList);
                mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), ImageViewsActivity.class).putExtra("in_list", strList).putExtra("in_id", selectedGood));
                break;
            case R.id.commodity_remove:
                if (selectedID == null) {
                    return;
                }
                // The field never shows less than 1. With num at 1, num drops to 0, the text is
                // set to "1", and the watcher parses it back so num is 1 again.
                num = num - 1;
                editText.setText(num < 1 ? 1 + "" : num + "");
                editText.setSelection(editText.getText().toString().length());
                // The minus button is highlighted only while another decrement can go above the
                // floor of 1.
                removeImg.setSelected(num > 1);
                break;
            case R.id.commodity_add:
                if (selectedID == null) {
                    return;
                }
                // For limited items, the limit is checked before stock. With byLimit 3 and num 3,
                // num+1 is 4, which exceeds 3, so the toast shows and num stays.
                if(mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() < (num+1)) {
                    //超出限购数量
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                if (selectedStock < (num + 1)) {
                        ToastUtils.getInstance().show("超出库存数");
                        return;
                }
                num = num + 1;
                // setText re-enters afterTextChanged, which checks num against the limit and stock
                // again.
                editText.setText(num + "");
                editText.setSelection(editText.getText().toString().length());
                removeImg.setSelected(num > 1);
                break;
            case R.id.commodity_popup_dismiss:
                popup.dismiss();
                break;
        }
    }

    /**
     * For one checked value key, it builds one list of values that may sit beside it and appends
     * that list to keyList. The list holds the other values of each goods entry containing key,
     * without duplicates, plus every value of key's own spec group, including key itself. For
     * example, goods {red,S}, {red,M}, {blue,L} with key red give [S, M, red, blue]. Goods info is
     * matched by getV and spec values by getK, so both must hold the same strings.
     */
    private void addCanHaveKey(List<List<String>> keyList, List<CommodityDetailsBean.DataBean.ListBeanX.GoodsBean> goodsRelation, List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> assembleRelation, String key) {
        List<String> temp = new ArrayList<>();
        //遍历所有的商品组合
        for (int l = 0; l < goodsRelation.size(); l++) {//遍历所有规格组合
            for (int i = 0; i < goodsRelation.get(l).getInfo().size(); i++) {//开始寻找要规定的key, 当找到这个属性的时候开始，只要不是重复，都要加载
                if (goodsRelation.get(l).getInfo().get(i).getV().equals(key)) {//当前组合包含key的时候，把组合中的其他属性加到数组里
                    for (int j = 0; j < goodsRelation.get(l).getInfo().size(); j++) {
                        if (!key.equals(goodsRelation.get(l).getInfo().get(j).getV())) {
                            if (!isHaved(goodsRelation.get(l).getInfo().get(j).getV(), temp)) {
                                temp.add(goodsRelation.get(l).getInfo().get(j).getV());
                            }
                        }
                    }
                }
            }
        }

        //把与key同一规格下的所有属性值都加进去
        for (int i = 0; i < assembleRelation.size(); i++) {
            for (int l = 0; l < assembleRelation.get(i).getList().size(); l++) {//开始查找属性是否等于点击的属性，不等于就继续循环，
                if (key.equals(assembleRelation.get(i).getList().get(l).getK())) {
                    for (int j = 0; j < assembleRelation.get(i).getList().size(); j++) {//这里不用判断重复，直接加入
                        temp.add(assembleRelation.get(i).getList().get(j).getK());
                    }
                    // Stops scanning this group once key is found, but later groups are still
                    // checked.
                    break;
                }
            }
        }
        keyList.add(temp);
    }

    //数组比较
    private <T extends Comparable> boolean compare(List<T> l1, List<T> l2) {
        if (l1.size() != l2.size())
            return false;
        Collections.sort(l1);
        Collections.sort(l2);
        for (int i = 0; i < l1.size(); i++) {
            if (!l1.get(i).equals(l2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear membership test by equals, used both for deduplication and for the clickable check.
     */
    private boolean isHaved(String k, List<String> temp) {
        for (int m = 0; m < temp.size(); m++) {
            if (temp.get(m).equals(k)) {
                return true;
            }
        }
        return false;
    }

    //按钮点击的效果
    @SuppressLint("SetTextI18n")
    @Override
    public void onCheck(BuyInfoBtnAdapter buyInfoBtnAdapter) {
        // Without a bean from getPopupWindow, adapter taps are ignored.
        if (mCommodityDetailsBean == null)
            return;
        checkedKeyList.clear();
        List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> assembleRelation = mCommodityDetailsBean.getData().getList().getAssemble().getAssembleRelation();//所有规格List
        List<CommodityDetailsBean.DataBean.ListBeanX.GoodsBean> goods = mCommodityDetailsBean.getData().getList().getGoods();//获取商品组合
        List<List<String>> keyList = new ArrayList<>();
        //收集已选中的属性
        for (int i = 0; i < assembleRelation.size(); i++) {
            for (int j = 0; j < assembleRelation.get(i).getList().size(); j++) {
                if (assembleRelation.get(i).getList().get(j).isSelected()) {
                    checkedKeyList.add(assembleRelation.get(i).getList().get(j).getK());
                }
            }
        }

        //所有的候选key
        for (int i = 0; i < checkedKeyList.size(); i++) {
            String clickedKey = checkedKeyList.get(i);
            addCanHaveKey(keyList, goods, assembleRelation, clickedKey);
        }
        //取所有候选key的交集
        List<String> stringKeyList = new ArrayList<>();
        // Keeps only values allowed by every checked value. With red and M checked, red gives [S,
        // M, red, blue] and M gives [red, S, M, L], so S, M and red remain.
        for (int i = 0; i < keyList.size(); i++) {
            if (i == 0) {//第一次直接加入
                stringKeyList.addAll(keyList.get(i));
            } else {//不是第一次的时候，循环比对，如果新数据里面有旧数据的内容就保存，没有就剔除
                stringKeyList.retainAll(keyList.get(i));
            }
        }

        for (int i = 0; i < assembleRelation.size(); i++) {
            for (int l = 0; l < assembleRelation.get(i).getList().size(); l++) {//不在候选key中的属性设为不可点击
                // An empty intersection, as when nothing is checked, leaves every value clickable.
                // Otherwise any value outside it, blue and L in the example, is disabled.
                if (stringKeyList.size() != 0 && !isHaved(assembleRelation.get(i).getList().get(l).getK(), stringKeyList)) {
                    assembleRelation.get(i).getList().get(l).setUnClickable(true);
                    continue;
                } else {
                    assembleRelation.get(i).getList().get(l).setUnClickable(false);
                }
            }
        }
        // Cleared first, so a partial selection leaves no id even if an earlier full selection set
        // one.
        selectedID = null;
        for (int i = 0; i < goods.size(); i++) {//满足这个条件就是准确，那就加到自己的ID下面。
            List<String> goodKey = new ArrayList<>();
            for (int j = 0; j < goods.get(i).getInfo().size(); j++) {
                goodKey.add(goods.get(i).getInfo().get(j).getV());
            }
            // A goods entry matches only when its values equal the checked set exactly, so
            // checking one of two groups matches nothing.
            if (checkedKeyList.size() > 0) {
                if (compare(checkedKeyList, goodKey)) {//查找当前的组合在资源里是否有，没有就退出，继续循环，有就加入
                    selectedGood = i;
                    ImageViewUtils.displayImage(mCommodityDetailFragment.getActivity(), goods.get(i).getImg(), commodityImg);
                    selectedID = goods.get(i).getId();
                    selectedStock = goods.get(i).getAssembleStock();
                    StringBuffer stringBuffer = new StringBuffer();
                    // Joins each info txt with "-", so Red and M become "Red-M" for the fragment's
                    // have_checked text.
                    for (int j = 0; j < goods.get(i).getInfo().size(); j++) {
                        stringBuffer.append(goods.get(i).getInfo().get(j).getTxt());
                        if (j != goods.get(i).getInfo().size() - 1) {
                            stringBuffer.append("-");
                        }
                    }
                    mCommodityDetailFragment.checkedText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.have_checked), stringBuffer.toString()));
                    mCommodityDetailFragment.haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), goods.get(i).getAssembleStock() + ""));
                    haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), goods.get(i).getAssembleStock() + ""));
                    // The popup gets getTuanCommission while the fragment's setMoneyData gets
                    // getCommission; both use getTuanPrice.
                    setDataPop(goods.get(i).getTuanCommission(), goods.get(i).getTuanPrice());
                    mCommodityDetailFragment.setMoneyData(goods.get(i).getCommission(), goods.get(i).getTuanPrice());
                }
            }
        }
        // With nothing checked, both views fall back to product-level values: the fragment shows
        // the list stock and the popup shows the assemble stock.
        if(checkedKeyList.size() == 0){
            mCommodityDetailFragment.checkedText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.have_checked), "无"));
            mCommodityDetailFragment.haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getStock() + ""));
            haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getAssemble().getAssembleStock() + ""));
            setDataPop(mCommodityDetailsBean.getData().getList().getTuanCommission(), mCommodityDetailsBean.getData().getList().getTuanPrice());
            mCommodityDetailFragment.setMoneyData(mCommodityDetailsBean.getData().getList().getCommission(), mCommodityDetailsBean.getData().getList().getTuanPrice());
        }
        // The plus button is highlighted only when a full combination is matched, the same
        // condition under which its click is allowed.
        commodityAdd.setSelected(selectedID != null);//加号变色
        // A partial selection resets the popup's stock text to the product's overall assemble
        // stock.
        if (selectedID == null) {
            haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getAssemble().getAssembleStock() + ""));
        }
        // Redraws the buttons so the new unclickable flags take effect.
        buyInfoPopupAdapter.notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable editable) {
        // Detaches the watcher before rewriting the text so this method does not re-enter itself,
        // and reattaches it at the end.
        editText.removeTextChangedListener(this);
        // With no full selection, the quantity is forced to 1 whatever was typed.
        if (selectedID == null) {
            num = 1;
            editText.setText(num + "");
        } else {
            try {
                // The limit is applied before stock, so the lower bound wins. Typing 10 with
                // byLimit 4 and stock 2 gives 4, then 2.
                num = Integer.parseInt(editable.toString());
                if(mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() < num) {
                    //超出限购数量
                    num = mCommodityDetailsBean.getData().getList().getByLimit();
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                }
                if (num > selectedStock) {
                    num = selectedStock;
                    ToastUtils.getInstance().show("超出库存数");
                }
            } catch (Exception e) {
                // Empty or non-numeric text sets num to 0, and the field then shows "0".
                num = 0;
            }
            editText.setText(num + "");
        }
        // Puts the caret at the end after the text is rewritten.
        editText.setSelection(editText.getText().toString().length());
        removeImg.setSelected(num > 1);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    /**
     * Does nothing before the view exists. It refills the adapter list with the bean's spec
     * groups. When there is exactly one group holding exactly one value, it preselects that value
     * and takes the id and stock from the first goods entry. It then sets money visibility,
     * prices, the first image and the quantity text.
     */
    public void setPopupData(CommodityDetailsBean data) {
        if (vPopupWindow == null)
            return;
        haveText.setText(String.format(mCommodityDetailFragment.getResources().getString(R.string.surplus_get), data.getData().getList().getAssemble().getAssembleStock() + ""));

        List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> assembleRelation = data.getData().getList().getAssemble().getAssembleRelation();//所有规格组合
        popupAdapterList.clear();
        //只有一个规格值的时候默认选中
        if (assembleRelation.size() == 1 && assembleRelation.get(0).getList().size() == 1) {
            assembleRelation.get(0).getList().get(0).setSelected(true);
            selectedID = data.getData().getList().getGoods().get(0).getId();
            selectedStock = data.getData().getList().getGoods().get(0).getAssembleStock();
        }
        // addAll adds the same StandardBean references, not copies, so the selection flag set
        // above shows in the adapter.
        popupAdapterList.addAll(assembleRelation);

        buyInfoPopupAdapter.notifyDataSetChanged();
        buyInfoPopupAdapter.setIsGift(data.getData().getList().getIs_box());
        //省钱 赚钱的开关
        if (UserUtil.getSession().isEmpty() || UserUtil.getUserBean().getIsShop() == 0) {
            saveMoney.setVisibility(View.GONE);
            getMoney.setVisibility(View.GONE);
            fengeText.setVisibility(View.GONE);
        } else {
            saveMoney.setVisibility(View.VISIBLE);
            getMoney.setVisibility(View.VISIBLE);
            fengeText.setVisibility(View.VISIBLE);
        }
        setDataPop(data.getData().getList().getTuanCommission(), data.getData().getList().getTuanPrice());
        if (data.getData().getList().getGoods().size() > 0) {
            ImageViewUtils.displayImage(mCommodityDetailFragment.getActivity(), data.getData().getList().getGoods().get(0).getImg(), commodityImg);
        }
        // Keeps num from an earlier showing, or shows "1" when num is 0 or less. This setText also
        // passes through afterTextChanged, which forces 1 when nothing is selected.
        editText.setText(num > 0 ? (num + "") : "1");
    }

    /**
     * Both labels show the same fee. Colouring starts at index 4, after the four-character prefix,
     * so only the amount gets badge_color. The price call passes 12 over the range 0 to 1, the
     * leading ¥.
     */
    private void setDataPop(String fee, String tuanPrice) {
        String donate = "自购省¥" + fee;
        AppCommonUtils.setTextColor(saveMoney, donate, R.color.badge_color, 4, donate.length());
        String partake = "分享赚¥" + fee;
        AppCommonUtils.setTextColor(getMoney, partake, R.color.badge_color, 4, partake.length());
        AppCommonUtils.setTextSize(moneyText, "¥" + tuanPrice, 12, 0, 1);
    }
}
