/*
 * Connects ArticleDetailsActivity to ten views in its layout using ButterKnife. Five of them get
 * click listeners: send, comment, like, comment count and share. Each listener forwards to
 * target.onViewClicked with the clicked view, so one handler distinguishes them by that view.
 * unbind clears all ten fields, then detaches the five listeners, and refuses a second call.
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

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  private ArticleDetailsActivity target;

  /**
   * These fields keep the five clickable views so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View detailSendView;
  private View detailCommentView;
  private View detailLikeView;
  private View detailCommentCountView;
  private View detailShareView;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is missing or the
    // view has the wrong type.
    target.detailCommentEdit = Utils.findRequiredViewAsType(source, R.id.detail_comment_edit, "field 'detailCommentEdit'", EditText.class);
    // The description string names both the field and the method, so that a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.detail_send_btn, "field 'detailSendBtn' and method 'onViewClicked'");
    target.detailSendBtn = Utils.castView(view, R.id.detail_send_btn, "field 'detailSendBtn'", TextView.class);
    detailSendView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailEditLy = Utils.findRequiredViewAsType(source, R.id.detail_edit_ly, "field 'detailEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_comment_tv, "field 'detailCommentTv' and method 'onViewClicked'");
    target.detailCommentTv = Utils.castView(view, R.id.detail_comment_tv, "field 'detailCommentTv'", TextView.class);
    detailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The read count view is bound as a field only and gets no click listener.
    target.detailReadTv = Utils.findRequiredViewAsType(source, R.id.detail_read_tv, "field 'detailReadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_like_tv, "field 'detailLikeTv' and method 'onViewClicked'");
    target.detailLikeTv = Utils.castView(view, R.id.detail_like_tv, "field 'detailLikeTv'", TextView.class);
    detailLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment count view is wired separately from the comment view, though both reach the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.detail_comment_count_tv, "field 'detailCommentCountTv' and method 'onViewClicked'");
    target.detailCommentCountTv = Utils.castView(view, R.id.detail_comment_count_tv, "field 'detailCommentCountTv'", TextView.class);
    detailCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share_tv, "field 'detailShareTv' and method 'onViewClicked'");
    target.detailShareTv = Utils.castView(view, R.id.detail_share_tv, "field 'detailShareTv'", TextView.class);
    detailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is article_detail_recycle, while the field is named articleRecycle.
    target.articleRecycle = Utils.findRequiredViewAsType(source, R.id.article_detail_recycle, "field 'articleRecycle'", XRecyclerView.class);
    target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relativeRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // The null target left by the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailCommentEdit = null;
    target.detailSendBtn = null;
    target.detailEditLy = null;
    target.detailCommentTv = null;
    target.detailReadTv = null;
    target.detailLikeTv = null;
    target.detailCommentCountTv = null;
    target.detailShareTv = null;
    target.articleRecycle = null;
    target.relativeRoot = null;

    // The listeners are detached here because each one captures target and would otherwise keep
    // the activity reachable from its view.
    detailSendView.setOnClickListener(null);
    detailSendView = null;
    detailCommentView.setOnClickListener(null);
    detailCommentView = null;
    detailLikeView.setOnClickListener(null);
    detailLikeView = null;
    detailCommentCountView.setOnClickListener(null);
    detailCommentCountView = null;
    detailShareView.setOnClickListener(null);
    detailShareView = null;
  }
}
