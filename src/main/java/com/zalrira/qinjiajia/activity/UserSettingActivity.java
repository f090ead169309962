/*
 * Shows the stored user from UserUtil and keeps that stored copy in step with three edits. A new
 * avatar goes through the image picker, then CropImgActivity, is written to a file and uploaded;
 * the returned path is saved and shown. The nickname is edited in EditActivity and shows on return
 * because initData reads the store again. Binding sends a WeChat auth request, receives the code
 * back in onNewIntent, passes it to the login presenter and, when updateUI gets the binding reply,
 * marks the user bound.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人信息: the user's avatar, nickname, phone and WeChat binding. The nickname is edited in
 * EditActivity; the avatar is picked, cropped and uploaded; binding asks WeChat for an auth code,
 * which WXEntryActivity hands back through onNewIntent as "in_string".
 */
public class UserSettingActivity extends BaseActivity implements BasePresenter {

    /**
     * Request codes that tell the picker result from the crop result in onActivityResult.
     */
    private static final int REQUEST_CODE_IMG = 20;
    private static final int REQUEST_CROP_IMG = 123;
    /**
     * The "in_id" value that makes EditActivity save a user nickname.
     */
    private static final int EDIT_USER_NAME = 1;

    private ImageView headImg;
    private TextView nameText;
    private TextView phoneText;
    private TextView wechatText;
    /**
     * Copy of the stored user; null when none is stored, and the handlers that use it then return
     * early or skip the save.
     */
    private UserInfo.DataBean.UserBean userBean;
    private LoginPresenterImpl loginPresenter;
    private IWXAPI mWxApi;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        headImg = findViewById(R.id.user_set_head_img);
        nameText = findViewById(R.id.user_set_name_text);
        phoneText = findViewById(R.id.user_set_phone_text);
        wechatText = findViewById(R.id.user_set_wechat_text);
        // This screen is both the context and the BasePresenter whose updateUI gets the replies.
        loginPresenter = new LoginPresenterImpl(this, this);
        // This screen's own WeChat API instance, registered with the app id before sendReq is
        // called on it.
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        mWxApi.registerApp(Constants.WX_APP_ID);
    }

    /**
     * Runs on every resume, so a nickname saved in EditActivity shows on return.
     */
    @Override
    protected void initData() {
        userBean = UserUtil.getUserBean();
        // With no stored user the views keep their layout defaults.
        if (userBean == null) {
            return;
        }
        ImageViewUtils.displayRoundedImage(this, userBean.getUserAvatar(), headImg, R.drawable.loading_circular_img);
        nameText.setText(userBean.getUserNickName());
        phoneText.setText(userBean.getMobile());
        // Only 1 counts as bound; any other value shows 未绑定.
        wechatText.setText(userBean.getIsBindWeChat() == 1 ? "已绑定" : "未绑定");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.user_set_head_layout).setOnClickListener(v -> AppCommonUtils.openImg(this, REQUEST_CODE_IMG));
        // EditActivity gets a title, the current nickname as starting text, and EDIT_USER_NAME as
        // in_id.
        findViewById(R.id.user_set_name_layout).setOnClickListener(v -> startActivity(new Intent(this, EditActivity.class)
                .putExtra("in_string", "修改昵称")
                .putExtra("in_string2", nameText.getText().toString())
                .putExtra("in_id", EDIT_USER_NAME)));
        findViewById(R.id.user_set_wechat_layout).setOnClickListener(v -> {
            // An already bound account does nothing on tap.
            if (userBean == null || userBean.getIsBindWeChat() == 1) {
                return;
            }
            if (!mWxApi.isWXAppInstalled()) {
                ToastUtil.show("您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns this state with the auth response.
            req.state = "qinjiajia_wx_bind";
            mWxApi.sendReq(req);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop skips both branches; super still runs.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMG) {
                // Only the first picked image is cropped, as on the shop settings screen.
                startActivityForResult(new Intent(this, CropImgActivity.class).setData(Matisse.obtainResult(data).get(0)), REQUEST_CROP_IMG);
            } else if (requestCode == REQUEST_CROP_IMG) {
                // The same file name each time, so each new crop replaces the last.
                String path = FileUtils.getImgDir() + "user_img.png";
                // The upload starts only when the cropped bytes were written.
                if (FileUtils.writeFile(data.getByteArrayExtra("in_bitmap"), path, false)) {
                    UserInfoPresentImpl.setUserImg(new File(path), this, new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject object) {
                            // The server's imgPath is saved to the store and then shown.
                            if (userBean != null) {
                                userBean.setUserAvatar(object.optString("imgPath"));
                                UserUtil.setUserBean(userBean);
                            }
                            ImageViewUtils.displayRoundedImage(UserSettingActivity.this, object.optString("imgPath"), headImg, R.drawable.loading_circular_img);
                        }
                    });
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * WXEntryActivity brings this screen back to the top with the WeChat auth code.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the intent with the code, not the one that first opened the
        // screen.
        setIntent(intent);
        // The auth code goes to the server; its reply comes back through updateUI with the
        // wechatbind tag.
        loginPresenter.wechatbind(intent.getStringExtra("in_string"));
    }

    @Override
    public void updateUI(Object result, int tag) {
        // 100005 is the binding reply; HttpLoader passes it on only when it succeeded.
        if (tag != TagConstants.wechatbind || userBean == null) {
            return;
        }
        // The bound flag is changed locally and saved, with no new fetch of the user.
        userBean.setIsBindWeChat(1);
        UserUtil.setUserBean(userBean);
        wechatText.setText("已绑定");
        ToastUtil.show("绑定成功");
    }
}
