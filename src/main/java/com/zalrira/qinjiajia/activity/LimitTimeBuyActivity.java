/*
 * Runs the time-limited sale screen: one tab and one LimitTimeFragment page for each time slot in
 * a LimitTimeBean, plus a title and an hour/minute/second countdown for the chosen slot. initView
 * hides the tabs and countdown and asks LimitTimePresenterImpl for the slot list. updateUI then
 * builds the fragments, tab labels and pager from that list and selects the slot whose status is
 * 2. After that, selecting a tab restyles every tab and restarts the countdown, and selecting a
 * page asks that page's fragment to load its data. The callbacks share limitTimeBean and
 * countDownUtil, and onDestroy stops the timer.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.LimitTimeBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.fragment.LimitTimeFragment;
import com.zalrira.qinjiajia.presenterImpl.LimitTimePresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LimitTimeBuyActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.limit_tab_layout)
    TabLayout limitTabLayout;

    /**
     * One fragment per slot, added in list order, so an index here matches the tab index, the page
     * index and the index in limitTimeBean's list. It is created in initView, filled in updateUI
     * and set to null in onDestroy.
     */
    private List<BaseFragment> fragmentList;

    @BindView(R.id.limit_viewPager)
    ViewPager limitViewPager;
    @BindView(R.id.mask_view)
    public View maskView;
    @BindView(R.id.limit_title)
    TextView limitTitle;
    @BindView(R.id.item_hour)
    TextView itemHour;
    @BindView(R.id.item_minute)
    TextView itemMinute;
    @BindView(R.id.item_second)
    TextView itemSecond;

    /**
     * Holds at most one running countdown at a time; setLimitTimeText stops any old one before it
     * starts a new one.
     */
    private CountDownUtil countDownUtil;
    @BindView(R.id.item_ms_layout)
    LinearLayout itemMsLayout;
    @BindView(R.id.limit_layout)
    LinearLayout itemLayout;
    private LimitTimePresenterImpl limitTimePresenterImpl;
    /**
     * Stays null until updateUI receives the slot list; onTabSelected reads slot details from it
     * by tab position.
     */
    private LimitTimeBean limitTimeBean;

    @Override
    protected void initReceiver(Intent intent) {
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The activity is passed for both constructor arguments; as a BasePresenter it is the
        // object whose updateUI takes the results.
        limitTimePresenterImpl = new LimitTimePresenterImpl(this, this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_limit_time_buy;
    }

    @Override
    protected void initView() {
        setTitle("限时热卖");
        // The tabs and the countdown area stay hidden until updateUI has slots to show and makes
        // them visible.
        limitTabLayout.setVisibility(View.GONE);
        itemLayout.setVisibility(View.GONE);
        // The list must exist before getLimitTime is called, because updateUI appends to it.
        fragmentList = new ArrayList<>();
        limitTimePresenterImpl.getLimitTime();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        limitTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the slot list directly, which holds because tabs are
                // added in list order.
                setLimitTimeText(limitTimeBean.getData().getList().get(tab.getPosition()));
                // Every tab gets the unselected style first, so only the chosen tab keeps the
                // selected style.
                for (int i = 0; i < limitTabLayout.getTabCount(); i++) {
                    setUnselectedTab(limitTabLayout.getTabAt(i));
                }
                setSelectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        limitViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This is the only place, besides the status-2 slot in updateUI, where a fragment is
            // told to load. A page loads its data only once it becomes current.
            @Override
            public void onPageSelected(int position) {
                ((LimitTimeFragment) fragmentList.get(position)).getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownUtil != null) {
            // The teardown order matches setLimitTimeText: onFinish, then cancel, then drop the
            // reference.
            countDownUtil.onFinish();
            countDownUtil.cancel();
            countDownUtil = null;
        }
        fragmentList = null;
    }

    @Override
    public void updateUI(Object obj, int tag) {
        // Only tag 200009 is handled; any other tag is ignored.
        switch (tag) {
            case TagConstants.activityTimeList:
                limitTabLayout.setVisibility(View.VISIBLE);
                itemLayout.setVisibility(View.VISIBLE);
                limitTimeBean = (LimitTimeBean) obj;
                List<String> stringList = new ArrayList<>();
                // For each slot, the label is the actTime formatted as "HH:mm", a newline, and
                // then the slot's txt, for example "10:00" followed by the text on the next line.
                // The fragment receives actTime as "in_string" and status as "in_int".
                for (int i = 0; i < limitTimeBean.getData().getList().size(); i++) {
                    stringList.add(AppCommonUtils.formatTime(limitTimeBean.getData().getList().get(i).getActTime(), "HH:mm") + "\n" + limitTimeBean.getData().getList().get(i).getTxt());
                    LimitTimeFragment fragment = new LimitTimeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("in_string", limitTimeBean.getData().getList().get(i).getActTime());
                    bundle.putInt("in_int", limitTimeBean.getData().getList().get(i).getStatus());
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                    limitTabLayout.addTab(limitTabLayout.newTab().setText(AppCommonUtils.formatTime(limitTimeBean.getData().getList().get(i).getActTime(), "HH:mm") + "\n" + limitTimeBean.getData().getList().get(i).getTxt()));
                }

                // With more than 5 slots the tabs scroll; with 6 slots they scroll, and with 5 or
                // fewer they share the bar width.
                if (stringList.size() > 5) {
                    limitTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    limitTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }

                // The offscreen limit equals the slot count, so every page is kept alive and none
                // is recreated on swipe.
                limitViewPager.setOffscreenPageLimit(stringList.size());
                limitViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, stringList));
                limitTabLayout.setupWithViewPager(limitViewPager);
                // The slot with status 2 becomes the current page and gets the countdown and the
                // data load. If several slots have status 2, the last one ends up current. If none
                // has status 2, no countdown starts and no page loads here.
                for (int i = 0; i < limitTimeBean.getData().getList().size(); i++) {
                    if (limitTimeBean.getData().getList().get(i).getStatus() == 2) {
                        setSelectedTab(limitTabLayout.getTabAt(i));
                        limitViewPager.setCurrentItem(i);
                        setLimitTimeText(limitTimeBean.getData().getList().get(i));
                        ((LimitTimeFragment) fragmentList.get(i)).getData();
                    } else {
                        setUnselectedTab(limitTabLayout.getTabAt(i));
                    }
                }
                break;
        }
    }

    /**
     * Shows the slot's dTxt as the title. A dTime of 0 hides the countdown; any other value
     * replaces the running timer with a new CountDownUtil that counts from dTime into the three
     * TextViews.
     */
    private void setLimitTimeText(LimitTimeBean.DataBean.ListBean listBean) {
        limitTitle.setText(listBean.getDTxt());
        if (listBean.getDTime() == 0) {
            itemMsLayout.setVisibility(View.GONE);
        } else {
            itemMsLayout.setVisibility(View.VISIBLE);
            if (countDownUtil == null) {
                countDownUtil = new CountDownUtil(listBean.getDTime(), itemHour, itemMinute, itemSecond);
            } else {
                // The old timer is finished and cancelled before a new one replaces it, so two
                // timers never write to the same TextViews.
                countDownUtil.onFinish();
                countDownUtil.cancel();
                countDownUtil = null;
                countDownUtil = new CountDownUtil(listBean.getDTime(), itemHour, itemMinute, itemSecond);
            }
            countDownUtil.start();
        }
    }

    /**
     * Draws its text in white on a rounded rectangle of the given background colour. The rectangle
     * is inset from the text's measured width.
     */
    class RoundBackgroundColorSpan extends ReplacementSpan {

        private int bgColor;
        private int textColor;

        public RoundBackgroundColorSpan(int bgColor) {
            super();
            this.bgColor = bgColor;
            this.textColor = Color.parseColor("#FFFFFF");
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Reserves the text width plus 60 px. For a width of 100 it returns 160, which leaves
            // room for the 25 px left offset and the padding around the rectangle.
            return ((int) paint.measureText(text, start, end)) + 40 + 20;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            int color = paint.getColor();
            paint.setColor(bgColor);

            // For a text width of 100, the rectangle runs from x+25 to x+140, stays 5 px inside
            // top and bottom, and has 15 px corner radii. The text starts at x+30, 5 px inside the
            // rectangle.
            RectF rectF = new RectF(x + 25, top + 5, x + ((int) paint.measureText(text, start, end) + 40), bottom - 5);
            canvas.drawRoundRect(rectF, 15, 15, paint);

            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 30, y, paint);

            // Restores the paint's original colour, because the same Paint is shared with the rest
            // of the line.
            paint.setColor(color);

        }
    }

    /**
     * Rebuilds the tab label from its own text: the part before the first newline gets one size,
     * and the rest (if any) gets a smaller one.
     */
    private void setSelectedTab(TabLayout.Tab tab) {
        // A label with no newline splits into one part, so the second span is skipped.
        List<String> stringList = Arrays.asList((tab.getText().toString().split("\n")));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString firstString = new SpannableString(stringList.get(0).toString());
        // The sp2px results are passed with the dip flag set to true, so the span treats them as
        // dip values.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(5), true);
        firstString.setSpan(sizeSpan, 0, stringList.get(0).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(firstString);
        if (stringList.size() > 1) {
            SpannableString tabString = new SpannableString("\n" + stringList.get(1).toString());
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ScreenUtil.sp2px(3), true);
            // The span length is one more than the second part's length, so it also covers the
            // leading newline.
            tabString.setSpan(sizeSpan2, 0, stringList.get(1).toString().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(tabString);
        }
        tab.setText(builder);
    }

    /**
     * Builds the same two-size label as setSelectedTab, using the same sizes.
     */
    private void setUnselectedTab(TabLayout.Tab tab) {
        List<String> stringList = Arrays.asList((tab.getText().toString().split("\n")));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanable = new SpannableString(stringList.get(0).toString());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(5), true);
        spanable.setSpan(sizeSpan, 0, stringList.get(0).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanable);
        if (stringList.size() > 1) {
            SpannableString tabString = new SpannableString("\n" + stringList.get(1).toString());
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ScreenUtil.sp2px(3), true);
            tabString.setSpan(sizeSpan2, 0, stringList.get(1).toString().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(tabString);
        }
        tab.setText(builder);
    }
}
