/*
 * Drives the account tab. It shows the signed-in user's profile, level, shop and today/month order
 * figures, and sends each tap on the page to another screen. Data flows from the user saved in
 * UserUtil into getUserData. A fresh copy is fetched by getUserInfo through LoginPresenterImpl,
 * arrives in updateUI, is saved back into UserUtil and is then redrawn by getUserData. Most
 * actions check UserUtil.getSession() first, so an empty session means no requests are made and
 * most taps lead to login. ButterKnife binds the views in initView and releases them in
 * onDestroyView, so view access belongs between those two calls.
 */
package com.zalrira.qinjiajia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ChatActivity;
import com.zalrira.qinjiajia.activity.CollectionActivity;
import com.zalrira.qinjiajia.activity.InvitePursuerActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.MoneyManagerActivity;
import com.zalrira.qinjiajia.activity.MyQuestionActivity;
import com.zalrira.qinjiajia.activity.MyTopicActivity;
import com.zalrira.qinjiajia.activity.MyVipActivity;
import com.zalrira.qinjiajia.activity.OrderListActivity;
import com.zalrira.qinjiajia.activity.SettingActivity;
import com.zalrira.qinjiajia.activity.ShareActivity;
import com.zalrira.qinjiajia.activity.ShopSettingActivity;
import com.zalrira.qinjiajia.activity.UserSettingActivity;
import com.zalrira.qinjiajia.activity.VisitListActivity;
import com.zalrira.qinjiajia.activity.WebActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.MyDialog;
import com.zalrira.qinjiajia.views.MyNestedScrollView;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements BasePresenter {

    @BindView(R.id.mine_all_layout)
    MyNestedScrollView mineAllLayout;
    @BindView(R.id.mine_go_login)
    TextView mineGoLogin;
    @BindView(R.id.mine_head_layout)
    FrameLayout mineHeadLayout;
    @BindView(R.id.mine_head_all_layout)
    LinearLayout mineHeadAllLayout;
    @BindView(R.id.mine_host_layout)
    LinearLayout mineHostLayout;
    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.mine_head_img_bg)
    CircleImageView mineHeadImgBg;
    @BindView(R.id.mine_level)
    TextView mineLevel;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.home_foot_iv)
    ImageView homeFootView;
    @BindView(R.id.mine_share_shop)
    TextView mineShareShop;
    @BindView(R.id.mine_shop_layout)
    RelativeLayout mineShopLayout;
    @BindView(R.id.mine_shop_name_text)
    TextView mineShopNameText;
    @BindView(R.id.mine_shop_logo_img)
    ImageView mineShopLogoImg;
    @BindView(R.id.mine_logined_show_layout)
    LinearLayout mineLoginedShowLayout;
    @BindView(R.id.mine_total_consume_rl)
    RelativeLayout totalConsumeRl;
    @BindView(R.id.mine_total_consume_tv)
    TextView totalConsumeTv;
    @BindView(R.id.mine_today_get_money_text)
    TextView mineTodayGetMoneyText;
    @BindView(R.id.mine_today_num_text)
    TextView mineTodayNumText;
    @BindView(R.id.mine_month_get_money_text)
    TextView mineMonthGetMoneyText;
    @BindView(R.id.mine_fd_get_text)
    TextView mineFdGetText;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.mine_host_get_data_layout)
    RelativeLayout mineHostGetDataLayout;
    @BindView(R.id.mine_invite_rl)
    RelativeLayout inviteRl;
    @BindView(R.id.mine_invite_pursuer_ly)
    LinearLayout invitePursuerLy;

    /**
     * Set by ButterKnife.bind in initView and used in onDestroyView to drop the bound view
     * references. It is null before initView runs.
     */
    Unbinder unbinder;

    private MyDialog dialog;
    private LoginPresenterImpl loginPresenterImpl;
    private SharePopupWindow sharePopupWindow;
    private UserInfo.DataBean.UserBean.ShareUrlBean shareUrlBean;

    /**
     * Cached copy of the saved user, taken by getUserData. It stays null while no user is saved,
     * which is why the question and total-consume clicks check it before use.
     */
    private UserInfo.DataBean.UserBean userBean;

    @Override
    protected void initReceiver(Intent intent) {

    }

    /**
     * Appends the current time in milliseconds to the type, so a type of "img" becomes "img"
     * followed by the millisecond count. A null type yields the bare millisecond count.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * One flag flips the whole header. True shows the logged-in block, name, level, avatar ring
     * and host layout and hides the login prompt; false does the reverse.
     */
    private void loginShowView(boolean show) {

        mineLoginedShowLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mineName.setVisibility(show ? View.VISIBLE : View.GONE);
        mineLevel.setVisibility(show ? View.VISIBLE : View.GONE);
        mineGoLogin.setVisibility(show ? View.GONE : View.VISIBLE);
        mineHeadImgBg.setVisibility(show ? View.VISIBLE : View.GONE);
        mineHostLayout.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    //获取用户信息
    @SuppressLint("SetTextI18n")
    public void getUserData() {

        // Everything in this branch reads the user previously saved through UserUtil, which
        // updateUI refreshes after each successful profile request.
        if (UserUtil.getUserBean() != null) {

            userBean = UserUtil.getUserBean();

            mineName.setText(userBean.getUserNickName());
            ImageViewUtils.displayRoundedImage(getActivity(), userBean.getUserAvatar(), mineHeadImg, R.drawable.loading_circular_img);

            // Shop titles are capped through getMaxString at 9. With no shop name set, the
            // nickname, capped the same way, plus a fixed suffix is shown instead.
            mineShopNameText.setText(TextUtils.isEmpty(userBean.getShopName()) ? AppCommonUtils.getMaxString(userBean.getUserNickName(), 9) + "的店铺" : AppCommonUtils.getMaxString(userBean.getShopName(), 9));
            ImageViewUtils.displayRoundedImage(getActivity(), userBean.getShopAvatar(), mineShopLogoImg, R.drawable.shop_circular_img);

            // Runs after loginShowView in initData. For a non-shop account (isShop 0) it hides the
            // logged-in block and host layout again, even though loginShowView just showed them.
            // Any other isShop value shows all four shop areas.
            if (UserUtil.getUserBean().getIsShop() == 0) {
                mineShopLayout.setVisibility(View.GONE);
                mineLoginedShowLayout.setVisibility(View.GONE);
                mineHostGetDataLayout.setVisibility(View.GONE);
                mineHostLayout.setVisibility(View.GONE);
            } else {
                mineShopLayout.setVisibility(View.VISIBLE);
                mineLoginedShowLayout.setVisibility(View.VISIBLE);
                mineHostGetDataLayout.setVisibility(View.VISIBLE);
                mineHostLayout.setVisibility(View.VISIBLE);
            }

            // The invite row is only offered when isMember equals 2.
            invitePursuerLy.setVisibility(userBean.getIsMember() == 2 ? View.VISIBLE : View.GONE);

            totalConsumeTv.setText("¥" + userBean.getUserCompletedOrderAmount());

            // Class "A" and class "B" each get their own label. Every other value, including a
            // null class, falls through to the third label.
            if ("A".equals(userBean.getUserClass())) {
                mineLevel.setText("造梦师");
            } else if ("B".equals(userBean.getUserClass())) {
                mineLevel.setText("追梦师");
            } else {
                mineLevel.setText("睡眠师");
            }

        } else {
            // Without a saved user, the avatar is loaded from an empty address, so the placeholder
            // drawable is what appears.
            ImageViewUtils.displayRoundedImage(getActivity(), "", mineHeadImg, R.drawable.loading_circular_img);
        }

        // The today and month figures are requested only when the session is non-empty, whether or
        // not a user object was found above.
        if (!UserUtil.getSession().isEmpty())
            UserInfoPresentImpl.getTodayOrder(new JsonListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onHttpSuccess(JSONObject jsonObject) {

                    // optString returns an empty string for a missing key, so an absent figure
                    // shows as a bare "¥" or an empty count instead of failing.
                    mineTodayGetMoneyText.setText("¥" + jsonObject.optString("todayIncome"));
                    mineTodayNumText.setText(jsonObject.optString("todayOrderCount"));
                    mineMonthGetMoneyText.setText("¥" + jsonObject.optString("monthOrderMoney"));
                    mineFdGetText.setText(jsonObject.optString("monthOrderCount"));

                }

            });
    }

    //用户详细信息
    public void getUserInfo() {
        // Without a session no request is made, and the page keeps whatever the saved user shows.
        // A successful response comes back through updateUI.
        if (!UserUtil.getSession().isEmpty()) {
            loginPresenterImpl.getUserInfo();
        }
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Must run before any view field is touched, here and in initData and initListener,
        // because the @BindView fields are null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        // The cast requires the hosting activity to be MainActivity; any other host throws
        // ClassCastException here.
        loginPresenterImpl = new LoginPresenterImpl((MainActivity) getActivity(), this);
        getUserInfo();

        if (mineHeadLayout != null) {
            // The cast assumes the header's parent is a LinearLayout. A top margin equal to the
            // status bar height pushes the header below the status bar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mineHeadLayout.getLayoutParams();
            layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
            mineHeadLayout.setLayoutParams(layoutParams);
        }

        // The compact top bar starts fully transparent, and the scroll listener fades it in.
        topLayout.setAlpha(0);

        setTitle(rootView, "我的");
        hideBackImg(rootView);
        setRightImg(rootView, R.drawable.setting_img);

        sharePopupWindow = new SharePopupWindow();

        ImageViewUtils.displayImage(getContext(), "https://images.example/img/sys/logo_ad_pic.png", homeFootView);
    }

    @Override
    protected void initData() {
        // Header visibility follows the session alone. getUserData then fills in the values and
        // may hide the shop areas again.
        loginShowView(!UserUtil.getSession().isEmpty());
        getUserData();
    }

    @Override
    protected void initListener() {
        mineAllLayout.setOnScrollChanged(new MyNestedScrollView.OnScrollChanged() {
            @Override
            public void onScroll(View view, int x, int y, int oldx, int oldy) {
                // Scroll distance over which the top bar stays hidden: the full header height
                // minus the top bar's own height.
                float height = mineHeadAllLayout.getHeight() - topLayout.getHeight();

                // Worked example with height 400: scrollY 100 gives 300/400 = 0.75 and percent
                // 0.25, so the else branch sets alpha 0. At scrollY 400 or more the ratio clamps
                // to 0, percent becomes 1 and the bar turns opaque.
                float percent = 1 - Math.max((height - (float) view.getScrollY()) / height, 0.0f);

                // the top bar is only shown once the header has scrolled past it
                if (percent > 1) {
                    topLayout.setAlpha(percent);
                } else if (percent == 1) {
                    topLayout.setAlpha(percent);
                } else {
                    topLayout.setAlpha(0);
                }
            }
        });

        // Pull-to-refresh only re-fetches the profile. The new data reaches the views through
        // updateUI and then getUserData.
        mineAllLayout.setOnRefreshData(new MyNestedScrollView.onRefreshData() {
            @Override
            public void refreshData() {
                getUserInfo();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields bound by ButterKnife are cleared here, so code running after this must not
        // rely on them.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, and re-applies the light status-bar mode
        // each time it is shown.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    @OnClick({R.id.title_right_img, R.id.mine_head_img, R.id.mine_shop_layout, R.id.mine_share_shop, R.id.mine_go_login, R.id.mine_shop_order, R.id.mine_order_layout, R.id.mine_collection_layout, R.id.mine_money_manage, R.id.mine_achievement_manage,
            R.id.mine_setting, R.id.mine_question, R.id.mine_topic, R.id.mine_about_us, R.id.mine_phone_layout, R.id.home_foot_sleep_tv, R.id.home_foot_creator_tv, R.id.home_foot_pursuer_tv,R.id.mine_invite_rl, R.id.mine_total_consume_rl})
    public void onViewClicked(View view) {

        // Settings, phone, about-us and the title settings icon stay reachable without a session.
        // Every other click opens login instead, which closes after sign-in and returns here.
        if (view.getId() != R.id.title_right_img && view.getId() != R.id.mine_setting && view.getId() != R.id.mine_phone_layout && view.getId() != R.id.mine_about_us && UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("in_boolean", true));
            return;
        }

        // Branches that launch through a static helper or show a toast return directly. Only
        // branches that break reach startActivity, so intent is set on every path that gets there.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.mine_share_shop:
                intent = new Intent(getActivity(), ShareActivity.class);
                break;
            case R.id.title_right_img:
            case R.id.mine_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.mine_head_img:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                break;
            case R.id.mine_shop_order:
                intent = new Intent(getActivity(), OrderListActivity.class);
                break;
            case R.id.mine_shop_layout:
                ShopSettingActivity.startShopSetActivity(getActivity(), 2);
                return;
            case R.id.mine_collection_layout:
                intent = new Intent(getActivity(), CollectionActivity.class);
                break;

            case R.id.mine_question:
                // Users of class "C" open a chat with an empty target and 0 instead of the
                // question list. A null userBean goes to the list.
                if (userBean != null && "C".equals(userBean.getUserClass())) {
                    ChatActivity.openChatActivity(getActivity(), "", 0);
                    return;
                } else {
                    intent = new Intent(getActivity(), MyQuestionActivity.class);
                }
                break;
            case R.id.mine_order_layout:
                // Opens the same OrderListActivity as the shop-order button and differs only by
                // the in_boolean extra, which is set to true.
                intent = new Intent(getActivity(), OrderListActivity.class).putExtra("in_boolean", true);
                break;
            case R.id.mine_money_manage:
                intent = new Intent(getActivity(), MoneyManagerActivity.class);
                break;
            case R.id.mine_achievement_manage:
                // VisitListActivity is opened with in_type set to 3.
                intent = new Intent(getActivity(), VisitListActivity.class).putExtra("in_type", 3);
                break;
            case R.id.mine_invite_rl:
                InvitePursuerActivity.openInviteActivity(getActivity());
                return;
            case R.id.mine_topic:
                MyTopicActivity.openMyTopicActivity(getActivity(), UserUtil.getUserBean().getUid());
                return;
            case R.id.mine_about_us:
                intent = new Intent(getActivity(), WebActivity.class).putExtra("in_url", getString(R.string.about_us_ex));
                break;
            // Only shows the user's recommendation message as a toast; nothing is launched.
            case R.id.mine_total_consume_rl:
                if(userBean != null){
                    ToastUtils.getInstance().show(userBean.getUserRecommendMessage());
                }
                return;
            // The three membership buttons open the same screen with the values 2, 1 and 0.
            case R.id.home_foot_creator_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 2);
                return;
            case R.id.home_foot_pursuer_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 1);
                return;
            case R.id.home_foot_sleep_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 0);
                return;
            // Any other bound id, such as the phone row, does nothing once it has passed the login
            // check.
            default:
                return;
        }

        startActivity(intent);

    }

    /**
     * 刷新用户信息
     */
    @Override
    public void updateUI(Object value, int tag) {
        // Only the profile response is handled; other tags are ignored.
        if (tag == TagConstants.getUserInfo) {
            UserInfo user = (UserInfo) value;
            // The token, uuid and serialized user are stored before getUserData runs. getUserData
            // reads the user back from UserUtil and needs a non-empty session to request the order
            // figures.
            UserUtil.setSession(user.getData().getToken());
            UserUtil.setIMEI(user.getData().getUuid());
            UserUtil.saveUserInfo(new Gson().toJson(user.getData().getUser()));
            getUserData();
        }
    }

    /**
     * 网络请求图片
     */
    public void returnBitMap(final String url) {
        // The download runs on a new thread because Android rejects network access on the main
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL pictureUrl = new URL(url);
                    // 获得连接
                    HttpURLConnection conn = (HttpURLConnection) pictureUrl.openConnection();
                    // The nested finally blocks close the stream before disconnecting. Both still
                    // run when connecting, reading or decoding throws.
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream in = conn.getInputStream();
                        try {
                            BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure, including a malformed URL, is only printed, and the caller
                    // receives nothing.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
