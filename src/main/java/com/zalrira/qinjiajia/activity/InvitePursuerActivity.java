/*
 * Shows an invitation page and lets the user share it to WeChat. On setup the invite presenter is
 * asked for the page info. Its reply fills in the large image, the invited-count text and the
 * share image URL. Tapping the count asks the VIP presenter for the invited users, and that reply
 * fills a dialog. Both presenters report back through updateUI, and the request code picks the
 * branch. Tapping invite-to-friend shares a mini-program card that uses the stored share image
 * URL, so that URL is still null until the info reply has arrived.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.InvitePursuerBean;
import com.zalrira.qinjiajia.bean.InviteUserBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.InviteCountDialog;
import com.zalrira.qinjiajia.presenterImpl.InvitePresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.VipPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.subscaleview.SubsamplingScaleImageView;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;

import java.util.List;

/**
 * 邀请追梦师
 */
public class InvitePursuerActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.invite_count_tv)
    TextView inviteCountTv;
    @BindView(R.id.invite_to_friend_tv)
    TextView inviteToFriendTv;
    @BindView(R.id.invite_img_iv)
    SubsamplingScaleImageView inviteImgIv;
    private InviteCountDialog inviteCountDialog;
    private VipPresenterImpl vipPresenter;
    private WeiChatShareManager shareManager;
    private String shareImgUrl;
    private InvitePresenterImpl invitePresenter;


    /**
     * Starts this screen from the given activity with no extras, which fits initReceiver ignoring
     * its intent.
     */
    public static void openInviteActivity(Activity context) {
        Intent in = new Intent(context, InvitePursuerActivity.class);
        context.startActivity(in);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_invite_pursuer;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        // Binding has to happen before anything touches the annotated views, since updateUI writes
        // to inviteCountTv and inviteImgIv.
        ButterKnife.bind(this);
        setTitle("邀请追梦师");
        inviteCountDialog = new InviteCountDialog(this);
        // Both presenters take this activity as their callback, so all their replies arrive in
        // updateUI and are told apart only by requestCode.
        vipPresenter = new VipPresenterImpl(this, this);
        shareManager = WeiChatShareManager.getInstance();
        invitePresenter = new InvitePresenterImpl(this, this);
        // The reply to this request sets shareImgUrl, which shareMiniToWX reads later.
        invitePresenter.getInvitePusuerInfo();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.invite_count_tv, R.id.invite_to_friend_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_count_tv:
                vipPresenter.getInviteUser();
                break;
            case R.id.invite_to_friend_tv:
                shareMiniToWX();
                break;
        }
    }

    private void shareMiniToWX() {


        // Shows a toast and returns before any share content is built when WeChat is not
        // installed.
        if (!AppCommonUtils.isWeChatAppInstalled(this)) {
            ToastUtil.show("请先安装微信");
            return;
        }


        // The arguments are the title, an empty description, a web page URL, the thumbnail from
        // the latest info reply and the mini-program page path.
        WeiChatShareManager.ShareContentMini contentMini = (WeiChatShareManager.ShareContentMini) shareManager.getShareContentMini("快来和我一起做追梦师吧！", "", "https://api.example", shareImgUrl, "/pages/mine/joinMemberB/joinMemberB");
        // 0: share to a WeChat chat session
        shareManager.shareByWebchat(contentMini, 0, null);


    }


    @SuppressLint("SetTextI18n")
    @Override
    public void updateUI(Object obj, int requestCode) {
        // Each branch casts obj to the bean that matches its request code, and a reply with any
        // other code is ignored.
        if (TagConstants.inviteUser == requestCode) {
            InviteUserBean data = (InviteUserBean) obj;
            inviteCountDialog.show();
            inviteCountDialog.setInviteData(data.getData().getList());
        } else if (TagConstants.invitePusuer == requestCode) {
            InvitePursuerBean data = (InvitePursuerBean) obj;
            List<String> images = data.getData().getUserRecommendDetails();
            // Uses the first detail image when the list is non-empty and a fixed fallback URL when
            // it is empty, and sizes the image to the screen width.
            ImageViewUtils.displaye(this,images.size()>0?images.get(0):"https://cdn.example/img/sys/user_recommend_details.jpg?v=1571736147",
                    inviteImgIv,ScreenUtil.getWidth(this));
            inviteCountTv.setText("已成功邀请" + data.getData().getUserRecommendShopUserCount() + "位");
            shareImgUrl = data.getData().getUserRecommendAppShareImageUrl();

        }


    }


}
