/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id in
 * source, writes 26 of them into the fragment's fields, and gives 20 views a debounced click
 * listener. All 20 listeners call the fragment's single onViewClicked(View), so that method must
 * tell them apart by the view it receives. The binding keeps its own reference to each of the 20
 * clickable views, including the 14 with no field in the fragment, so unbind can detach their
 * listeners. Every id must exist in source or construction throws, and unbind may run only once.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.MyNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds one clickable view for unbind to detach. For 14 of the 20
   * views, this is the only reference outside the view tree, because the fragment has no field for
   * them.
   */
  private View mineHeadImgView;

  private View mineShareShopView;

  private View mineGoLoginView;

  private View mineShopLayoutView;

  private View inviteRlView;

  private View totalConsumeRlView;

  private View mineSettingView;

  private View mineOrderLayoutView;

  private View mineCollectionLayoutView;

  private View mineShopOrderView;

  private View mineMoneyManageView;

  private View mineAchievementManageView;

  private View mineAboutUsView;

  private View titleRightImgView;

  private View minePhoneLayoutView;

  private View mineTopicView;

  private View mineQuestionView;

  private View homeFootSleepTvView;

  private View homeFootPursuerTvView;

  private View homeFootCreatorTvView;

  /**
   * Runs on the UI thread. Every lookup is required. If an id is missing from source, or a view is
   * not of the stated class, Utils throws, and the quoted description names the field or method
   * the view was meant for. The local variable view is reused, so one looked-up object can be cast
   * into the fragment field, stored here and given its listener.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mineHeadImgBg = Utils.findRequiredViewAsType(source, R.id.mine_head_img_bg, "field 'mineHeadImgBg'", CircleImageView.class);
    // Views that serve both a field and a click handler are first fetched as a plain View and cast
    // afterwards, because the same object is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.mine_head_img, "field 'mineHeadImg' and method 'onViewClicked'");
    target.mineHeadImg = Utils.castView(view, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
    mineHeadImgView = view;
    // The listener captures the final target parameter rather than this.target, so it keeps a
    // reference to the fragment until unbind removes it. DebouncingOnClickListener drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view bound here calls this same method, passing itself as v.
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are looked up and cast in one call, because nothing else needs the
    // uncast reference.
    target.mineHeadLayout = Utils.findRequiredViewAsType(source, R.id.mine_head_layout, "field 'mineHeadLayout'", FrameLayout.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineLevel = Utils.findRequiredViewAsType(source, R.id.mine_level, "field 'mineLevel'", TextView.class);
    target.mineHeadAllLayout = Utils.findRequiredViewAsType(source, R.id.mine_head_all_layout, "field 'mineHeadAllLayout'", LinearLayout.class);
    target.mineLoginedShowLayout = Utils.findRequiredViewAsType(source, R.id.mine_logined_show_layout, "field 'mineLoginedShowLayout'", LinearLayout.class);
    target.mineShopLogoImg = Utils.findRequiredViewAsType(source, R.id.mine_shop_logo_img, "field 'mineShopLogoImg'", ImageView.class);
    target.mineShopNameText = Utils.findRequiredViewAsType(source, R.id.mine_shop_name_text, "field 'mineShopNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_share_shop, "field 'mineShareShop' and method 'onViewClicked'");
    target.mineShareShop = Utils.castView(view, R.id.mine_share_shop, "field 'mineShareShop'", TextView.class);
    mineShareShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_go_login, "field 'mineGoLogin' and method 'onViewClicked'");
    target.mineGoLogin = Utils.castView(view, R.id.mine_go_login, "field 'mineGoLogin'", TextView.class);
    mineGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTodayGetMoneyText = Utils.findRequiredViewAsType(source, R.id.mine_today_get_money_text, "field 'mineTodayGetMoneyText'", TextView.class);
    target.mineTodayNumText = Utils.findRequiredViewAsType(source, R.id.mine_today_num_text, "field 'mineTodayNumText'", TextView.class);
    target.mineMonthGetMoneyText = Utils.findRequiredViewAsType(source, R.id.mine_month_get_money_text, "field 'mineMonthGetMoneyText'", TextView.class);
    target.mineFdGetText = Utils.findRequiredViewAsType(source, R.id.mine_fd_get_text, "field 'mineFdGetText'", TextView.class);
    target.mineAllLayout = Utils.findRequiredViewAsType(source, R.id.mine_all_layout, "field 'mineAllLayout'", MyNestedScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // No class is given here, so maskView is bound as a plain View without a cast check.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.mineHostGetDataLayout = Utils.findRequiredViewAsType(source, R.id.mine_host_get_data_layout, "field 'mineHostGetDataLayout'", RelativeLayout.class);
    target.mineHostLayout = Utils.findRequiredViewAsType(source, R.id.mine_host_layout, "field 'mineHostLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_shop_layout, "field 'mineShopLayout' and method 'onViewClicked'");
    target.mineShopLayout = Utils.castView(view, R.id.mine_shop_layout, "field 'mineShopLayout'", RelativeLayout.class);
    mineShopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup uses the id home_foot_iv, while the fragment field it fills is named
    // homeFootView.
    target.homeFootView = Utils.findRequiredViewAsType(source, R.id.home_foot_iv, "field 'homeFootView'", ImageView.class);
    target.invitePursuerLy = Utils.findRequiredViewAsType(source, R.id.mine_invite_pursuer_ly, "field 'invitePursuerLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_invite_rl, "field 'inviteRl' and method 'onViewClicked'");
    target.inviteRl = Utils.castView(view, R.id.mine_invite_rl, "field 'inviteRl'", RelativeLayout.class);
    inviteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalConsumeTv = Utils.findRequiredViewAsType(source, R.id.mine_total_consume_tv, "field 'totalConsumeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_total_consume_rl, "field 'totalConsumeRl' and method 'onViewClicked'");
    target.totalConsumeRl = Utils.castView(view, R.id.mine_total_consume_rl, "field 'totalConsumeRl'", RelativeLayout.class);
    totalConsumeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound only for clicks. The description names just the method,
    // nothing is written into the fragment, and the field in this binding is the only handle
    // unbind has on each view.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_layout, "method 'onViewClicked'");
    mineOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection_layout, "method 'onViewClicked'");
    mineCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_order, "method 'onViewClicked'");
    mineShopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money_manage, "method 'onViewClicked'");
    mineMoneyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_achievement_manage, "method 'onViewClicked'");
    mineAchievementManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us, "method 'onViewClicked'");
    mineAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onViewClicked'");
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_phone_layout, "method 'onViewClicked'");
    minePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_topic, "method 'onViewClicked'");
    mineTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_question, "method 'onViewClicked'");
    mineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three home_foot text views share the same handler as the rest. The handler has to branch
    // on their ids as well.
    view = Utils.findRequiredView(source, R.id.home_foot_sleep_tv, "method 'onViewClicked'");
    homeFootSleepTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_foot_pursuer_tv, "method 'onViewClicked'");
    homeFootPursuerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_foot_creator_tv, "method 'onViewClicked'");
    homeFootCreatorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared before any other work. A second call therefore fails here with a clear
    // message, rather than on a null view field further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 26 fields the constructor set, so the fragment holds no views once this returns.
    target.mineHeadImgBg = null;
    target.mineHeadImg = null;
    target.mineHeadLayout = null;
    target.mineName = null;
    target.mineLevel = null;
    target.mineHeadAllLayout = null;
    target.mineLoginedShowLayout = null;
    target.mineShopLogoImg = null;
    target.mineShopNameText = null;
    target.mineShareShop = null;
    target.mineGoLogin = null;
    target.mineTodayGetMoneyText = null;
    target.mineTodayNumText = null;
    target.mineMonthGetMoneyText = null;
    target.mineFdGetText = null;
    target.mineAllLayout = null;
    target.topLayout = null;
    target.maskView = null;
    target.mineHostGetDataLayout = null;
    target.mineHostLayout = null;
    target.mineShopLayout = null;
    target.homeFootView = null;
    target.invitePursuerLy = null;
    target.inviteRl = null;
    target.totalConsumeTv = null;
    target.totalConsumeRl = null;

    // Each listener is removed before its field is nulled. Without the removal, the view would
    // still reference the anonymous listener and, through it, the fragment.
    mineHeadImgView.setOnClickListener(null);
    mineHeadImgView = null;
    mineShareShopView.setOnClickListener(null);
    mineShareShopView = null;
    mineGoLoginView.setOnClickListener(null);
    mineGoLoginView = null;
    mineShopLayoutView.setOnClickListener(null);
    mineShopLayoutView = null;
    inviteRlView.setOnClickListener(null);
    inviteRlView = null;
    totalConsumeRlView.setOnClickListener(null);
    totalConsumeRlView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineOrderLayoutView.setOnClickListener(null);
    mineOrderLayoutView = null;
    mineCollectionLayoutView.setOnClickListener(null);
    mineCollectionLayoutView = null;
    mineShopOrderView.setOnClickListener(null);
    mineShopOrderView = null;
    mineMoneyManageView.setOnClickListener(null);
    mineMoneyManageView = null;
    mineAchievementManageView.setOnClickListener(null);
    mineAchievementManageView = null;
    mineAboutUsView.setOnClickListener(null);
    mineAboutUsView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    minePhoneLayoutView.setOnClickListener(null);
    minePhoneLayoutView = null;
    mineTopicView.setOnClickListener(null);
    mineTopicView = null;
    mineQuestionView.setOnClickListener(null);
    mineQuestionView = null;
    homeFootSleepTvView.setOnClickListener(null);
    homeFootSleepTvView = null;
    homeFootPursuerTvView.setOnClickListener(null);
    homeFootPursuerTvView = null;
    homeFootCreatorTvView.setOnClickListener(null);
    homeFootCreatorTvView = null;
  }
}
