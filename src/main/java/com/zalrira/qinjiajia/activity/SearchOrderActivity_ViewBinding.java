/*
 * Binds a SearchOrderActivity to its layout. The search box and the order list go into the
 * activity's fields, and clicks on the search box and on the title's right text both forward to
 * onViewClicked. The one-argument constructor binds against the window's decor view, and unbind
 * releases everything once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    private SearchOrderActivity target;

    private View viewSearchEdit;
    private View viewTitleRightText;

    @UiThread
    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;

        View view;
        // The search box is looked up once and used twice: castView checks that it is an EditText
        // for the field, and the same view gets the click listener, so the description names both
        // uses.
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onViewClicked'");
        target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
        viewSearchEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchOrderList = Utils.findRequiredViewAsType(source, R.id.search_order_list, "field 'searchOrderList'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClicked'");
        viewTitleRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchOrderActivity target = this.target;
        // Once unbind has run, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchOrderList = null;

        // Removing the listeners frees the handlers that hold the activity.
        viewSearchEdit.setOnClickListener(null);
        viewSearchEdit = null;
        viewTitleRightText.setOnClickListener(null);
        viewTitleRightText = null;
    }
}
