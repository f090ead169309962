/*
 * Shows the shopping cart. It lists cart items fetched page by page through BuyCarPresenterImpl
 * and keeps the all-check box and the money total in step with each item's checked flag. It lets
 * the user delete the checked items or send them to SubmitOrderActivity as JSON. Presenter results
 * come back through updateUI and editBuyCar, and the adapter reports check changes through
 * isAllChecked, each ending in a fresh total. Checked goods ids are mirrored in an
 * application-wide list so checks survive a reload, and without a session the list is cleared and
 * a login prompt replaces it.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.BuyCarActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.SubmitOrderActivity;
import com.zalrira.qinjiajia.adapter.BuyCarAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.bean.BuyCarBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.BuyCarAllCheckedListener;
import com.zalrira.qinjiajia.presenter.BuyCarPresenter;
import com.zalrira.qinjiajia.presenterImpl.BuyCarPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCarFragment extends BaseListFragment implements BuyCarAllCheckedListener, BuyCarPresenter {
    @BindView(R.id.buy_car_recycle)
    EmptyRecyclerView buyCarRecycle;
    @BindView(R.id.car_all_check)
    CheckBox carAllCheck;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.car_go_buy)
    TextView carGoBuy;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.buy_car_text)
    TextView buyCarText;
    @BindView(R.id.buy_car_btn)
    TextView buyCarBtn;
    @BindView(R.id.car_all_layout)
    RelativeLayout carAllLayout;
    Unbinder unbinder;

    private BuyCarAdapter buyCarAdapter;
    private BuyCarBean buyCarBean;
    private List<BuyCarBean.DataBean.ListBean> dataList;
    public BuyCarPresenterImpl buyCarPresenterImpl;
    public CollectPresenterImpl collectPresenterImpl;
    private View carView;
    /**
     * Toggled by the title's right text. When true, the bottom button deletes the checked items
     * instead of ordering them.
     */
    private boolean isEditStatue = false;

    /**
     * Read from the "in_boolean" argument. True keeps the back image and makes the go-shopping
     * navigation first finish BuyCarActivity and CommodityDetailActivity.
     */
    private boolean isFromActivity = false;

    /**
     * True only while setCarAllCheck changes the box in code, so the check listener ignores that
     * change and leaves each item's own check alone.
     */
    private boolean isSettingAllCheck = false;

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_buy_car;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        buyCarPresenterImpl = new BuyCarPresenterImpl((BaseActivity) getActivity(), this);
        collectPresenterImpl = new CollectPresenterImpl((BaseActivity) getActivity(), this);

        setTitle(view, getString(R.string.buy_car));

        // getArguments() must be non-null here; a missing flag defaults to false.
        isFromActivity = getArguments().getBoolean("in_boolean", false);
        if (!isFromActivity) {
            hideBackImg(view);
        }

        // The edit label shows only when a session exists; otherwise the right text is empty.
        setRightText(view, UserUtil.getSession().isEmpty() ? "" : getString(R.string.edit));

        carAllCheck.setSelected(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        buyCarRecycle.setLayoutManager(layoutManager);
        buyCarRecycle.setFocusableInTouchMode(false);

        dataList = new ArrayList<>();
        buyCarAdapter = new BuyCarAdapter(dataList, this);

        // The "no more" footer stays hidden until updateUI finds that the last page has loaded.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        buyCarRecycle.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View view) {

            }

            @Override
            public void onLoadMoreComplete(View view) {

            }

            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
            }
        });

        buyCarRecycle.getFootView().setVisibility(View.GONE);
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the cart list to the base class field xRecyclerView.
        xRecyclerView = buyCarRecycle;
    }

    @Override
    protected void custListenter() {
        super.custListenter();
        // Without a session the user is sent to login. Otherwise the same navigation to the main
        // activity's first fragment runs as for buy_car_btn.
        if (UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("in_boolean", true));
            return;
        }

        if (isFromActivity) {
            ActivityManager.getInstance().finishActivity(BuyCarActivity.class);
            ActivityManager.getInstance().finishActivity(CommodityDetailActivity.class);
        }

        ActivityManager.getInstance().getActivity(MainActivity.class).initFragment(0);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // A user tap checks or unchecks every item, rebuilds the global id list and recomputes the
        // total.
        carAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isSettingAllCheck) {
                    return;
                }
                setCarAllCheck(b);
                setAllCheck(b);
                setAllMoney();
            }
        });
    }

    /**
     * Clears the application-wide id list first, so afterwards it holds exactly the ids of all
     * listed items when b is true and nothing when false.
     */
    private void setAllCheck(boolean b) {
        MyApplication.getInstance().getCheckedGoodIdList().clear();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(b);

            if (b) {
                MyApplication.getInstance().getCheckedGoodIdList().add(dataList.get(i).getGoodsId());
            }
        }
        buyCarAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        refreshShowData();
    }

    private void setCarAllCheck(boolean b) {
        // The box is null after unbind, so late presenter callbacks leave it untouched.
        if (carAllCheck == null) {
            return;
        }

        // Both selected and checked are set. The flag around setChecked stops the listener from
        // calling setAllCheck, which would overwrite every item's check.
        carAllCheck.setSelected(b);
        isSettingAllCheck = true;
        carAllCheck.setChecked(b);
        isSettingAllCheck = false;
    }


    private void setAllMoney() {
        // Sums price times quantity over checked items only. Example: checked items at 12.5 × 2
        // and 3.0 × 1 give 28.0, shown after a "¥" sign and formatted through AppCommonUtils.df.
        double allMoney = 0.0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                allMoney += dataList.get(i).getGoodsPrice() * dataList.get(i).getGoodsNum();
            }
        }

        AppCommonUtils.setTextSize(carMoney, "¥" + AppCommonUtils.df.format(allMoney), 15, 0, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updateUI(Object object, int tag) {
        if (tag == TagConstants.checkCart) {

            statusLayoutManager.showSuccessLayout();

            if (buyCarRecycle != null) {
                buyCarRecycle.loadMoreComplete();
                buyCarRecycle.refreshComplete();
            }

            buyCarBean = (BuyCarBean) object;
            // A failed response only shows its message. The return also skips the total
            // recomputation at the end of updateUI.
            if (!buyCarBean.isSuccess()) {
                ToastUtil.show(buyCarBean.getMsg());
                return;
            }

            // allPage is read after the success check.
            allPage = buyCarBean.getData().getTotalPage();

            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                dataList.clear();
                buyCarAdapter.notifyDataSetChanged();
            }

            if (buyCarBean.getData().getList() == null) {
                return;
            }
            for (int i = 0; i < buyCarBean.getData().getList().size(); i++) {
                BuyCarBean.DataBean.ListBean b = buyCarBean.getData().getList().get(i);

                // Restores checks from the application-wide id list, so an item checked before a
                // reload stays checked.
                if (MyApplication.getInstance().getCheckedGoodIdList().contains(b.getGoodsId())) {
                    b.setChecked(true);
                }

                dataList.add(b);
            }

            // An empty cart swaps in the empty-cart layout with buy_car_btn wired for clicks.
            if (dataList.isEmpty()) {
                statusLayoutManager.showCustomLayout(R.layout.buy_car_emtry_layout, new int[]{R.id.buy_car_btn});
            } else {
                statusLayoutManager.showSuccessLayout();
            }

            // The all-check box is set only when every item in the list is checked. An empty
            // list clears it.
            if (!dataList.isEmpty()) {
                // Example: with 3 items listed and 3 checked the box is set; with 2 checked it is
                // cleared.
                setCarAllCheck(getCheckedGoodList().size() == dataList.size());
            } else {
                setCarAllCheck(false);
            }

            // Once the current page reaches totalPage, loading more stops and the footer becomes
            // visible.
            if (page >= allPage) {
                buyCarRecycle.setNoMore(true);
                buyCarRecycle.getFootView().setVisibility(View.VISIBLE);
            }

            // The adapter is attached on the first successful load only; later loads just notify
            // it.
            if (buyCarRecycle.getAdapter() == null) {
                buyCarRecycle.setAdapter(buyCarAdapter);
            } else {
                buyCarAdapter.notifyDataSetChanged();
            }

            // The cart badge and the stored count are set to the number of items loaded so far.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBuyCarNum(dataList.size());
                UserUtil.setBuyCarNum(dataList.size());
            }
        }

        if (tag == TagConstants.delCart) {
            List<String> removeList = (List<String>) object;

            // After a removal, i-- re-examines the index the next item shifted into. The break
            // moves on once an item has matched one id.
            for (int i = 0; i < dataList.size(); i++) {
                for (int k = 0; k < removeList.size(); k++) {
                    if (dataList.get(i).getGoodsId().equals(removeList.get(k))) {
                        dataList.remove(i);
                        i--;
                        break;
                    }
                }
            }

            for (int i = 0; i < removeList.size(); i++) {//每次删除之后要移除被选中的商品ID
                for (int k = 0; k < MyApplication.getInstance().getCheckedGoodIdList().size(); k++) {
                    if (MyApplication.getInstance().getCheckedGoodIdList().get(k).equals(removeList.get(i))) {
                        MyApplication.getInstance().getCheckedGoodIdList().remove(MyApplication.getInstance().getCheckedGoodIdList().get(k));
                        i--;
                        break;
                    }
                }
            }

            buyCarAdapter.notifyDataSetChanged();

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBuyCarNum(dataList.size());
            }

            // After deleting, the current page is requested again from the presenter.
            buyCarPresenterImpl.getBuyCarList(page + "", false);
        }

        // Reached by both branches and by any other tag; only the checkCart failure path returns
        // before it.
        setAllMoney();
    }

    @Override
    public void isAllChecked(boolean b, double money) {
        setCarAllCheck(b);
        setAllMoney();
    }

    @Override
    public void editBuyCar(Object object, int tag, String goodId, String count) {
        // Only editCart results change a quantity, and only for the first item with a matching id.
        // count must parse as an int, or Integer.parseInt throws NumberFormatException.
        if (tag == TagConstants.editCart) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getGoodsId().equals(goodId)) {
                    dataList.get(i).setGoodsNum(Integer.parseInt(count));
                    buyCarAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        setAllMoney();
    }


    @OnClick({R.id.car_go_buy, R.id.title_right_text, R.id.buy_car_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:

                // Only relabels the title and bottom buttons; the bottom button reads isEditStatue
                // at click time to choose its action.
                isEditStatue = !isEditStatue;
                if (isEditStatue) {
                    titleRightText.setText(R.string.finish);
                    carGoBuy.setText(R.string.delete);
                } else {
                    titleRightText.setText(R.string.edit);
                    carGoBuy.setText(R.string.go_buy);
                }
                break;
            case R.id.car_go_buy:

                // An empty list shows a toast in both modes.
                if (dataList.size() == 0) {
                    ToastUtil.show("购物车都饿瘪了,先去逛逛吧");
                    return;
                }

                if (isEditStatue) {
                    // The checked ids go to the presenter; the delCart result later prunes
                    // dataList in updateUI.
                    buyCarPresenterImpl.removeBuyCar(getCheckedGoodList());
                } else {
                    String goodJsonInfo = null;
                    try {
                        goodJsonInfo = getGoodJsonInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // null means building the JSON threw. "[]" means no checked item is orderable,
                    // for example all checked items are taken down or out of stock.
                    if (goodJsonInfo == null || "[]".equals(goodJsonInfo)) {
                        ToastUtil.show("请选择您想购买的商品(非已失效或还有库存的商品)");
                    } else {
                        startActivity(new Intent(getActivity(), SubmitOrderActivity.class).putExtra("in_string", goodJsonInfo).putExtra("in_int", 1));
                    }
                }

                break;
            case R.id.buy_car_btn:
                // Same login-or-navigate logic as custListenter.
                if (UserUtil.getSession().isEmpty()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("in_boolean", true));
                } else {

                    if (isFromActivity) {
                        ActivityManager.getInstance().finishActivity(BuyCarActivity.class);
                        ActivityManager.getInstance().finishActivity(CommodityDetailActivity.class);
                    }

                    ActivityManager.getInstance().getActivity(MainActivity.class).initFragment(0);
                }
                break;
        }
    }

    /**
     * Ids of the checked items in list order. An empty cart or no checks gives an empty list.
     */
    private List<String> getCheckedGoodList() {
        List<String> jsonObject = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                jsonObject.add(dataList.get(i).getGoodsId());
            }
        }
        return jsonObject;
    }

    /**
     * Each checked item that is not down and has stock becomes one object keyed by its goods id
     * with the quantity as a string, plus its shareCode. Example: goods 17 with quantity 2 gives
     * [{"17":"2","shareCode":...}]. Items with isDown 1 or stock of 0 or less are left out.
     */
    private String getGoodJsonInfo() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked() && dataList.get(i).getIsDown() != 1 && dataList.get(i).getStock() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(dataList.get(i).getGoodsId() + "", dataList.get(i).getGoodsNum() + "");
                jsonObject.put("shareCode", dataList.get(i).getShareCode());
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    @Override
    protected void refresh() {
        // refresh and tryAgain request the same page and differ only in the boolean passed to
        // getBuyCarList.
        buyCarPresenterImpl.getBuyCarList(page + "", false);
    }

    @Override
    protected void tryAgain() {
        buyCarPresenterImpl.getBuyCarList(page + "", true);
    }


    public void refreshShowData() {
        // The badge is taken from the stored count, not from the list, so it shows before any
        // response arrives.
        loginShowViews(!UserUtil.getSession().isEmpty());
        ActivityManager.getInstance().getActivity(MainActivity.class).setBuyCarNum(UserUtil.getBuyCarNum());
    }

    private void loginShowViews(boolean login) {
        // Logged out: the list is emptied and the empty-cart layout is reused with login text.
        // Logged in: the current page is requested when the network is up, otherwise the error
        // layout shows. buyCarBean == null holds only before the first response.
        if (!login) {
            dataList.clear();
            buyCarAdapter.notifyDataSetChanged();
        } else {
            if (NetUtil.isNetworkAvailable()) {
                buyCarPresenterImpl.getBuyCarList(page + "", buyCarBean == null);
            } else {
                statusLayoutManager.showErrorLayout();
            }
        }

        if (!login) {
            carView = statusLayoutManager.showCustomLayout(R.layout.buy_car_emtry_layout, new int[]{R.id.buy_car_btn});
            ((TextView) statusLayoutManager.getViewByID(carView, R.id.buy_car_text)).setText("您还没有登录快去登录吧~");
            ((TextView) statusLayoutManager.getViewByID(carView, R.id.buy_car_btn)).setText("去登录");
        }

        // The bar with the all-check box and the total shows only when logged in.
        carAllLayout.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the status bar returns to light mode.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }
}
