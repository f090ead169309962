/*
 * Shows a beauty-card screen with a banner that pages through card layouts, plus two clickable
 * entries. initView fills the banner with five placeholder items and a holder creator. Each page
 * inflates beauty_card_layout and looks up its image and text views, while onBind leaves them as
 * inflated. Clicks on both entries reach onViewClicked, which tells them apart by view id.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.views.MZBanner.MZBannerView;
import com.zalrira.qinjiajia.views.MZBanner.MZHolderCreator;
import com.zalrira.qinjiajia.views.MZBanner.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeautyCardActivity extends BaseActivity {

    @BindView(R.id.beauty_card_banner)
    MZBannerView beautyCardBanner;
    @BindView(R.id.beauty_card_time_limit)
    TextView beautyCardTimeLimit;

    /**
     * The item list for the banner; its size sets the page count, here five.
     */
    List<Integer> list;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_beauty_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("美容卡");
        list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        // The creator returns a new holder each time, so every page keeps its own view references.
        beautyCardBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @OnClick({R.id.beauty_card_time_limit, R.id.beauty_card_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.beauty_card_time_limit:
                break;
            case R.id.beauty_card_history:
                break;
        }
    }


    class BannerViewHolder implements MZViewHolder<Integer> {


        /**
         * These are filled only by createView and are not touched in onBind.
         */
        private ImageView cardBg;
        private TextView cardName;
        private TextView cardNum;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.beauty_card_layout, null);
            cardBg = (ImageView) view.findViewById(R.id.card_bg);
            cardName = (TextView) view.findViewById(R.id.card_name);
            cardNum = (TextView) view.findViewById(R.id.card_num);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer integer) {
        }
    }
}
