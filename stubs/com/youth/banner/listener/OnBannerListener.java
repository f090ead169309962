/* Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener), not served by any
   registry: told which page was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to setImages. */
    void OnBannerClick(int position);
}
