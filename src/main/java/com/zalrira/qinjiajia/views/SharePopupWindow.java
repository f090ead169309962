/*
 * Builds one reusable bottom share popup and handles its buttons. getPopupWindow must run before
 * any click, since it stores the activity, the share title, text, link, image and id, and the mode
 * type in fields, then sets which buttons show for that type and returns the popup for the caller
 * to display. onClick reads those fields. Any button except cancel first requires a session. It
 * then shares a web page or mini program to WeChat, copies the link, or requests a QR image from
 * the server and opens it in QRCActivity.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.QRCActivity;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONObject;

public class SharePopupWindow implements View.OnClickListener {
    /**
     * Set on each getPopupWindow call and used for the share manager context, login redirect,
     * clipboard and HTTP request.
     */
    private BaseActivity mActivity;
    private PopupWindow popup;
    private TextView linkText, cycleText, wxText, ewmText;
    private TextView titleText, contentText;
    private View vPopupWindow = null;
    /**
     * The four wx fields are what the share methods send; getPopupWindow may overwrite the title
     * and text by type after storing the caller's values.
     */
    private String wxTitle = "";
    private String wxContent = "";
    private String wxUrl = "";
    private String wxImg = "";
    /**
     * Both this and goodsId receive the same argument in getPopupWindow; one feeds the QR request,
     * the other the mini program path.
     */
    private String getQrCodeId = "";
    private String goodsId = "";
    private ImageView fdImg;
    /**
     * Share mode from the latest getPopupWindow call; onClick uses it to block buttons and pick
     * mini program or web page sharing.
     */
    private int type = 0;
    /**
     * Made visible when the popup is requested and hidden by the dismiss listener, so it tracks
     * the popup's lifetime.
     */
    private View overlayView;
    private WeiChatShareManager mShareManager;


    /**
     * @param codeId    分享的id
     * @param shareType 分享类型，1 与 2 在请求前互换
     */
    private void getQrCode(String codeId, int shareType) {
        // Types 1 and 2 swap before building the path, so type 1 requests "share/getQrCode/2/<id>"
        // and type 2 requests ".../1/<id>"; any other type is sent unchanged.
        if (shareType == 1) {
            shareType = 2;
        } else if (shareType == 2) {
            shareType = 1;
        }
        HttpParams httpParams = new HttpParams();
        HttpLoader.doHttp(false, mActivity, "share/getQrCode/" + shareType + "/" + codeId, httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int tag) {
                // Only the parsed success callback acts; the popup stays open unless the response
                // reaches onHttpSuccess.
                JsonUtils.stringJsonHandle(mActivity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject jsonObject) {

                        // optString gives an empty string when the key is missing, and that value
                        // is still passed on to the activity.
                        String shareCodeImg = jsonObject.optString("shareCodeImg");
                        mActivity.startActivity(new Intent(mActivity, QRCActivity.class).putExtra("in_string", shareCodeImg));
                        popup.dismiss();
                    }
                });
            }
        }, TagConstants.getQrCode);
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWeChatAppInstalled(Context context) {
        // The SDK's own check is tried first; the package scan below runs only when it reports not
        // installed.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isWxInstall = msgApi.isWXAppInstalled();
        if (isWxInstall) {
            return isWxInstall;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                // The package name is compared ignoring case, so the first match ends the scan
                // with true.
                if ("com.tencent.mm".equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        // Reached only when the SDK check failed and no package matched, so this returns false.
        return isWxInstall;
    }


    private void shareMiniToWX(int shareType, PopupWindow popup) {
        if (!isWeChatAppInstalled(mActivity)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        // The mini program path carries the stored goodsId and the current user's udid as fromId,
        // e.g. goodsId 42 gives "...goodsinfo?goodsId=42&fromId=<udid>".
        WeiChatShareManager.ShareContentMini shareContentMini = (WeiChatShareManager.ShareContentMini) mShareManager.getShareContentMini(wxTitle, wxContent, wxUrl, wxImg, "/pages/goodsinfo/goodsinfo?goodsId=" + goodsId + "&fromId=" + UserUtil.getUserBean().getUdid());
        // The popup is handed to the manager along with the content, so closing after a share is
        // left to it.
        mShareManager.shareByWebchat(shareContentMini, shareType, popup);
    }


    private void shareToWX(int shareType, PopupWindow popup) {
        if (!isWeChatAppInstalled(mActivity)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        WeiChatShareManager.ShareContentWebpage shareContentWepage = (WeiChatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(wxTitle, wxContent, wxUrl, wxImg);
        mShareManager.shareByWebchat(shareContentWepage, shareType, popup);
    }

    /**
     * Does nothing if getPopupWindow has not yet built the popup or it is not showing.
     */
    public void dissMiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public PopupWindow getPopupWindow(final BaseActivity mActivity,
                                      final View view,
                                      final int mType,
                                      final String mWxTitle,
                                      final String mWxContent,
                                      final String mWxUrl,
                                      final String mWxImg,
                                      final String data,
                                      final String getQrCodeId) {
        this.mActivity = mActivity;
        mShareManager = WeiChatShareManager.getInstance();
        this.wxTitle = mWxTitle;
        this.wxContent = mWxContent;
        this.wxUrl = mWxUrl;
        this.wxImg = mWxImg;
        this.getQrCodeId = getQrCodeId;
        this.type = mType;
        this.overlayView = view;
        // Mini program sharing only handles goods, so the QR id is reused as the goods id.
        this.goodsId = getQrCodeId; //目前小程序分享只用的商品
        // The view and window are inflated once and reused; the dismiss listener hides the view
        // passed on the latest call.
        if (vPopupWindow == null) {
            vPopupWindow = LayoutInflater.from(mActivity).inflate(R.layout.popup_share, null, false);
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            });
            try {
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The overlay is shown on every call and hidden only through the dismiss listener.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Listeners, selection and visibility are reset on each call because the view is reused;
        // without this, buttons hidden for type 6 or 7 would stay hidden for a later type.
        wxText = (TextView) vPopupWindow.findViewById(R.id.popup_wx);
        wxText.setOnClickListener(this);
        cycleText = (TextView) vPopupWindow.findViewById(R.id.popup_cycle);
        cycleText.setOnClickListener(this);

        linkText = (TextView) vPopupWindow.findViewById(R.id.popup_link);
        linkText.setOnClickListener(this);

        ewmText = (TextView) vPopupWindow.findViewById(R.id.popup_ewm);
        ewmText.setOnClickListener(this);

        vPopupWindow.findViewById(R.id.popup_cancel).setOnClickListener(this);
        titleText = (TextView) vPopupWindow.findViewById(R.id.popup_title);
        contentText = (TextView) vPopupWindow.findViewById(R.id.popup_content);
        fdImg = (ImageView) vPopupWindow.findViewById(R.id.popup_img);
        cycleText.setSelected(true);
        linkText.setSelected(true);
        ewmText.setSelected(true);
        cycleText.setVisibility(View.VISIBLE);
        linkText.setVisibility(View.VISIBLE);
        ewmText.setVisibility(View.VISIBLE);

        // Picks title and text by type: 1 takes the user's description, 3 with data "5" gives
        // "分享赚5元", 5 keeps the caller's values, and unknown types clear both.
        if (mType == 1) {
            UserInfo.DataBean.UserBean userBean = UserUtil.getUserBean();
            wxTitle = "分享店铺";
            wxContent = userBean.getDsc();
        } else if (mType == 2) {
            wxTitle = "分享商品";
            // Without data, type 2 has no text and hides the QR button.
            if (data == null) {
                wxContent = "";
                ewmText.setVisibility(View.GONE);
            } else {
                wxContent = String.format(mActivity.getString(R.string.share_get), data);
            }
            // Type 2 shows these three buttons unselected; onClick also refuses them for this
            // type.
            cycleText.setSelected(false);
            linkText.setSelected(false);
            ewmText.setSelected(false);
        } else if (mType == 3) {
            wxTitle = "分享福袋";
            wxContent = "分享赚" + data + "元";
        } else if (mType == 4) {
            wxTitle = "分享" + data;
            wxContent = "分享越多赚越多";
        } else if (mType == 5) {
            // 保留传入的标题和内容
        } else if (mType == 6) {
            wxTitle = "分享优惠券";
        } else if (mType == 7) {
            wxTitle = "分享商品";
            wxContent = "";
        } else {
            wxTitle = "";
            wxContent = "";
        }
        // The text line is shown only when a session exists; the title is unaffected.
        if (UserUtil.getSession().isEmpty()) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
        // Type 3 fills the screen height and shows the image in place of the title; every other
        // type resets to wrap content, since the window is reused.
        if (mType == 3) {
            fdImg.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            fdImg.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
        if (mType == 6) {
            cycleText.setVisibility(View.GONE);
            linkText.setVisibility(View.GONE);
            ewmText.setVisibility(View.GONE);
        }
        if (mType == 7) {
            contentText.setVisibility(View.GONE);
            linkText.setVisibility(View.GONE);
            ewmText.setVisibility(View.GONE);
        }
        // The title and text shown are the values after the type switch, which are also what a
        // later share sends.
        titleText.setText(wxTitle);
        contentText.setText(wxContent);
        return popup;
    }


    @Override
    public void onClick(View v) {
        // Every button except cancel needs a non-empty session; otherwise login opens with
        // in_boolean true and the popup closes.
        if (v.getId() != R.id.popup_cancel) {
            if (UserUtil.getSession().isEmpty()) {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class).putExtra("in_boolean", true));
                popup.dismiss();
                return;
            }
        }
        // For type 2 only WeChat and cancel act; the other three show a toast and leave the popup
        // open.
        if (type == 2) {
            if (v.getId() == R.id.popup_cycle || v.getId() == R.id.popup_link || v.getId() == R.id.popup_ewm) {
                ToastUtil.show("该功能暂未开放");
                return;
            }
        }

        switch (v.getId()) {
            case R.id.popup_wx://微信
                // Share type 0 goes to a chat and 1 to Moments; type 2 shares the goods mini
                // program, all other types a web page.
                if (type == 2) {
                    shareMiniToWX(0, popup);
                } else {
                    shareToWX(0, popup);
                }
                break;
            case R.id.popup_cycle://朋友圈
                shareToWX(1, popup);
                break;
            case R.id.popup_link://复制连接
                // No break here: after copying, control falls through to the cancel case and
                // dismisses the popup.
                mActivity.copyToClipboardManager(wxUrl);
            case R.id.popup_cancel://取消
                popup.dismiss();
                break;
            case R.id.popup_ewm:
                // The raw type is passed; getQrCode swaps 1 and 2 itself.
                getQrCode(getQrCodeId, type);
                break;
        }
    }
}
