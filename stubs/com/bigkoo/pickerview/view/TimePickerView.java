/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), not served by any
 * registry: year / month / day columns kept inside the given range; confirm reports the picked day
 * with the time of day of the date it opened on. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
    private final OnTimeSelectListener listener;
    private final Calendar selected;
    private final Calendar start, end;
    private final NumberPicker year, month, day;

    /** date may be null (today); start and end may be null (1900 to 2100). */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        super(context, "", 0, 0, 0, 0, 0);
        this.listener = listener;
        this.selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.start = start;
        this.end = end;
        year = addColumn();
        month = addColumn();
        day = addColumn();
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
        day.setOnValueChangedListener(this);
        update(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        update(year.getValue(), month.getValue() - 1, day.getValue());
    }

    /** Clamps the picked day into the range, then sets each column's bounds and value. */
    private void update(int y, int m, int d) {
        int minY = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxY = end != null ? end.get(Calendar.YEAR) : 2100;
        y = set(year, minY, maxY, y);
        boolean firstYear = start != null && y == minY, lastYear = end != null && y == maxY;
        m = set(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12, m + 1) - 1;
        selected.set(y, m, 1);
        int minD = firstYear && m == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxD = lastYear && m == end.get(Calendar.MONTH) ? end.get(Calendar.DAY_OF_MONTH)
                : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, set(day, minD, maxD, d));
    }

    private static int set(NumberPicker picker, int min, int max, int value) {
        value = Math.max(min, Math.min(max, value));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return value;
    }

    @Override
    void onSubmit() {
        listener.onTimeSelect(selected.getTime(), null);
    }
}
