/* Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), not served by
 * any registry: told the picked index of each column; v is null (show() takes no view). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
