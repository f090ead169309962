/*
 * Callback reporting whether everything is checked, together with a total price as a double.
 */
package com.zalrira.qinjiajia.interfaces;

public interface BuyCarAllCheckedListener {
    void isAllChecked(boolean isChecked, double totalPrice);
}
