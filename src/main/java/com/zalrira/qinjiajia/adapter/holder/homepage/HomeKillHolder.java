/*
 * Shows a flash-sale section with up to two sessions, block 0 and block 1. Each session has a
 * title tab, and the section has one shared clock for hours, minutes and seconds plus a pager of
 * the selected session's goods. currentPage (0 or 1) records the selected tab. It decides which
 * session GoldPageAdapter shows, the tab colours, the label above the clock, and which of the two
 * CountDownTimers may write to the shared clock. curPosFirst and curPosTwo remember the pager
 * position for each tab, so notifyPagerAdapter can restore it. Timers are cancelled when the view
 * is detached and rebuilt from the last block list when it is attached again. setData must run
 * before notifyPagerAdapter, which uses the adapter that setData creates.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.HomePageAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;
import com.zalrira.qinjiajia.views.ViewPagerTransform;
import com.zalrira.qinjiajia.views.gallery.GoldPageAdapter;

import java.util.List;

public class HomeKillHolder extends BaseHolder<HomeListBean> {
    private ImageView itemKillBgIv;
    private TextView itemKillTitleTv;
    private TextView itemKillTypeTv;
    private Context mContext;
    private ViewPagerTransform viewPager;
    private GoldPageAdapter goldPageAdapter;
    private LinearLayout willKillLy;
    /**
     * The shared clock views. Only the timer that matches currentPage writes to them.
     */
    private TextView timeHourTv,timeMinTv,timeSecTv;
    /**
     * The timer for block 0, and on the next line the timer for block 1. null means no timer is
     * running, which is what setTime and the attach listener check.
     */
    private CountDownTimer countDowning;
    private CountDownTimer countDownWill;
    /**
     * The last pager position on the first tab. The next field holds it for the second tab.
     */
    private int curPosFirst;
    private int curPosTwo;
    private TextView killingTitleTv,killingTimeTv,willKillTitleTv,willKillTimeTv;
    private String baseUrl;
    private TimeFinishClickListener finshClickListener;
    /**
     * 0 selects the first session and 1 the second. It is forced back to 0 whenever the entry has
     * fewer than two blocks.
     */
    private int  currentPage;
    /**
     * The last list passed to setTime, kept so the timers can be rebuilt after the view is
     * attached again.
     */
    private List<BlockDataListBean> timerBlocks;

    public HomeKillHolder(View itemView,String url, HomePageAdapter pageAdapter) {
        super(itemView);
        mContext = itemView.getContext();
        baseUrl =url;
        itemKillBgIv = (ImageView) itemView.findViewById(R.id.item_kill_bg_iv);
        itemKillTitleTv = (TextView) itemView.findViewById(R.id.item_kill_title_tv);
        itemKillTypeTv = (TextView) itemView.findViewById(R.id.item_kill_type_tv);
        killingTimeTv = (TextView) itemView.findViewById(R.id.item_killing_time_tv);
        killingTitleTv = (TextView) itemView.findViewById(R.id.item_killing_title_tv);
        willKillTimeTv = (TextView) itemView.findViewById(R.id.item_will_kill_time_tv);
        willKillTitleTv = (TextView) itemView.findViewById(R.id.item_will_kill_title_tv);
        willKillLy = (LinearLayout) itemView.findViewById(R.id.item_will_kill_ly);
        timeHourTv = (TextView) itemView.findViewById(R.id.item_time_hour_tv);
        timeMinTv = (TextView) itemView.findViewById(R.id.item_time_min_tv);
        timeSecTv = (TextView) itemView.findViewById(R.id.item_time_sec_tv);
        viewPager = (ViewPagerTransform) itemView.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Records the new position in the slot of whichever tab is active.
                if (currentPage == 0)
                    curPosFirst = position;
                else
                    curPosTwo = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Rebuilds only when a list has been bound and both timers are null, as they are
                // after a detach.
                if (timerBlocks != null && countDowning == null && countDownWill == null) {
                    setTime(timerBlocks);
                }
            }
            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling on detach stops ticks from writing to a view that is off screen, and
                // clearing the fields lets the attach listener rebuild.
                if (countDowning != null) {
                    countDowning.cancel();
                    countDowning = null;
                }
                if (countDownWill != null) {
                    countDownWill.cancel();
                    countDownWill = null;
                }
            }
        });
    }

    /**
     * 第一个场次倒计时
     * @param killTimeEnd 剩余毫秒数
     * @param endTime 抢购结束时间
     */
    private void createKillingTimer(long killTimeEnd,final long endTime) {
        // Ticks once per second over the remaining milliseconds.
        countDowning = new CountDownTimer(killTimeEnd,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Both timers can run at once. Only the timer for the selected tab writes to the
                // clock, while the other keeps counting silently.
                if (currentPage == 0){
                    // For example, 3,725,000 ms remaining gives hour 1, min (3725 - 3600) / 60 = 2
                    // and second 3725 - 3600 - 120 = 5, shown as "01", "02" and "05". Hours are
                    // not capped, so 100 hours or more show three digits.
                    long hour = millisUntilFinished / (60 * 60 * 1000);
                    long min =  ((millisUntilFinished / 1000) - hour * (60 * 60)) / 60;
                    long second = millisUntilFinished / 1000 - hour * 60 * 60 - min * 60;
                    timeHourTv.setText(hour >= 10 ? String.valueOf(hour) : "0" + hour);
                    timeMinTv.setText(min >= 10 ? String.valueOf(min) : "0" + min);
                    timeSecTv.setText(second >= 10 ? String.valueOf(second) : "0" + second);
                }
            }

            @Override
            public void onFinish() {
                // With no listener registered, the whole finish path is skipped, including the
                // restart below.
                if (countDowning!=null && finshClickListener!=null){
                    finshClickListener.onTimeFinish();
                    countDowning.cancel();
                    countDowning = null;

                    // endTime is the session's end. If this timer was counting to the start, the
                    // end is still ahead, so a new timer counts to it. For example, a session from
                    // 10:00 to 12:00 finishing at 10:00 restarts with about two hours. If the end
                    // has passed, the first tab's saved pager position is reset to 0.
                    long time = endTime - TimeFormatUtils.getInstance().getCurTime();
                    if (time <=0 ){
                        curPosFirst = 0;
                    }else{
                        createKillingTimer(endTime - TimeFormatUtils.getInstance().getCurTime(),endTime);
                    }
                }
            }
        }.start();
    }

    /**
     * 第二个场次倒计时
     * @param willKillTimeEnd 剩余毫秒数
     * @param endTime 抢购结束时间
     */
    private void createWillTimer(long willKillTimeEnd,final long endTime) {
        // Works the same way as the block-0 timer, but for block 1. It writes to the clock only
        // while currentPage is 1.
        countDownWill = new CountDownTimer(willKillTimeEnd,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                if (currentPage == 1){
                    long hour = millisUntilFinished / (60 * 60 * 1000);
                    long min =  ((millisUntilFinished / 1000) - hour * (60 * 60)) / 60;
                    long second = millisUntilFinished / 1000 - hour * 60 * 60 - min * 60;
                    timeHourTv.setText(hour >= 10 ? String.valueOf(hour) : "0" + hour);
                    timeMinTv.setText(min >= 10 ? String.valueOf(min) : "0" + min);
                    timeSecTv.setText(second >= 10 ? String.valueOf(second) : "0" + second);
                }
            }

            @Override
            public void onFinish() {
                // The same finish path as for block 0. It notifies the listener, then either
                // restarts toward the end time or resets curPosTwo once the end time has passed.
                if (countDownWill!=null && finshClickListener!=null){
                    finshClickListener.onTimeFinish();
                    countDownWill.cancel();
                    countDownWill = null;

                    long time = endTime - TimeFormatUtils.getInstance().getCurTime();
                    if (time <=0 ){
                        curPosTwo = 0;
                    }else{
                        createWillTimer(endTime - TimeFormatUtils.getInstance().getCurTime(),endTime);
                    }
                }
            }
        }.start();
    }

    /**
     * 设置字色
     * @param first 是否是第一个
     */
    private void setColor(boolean first,HomeListBean data){
        // When first is true, block 0's tab gets the selected colours. Every colour string must be
        // in a form Color.parseColor accepts, or it throws IllegalArgumentException.
        killingTimeTv.setTextColor(Color.parseColor(first ? data.getSelectedTitleFontColor() : data.getUnselectedTitleFontColor()));
        killingTitleTv.setTextColor(Color.parseColor(first ? data.getSelectedTitleBtnFontColor() : data.getUnselectedTitleFontColor()));
        willKillTitleTv.setTextColor(Color.parseColor(!first ? data.getSelectedTitleBtnFontColor() : data.getUnselectedTitleFontColor()));
        willKillTimeTv.setTextColor(Color.parseColor(!first ? data.getSelectedTitleFontColor() : data.getUnselectedTitleFontColor()));
        // The tab backgrounds must be GradientDrawable instances, or this cast throws
        // ClassCastException. The unselected tab gets the transparent "#00000000".
        GradientDrawable bg1 = (GradientDrawable) killingTitleTv.getBackground();
        bg1.setColor(Color.parseColor(first ? data.getSelectedTitleBtnBackColor() : "#00000000"));

        GradientDrawable bg2 = (GradientDrawable) willKillTitleTv.getBackground();
        bg2.setColor(Color.parseColor(!first ? data.getSelectedTitleBtnBackColor() : "#00000000"));
    }

    /**
     * 抢购时间，抢购时分秒，抢购中距结束，未开始距开始显示
     */
    private void setTime(List<BlockDataListBean> blocks){
        // Stored before anything else so the attach listener can rebuild from this list later.
        timerBlocks = blocks;
        //中断倒计时
        if (countDowning!=null){
            // Both timers are cancelled first, so the null checks further down always pass and
            // each call restarts the countdowns from the current time.
            countDowning.cancel();
            countDowning = null;
        }
        if (countDownWill != null){
            countDownWill.cancel();
            countDownWill = null;
        }
        // The second session row shows only when there are at least two blocks. Blocks after index
        // 1 are never read.
        willKillLy.setVisibility(blocks.size() > 1 ? View.VISIBLE : View.GONE);

        String willTitle = "";
        // An empty list leaves the labels and the clock untouched.
        if (blocks.size() > 0 ) {
            long startTime = TimeFormatUtils.getInstance().stringDateToLong(blocks.get(0).getStartTime());
            long startStopTime = TimeFormatUtils.getInstance().stringDateToLong(blocks.get(0).getEndTime());
            String title = "";
            long time = 0;
            //正在抢购
            if (TimeFormatUtils.getInstance().getCurTime() > startTime){
                title = "距结束";
                killingTitleTv.setText("正在抢购");
                time = startStopTime - TimeFormatUtils.getInstance().getCurTime();
            }else{
                title = "距开始";
                time = startTime - TimeFormatUtils.getInstance().getCurTime();
            }
            // A time of zero or less means the session is already over, so no timer starts.
            if (countDowning == null && time > 0){
                createKillingTimer(time,startStopTime);
            }
            killingTitleTv.setText(blocks.get(0).getName());
            // The tab's time text is the session's start time formatted by formatHour.
            killingTimeTv.setText(TimeFormatUtils.getInstance().formatHour(TimeFormatUtils.getInstance().stringDateToLong(blocks.get(0).getStartTime())));

            if (blocks.size() > 1){

                long willStartTime = TimeFormatUtils.getInstance().stringDateToLong(blocks.get(1).getStartTime());
                long willStopTime = TimeFormatUtils.getInstance().stringDateToLong(blocks.get(1).getEndTime());
                long willTime = 0;
                if (TimeFormatUtils.getInstance().getCurTime() > willStartTime){
                    willTitle = "距结束";
                    willKillTitleTv.setText("正在抢购");
                    willTime = willStopTime - TimeFormatUtils.getInstance().getCurTime();
                }else{
                    willTitle = "距开始";
                    willTime = willStartTime - TimeFormatUtils.getInstance().getCurTime();
                }
                if (willTime > 0 && countDownWill == null ){
                    createWillTimer(willTime,willStopTime);
                }
                willKillTitleTv.setText(blocks.get(1).getName());
                willKillTimeTv.setText(TimeFormatUtils.getInstance().formatHour(TimeFormatUtils.getInstance().stringDateToLong(blocks.get(1).getStartTime())));
            }
            // The label follows the selected tab. With one block, willTitle stays empty, but
            // currentPage has already been forced to 0.
            itemKillTypeTv.setText(currentPage == 1 ? willTitle : title);
        }
    }

    /**
     * Refreshes with new data but keeps the selected tab and its saved pager position. It reuses
     * the existing adapter and leaves the title, background and tab listeners as they are.
     */
    public void notifyPagerAdapter(HomeListBean data,int pos){
        // Falls back to tab 0 when the new data has only one block, so get(currentPage) stays in
        // range. An empty block list throws at get(0).
        currentPage = data.getBlockDatas().size()>1 ? currentPage : 0;
        // The adapter data is replaced before setCurrentItem, so the restored position applies to
        // the new pages.
        goldPageAdapter.setDatas(data.getBlockDatas().get(currentPage));
        viewPager.setCurrentItem(currentPage > 0 ? curPosTwo : curPosFirst);
        setTime(data.getBlockDatas());
        setColor(currentPage == 0,data);
    }

    @Override
    public void setData(final HomeListBean data, int pos) {
        itemKillTitleTv.setText(data.getName());
        // The section background comes from the entry's getBlockBackUrl().
        ImageViewUtils.displayImage(mContext,data.getBlockBackUrl(),itemKillBgIv);

        final List<BlockDataListBean> blocks = data.getBlockDatas();
        willKillLy.setVisibility(blocks.size() > 1 ? View.VISIBLE : View.GONE);
        willKillTimeTv.setVisibility(blocks.size() > 1 ? View.VISIBLE : View.GONE);
        willKillTitleTv.setVisibility(blocks.size() > 1 ? View.VISIBLE : View.GONE);
        // The same fallback as in notifyPagerAdapter keeps blocks.get(currentPage) in range.
        currentPage =blocks.size()>1 ? currentPage : 0;
        setColor(currentPage == 0,data);
        setTime(blocks);
        // A new adapter is built on each bind, showing the currently selected session.
        goldPageAdapter = new GoldPageAdapter(baseUrl,data,mContext,blocks.get(currentPage));
        viewPager.setAdapter(goldPageAdapter);
        // The tab listeners are attached only when there are two sessions to switch between.
        if (blocks.size() > 1){
            //标题的点击
            killingTitleTv.setOnClickListener(v -> {
                // Switching tabs calls setTime again, which restarts both timers, and swaps the
                // pager's data to block 0.
                currentPage = 0;
                setColor(true,data);
                setTime(blocks);
                goldPageAdapter.setDatas(blocks.get(0));
            });
            willKillTitleTv.setOnClickListener(v -> {
                currentPage = 1;
                setColor(false,data);
                setTime(blocks);
                goldPageAdapter.setDatas(blocks.get(1));
                // Only the second tab resets the pager to its first page. The first tab keeps
                // whatever position the pager is at.
                viewPager.setCurrentItem(0);
            });
        }
    }

    /**
     * Called when a session countdown reaches zero, before the timer is restarted or dropped.
     */
    public interface TimeFinishClickListener {
        void onTimeFinish();
    }
    public void setFinishClickListener(TimeFinishClickListener finshClickListener) {
        this.finshClickListener = finshClickListener;
    }
}
