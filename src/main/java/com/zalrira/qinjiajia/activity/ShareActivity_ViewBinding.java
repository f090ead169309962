/*
 * Connects ShareActivity's annotated fields to views in its layout, found by id. The three share
 * buttons get debounced listeners that call onViewClicked. Those buttons are kept in fields so
 * unbind can detach them, and unbind also nulls every field in the activity. A second unbind call
 * throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept only so unbind can remove the listeners from these three buttons.
   */
  private View sharePicView;
  private View shareLinkView;
  private View shareCopyView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    // Each button is both a field and a click target, so the view is found once, cast for the
    // field, and saved for unbind.
    view = Utils.findRequiredView(source, R.id.share_pic_btn, "field 'sharePicBtn' and method 'onViewClicked'");
    target.sharePicBtn = Utils.castView(view, R.id.share_pic_btn, "field 'sharePicBtn'", AppCompatButton.class);
    sharePicView = view;
    // Debouncing lets a rapid double tap reach onViewClicked only once, which keeps the poster
    // popup from being asked for twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_btn, "field 'shareLinkBtn' and method 'onViewClicked'");
    target.shareLinkBtn = Utils.castView(view, R.id.share_link_btn, "field 'shareLinkBtn'", AppCompatButton.class);
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareBtnLy = Utils.findRequiredViewAsType(source, R.id.share_btn_ly, "field 'shareBtnLy'", LinearLayout.class);
    target.shareInviteTv = Utils.findRequiredViewAsType(source, R.id.share_invite_tv, "field 'shareInviteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_copy_btn, "field 'shareCopyBtn' and method 'onViewClicked'");
    target.shareCopyBtn = Utils.castView(view, R.id.share_copy_btn, "field 'shareCopyBtn'", AppCompatButton.class);
    shareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTxtTitle = Utils.findRequiredViewAsType(source, R.id.share_txt_title, "field 'shareTxtTitle'", TextView.class);
    target.shareRulerLy = Utils.findRequiredViewAsType(source, R.id.share_ruler_ly, "field 'shareRulerLy'", LinearLayout.class);
    // shareMaskView is declared as a plain View, so the untyped lookup needs no cast.
    // ShareActivity passes it to the poster popup.
    target.shareMaskView = Utils.findRequiredView(source, R.id.share_mask_view, "field 'shareMaskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A null target means unbind has already run, so the call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to its views.
    target.shareImg = null;
    target.sharePicBtn = null;
    target.shareLinkBtn = null;
    target.shareBtnLy = null;
    target.shareInviteTv = null;
    target.shareCopyBtn = null;
    target.shareTxtTitle = null;
    target.shareRulerLy = null;
    target.shareMaskView = null;

    // Detaching the listeners drops their references to target, and then the saved views are
    // released.
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
    shareCopyView.setOnClickListener(null);
    shareCopyView = null;
  }
}
