/*
 * Butter Knife binding for CommunityFragment. The constructor finds the five required views,
 * stores them in the fragment's fields, and routes taps on the add-topic button to onViewClicked.
 * unbind clears those fields and the click listener, and it can run only once.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    private View addTopicClickView;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        target.topWhiteLayout = Utils.findRequiredViewAsType(source, R.id.top_white_layout, "field 'topWhiteLayout'", LinearLayout.class);
        target.commodityTab = Utils.findRequiredViewAsType(source, R.id.commodity_tab, "field 'commodityTab'", TabLayout.class);
        target.commodityPager = Utils.findRequiredViewAsType(source, R.id.commodity_pager, "field 'commodityPager'", ViewPager.class);
        target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
        // One lookup serves both the field and the click handler, and the description string names
        // both for the error message if the view is missing.
        View view = Utils.findRequiredView(source, R.id.add_topic_iv, "field 'addTopicIv' and method 'onViewClicked'");
        target.addTopicIv = Utils.castView(view, R.id.add_topic_iv, "field 'addTopicIv'", ImageView.class);
        addTopicClickView = view;
        // Butter Knife's debouncing listener ignores rapid repeat taps, so one burst of taps opens
        // the add-topic screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topWhiteLayout = null;
        target.commodityTab = null;
        target.commodityPager = null;
        target.topTitleNameTv = null;
        target.addTopicIv = null;

        // The view is held here so its listener can be removed, which stops it from keeping the
        // fragment referenced.
        addTopicClickView.setOnClickListener(null);
        addTopicClickView = null;
    }
}
