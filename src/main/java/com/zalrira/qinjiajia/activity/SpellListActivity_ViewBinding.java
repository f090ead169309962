/*
 * Connects a SpellListActivity to its layout. The constructor finds each required view by id under
 * a source view, casts it to its field's type, stores it in the activity, and routes one button's
 * clicks to the activity's onViewClicked. A missing view or a view of the wrong type makes the
 * lookup fail. unbind clears those fields and the click listener, and may be called only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SpellListActivity_ViewBinding implements Unbinder {
    private SpellListActivity target;

    private View view7f080364;

    @UiThread
    public SpellListActivity_ViewBinding(SpellListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellListActivity_ViewBinding(final SpellListActivity target, View source) {
        this.target = target;

        View view;
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", LinearLayout.class);
        target.spellTimeTv = Utils.findRequiredViewAsType(source, R.id.spell_time_tv, "field 'spellTimeTv'", TextView.class);
        target.spellRecycle = Utils.findRequiredViewAsType(source, R.id.spell_recycle, "field 'spellRecycle'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mine_spell_btn, "field 'mineSpellBtn' and method 'onViewClicked'");
        target.mineSpellBtn = Utils.castView(view, R.id.mine_spell_btn, "field 'mineSpellBtn'", TextView.class);
        // Kept so unbind can detach the listener later.
        view7f080364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.spellNameTv = Utils.findRequiredViewAsType(source, R.id.spell_name_tv, "field 'spellNameTv'", TextView.class);
        target.spellTimeTypeTv = Utils.findRequiredViewAsType(source, R.id.spell_time_type_tv, "field 'spellTimeTypeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpellListActivity target = this.target;
        // A second unbind throws, because target was already nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
        target.spellTimeTv = null;
        target.spellRecycle = null;
        target.mineSpellBtn = null;
        target.spellNameTv = null;
        target.spellTimeTypeTv = null;

        // Removing the listener stops the view from still holding the anonymous listener, which
        // references the activity.
        view7f080364.setOnClickListener(null);
        view7f080364 = null;
    }
}
