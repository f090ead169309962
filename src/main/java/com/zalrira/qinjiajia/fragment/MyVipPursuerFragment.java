/*
 * Shows the pursuer membership screen: a list header with a free-upgrade block, a paid-upgrade
 * block and recommend, consume and upgrade or renew buttons, above a list of content images.
 * initView binds the list, attaches the adapter over imageUrls and looks up the header views
 * through initHeadView. setData then sets block visibility from vipStatus and kind, loads the
 * block backgrounds and images, and wires the three buttons, so it needs initView to have run
 * first. The buttons open the invite screen, send a home broadcast and finish the host activity,
 * or open the VIP gift screen.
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
import com.zalrira.qinjiajia.activity.InvitePursuerActivity;
import com.zalrira.qinjiajia.activity.VipGiftActivity;
import com.zalrira.qinjiajia.adapter.MyVipImageAdapter;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.bean.LeaderBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 追梦会员
 */

public class MyVipPursuerFragment extends BaseFragment {


    @BindView(R.id.my_vip_recycle)
    XRecyclerView vipPursuerRecycle;

    private ImageView vipRecommendIv, vipConsumeIv, vipRenewalIv, vipPursuerFreeBgIv, vipPursuerSpecIv;
    private RelativeLayout vipPursuerPromotionFreeRl, vipPursuerPromotionSpecRl;
    /**
     * Passed to the adapter in initView; setData refills this same list object before notifying
     * the adapter.
     */
    private List<String> imageUrls = new ArrayList<>();
    private MyVipImageAdapter imageAdapter;
    private Unbinder unbinder;

    /**
     * Needs the inflated header; the views found here are kept in fields and used later by
     * setData.
     */
    private void initHeadView(View headView) {
        vipRecommendIv = headView.findViewById(R.id.vip_recommend_iv);
        vipConsumeIv = headView.findViewById(R.id.vip_consume_iv);
        vipRenewalIv = headView.findViewById(R.id.vip_renewal_iv);
        vipPursuerPromotionFreeRl = headView.findViewById(R.id.vip_pursuer_promotion_free_rl);
        vipPursuerPromotionSpecRl = headView.findViewById(R.id.vip_pursuer_promotion_spec_rl);
        vipPursuerFreeBgIv = headView.findViewById(R.id.vip_pursuer_free_bg_iv);
        vipPursuerSpecIv = headView.findViewById(R.id.vip_pursuer_spec_iv);
    }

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
        unbinder = ButterKnife.bind(this, view);
        vipPursuerRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter = new MyVipImageAdapter(imageUrls);
        vipPursuerRecycle.setAdapter(imageAdapter);
        vipPursuerRecycle.setLoadingMoreEnabled(false);
        vipPursuerRecycle.setPullRefreshEnabled(false);
        // Inflated without a parent and added as the list header, then handed to initHeadView for
        // its views.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_vip_pursuer_layout, null);
        vipPursuerRecycle.addHeaderView(headView);
        initHeadView(headView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding from initView; with the shown binding a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setData(LeaderBean.DataBean.Info info, String kind, int vipStatus) {
        //vip状态=2：显示优惠升级和年费升级，按钮为升级图标；
        //vip状态=3，或vip状态=1且kind=B：只显示年费升级，按钮为续费图标；
        //vip状态=1且kind不是B：两个升级区域都不显示；其他状态不改变显示
        switch (vipStatus) {
            case 2:
                vipPursuerPromotionFreeRl.setVisibility(View.VISIBLE);
                vipPursuerPromotionSpecRl.setVisibility(View.VISIBLE);
                vipRenewalIv.setVisibility(View.VISIBLE);
                vipRenewalIv.setImageResource(R.drawable.ic_vip_upgrade);
                break;
            case 3:
            case 1:
                // Reached for both 3 and 1; TextUtils.equals accepts null, so a null kind counts
                // as not B. E.g. status 1 with kind A hides both blocks.
                if (vipStatus == 3 || TextUtils.equals("B", kind)) {
                    vipPursuerPromotionFreeRl.setVisibility(View.GONE);
                    vipPursuerPromotionSpecRl.setVisibility(View.VISIBLE);
                    vipRenewalIv.setVisibility(View.VISIBLE);
                    vipRenewalIv.setImageResource(R.drawable.ic_vip_renewal);
                } else {
                    // This branch leaves the upgrade button's visibility and icon as they were.
                    vipPursuerPromotionFreeRl.setVisibility(View.GONE);
                    vipPursuerPromotionSpecRl.setVisibility(View.GONE);
                }
                break;
        }
        // Visibility above is applied even when info is null, but images, content and click
        // listeners are only set when info is present.
        if (info != null) {
            // Both block backgrounds are loaded and sized against the full screen width in pixels.
            ImageViewUtils.setImageByHeight(getContext(), info.getFeeUpgradeBlockBgUrl(), vipPursuerSpecIv, ScreenUtil.getScreenWidthPix(getContext()));
            ImageViewUtils.setImageByHeight(getContext(), info.getFreeUpgradeBlockBgUrl(), vipPursuerFreeBgIv, ScreenUtil.getScreenWidthPix(getContext()));
            imageUrls.clear();
            // getContentUrls must not return null, since addAll throws on a null collection.
            imageUrls.addAll(info.getContentUrls());
            imageAdapter.notifyDataSetChanged();
            vipRecommendIv.setOnClickListener(view -> {
                //立即推荐
                InvitePursuerActivity.openInviteActivity(getActivity());
            });
            vipConsumeIv.setOnClickListener(view -> {
                //立即消费
                Intent intent = new Intent();
                // Any receiver registered for this action gets the receiver_type extra
                // receiver_home; the host activity is finished right after sending.
                intent.setAction("com.zalrira.qinjiajia");
                intent.putExtra("receiver_type", "receiver_home");
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            });
            // The same click opens the gift screen whether the icon shows upgrade or renewal.
            vipRenewalIv.setOnClickListener(view -> {
                //点击升级
                VipGiftActivity.openVipGiftActivity(getActivity());
            });
        }
    }
}
