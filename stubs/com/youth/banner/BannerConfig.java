/* Stand-in for Banner 1.4 (com.youth.banner.BannerConfig), not served by any registry: the
   indicator settings the app passes (it also passes them as the plain numbers 1 and 6). */
package com.youth.banner;

public class BannerConfig {
    /** A row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator centred along the bottom. */
    public static final int CENTER = 6;
}
