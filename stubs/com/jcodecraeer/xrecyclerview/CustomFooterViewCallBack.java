/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), not served by any registry: told
   about the load-more steps when the list shows a footer view of the app's own. */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
