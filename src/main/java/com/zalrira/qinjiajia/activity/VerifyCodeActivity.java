/*
 * Takes the invitation code typed by the user and sends it through the login presenter; the reply
 * comes back in updateUI under the fillInviteCode tag. On that reply the stored user's
 * need_invitation_code is cleared and saved, any open login and phone-binding screens are closed,
 * and MainActivity starts unless the in_boolean extra was true.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

/**
 * 填写邀请码: the gate for a user whose need_invitation_code is 1, after launch, login or binding.
 * "in_boolean" true means the login was opened from another screen, which is returned to instead
 * of MainActivity.
 */
public class VerifyCodeActivity extends BaseActivity implements BasePresenter {
    private EditText codeEdit;
    private LoginPresenterImpl loginPresenter;
    /**
     * From in_boolean, false by default; when true, MainActivity is not started after the code is
     * accepted.
     */
    private boolean isNeedToMain;

    @Override
    protected int initContentView() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initReceiver(Intent intent) {
        // initReceiver is given the starting intent, so the flag is read from it.
        isNeedToMain = intent.getBooleanExtra("in_boolean", false);
    }

    @Override
    protected void initView() {
        setTitle("填写邀请码");
        codeEdit = findViewById(R.id.verify_code_edit);
        loginPresenter = new LoginPresenterImpl(this, (BasePresenter) this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.verify_code_btn).setOnClickListener(v -> {
            // Trimmed, so a code of only spaces counts as empty and is never sent.
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入邀请码");
                return;
            }
            loginPresenter.fillInviteCode(code);
        });
    }

    @Override
    public void updateUI(Object result, int requestCode) {
        // Replies to any other request are ignored.
        if (requestCode != TagConstants.fillInviteCode) {
            return;
        }
        JsonUtils.stringJsonHandle(null, (String) result, null, content -> {
            UserInfo.DataBean.UserBean user = UserUtil.getUserBean();
            if (user != null) {
                // Clears the flag in the stored user that marks the user as still needing a code.
                user.setNeed_invitation_code(0);
                // Saved as the Gson JSON of the whole bean.
                UserUtil.saveUserInfo(new Gson().toJson(user));
            }
            // Closes these screens so that back from MainActivity or the calling screen cannot
            // land on them.
            ActivityManager.getInstance().finishActivity(LoginActivity.class);
            ActivityManager.getInstance().finishActivity(BindPhoneActivity.class);
            if (!isNeedToMain) {
                startActivity(new Intent(this, MainActivity.class));
            }
            // This screen closes in both cases, after MainActivity is started when it is needed.
            finish();
        });
    }
}
