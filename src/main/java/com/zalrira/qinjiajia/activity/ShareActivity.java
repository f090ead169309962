/*
 * Runs the invite-friends screen. initListener asks InvitePresenterImpl for the invite data, and
 * the result comes back through updateUI, which this class provides as the presenter callback.
 * updateUI stores the share URL, QR image and invite code and shows the code. The three buttons
 * then use those stored values: one shows a poster popup and the other two copy the link or the
 * code. Until the data arrives, the empty checks make every button do nothing.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.InviteCodeDate;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.InvitePresenterImpl;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.views.ShareShopPopupWindow;

/**
 * 分享好友页面
 */
public class ShareActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_pic_btn)
    AppCompatButton sharePicBtn;
    @BindView(R.id.share_link_btn)
    AppCompatButton shareLinkBtn;
    @BindView(R.id.share_btn_ly)
    LinearLayout shareBtnLy;
    @BindView(R.id.share_invite_tv)
    TextView shareInviteTv;
    @BindView(R.id.share_copy_btn)
    AppCompatButton shareCopyBtn;
    @BindView(R.id.share_txt_title)
    TextView shareTxtTitle;
    @BindView(R.id.share_ruler_ly)
    LinearLayout shareRulerLy;
    @BindView(R.id.share_mask_view)
    View shareMaskView;

    private InvitePresenterImpl invitePresenter;
    //Url、图片、邀请码
    private String shareUrl,shareQrCode,inviteCode;
    /**
     * Created once in initView and reused on every poster tap.
     */
    private ShareShopPopupWindow shopPopupWindow;

    @Override
    protected int initContentView() {
        return R.layout.activity_share_layout;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        // Binding happens here, so every later step that reads a bound field relies on initView
        // having run.
        ButterKnife.bind(this);
        setTitle("邀请好友");
        shopPopupWindow = new ShareShopPopupWindow();
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarLightMode(this,false);//白色字体
    }

    @Override
    protected void initListener() {
        // The activity is passed both as the context and as the callback, so the answer to the
        // request arrives in updateUI.
        invitePresenter = new InvitePresenterImpl(this,this);
        invitePresenter.getInviteCode();
    }

    @Override
    public void updateUI(Object data, int id) {
        // Only the invite-code tag is handled, and other ids are ignored. For that tag, data is
        // assumed to be an InviteCodeDate, so the cast is not checked.
        if (TagConstants.inviteCode==id){
            InviteCodeDate inviteCodeDate = (InviteCodeDate) data;
            inviteCode = inviteCodeDate.getData().getInvite_code();
            shareUrl= inviteCodeDate.getData().getShare_uri();
            shareQrCode= inviteCodeDate.getData().getQr_img();
            shareInviteTv.setText(inviteCode);
        }
    }

    @OnClick({R.id.share_pic_btn, R.id.share_link_btn, R.id.share_copy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_pic_btn:
                //图片 获取生成的海报
                if (!TextUtils.isEmpty(shareQrCode)&&!TextUtils.isEmpty(inviteCode)){
                    PopupWindowUtil.showPopupWindow(shopPopupWindow.getPopupWindow(this,shareMaskView,shareQrCode,inviteCode),sharePicBtn);
                }
                break;
            case R.id.share_link_btn:
                // The copy is skipped while nothing has arrived. copyToClipboardManager comes from
                // BaseActivity.
                if (TextUtils.isEmpty(shareUrl))return;
                copyToClipboardManager(shareUrl);
                break;
            case R.id.share_copy_btn:
                if (TextUtils.isEmpty(inviteCode))return;
                copyToClipboardManager(inviteCode);
                break;
            default:
        }
    }
}
