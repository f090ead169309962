/*
 * Binds a ContentDetailsActivity's comment editor, send button, read, like, comment-count and
 * share views, detail list and layouts into its fields. Taps on five of these views go to
 * onViewClicked(View), each through its own debounced listener. unbind clears the fields and
 * listeners, and only one call is allowed because the target reference is cleared first.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ContentDetailsActivity_ViewBinding implements Unbinder {
  private ContentDetailsActivity target;

  /**
   * These view-numbered fields keep the five clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131231101;

  private View view2131231096;

  private View view2131231098;

  private View view2131231094;

  private View view2131231102;

  @UiThread
  public ContentDetailsActivity_ViewBinding(ContentDetailsActivity target) {
    // The window's decor view is used as the lookup root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailsActivity_ViewBinding(final ContentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Any required id missing from the layout, or a view of the wrong type, makes this constructor
    // throw with the field name in its message.
    target.detailCommentEdit = Utils.findRequiredViewAsType(source, R.id.detail_comment_edit, "field 'detailCommentEdit'", EditText.class);
    // The send button is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.detail_send_btn, "field 'detailSendBtn' and method 'onViewClicked'");
    target.detailSendBtn = Utils.castView(view, R.id.detail_send_btn, "field 'detailSendBtn'", TextView.class);
    view2131231101 = view;
    // Every listener forwards the tapped view to the one onViewClicked, debounced so that a fast
    // double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailEditLy = Utils.findRequiredViewAsType(source, R.id.detail_edit_ly, "field 'detailEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_comment_tv, "field 'detailCommentTv' and method 'onViewClicked'");
    target.detailCommentTv = Utils.castView(view, R.id.detail_comment_tv, "field 'detailCommentTv'", TextView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailReadTv = Utils.findRequiredViewAsType(source, R.id.detail_read_tv, "field 'detailReadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_like_tv, "field 'detailLikeTv' and method 'onViewClicked'");
    target.detailLikeTv = Utils.castView(view, R.id.detail_like_tv, "field 'detailLikeTv'", TextView.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_comment_count_tv, "field 'detailCommentCountTv' and method 'onViewClicked'");
    target.detailCommentCountTv = Utils.castView(view, R.id.detail_comment_count_tv, "field 'detailCommentCountTv'", TextView.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share_tv, "field 'detailShareTv' and method 'onViewClicked'");
    target.detailShareTv = Utils.castView(view, R.id.detail_share_tv, "field 'detailShareTv'", TextView.class);
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailRecycle = Utils.findRequiredViewAsType(source, R.id.content_detail_recycle, "field 'detailRecycle'", XRecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.detailBottomLy = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ly, "field 'detailBottomLy'", LinearLayout.class);
    // The field is named linearoot and is bound to the linear_root id as a RelativeLayout.
    target.linearoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linearoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailsActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.detailCommentEdit = null;
    target.detailSendBtn = null;
    target.detailEditLy = null;
    target.detailCommentTv = null;
    target.detailReadTv = null;
    target.detailLikeTv = null;
    target.detailCommentCountTv = null;
    target.detailShareTv = null;
    target.detailRecycle = null;
    target.topLayout = null;
    target.detailBottomLy = null;
    target.linearoot = null;

    // Each listener is removed before its field is cleared, because the anonymous listener holds
    // the activity.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
  }
}
