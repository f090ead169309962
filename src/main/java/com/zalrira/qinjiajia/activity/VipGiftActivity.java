package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.VipGiftAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.GiftListBean;
import com.zalrira.qinjiajia.bean.VipGiftBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.VipPresenterImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员升级: lists the membership gift boxes (a tap opens the product) and creates the
 * subscription order, which is then paid in PayActivity like any other order.
 */
public class VipGiftActivity extends BaseActivity implements BasePresenter {

    private List<GiftListBean> giftList = new ArrayList<>();
    private VipGiftAdapter giftAdapter;
    private VipPresenterImpl vipPresenter;

    public static void openVipGiftActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, VipGiftActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_vip_gift;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("会员升级");
        RecyclerView giftRecycle = findViewById(R.id.vip_gift_recycle);
        giftRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        giftAdapter = new VipGiftAdapter(giftList);
        giftRecycle.setAdapter(giftAdapter);
        vipPresenter = new VipPresenterImpl(this, this);
    }

    /**
     * Runs on every resume, so stock changed while a gift's detail was open shows on return.
     */
    @Override
    protected void initData() {
        vipPresenter.getGift();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.vip_gift_upgrade_btn).setOnClickListener(v -> vipPresenter.createVipOrder());
    }

    @Override
    public void updateUI(Object result, int tag) {
        if (tag == TagConstants.vipGift) {
            VipGiftBean bean = (VipGiftBean) result;
            giftList.clear();
            if (bean.getData() != null && bean.getData().getList() != null) {
                giftAdapter.setBaseUrl(bean.getData().getBaseImageUrl());
                giftList.addAll(bean.getData().getList());
            }
            giftAdapter.notifyDataSetChanged();
        } else if (tag == TagConstants.vipOrderCreate) {
            // Same hand-over as SubmitOrderActivity: the order number and the seconds left to pay.
            JSONObject json = (JSONObject) result;
            startActivity(new Intent(this, PayActivity.class)
                    .putExtra("in_id", json.optString("orderSn"))
                    .putExtra("in_int", json.optInt("endTime")));
            finish();
        }
    }
}
