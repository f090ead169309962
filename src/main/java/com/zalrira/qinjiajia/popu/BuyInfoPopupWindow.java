/*
 * Runs a purchase popup where the user picks one option per spec group and a quantity, then adds
 * the item to the cart or buys it through the owning CommodityDetailFragment. getPopupWindow
 * inflates and wires the views on its first call, and later calls reuse them. It must run before
 * onCheck or setPopupData, because it creates checkedKeyList and the adapter. Each option tap
 * reaches onCheck from BuyInfoPopupAdapter. onCheck greys out options that no goods entry can
 * combine with the current picks, and when the picks exactly match one goods entry it stores
 * selectedID and selectedStock and pushes that entry's price and stock to the popup and the
 * fragment. The quantity field, the +/- buttons and the buy buttons all share num, selectedID and
 * selectedStock, and they clamp num by the purchase limit and the stock.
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
 * Acts as the TextWatcher for the quantity field, the click listener for every button, and the
 * BuyPopupLister that the option adapter calls back through onCheck.
 */
public class BuyInfoPopupWindow implements TextWatcher, View.OnClickListener, BuyPopupLister {

    /**
     * Null means the popup has not been built yet: getPopupWindow builds the views only while this
     * is null, and setPopupData does nothing while it is null.
     */
    private View vPopupWindow = null;

    private PopupWindow popup;
    private RecyclerView recyclerView;
    private BuyInfoPopupAdapter buyInfoPopupAdapter;
    private EditText editText;
    private TextView saveMoney, getMoney, moneyText, fengeText,
            haveText;
    private ImageView commodityImg, removeImg, commodityAdd;
    private TextView addCarTv, buyNowTv, spellJoinBtn;
    private TextView immediatelyBuyTv;
    private CommodityDetailFragment mCommodityDetailFragment;
    /**
     * Chosen quantity, starting at 1; afterTextChanged and the +/- buttons keep it within the
     * limit and stock, and it becomes 0 when the field holds something that is not a number.
     */
    private int num = 1;
    private CommodityDetailsBean mCommodityDetailsBean;
    /**
     * Image of each goods entry in goods order, sent as JSON to the image viewer; its indexes line
     * up with selectedGood.
     */
    private List<String> imgList;
    /**
     * 记录被选中的key
     */
    private List<String> checkedKeyList;
    /**
     * 选中的商品的id
     */
    private String selectedID;

    /**
     * Stock of the selected goods entry; it stays 0 until a full combination is matched or the
     * single-option shortcut applies, and it caps num.
     */
    private int selectedStock = 0;

    /**
     * The same list instance is handed to the adapter, so refreshes use clear plus addAll and then
     * notify, instead of creating a new adapter.
     */
    private List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> popupAdapterList = new ArrayList<>();
    /**
     * Index of the last matched goods entry, used as the starting image in the viewer; clearing
     * the selection does not reset it.
     */
    private int selectedGood = 0;

    /**
     * Time of the last click accepted by isFastDoubleClick.
     */
    private long lastClickTime;


    /**
     * 添加可选key的值
     * @param keyListList 可选值的列表集合，集合中的每个元素是一个可选列表，最后有多少个key，就有多少个元素，例如：[[1,2],[2],[2]]
     * @param infoList 整个商品信息中sku中info部分的集合
     * @param optionsListList 整个商品信息中sku中options部分的集合
     * @param key 当前找的key，例如传入2，则程序就会找和2可以一起组合的key
     */
    private void addCanHaveKey(List<List<String>> keyListList, List<CommodityDetailsBean.DataBean.ListBeanX.GoodsBean> infoList, List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> optionsListList, String key)
    {
        // Pass one: for every goods entry whose info contains key, add that entry's other values
        // without duplicates. Pass two: add every key of the option group that holds key, so
        // alternatives in the same group stay selectable. Example: goods [red,S], [red,M],
        // [blue,S] with key red give [S,M] and then [S,M,red,blue].
        List<String> canHaveKeyList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++)
        {
            // This for has no braces; its body is the single if below, and isHaved stops repeats
            // when key occurs more than once in an entry.
            for (int j = 0; j < infoList.get(i).getInfo().size(); j++)
                if (infoList.get(i).getInfo().get(j).getV().equals(key)) {
                    for (int k = 0; k < infoList.get(i).getInfo().size(); k++) {
                        if (key.equals(infoList.get(i).getInfo().get(k).getV())) {
                            // The key itself is skipped here, so it enters the list only through
                            // its own group in the second pass.
                            continue;
                        }
                        if (!isHaved(infoList.get(i).getInfo().get(k).getV(), canHaveKeyList)) {
                            canHaveKeyList.add(infoList.get(i).getInfo().get(k).getV());
                        }
                    }
                }
        }

