/*
 * Binds SeckillActivity's session tab row and product grid from the given root view, or from the
 * window's decor view when the one-argument constructor is used; unbind nulls both fields.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SeckillActivity_ViewBinding implements Unbinder {
    private SeckillActivity target;

    @UiThread
    public SeckillActivity_ViewBinding(SeckillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, naming the field from the description
        // string.
        target.titleRecycle = Utils.findRequiredViewAsType(source, R.id.title_recycle, "field 'titleRecycle'", RecyclerView.class);
        target.seckillRecycle = Utils.findRequiredViewAsType(source, R.id.seckill_recycle, "field 'seckillRecycle'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SeckillActivity target = this.target;
        // Since target is already null after the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRecycle = null;
        target.seckillRecycle = null;
    }
}
