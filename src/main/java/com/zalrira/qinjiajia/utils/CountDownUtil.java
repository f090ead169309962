/*
 * Counts down a number of seconds in one-second ticks and renders the remaining time as hours,
 * minutes and seconds. The time goes either into one TextView or is split across three. The
 * constructor chosen decides the mode: the single-view constructors set timeText, which every
 * render checks first, and the three-view constructor leaves it null. Optional listeners receive
 * each tick's text and the finish event.
 */
package com.zalrira.qinjiajia.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil extends CountDownTimer {

    private final int TIME_UNIT = 10;
    private final String TIME_UNIT_TEXT = "00";
    private String singleTextDescription = "";
    private TimeFinishListener timeFinishListener;
    private TimingListener timingListener;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView timeText;
    private int mType ;

    public CountDownUtil(long millisInFuture, TextView textView) {
        // The argument is multiplied by 1000, so it counts seconds, and Math.abs makes a negative
        // count run for the same length. Example: 90 gives a 90,000 ms timer ticking every 1,000
        // ms.
        super(Math.abs(millisInFuture * 1000L), 1000L);
        this.timeText = textView;
    }

    /**
     * A type of 1 switches the single view to a day-plus-time format in onTick; any other value
     * uses the plain format.
     */
    public CountDownUtil(long millisInFuture, TextView textview, int type) {
        super(Math.abs(millisInFuture * 1000L), 1000L);
        this.timeText = textview;
        mType = type;
    }


    public CountDownUtil(long millisInFuture,
                         TextView hourTextView,
                         TextView minuteTextView,
                         TextView secondTextView) {
        super(Math.abs(millisInFuture * 1000L), 1000L);
        hourText = hourTextView;
        minuteText = minuteTextView;
        secondText = secondTextView;
    }



    private int getDay(long l){
        return (int) ((l / (24 * 60 * 60 * 1000)));
    }

    private int getHour(long l) {
        return (int) ((l / (60 * 60 * 1000)));
    }

    private int getHour(long l,int day) {
        // Hours left after removing whole days. Example: 90,061,000 ms with day 1 leaves 3,661,000
        // ms, which is 1 hour.
        return (int) (l - day * 24L * 60 * 60 * 1000) / (60 * 60 * 1000);
    }

    private int getMinute(long l, int hour) {
        return (int) ((l - hour * 60L * 60 * 1000) / (60 * 1000));
    }

    private int getSecond(long l, int hour, int minute) {
        return (int) ((l - hour * 60L * 60 * 1000 - minute * 60L * 1000) / 1000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish() {
        // On finish every view shows zero in the same mode onTick used, and then the finish
        // listener runs.
        if (timeText != null) {
            timeText.setText("00:00:00");
        } else {
            hourText.setText(TIME_UNIT_TEXT);
            minuteText.setText(TIME_UNIT_TEXT);
            secondText.setText(TIME_UNIT_TEXT);
        }
        if (timeFinishListener != null) {
            timeFinishListener.onFinish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long l) {
        // hour is the total number of hours, not capped at 24, and minute and second come from the
        // remainder. Example: 3,725,000 ms gives 1, 2 and 5, rendered as 01:02:05, while 100 hours
        // prints as 100.
        int hour = getHour(l);
        int minute = getMinute(l, hour);
        int second = getSecond(l, hour, minute);
        String hourStr = hour == 0 ? TIME_UNIT_TEXT : hour < TIME_UNIT ? "0" + hour : "" + hour;
        String minuteStr = minute == 0 ? TIME_UNIT_TEXT : minute < TIME_UNIT ? "0" + minute : "" + minute;
        String secondStr = second == 0 ? TIME_UNIT_TEXT : second < TIME_UNIT ? "0" + second : "" + second;

        if (timeText != null) {
            // Example for type 1: 90,061,000 ms is day 1, 1 hour into that day, 1 minute and 1
            // second, shown as 1天01:01:01. Below one full day the day prefix is left out.
            if (mType == 1) {
                // show days separately, hours only within the current day
                int day =getDay(l);
                String dayStr = String.valueOf(getDay(l));
                if (getHour(l,day) >= 10) {
                    hourStr = String.valueOf(getHour(l,day));
                } else {
                    hourStr = "0" + getHour(l,day);
                }
                if (day > 0 ) {
                    timeText.setText(dayStr + "天" + hourStr + ":" + minuteStr + ":" + secondStr);
                } else {
                    timeText.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                }
            } else {
                timeText.setText(singleTextDescription + hourStr + ":" + minuteStr + ":" + secondStr);
            }
            if (timingListener != null) {
                // The listener always gets the plain format with the description prefix, even when
                // type 1 showed days in the view.
                timingListener.onTiming(singleTextDescription + hourStr + ":" + minuteStr + ":" + secondStr);
            }
            // Returning here keeps the three-view fields, which are null in this mode, from being
            // touched.
            return;
        }
        hourText.setText(hourStr);
        minuteText.setText(minuteStr);
        secondText.setText(secondStr);
    }

    public void setSingleTextDescription(String singleTextDescription) {
        this.singleTextDescription = singleTextDescription;
    }

    public void setTimeFinishListenter(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public void setTimingListener(TimingListener timingListener) {
        this.timingListener = timingListener;
    }

    public interface TimeFinishListener {
        void onFinish();
    }

    public interface TimingListener {
        void onTiming(String timeText);
    }
}
