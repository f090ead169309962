/* Stand-in for the Flexbox layout manager (com.google.android.flexbox), not served for the
   support library: whether items wrap onto new rows. */
package com.google.android.flexbox;

public interface FlexWrap {
    /** All items on one row. */
    int NOWRAP = 0;
    /** A new row starts when the next item does not fit. */
    int WRAP = 1;
}
