/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), not served by any
 * registry: three linked columns (the second lists the entries under the first's pick, the third
 * those under the first two); confirm reports the three indices. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker picker1, picker2, picker3;
    private List<List<T>> options2 = Collections.emptyList();
    private List<List<List<T>>> options3 = Collections.emptyList();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int cancelColor,
                             int submitColor, int dividerColor, int textColorCenter, int textSizeSp) {
        super(context, title, cancelColor, submitColor, dividerColor, textColorCenter, textSizeSp);
        this.listener = listener;
        // All three columns are always shown, and a level with no entries shows one blank row that
        // reports index 0; the library instead hides the wheel of a level whose list is passed as
        // null.
        picker1 = addColumn();
        picker2 = addColumn();
        picker3 = addColumn();
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        fill(picker1, options1Items);
        fillSecond();
    }

    private void fillSecond() {
        fill(picker2, at(options2, picker1.getValue()));
        fillThird();
    }

    private void fillThird() {
        fill(picker3, at(at(options3, picker1.getValue()), picker2.getValue()));
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    /** Shows the items' text, or one blank row for an empty list, and selects the first. */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        Arrays.fill(names, "");
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    @Override
    void onSubmit() {
        listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), null);
    }
}
