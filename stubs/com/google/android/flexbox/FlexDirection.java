/* Stand-in for the Flexbox layout manager (com.google.android.flexbox), not served for the
   support library: the main-axis direction the app sets. */
package com.google.android.flexbox;

public interface FlexDirection {
    /** Items run left to right. */
    int ROW = 0;
}
