/*
 * Shows a full-screen invite card with an invite code, a QR image and the inviter's nickname. From
 * it the user can send the card as a picture to a WeChat chat or Moments, or save it to storage.
 * getPopupWindow must run first: it builds the window once, fills the card and clears the cached
 * bitmap. onClick then renders the card layout to a bitmap through BitmapUtils and passes it to
 * the share manager or the image saver.
 */
package com.zalrira.qinjiajia.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.BitmapUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PermissionUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ShareShopPopupWindow implements View.OnClickListener{

    /**
     * Created on the first getPopupWindow call and reused by later calls.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private Context mContext;
    private WeiChatShareManager mShareManager;

    //分享朋友圈
    private ImageView circleImg;
    //分享微信好友
    private ImageView weChatImg;
    //保存本地
    private ImageView saveImg;
    //取消
    private TextView cancelTv;
    //邀请码
    private TextView inviteTv;
    //二维码
    private ImageView qrCodeImg;
    //分享的图片
    private RelativeLayout createRl;
    private TextView popupNameTv;

    /**
     * Card bitmap cached between share clicks within one showing.
     */
    private Bitmap bitmap;

    /**
     * 判断微信是否安装
     */
    private boolean isWeChatAppInstalled(Context context) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isWxInstall = msgApi.isWXAppInstalled();
        if (isWxInstall) {
            return isWxInstall;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if ("com.tencent.mm".equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return isWxInstall;
    }

    /**
     * The bitmap is sent as picture content; the share manager also receives the popup.
     */
    private void shareToWX(int shareType, PopupWindow popup, Bitmap bmp) {
        if (!isWeChatAppInstalled(mContext)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        WeiChatShareManager.ShareContentPicture shareContentWepage = (WeiChatShareManager.ShareContentPicture) mShareManager.getShareContentPicture("", true, bmp);
        mShareManager.shareByWebchat(shareContentWepage, shareType, popup);
    }

    /**
     * The dismiss listener is created only on the first call, so it hides the view passed then,
     * not a view passed later.
     */
    @SuppressLint("SetTextI18n")
    public PopupWindow getPopupWindow(final BaseActivity mActivity,
                                      final View view,
                                      String qrCode,
                                      String invite) {
        this.mContext = mActivity;
        mShareManager = WeiChatShareManager.getInstance();

        if (popupView == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.share_shop_popup_layout, null, false);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
            try {
                popupWindow.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        circleImg = (ImageView) popupView.findViewById(R.id.share_popup_circle);
        weChatImg = (ImageView) popupView.findViewById(R.id.share_popup_wechat);
        saveImg = (ImageView) popupView.findViewById(R.id.share_popup_save);
        cancelTv = (TextView) popupView.findViewById(R.id.share_popup_cancel);
        inviteTv = (TextView) popupView.findViewById(R.id.share_popup_invite);
        qrCodeImg = (ImageView) popupView.findViewById(R.id.share_qrcode_img);
        createRl = (RelativeLayout) popupView.findViewById(R.id.share_create_rl);
        popupNameTv = (TextView) popupView.findViewById(R.id.popup_name_tv);

        inviteTv.setText("邀请码：" + invite);
        ImageViewUtils.displayImage(mContext,qrCode,qrCodeImg);
        // The card is rendered again for this showing, with its code and QR image.
        bitmap = null;

        // With no user bean the name text keeps whatever an earlier showing set.
        if (UserUtil.getUserBean() != null){
            String userNickName = UserUtil.getUserBean().getUserNickName();
            if (!TextUtils.isEmpty(userNickName)){
                // Names over six characters keep the first five plus "...邀请": an eight-character
                // name shows five, and a six-character name shows whole.
                if (userNickName.length() > 6){
                    popupNameTv.setText(userNickName.substring(0,5) + "...邀请");
                }else{
                    popupNameTv.setText(userNickName + "邀请");
                }
            }else{
                popupNameTv.setText("");
            }
        }

        // Only these four views get listeners; the invite text and QR image are display only.
        circleImg.setOnClickListener(this);
        weChatImg.setOnClickListener(this);
        saveImg.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        return popupWindow;
    }


    @Override
    @OnClick
    public void onClick(View view) {
        // Every button except cancel needs a session; without one, login opens and the popup
        // closes.
        if (view.getId() != R.id.share_popup_cancel) {
            if (UserUtil.getSession().isEmpty()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("in_boolean", true));
                popupWindow.dismiss();
                return;
            }
        }

        // Share clicks return without dismissing here; save dismisses only on a non-empty file
        // path, cancel always dismisses, and other ids do nothing.
        switch (view.getId()) {
            case R.id.share_popup_circle://好友圈
                // The card is rendered once a showing and reused by its later shares, while saving
                // renders it afresh.
                if (bitmap == null) {
                    bitmap = BitmapUtils.viewConversionBitmap(createRl);
                }
                shareToWX(1, popupWindow, bitmap);
                return;
            case R.id.share_popup_wechat://微信
                if (bitmap == null) {
                    bitmap = BitmapUtils.viewConversionBitmap(createRl);
                }
                shareToWX(0, popupWindow, bitmap);
                return;
            case R.id.share_popup_save://保存
                //保存二维码
                if (PermissionUtils.isGetPermission((BaseActivity) mContext,true,mContext.getString(R.string.open_sd_permiss_please),Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    // A fresh bitmap is rendered for saving and is not stored in the cache.
                    String filePath = ImageViewUtils.saveBitmap(mContext,BitmapUtils.viewConversionBitmap(createRl));
                    if (!TextUtils.isEmpty(filePath)) {
                        ToastUtil.show("保存成功!");
                        break;
                    }
                    return;
                }else{
                    return;
                }
            case R.id.share_popup_cancel://取消分享
                break;
            default:
                return;
        }
        popupWindow.dismiss();
    }
}
