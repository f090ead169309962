/*
 * Binds the chat screen's views to ChatActivity's fields and sends taps on the send button to its
 * onViewClicked method. unbind undoes all of this. The one-argument constructor searches the
 * activity's whole window, while the two-argument one searches any given root view. Every lookup
 * is required: a missing id or a view of the wrong type throws during construction, so the layout
 * must already be in place.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept separately from target.chatSendBtn so unbind can still reach the button and remove its
   * listener after the activity's field has been nulled.
   */
  private View chatSendBtnView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view only holds the chat views once the activity's content view has been set, so
    // this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.chatRecycle = Utils.findRequiredViewAsType(source, R.id.chat_recycle, "field 'chatRecycle'", RecyclerView.class);
    target.chatEdit = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'chatEdit'", EditText.class);
    // The button is fetched once as a plain View so the same reference is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.chat_send_btn, "field 'chatSendBtn' and method 'onViewClicked'");
    target.chatSendBtn = Utils.castView(view, R.id.chat_send_btn, "field 'chatSendBtn'", Button.class);
    chatSendBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps on send calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_chat, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecycle = null;
    target.chatEdit = null;
    target.chatSendBtn = null;
    target.bottomView = null;
    target.rootView = null;
    target.swipeRefreshLayout = null;

    // Clearing the listener drops the anonymous listener, which holds the final target, so the
    // button no longer keeps the activity reachable.
    chatSendBtnView.setOnClickListener(null);
    chatSendBtnView = null;
  }
}
