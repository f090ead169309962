/*
 * Connects MaterialFragment to its layout: the constructor finds five views in source, stores them
 * in the fragment's fields, and routes clicks on my_material_text and material_add to
 * onViewClicked through DebouncingOnClickListener. The two clickable views are also kept here so
 * unbind can detach their listeners and null every field. A second unbind throws instead of
 * clearing again.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MaterialFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    private MaterialFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131231617;
    private View view2131231523;

    @UiThread
    public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, naming the field in the
        // message.
        target.materialRecycle = Utils.findRequiredViewAsType(source, R.id.material_recycle, "field 'materialRecycle'", XRecyclerView.class);
        target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
        view = Utils.findRequiredView(source, R.id.my_material_text, "field 'myMaterialText' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored.
        target.myMaterialText = Utils.castView(view, R.id.my_material_text, "field 'myMaterialText'", TextView.class);
        view2131231617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.material_add, "field 'materialAdd' and method 'onViewClicked'");
        target.materialAdd = Utils.castView(view, R.id.material_add, "field 'materialAdd'", TextView.class);
        view2131231523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.materialRecycle = null;
        target.titleView = null;
        target.myMaterialText = null;
        target.materialAdd = null;
        target.maskView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        view2131231617.setOnClickListener(null);
        view2131231617 = null;
        view2131231523.setOnClickListener(null);
        view2131231523 = null;
    }
}
