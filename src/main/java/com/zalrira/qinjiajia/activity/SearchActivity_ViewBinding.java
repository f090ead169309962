/*
 * Wires a SearchActivity to its layout. The two-argument constructor looks up five views under a
 * root view and stores them in the activity's fields. It also makes clicks on the title's right
 * text and on the clear control both forward to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The activity and the two clicked views
 * are kept in fields so that unbind can undo all of this once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View viewSearchClear;
    private View viewTitleRightText;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is absent or the view has the wrong type, and
        // the quoted description names the field in the message, so a layout missing any of these
        // views fails here at bind time.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        target.searchShowRecycle = Utils.findRequiredViewAsType(source, R.id.search_show_recycle, "field 'searchShowRecycle'", XRecyclerView.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClicked'");
        viewTitleRightText = view;
        // Both listeners pass the clicked view itself, so onViewClicked must tell the two apart by
        // id; the debouncing base class swallows rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_clear, "method 'onViewClicked'");
        viewSearchClear = view;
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
        SearchActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call sets target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchRecycle = null;
        target.searchLayout = null;
        target.searchShowRecycle = null;
        target.maskView = null;

        // Clearing the listeners drops the anonymous handlers, which hold the activity, from the
        // views.
        viewTitleRightText.setOnClickListener(null);
        viewTitleRightText = null;
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
    }
}
