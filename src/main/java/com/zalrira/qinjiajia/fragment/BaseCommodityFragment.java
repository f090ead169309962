/*
 * Fades a title bar in as a list scrolls. A scroll listener adds each vertical delta to tempY, and
 * setAlpha maps that total onto the title layout's alpha, the top bar's background colour and the
 * two title icons. Subclasses supply those views through bindScrollView, which initListener calls
 * before attaching the listener. refresh sets the offset back to zero.
 */
package com.zalrira.qinjiajia.fragment;

import android.animation.ArgbEvaluator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommodityFragment extends BaseListFragment {

    public View headerView;
    public CommodityDetailActivity commodityDetailActivity;
    public SharePopupWindow sharePopupWindow = new SharePopupWindow();
    /**
     * Running sum of every vertical delta the scroll listener reports, used as the list's scroll
     * offset. refresh zeroes it so the fade starts over.
     */
    protected int tempY = 0;
    protected LinearLayout tvLayout;
    protected LinearLayout topLayout;
    protected ImageView titleBackLeft;
    protected ImageView titleRightImg;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    public ImgAdapter imgAdapter;
    public List<String> imgUrlList = new ArrayList<>();
    public List<String> bitmapList;

    @Override
    protected void initListener() {
        super.initListener();

        // setAlpha dereferences tvLayout, topLayout and both title icons, so they must be set
        // before the first scroll event reaches it.
        bindScrollView();

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                tempY += dy;
                setAlpha();
            }
        });
    }

    protected abstract void bindScrollView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        imgAdapter = null;
        bitmapList = null;
        headerView = null;

        if (xRecyclerView != null) {
            xRecyclerView.destroy();
            xRecyclerView = null;
        }
    }

    @Override
    protected void refresh() {
        tempY = 0;
    }

    public void setAlpha() {
        // Same as tempY > 0. A total of zero or below takes the fully transparent branch with the
        // sp_ icons.
        if (tempY >= 0 && tempY != 0) {
            // Past this threshold the bar is opaque white with the dark icons. Example: a screen
            // width of 1080 and a navigation bar of 100 give 1080 - 150 = 930.
            if (tempY > ScreenUtil.getWidth(getActivity()) - BarUtils.getNavBarHeight() * 1.5) {
                tvLayout.setAlpha(1);
                topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

                titleBackLeft.setImageResource(R.drawable.back_black_ic);
                titleRightImg.setImageResource(R.drawable.share_img);
            } else {
                // The fraction is taken against the full screen width, not the threshold. tempY
                // 540 on a 1080-wide screen gives alpha 0.5 and a colour halfway from transparent
                // to white. The icons keep whatever the last extreme branch set.
                tvLayout.setAlpha((float) tempY / ScreenUtil.getWidth(getActivity()));
                topLayout.setBackgroundColor((Integer) evaluator.evaluate((float) tempY / ScreenUtil.getWidth(getActivity()),
                        ContextCompat.getColor(getActivity(), R.color.transparent),
                        ContextCompat.getColor(getActivity(), R.color.white)));
            }
        } else {
            tvLayout.setAlpha(0);
            topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            titleBackLeft.setImageResource(R.drawable.sp_back);
            titleRightImg.setImageResource(R.drawable.sp_share);
        }
    }
}
