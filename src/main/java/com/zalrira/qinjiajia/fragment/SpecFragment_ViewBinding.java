/*
 * Looks up the community_recycle and community_content_ly views in the fragment's layout and
 * assigns them to SpecFragment's communityRecycle and layout fields. Each lookup is required, so
 * the layout must contain both ids. unbind nulls both fields and the stored fragment.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SpecFragment_ViewBinding implements Unbinder {
    private SpecFragment target;

    @UiThread
    public SpecFragment_ViewBinding(SpecFragment target, View source) {
        this.target = target;

        target.communityRecycle = Utils.findRequiredViewAsType(source, R.id.community_recycle, "field 'communityRecycle'", XRecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.community_content_ly, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecFragment target = this.target;
        // The stored fragment is cleared on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communityRecycle = null;
        target.layout = null;
    }
}
