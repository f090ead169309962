/*
 * Butter Knife binding for CommunityContentFragment: the constructor finds the required
 * community_recycle view and stores it in the fragment, and unbind clears it.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommunityContentFragment_ViewBinding implements Unbinder {
    private CommunityContentFragment target;

    @UiThread
    public CommunityContentFragment_ViewBinding(CommunityContentFragment target, View source) {
        this.target = target;

        target.communityRecycle = Utils.findRequiredViewAsType(source, R.id.community_recycle, "field 'communityRecycle'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityContentFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communityRecycle = null;
    }
}
