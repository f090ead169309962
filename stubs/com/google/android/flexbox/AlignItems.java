/* Stand-in for the Flexbox layout manager (com.google.android.flexbox), not served for the
   support library: how items sit across a row. */
package com.google.android.flexbox;

public interface AlignItems {
    /** Stretched to the height of the row's tallest item. */
    int STRETCH = 4;
}