        /*
        将不参与组合的可选项也添加到canHaveKeyList集合中
         */
        for (int i = 0; i < optionsListList.size(); i++)
        {
            for (int j = 0; j < optionsListList.get(i).getList().size(); j++)
            {
                if (key.equals(optionsListList.get(i).getList().get(j).getK()))
                {
                    for (int k = 0; k < optionsListList.get(i).getList().size(); k++)
                    {
                        canHaveKeyList.add(optionsListList.get(i).getList().get(k).getK());
                    }
                    // Stops scanning this group once key is found, but the outer loop still checks
                    // the remaining groups.
                    break;
                }
            }
        }


        // One candidate list is appended per call, so keyListList follows the order of
        // checkedKeyList.
        keyListList.add(canHaveKeyList);
    }

    /*
    判断两个集合里面的元素是否一样
     */
    private  <T extends Comparable<T>> boolean compare(List<T> l1, List<T> l2){
        // Different sizes return false at once. Otherwise both lists are sorted in place, which
        // reorders the caller's lists such as checkedKeyList, and then compared element by
        // element. [b,a] vs [a,b] gives true; [a,a] vs [a,b] gives false.
        if (l1.size() != l2.size()){
            return false;
        }
        Collections.sort(l1);
        Collections.sort(l2);

        for (int i = 0; i < l1.size(); i++)
        {
            if (!l1.get(i).equals(l2.get(i)))
                return false;
        }

        return true;
    }

    /*
    判断str是否在list中。如果在，返回true
     */
    private boolean isHaved(String str, List<String> list)
    {
        // Linear equals scan; an empty list returns false.
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).equals(str)){
                return true;
            }
        }

        return false;

    }

    private void setDataPop(String commission,String sale_price){
       // The highlight starts at index 4 because "自购省¥" is four characters, so only the amount is
       // coloured; the same holds for "分享赚¥" below.
       String text1= "自购省¥" +commission;
        AppCommonUtils.setTextColor(saveMoney,text1, R.color.badge_color,4,text1.length());
        String text2= "分享赚¥" +commission;
        AppCommonUtils.setTextColor(getMoney,text2, R.color.badge_color,4,text2.length());
        // The 0..1 range covers only the leading ¥ of the price text.
        AppCommonUtils.setTextSize(moneyText,"¥" +sale_price,12,0,1);
    }
    /**
     * imgList is rebuilt on every call, while the views, adapter and listeners are built only on
     * the first call. v, when not null, is shown on each call, but the dismiss listener keeps the
     * v passed on the first call.
     */
    public PopupWindow getPopupWindow(CommodityDetailFragment mCommodityDetailFragment, CommodityDetailsBean mCommodityDetailsBean, View v) {
        this.mCommodityDetailFragment = mCommodityDetailFragment;
        this.mCommodityDetailsBean = mCommodityDetailsBean;
        imgList = new ArrayList<>();
        for (int j = 0; j < mCommodityDetailsBean.getData().getList().getGoods().size(); j++) {
            imgList.add(mCommodityDetailsBean.getData().getList().getGoods().get(j).getImg());
        }
        if (vPopupWindow == null) {
            checkedKeyList = new ArrayList<>();
            vPopupWindow = LayoutInflater.from(this.mCommodityDetailFragment.getActivity()).inflate(R.layout.popup_buy, null, false);
            popup = new PopupWindow(vPopupWindow,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    (int) (ScreenUtil.getHeight(this.mCommodityDetailFragment.getActivity()) * 0.63));
            // A background drawable is set so that focus and outside touches can dismiss the
            // popup.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (v != null)
                        v.setVisibility(View.GONE);
                }
            });
            try {
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recyclerView = (RecyclerView) vPopupWindow.findViewById(R.id.commodity_recycle);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(this.mCommodityDetailFragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            editText = vPopupWindow.findViewById(R.id.commodity_edit);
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
            // is_box 0 shows cart and buy-now and enables + and typing; 1 shows only the upgrade
            // button; any other value hides all three.
            int type = mCommodityDetailsBean.getData().getList().getIs_box();
            spellJoinBtn.setVisibility(View.GONE);
            addCarTv.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            buyNowTv.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            immediatelyBuyTv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            commodityAdd.setSelected(type == 0);
            editText.setEnabled(type == 0);
            commodityAdd.setEnabled(type == 0);
            haveText.setText(String.format(mCommodityDetailFragment.getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getStock() + ""));
            List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> optionsListList = mCommodityDetailsBean.getData().getList().getStandard();
            popupAdapterList.clear();
            // When there is exactly one group holding exactly one option, it is preselected and
            // the first goods entry becomes the selection, so buying works without a tap; this
            // reads goods index 0 without checking size.
            if (optionsListList.size() == 1 && optionsListList.get(0).getList().size() == 1)
            {
                optionsListList.get(0).getList().get(0).setSelected(true);
                selectedID = mCommodityDetailsBean.getData().getList().getGoods().get(0).getId();
                selectedStock = mCommodityDetailsBean.getData().getList().getGoods().get(0).getStock();
            }
            popupAdapterList.addAll(optionsListList);
            // Passing this lets option taps call back into onCheck.
            buyInfoPopupAdapter = new BuyInfoPopupAdapter(popupAdapterList, this);
            buyInfoPopupAdapter.setIsGift(mCommodityDetailsBean.getData().getList().getIs_box());
            // Commission texts show only when a session exists and the user's isShop is not 0.
            if (UserUtil.getSession().isEmpty() || UserUtil.getUserBean().getIsShop() == 0) {
                saveMoney.setVisibility(View.GONE);
                getMoney.setVisibility(View.GONE);
                fengeText.setVisibility(View.GONE);
            } else {
                saveMoney.setVisibility(View.VISIBLE);
                getMoney.setVisibility(View.VISIBLE);
                fengeText.setVisibility(View.VISIBLE);
            }
            setDataPop(mCommodityDetailsBean.getData().getList().getCommission(),mCommodityDetailsBean.getData().getList().getSale_price());
            // The first goods image is shown by default when any goods exist.
            if (mCommodityDetailsBean.getData().getList().getGoods().size() > 0)
            ImageViewUtils.displayImage(this.mCommodityDetailFragment.getActivity(), mCommodityDetailsBean.getData().getList().getGoods().get(0).getImg(), commodityImg);
            // num is 1 on the first build; the guard shows 1 if it is not positive.
            editText.setText(num > 0 ? num + "" : "1");
            vPopupWindow.findViewById(R.id.commodity_popup_dismiss).setOnClickListener(this);
            removeImg.setOnClickListener(this);
            vPopupWindow.findViewById(R.id.commodity_add).setOnClickListener(this);
            addCarTv.setOnClickListener(this);
            buyNowTv.setOnClickListener(this);
            immediatelyBuyTv.setOnClickListener(this);
            commodityImg.setOnClickListener(this);
            // The watcher is attached after the initial setText, so the starting text skips the
            // clamping in afterTextChanged.
            editText.addTextChangedListener(this);
            recyclerView.setAdapter(buyInfoPopupAdapter);
        }
        if (v != null)
            v.setVisibility(View.VISIBLE);
        return popup;
    }

    /**
     * 连续点击
     */
    public boolean isFastDoubleClick() {
        // A click within 500 ms of the last accepted click is rejected. Only accepted clicks move
        // lastClickTime, so with a click accepted at 1000, a tap at 1300 is rejected and a tap at
        // 1600 is accepted. A zero or negative interval counts as not fast.
        long curTime = System.currentTimeMillis();
        long intervalTime = curTime - lastClickTime;
        if (0 < intervalTime && intervalTime < 500) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    /*
    选择了列表中的数据后刷新页面
     */
    @Override
    public void onCheck(BuyInfoBtnAdapter buyInfoBtnAdapter) {
        if (null == mCommodityDetailsBean)
            return;

        // Rebuilt from the selected flags on the options, which the adapter toggles before calling
        // back.
        checkedKeyList.clear();

        List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> optionsListList = mCommodityDetailsBean.getData().getList().getStandard();
        List<CommodityDetailsBean.DataBean.ListBeanX.GoodsBean> infoList = mCommodityDetailsBean.getData().getList().getGoods();

        List<List<String>> keyLists = new ArrayList<>();

        // 记录当前被选中的key
        for (int i = 0; i < optionsListList.size(); i++)
        {
            for (int j = 0; j < optionsListList.get(i).getList().size(); j++)
                if (optionsListList.get(i).getList().get(j).isSelected())
                {
                    checkedKeyList.add(optionsListList.get(i).getList().get(j).getK());
                }
        }

        // 得到所有能添加的K
        for (int i = 0; i < checkedKeyList.size(); i++)
        {
            // Builds one candidate list per checked key.
            addCanHaveKey(keyLists, infoList, optionsListList, checkedKeyList.get(i));
        }

        List<String> canHaveKeyList = new ArrayList<>();

        // 按照穿线法的规则，求出交集
        for (int i = 0; i < keyLists.size(); i++)
        {
            if (i == 0)
            {
                canHaveKeyList.addAll(keyLists.get(i));
            }
            else
            {
                canHaveKeyList.retainAll(keyLists.get(i));
            }
        }

        // 判断哪些key不能选中
        for (int i = 0; i < optionsListList.size(); i++)
        {
            for (int j = 0; j < optionsListList.get(i).getList().size(); j++)
            {
                // With goods [red,S], [red,M], [blue,S] and M checked, the candidates are
                // [red,S,M], so blue becomes unclickable. An empty intersection is treated like no
                // selection and enables everything.
                if (canHaveKeyList.size() == 0 || isHaved(optionsListList.get(i).getList().get(j).getK(), canHaveKeyList))
                {
                    optionsListList.get(i).getList().get(j).setUnClickable(false);
                }
                else
                {
                    optionsListList.get(i).getList().get(j).setUnClickable(true);
                }
            }
        }

        // Cleared first, so a selection remains only if the loop below finds an exact match.
        selectedID = null;
        // 如果有产品被选中，则更改图片。判断哪个选中了，只需要判断S，S是按照从小到大的顺序排序的。
        for (int i = 0; i < infoList.size(); i++)
        {
            List<String> sList = new ArrayList<>();
            for (int j = 0; j < infoList.get(i).getInfo().size(); j++)
                sList.add(infoList.get(i).getInfo().get(j).getV());

            // An entry matches when its info values equal the checked keys as a multiset; if
            // several match, the last one wins.
            if (checkedKeyList.size() > 0 && compare(checkedKeyList, sList))
            {
                selectedGood = i;
                ImageViewUtils.displayImage(mCommodityDetailFragment.getActivity(), infoList.get(i).getImg(), commodityImg);
                selectedID = infoList.get(i).getId();
                selectedStock = infoList.get(i).getStock();
                // setText fires afterTextChanged, which reparses the text and sets num to the new
                // stock; a stock of 0 gives num 0.
                if (num > selectedStock)
                    editText.setText(selectedStock + "");
                // Joins the option labels with "-", e.g. Red-L, for the fragment's checked text.
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < infoList.get(i).getInfo().size(); j++)
                {
                    stringBuffer.append(infoList.get(i).getInfo().get(j).getTxt());
                    if (j != infoList.get(i).getInfo().size() -1)
                    {
                        stringBuffer.append("-");
                    }
                }
                // Writes straight into the fragment's public text views and price so the detail
                // page reflects the match.
                mCommodityDetailFragment.checkedText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.have_checked), stringBuffer.toString()));
                mCommodityDetailFragment.haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), infoList.get(i).getStock() + ""));
                haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), infoList.get(i).getStock() + ""));
                setDataPop(infoList.get(i).getCommission(),infoList.get(i).getSale_price());
                mCommodityDetailFragment.setMoneyData(infoList.get(i).getCommission(),infoList.get(i).getSale_price());
            }
        }

        /*
        判断是否有被选中，如果没有被选中，则回复默认的样子
         */
        if (checkedKeyList.size() == 0)
        {
            // With nothing checked, the fragment and popup fall back to the product-level stock
            // and price, with "无" as the checked text.
            mCommodityDetailFragment.checkedText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.have_checked), "无"));
            mCommodityDetailFragment.haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getStock() + ""));
            haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), mCommodityDetailsBean.getData().getList().getStock() + ""));
            setDataPop(mCommodityDetailsBean.getData().getList().getCommission(),mCommodityDetailsBean.getData().getList().getSale_price());
            mCommodityDetailFragment.setMoneyData(mCommodityDetailsBean.getData().getList().getCommission(),mCommodityDetailsBean.getData().getList().getSale_price());
        }

        // The + icon looks active only while a full combination is selected.
        commodityAdd.setSelected(selectedID != null);

        if (selectedID == null)
        {
            // After a partial pick the popup shows product stock, while the fragment keeps its
            // previous texts.
            haveText.setText(String.format(mCommodityDetailFragment.getActivity().getResources().getString(R.string.surplus_get), String.valueOf(mCommodityDetailsBean.getData().getList().getStock())));
        }

        // Redraws the options so their new unclickable flags show.
        buyInfoPopupAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // The listener is removed so the setText calls below do not re-enter this method; it is
        // re-added at the end.
        editText.removeTextChangedListener(this);
        if (selectedID == null) {
            // Without a full selection any typed value is replaced by 1.
            num = 1;
            editText.setText(num + "");
        } else {
            try {
                num =Integer.parseInt(s.toString());
                // The limit is applied before the stock, so the lower bound wins: with limit 5,
                // stock 3 and input 9, num becomes 5 and then 3, with a toast each time.
                // Unparsable or empty input falls to 0 in the catch.
                if (mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() < num) {
                    num = mCommodityDetailsBean.getData().getList().getByLimit();
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                }
                if (num>selectedStock){
                    num = selectedStock;
                    ToastUtils.getInstance().show("超出库存数");
                }
            } catch (Exception e) {
                num = 0;
            }
            editText.setText(num + "");
        }
        // Moves the cursor to the end after the text is replaced.
        editText.setSelection(editText.getText().toString().length());
        // The minus icon looks active only above 1.
        removeImg.setSelected(num>1);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        // One shared throttle covers every button.
        if (isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.commodity_add:
                if (selectedID == null) {
                    return;
                }
                // The limit and the stock are checked against num+1 before incrementing, so a
                // rejected tap leaves num unchanged.
                if (mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() <num+1) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                if (selectedStock < num + 1) {
                    ToastUtils.getInstance().show("超出库存数");
                    return;
                }
                num++;
                editText.setText(num + "");
                editText.setSelection(editText.getText().toString().length());
                removeImg.setSelected(num>1);
                break;
            case R.id.commodity_remove:
                if (selectedID==null){
                    return;
                }
                // num may drop to 0, but the text shows at least 1, and afterTextChanged then
                // reparses that text back into num: 1 becomes 0, the text shows "1", and num is 1
                // again.
                num--;
                editText.setText((num < 1 ? 1 : num) + "");
                editText.setSelection(editText.getText().toString().length());
                removeImg.setSelected(num>1);
                break;
            case R.id.commodity_popup_dismiss:
                popup.dismiss();
                break;
            case R.id.commodity_add_car:
                // Checks run in this order: login, selection, sold out, quantity, and a purchase
                // limit of 0. Only then does the fragment add num as a string with the share code
                // and the image view. The login redirect also dismisses the popup.
                if (UserUtil.getSession().isEmpty()) {
                    mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), LoginActivity.class).putExtra("in_boolean",true));
                    popup.dismiss();
                    return;
                }
                if (selectedID == null) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.please_check_id));
                    return;
                }
                if (selectedStock == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.this_good_saled));
                    return;
                }
                if (num < 1) {
                    ToastUtils.getInstance().show("请输入购买数量");
                    return;
                }
                if (mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                mCommodityDetailFragment.addBuyCar(selectedID, "" + num,mCommodityDetailsBean.getData().getList().getShareCode(),commodityImg);
                break;
            case R.id.commodity_buy_now:
            // Buy-now and upgrade share one path, which checks the limit before the quantity.
            // Unlike the cart path, the login redirect leaves the popup open, and the popup is
            // dismissed before goBuy.
            case R.id.commodity_upgrade_tv:
                if (UserUtil.getSession().isEmpty()) {
                    mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), LoginActivity.class).putExtra("in_boolean",true));
                    return;
                }
                if (selectedID == null) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.please_check_id));
                    return;
                }
                if (selectedStock == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.this_good_saled));
                    return;
                }
                if (mCommodityDetailsBean.getData().getList().getIsLimit() == 1 && mCommodityDetailsBean.getData().getList().getByLimit() == 0) {
                    ToastUtils.getInstance().show(mCommodityDetailFragment.getActivity().getString(R.string.buy_limit));
                    return;
                }
                if (num < 1) {
                    ToastUtils.getInstance().show("请输入购买数量");
                    return;
                }
                popup.dismiss();
                mCommodityDetailFragment.goBuy(selectedID, "" + num);
                break;
            case R.id.commodity_img:
                Gson gson = new Gson();
                String str = gson.toJson(imgList);
                // The viewer receives every goods image as JSON and starts at the last matched
                // index.
                mCommodityDetailFragment.getActivity().startActivity(new Intent(mCommodityDetailFragment.getActivity(), ImageViewsActivity.class).putExtra("in_list", str).putExtra("in_id", selectedGood));

                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void dissMiss() {
        // Does nothing when the popup was never built or is not showing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void setPopupData(CommodityDetailsBean mCommodityDetailsBean) {
        // Only the option list and the single-option preselection are refreshed here; num, price
        // texts, stock text and imgList keep their values until onCheck or getPopupWindow runs
        // again.
        if (vPopupWindow == null) {
            return;
        }

        this.mCommodityDetailsBean = mCommodityDetailsBean;

        List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> optionsListList = mCommodityDetailsBean.getData().getList().getStandard();
        popupAdapterList.clear();
        if (optionsListList.size() == 1 && optionsListList.get(0).getList().size() == 1)
        {
            optionsListList.get(0).getList().get(0).setSelected(true);
            selectedID = mCommodityDetailsBean.getData().getList().getGoods().get(0).getId();
            selectedStock = mCommodityDetailsBean.getData().getList().getGoods().get(0).getStock();
        }
        popupAdapterList.addAll(optionsListList);
        buyInfoPopupAdapter.notifyDataSetChanged();
    }
}
