/*
 * Shows a three-level province, city and area picker filled from an AddressInfoBean and writes the
 * chosen names into a TextView. showAddressPickView first flattens the bean into three
 * index-aligned name lists for the picker. When the user confirms, the listener maps the picked
 * indexes back into the same bean to read the names. Those names are stored in the public fields
 * and joined with spaces for the text.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.bean.AddressInfoBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The three fields keep the most recently picked names. A level whose name is null or unreachable
 * leaves its field holding the value from an earlier selection.
 */
public class AddressUtils {
    public String city;
    public String district;
    public String province;

    public void showAddressPickView(Context context, final TextView textView, final AddressInfoBean addressInfo) {
        // The three lists line up by index: options2Items.get(i) holds the cities of province i,
        // and options3Items.get(i).get(j) holds the areas of city j in that province.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<String>>> options3Items = new ArrayList<>();
        if (addressInfo != null) {
            for (int i = 0; i < addressInfo.getData().getList().size(); i++) {
                options1Items.add(addressInfo.getData().getList().get(i).getProvince());
                List<String> options2 = new ArrayList<>();
                List<List<String>> options3 = new ArrayList<>();
                // A province with a null city list still gets empty options2 and options3 lists
                // added at the end, so later provinces keep their positions in all three lists.
                if (addressInfo.getData().getList().get(i).getCity() != null) {
                    for (int j = 0; j < addressInfo.getData().getList().get(i).getCity().size(); j++) {
                        options2.add(addressInfo.getData().getList().get(i).getCity().get(j).getCity());
                        List<String> options3Dta = new ArrayList<>();
                        if (addressInfo.getData().getList().get(i).getCity().get(j).getArea() != null) {
                            for (int k = 0; k < addressInfo.getData().getList().get(i).getCity().get(j).getArea().size(); k++) {
                                options3Dta.add(addressInfo.getData().getList().get(i).getCity().get(j).getArea().get(k).getArea());
                            }
                        }
                        // Every city adds an area list, even an empty one, so area indexes stay
                        // aligned with city indexes.
                        options3.add(options3Dta);
                    }
                }
                options2Items.add(options2);
                options3Items.add(options3);
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                StringBuffer stringBuffer = new StringBuffer();
                try {
                    // The picker returns positions in the lists built above, which follow the
                    // bean's order, so the same indexes reach the same entries here.
                    if (addressInfo.getData().getList().get(options1).getProvince() != null) {
                        province = addressInfo.getData().getList().get(options1).getProvince();
                        stringBuffer.append(province).append(" ");
                    }
                    // A null city or area list, an out-of-range index or a null addressInfo throws
                    // here or below. The catch then stops collecting, and the text keeps only the
                    // names already appended.
                    if (addressInfo.getData().getList().get(options1).getCity().get(option2).getCity() != null) {
                        city = addressInfo.getData().getList().get(options1).getCity().get(option2).getCity();
                        stringBuffer.append(city).append(" ");
                    }
                    if (addressInfo.getData().getList().get(options1).getCity().get(option2).getArea().get(options3).getArea() != null) {
                        district = addressInfo.getData().getList().get(options1).getCity().get(option2).getArea().get(options3).getArea();
                        stringBuffer.append(district).append(" ");
                    }
                } catch (Exception e) {
                    // missing levels leave the text with what was collected so far
                }
                // Each name carries a trailing space, so a full pick gives "province city area "
                // and a failure on the first level gives an empty string.
                textView.setText(stringBuffer.toString());
            }

        }).setTitleText("城市选择")
                .setCancelColor(ContextCompat.getColor(context, R.color.badge_color))
                .setSubmitColor(ContextCompat.getColor(context, R.color.badge_color))
                .setDividerColor(ContextCompat.getColor(context, R.color.text_color))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Passing three lists makes the second and third wheels follow the selection in the wheel
        // before them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }
}
