/*
 * Connects SpellDetailActivity's annotated fields to views in its layout, wires its invite button
 * to onViewClicked, and undoes both in unbind. The constructor looks up each view by id under a
 * given root, casts it to the field's type and assigns it straight to the package-private field,
 * failing if the view is absent or of another type. unbind clears the target, every field and the
 * button listener, and may be called only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class SpellDetailActivity_ViewBinding implements Unbinder {
    private SpellDetailActivity target;
    /**
     * Kept so unbind can remove the click listener after the target's inviteBtn field has been
     * cleared.
     */
    private View inviteBtnView;

    @UiThread
    public SpellDetailActivity_ViewBinding(SpellDetailActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellDetailActivity_ViewBinding(final SpellDetailActivity target, View source) {
        this.target = target;

        target.productLogoIv = Utils.findRequiredViewAsType(source, R.id.product_logo_iv, "field 'productLogoIv'", ImageView.class);
        target.productInvalidRl = Utils.findRequiredViewAsType(source, R.id.product_invalid_rl, "field 'productInvalidRl'", RelativeLayout.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.productIntroTv = Utils.findRequiredViewAsType(source, R.id.product_intro_tv, "field 'productIntroTv'", TextView.class);
        target.spellGroupSuccessTv = Utils.findRequiredViewAsType(source, R.id.spell_group_success_tv, "field 'spellGroupSuccessTv'", TextView.class);
        target.spellGroupNumTv = Utils.findRequiredViewAsType(source, R.id.spell_group_num_tv, "field 'spellGroupNumTv'", TextView.class);
        target.productSalePriceTv = Utils.findRequiredViewAsType(source, R.id.product_sale_price_tv, "field 'productSalePriceTv'", TextView.class);
        target.productMarketPriceTv = Utils.findRequiredViewAsType(source, R.id.product_market_price_tv, "field 'productMarketPriceTv'", TextView.class);
        target.spellActivityStatusTv = Utils.findRequiredViewAsType(source, R.id.spell_activity_status_tv, "field 'spellActivityStatusTv'", TextView.class);
        target.spellGroupStatusIv = Utils.findRequiredViewAsType(source, R.id.spell_group_status_iv, "field 'spellGroupStatusIv'", ImageView.class);
        target.spellTimeHourTv = Utils.findRequiredViewAsType(source, R.id.spell_time_hour_tv, "field 'spellTimeHourTv'", TextView.class);
        target.spellTimeMinTv = Utils.findRequiredViewAsType(source, R.id.spell_time_min_tv, "field 'spellTimeMinTv'", TextView.class);
        target.spellTimeSecTv = Utils.findRequiredViewAsType(source, R.id.spell_time_sec_tv, "field 'spellTimeSecTv'", TextView.class);
        target.spellMemberRecycle = Utils.findRequiredViewAsType(source, R.id.spell_member_recycle, "field 'spellMemberRecycle'", LinearLayout.class);
        // The invite button is looked up once as a plain View, then cast for the field and reused
        // as the click source.
        View view = Utils.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'onViewClicked'");
        target.inviteBtn = Utils.castView(view, R.id.invite_btn, "field 'inviteBtn'", TextView.class);
        inviteBtnView = view;
        // Debouncing drops a click that comes too soon after the previous one, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.spellStatusTv = Utils.findRequiredViewAsType(source, R.id.spell_status_tv, "field 'spellStatusTv'", TextView.class);
        target.spelltimeLy = Utils.findRequiredViewAsType(source, R.id.spell_time_ly, "field 'spelltimeLy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpellDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productLogoIv = null;
        target.productInvalidRl = null;
        target.productNameTv = null;
        target.productIntroTv = null;
        target.spellGroupSuccessTv = null;
        target.spellGroupNumTv = null;
        target.productSalePriceTv = null;
        target.productMarketPriceTv = null;
        target.spellActivityStatusTv = null;
        target.spellGroupStatusIv = null;
        target.spellTimeHourTv = null;
        target.spellTimeMinTv = null;
        target.spellTimeSecTv = null;
        target.spellMemberRecycle = null;
        target.inviteBtn = null;
        target.spellStatusTv = null;
        target.spelltimeLy = null;

        // Removing the listener stops the button from holding a reference to the target after
        // unbinding.
        inviteBtnView.setOnClickListener(null);
        inviteBtnView = null;
    }
}
