/*
 * Shows the screen for a user without a bound phone: a list header with a bind-phone block and
 * button above a list of content images. initView binds the list, attaches the adapter over
 * imageUrls and sets up the header through initHeadView, which also wires the bind button. setData
 * shows or hides the bind block from the mobile flag and refills the images, and it needs initView
 * to have run first. Pull-to-refresh and load-more are off, so content only changes through
 * setData.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.BindPhoneActivity;
import com.zalrira.qinjiajia.adapter.MyVipImageAdapter;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.bean.LeaderBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未绑定手机 不是vip
 */
public class MyVipSleepFragment extends BaseFragment {


    @BindView(R.id.my_vip_recycle)
    XRecyclerView vipSleepRecycle;
    ImageView vipBindBgIv;
    private ImageView vipBindBtn;
    private RelativeLayout vipBindRl;
    private List<String> imageUrls = new ArrayList<>();
    private MyVipImageAdapter imageAdapter;
    Unbinder unbinder;

    /**
     * Needs the inflated header; the views found here are kept for setData.
     */
    private void initHeadView(View headView) {
        vipBindBtn = headView.findViewById(R.id.vip_bind_btn);
        vipBindRl = headView.findViewById(R.id.vip_bind_rl);
        vipBindBgIv = headView.findViewById(R.id.vip_bind_bg_iv);
        vipBindBtn.setOnClickListener(view -> {
            // Opens BindPhoneActivity with the in_boolean extra set to false.
            startActivity(new Intent(getContext(), BindPhoneActivity.class).putExtra("in_boolean",false));
        });
    }


    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.my_vip_layout;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        vipSleepRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter = new MyVipImageAdapter(imageUrls);
        vipSleepRecycle.setAdapter(imageAdapter);
        // Inflated without a parent and added as the list header before its views are looked up.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_vip_sleep_layout, null);
        vipSleepRecycle.addHeaderView(headView);
        initHeadView(headView);
        vipSleepRecycle.setLoadingMoreEnabled(false);
        vipSleepRecycle.setPullRefreshEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding from initView; with the shown binding a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setData(LeaderBean.DataBean.Info info, String mobile) {
        // Only the exact string T shows the bind block, and null or any other value hides it; this
        // runs even when info is null.
        vipBindRl.setVisibility("T".equals(mobile) ? View.VISIBLE : View.GONE);
        if (info != null) {
            // The background is loaded and sized against the full screen width in pixels.
            ImageViewUtils.setImageByHeight(getContext(), info.getBindPhoneBlockBgUrl(), vipBindBgIv, ScreenUtil.getScreenWidthPix(getContext()));
            imageUrls.clear();
            // getContentUrls must not return null, since addAll throws on a null collection.
            imageUrls.addAll(info.getContentUrls());
            imageAdapter.notifyDataSetChanged();
        }
    }
}
