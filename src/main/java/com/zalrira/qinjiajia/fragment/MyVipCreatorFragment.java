/*
 * Shows the creator membership screen as one XRecyclerView whose header holds an apply button and
 * a banner image, with a list of content images below. initView binds the list, inflates the
 * header, keeps its views and attaches an adapter built over imageUrls; pull-to-refresh and
 * load-more are off, so the list only changes through setData. setData must run after initView,
 * because it uses the header views and adapter created there. The apply button is enabled only
 * when the shop can upgrade, and tapping it shows a toast with a service WeChat contact.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyVipImageAdapter;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.bean.LeaderBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创客会员
 */

public class MyVipCreatorFragment extends BaseFragment {


    @BindView(R.id.my_vip_recycle)
    XRecyclerView vipCreatorRecycle;


    private MyVipImageAdapter imageAdapter;
    /**
     * Passed to the adapter in initView; setData refills this same list object and then notifies
     * the adapter.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageView vipApplyIv, vipApplyBgIv;
    private RelativeLayout vipApplyRl;
    private Unbinder unbinder;

    @Override
    protected void initData() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.my_vip_layout;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // The returned Unbinder is kept so onDestroyView can clear the bound list field.
        unbinder = ButterKnife.bind(this, view);
        // Inflated without a parent and added as the list header; the three header views are found
        // in it, not in the fragment's root view.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_vip_creator_layout, null);
        vipCreatorRecycle.addHeaderView(headView);
        vipApplyIv = headView.findViewById(R.id.vip_apply_iv);
        vipApplyRl = headView.findViewById(R.id.vip_apply_rl);
        vipApplyBgIv = headView.findViewById(R.id.vip_apply_bg_iv);
        vipCreatorRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter = new MyVipImageAdapter(imageUrls);
        vipCreatorRecycle.setAdapter(imageAdapter);
        vipCreatorRecycle.setPullRefreshEnabled(false);
        vipCreatorRecycle.setLoadingMoreEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding made in initView; with the shown binding, a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setData(LeaderBean.DataBean.Info info) {
        // A null info leaves the header and content images as they were.
        if (info != null) {
            // An upgrade flag of 1 shows the apply icon and enables the button; any other value,
            // e.g. 0, shows ic_vip_un_apply and disables taps.
            vipApplyIv.setImageResource(1 == info.getShopCanUpgrade() ? R.drawable.ic_vip_apply : R.drawable.ic_vip_un_apply);
            vipApplyIv.setEnabled(1 == info.getShopCanUpgrade());
            // The background is loaded and sized against the full screen width in pixels.
            ImageViewUtils.setImageByHeight(getContext(), info.getApplyUpgradeBlockBgUrl(), vipApplyBgIv, ScreenUtil.getScreenWidthPix(getContext()));
            imageUrls.clear();
            // getContentUrls must not return null, since addAll throws on a null collection.
            imageUrls.addAll(info.getContentUrls());
            imageAdapter.notifyDataSetChanged();
            // The listener captures this info, so the toast uses the contact from the latest
            // setData call; a null or empty WeChat id falls back to a fixed default id.
            vipApplyIv.setOnClickListener(view -> {
                ToastUtils.getInstance().show("请联系客服微信：" + (TextUtils.isEmpty(info.getServiceWeChat()) ? "example_service" : info.getServiceWeChat()));
            });
        }
    }
}
