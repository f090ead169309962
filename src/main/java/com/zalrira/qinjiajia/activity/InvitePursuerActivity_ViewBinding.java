/*
 * Binds InvitePursuerActivity's views under a root view. It looks up the two text views and the
 * image view by id and assigns them into the activity's fields. Both text views are wired to
 * onViewClicked through a debouncing listener. Those two views are also kept here so that unbind
 * can detach their listeners and release the activity.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.subscaleview.SubsamplingScaleImageView;

public class InvitePursuerActivity_ViewBinding implements Unbinder {
  private InvitePursuerActivity target;

  private View inviteCountView;

  private View inviteToFriendView;

  @UiThread
  public InvitePursuerActivity_ViewBinding(InvitePursuerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePursuerActivity_ViewBinding(final InvitePursuerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.invite_count_tv, "field 'inviteCountTv' and method 'onViewClicked'");
    target.inviteCountTv = Utils.castView(view, R.id.invite_count_tv, "field 'inviteCountTv'", TextView.class);
    inviteCountView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap triggers the share or
    // the dialog request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_to_friend_tv, "field 'inviteToFriendTv' and method 'onViewClicked'");
    target.inviteToFriendTv = Utils.castView(view, R.id.invite_to_friend_tv, "field 'inviteToFriendTv'", TextView.class);
    inviteToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inviteImgIv = Utils.findRequiredViewAsType(source, R.id.invite_img_iv, "field 'inviteImgIv'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePursuerActivity target = this.target;
    // Unbinding is allowed once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCountTv = null;
    target.inviteToFriendTv = null;
    target.inviteImgIv = null;

    // Clearing the listeners stops the views from keeping the activity reachable after unbind.
    inviteCountView.setOnClickListener(null);
    inviteCountView = null;
    inviteToFriendView.setOnClickListener(null);
    inviteToFriendView = null;
  }
}
