/*
 * Lets the user choose a start day and an end day, then asks the order presenter for order
 * statistics in that range. The result shows three counts, or a no-data message when the total is
 * zero. The default range runs from the first day of the current month at 00:00:00 to today at
 * 23:59:59. Each picker choice is checked by timeCompared, and a rejected pick keeps the previous
 * value. The request sends the range text shown on screen, and the presenter delivers its answer
 * through updateUI with a tag.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 订单筛选
 */
public class OrderSelectionActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.order_start_time)
    TextView orderStartTime;
    @BindView(R.id.order_end_time)
    TextView orderEndTime;

    @BindView(R.id.order_share_num)
    TextView orderShareNum;
    @BindView(R.id.order_buy_num)
    TextView orderBuyNum;
    @BindView(R.id.order_all_num)
    TextView orderAllNum;
    @BindView(R.id.order_no_data)
    TextView orderNoData;
    @BindView(R.id.order_data_layout)
    LinearLayout orderDataLayout;
    /**
     * sDate and eDate stay null until the user picks a day. The query itself reads the text views,
     * not these fields.
     */
    private TimePickerView startTimePickerView, endTimePickerView;
    private Date sDate, eDate;
    private OrderPresenterImpl orderPresenterImpl;
    /**
     * startDate is the earliest selectable day, endDate is today, and nowDate1 is the first day of
     * the current month and the default start.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    private Calendar nowDate = Calendar.getInstance();
    private Calendar nowDate1 = Calendar.getInstance();
    /**
     * This pattern produces fixed-width day strings, so two of them compare as strings in date
     * order. timeCompared relies on this.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int initContentView() {
        return R.layout.activity_order_selection;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The activity is passed twice, once as the BaseActivity and once as the BasePresenter
        // whose updateUI receives the results.
        orderPresenterImpl = new OrderPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        setTitle("订单筛选");
        // Calendar months are zero-based, so the month argument 5 is the sixth month. set(y, m, d)
        // leaves the time-of-day fields at their current values.
        startDate.set(2018, 5, 1);
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        // Keeps the current year and month but uses day 1. For example, on the 17th this becomes
        // the 1st of the same month.
        nowDate1.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), 1);
        // The fixed times make the range cover whole days at both ends, and this exact text is
        // what findOrderByTimes receives.
        orderStartTime.setText(dateFormat.format(nowDate1.getTime()) + " 00:00:00");
        orderEndTime.setText(dateFormat.format(endDate.getTime()) + " 23:59:59");
        startTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                Date oldStart = sDate;
                // The field is set before the check because timeCompared reads sDate. It is
                // restored if the check fails.
                sDate = date;
                if (timeCompared()) {
                    orderStartTime.setText(dateFormat.format(date) + " 00:00:00");
                } else {
                    sDate = oldStart;
                    ToastUtil.show("开始时间不能大于结束时间");
                }
            }
        }).setDate(nowDate1).setRangDate(startDate, endDate).build();
        // The end picker starts on today and shares the start picker's selectable range.
        endTimePickerView =
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                        Date oldEnd = eDate;
                        // As with the start picker, eDate is updated first so that timeCompared
                        // sees the new value.
                        eDate = date;
                        if (timeCompared()) {
                            orderEndTime.setText(dateFormat.format(date) + " 23:59:59");
                        } else {
                            eDate = oldEnd;
                            ToastUtil.show("开始时间不能大于结束时间");
                        }
                    }
                }).setDate(endDate).setRangDate(startDate, endDate).build();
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

    @OnClick({R.id.order_start_time_layout, R.id.order_end_time_layout, R.id.order_find_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_start_time_layout:
                startTimePickerView.show();
                break;
            case R.id.order_end_time_layout:
                endTimePickerView.show();
                break;
            case R.id.order_find_btn:
                // Sends the displayed strings, so the query range always carries the 00:00:00 and
                // 23:59:59 bounds.
                orderPresenterImpl.findOrderByTimes(orderStartTime.getText().toString(), orderEndTime.getText().toString());
                break;
        }
    }

    /**
     * Only the statistics tag is handled, and results with any other tag are ignored. optInt
     * returns 0 for a missing key, so a reply without "count" shows the no-data view.
     */
    @Override
    public void updateUI(Object object, int tag) {
        // 600016: result of findOrderByTimes
        if (tag == TagConstants.statistics) {
            JSONObject object1 = (JSONObject) object;
            int count = object1.optInt("count");
            int shareOrderCount = object1.optInt("shareOrderCount");
            int orderCount = object1.optInt("orderCount");
            // The total alone decides between the no-data message and the count rows. The other
            // two counts are not shown when the total is zero.
            if (count == 0) {
                orderNoData.setVisibility(View.VISIBLE);
                orderDataLayout.setVisibility(View.GONE);
            } else {
                orderNoData.setVisibility(View.GONE);
                orderDataLayout.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the int into text. This is needed
                // because setText(int) would treat the number as a string resource id.
                orderShareNum.setText("" + shareOrderCount);
                orderBuyNum.setText("" + orderCount);
                orderAllNum.setText("" + count);
            }
        }
    }

    /**
     * After the base teardown, this nulls the pickers, dates and presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        startTimePickerView = null;
        endTimePickerView = null;
        sDate = null;
        eDate = null;
        startDate = null;
        endDate = null;
        nowDate = null;
        orderPresenterImpl = null;
    }


    /**
     * An end date that has not been picked yet (null) allows any choice; a start not picked yet
     * is the displayed default start. The same day, or an end after the start, is accepted; an
     * end before the start is refused.
     */
    private boolean timeCompared() {
        // A start that has not been picked falls back to the displayed default, the first day of
        // the month.
        Date start = sDate != null ? sDate : nowDate1.getTime();
        if (eDate == null) {
            return true;
        } else if (dateFormat.format(eDate).compareTo(dateFormat.format(start)) == 0) {
            return true;
        } else {
            // Otherwise the pair is valid only when the end is strictly later than the start.
            return eDate.after(start);
        }
    }
}
