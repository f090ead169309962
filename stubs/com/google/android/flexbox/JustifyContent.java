/* Stand-in for the Flexbox layout manager (com.google.android.flexbox), not served for the
   support library: where items sit along a row. */
package com.google.android.flexbox;

public interface JustifyContent {
    /** Packed at the start of the row. */
    int FLEX_START = 0;
}
