/*
 * A real-name verification form. initData prefills the name and ID number from the cached user, if
 * there is one. When the add button is tapped, the input is validated and submitted through
 * UserInfoPresentImpl.setRealName. On success the activity shows a toast, copies the submitted
 * values into the cached user, saves it and finishes. Invalid input only shows an error toast.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.json.JSONObject;

/**
 * @Description:实名认证
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.authentication_real_name)
    EditText authenticationRealName;
    @BindView(R.id.authentication_card_id)
    EditText authenticationCardId;
    /**
     * Holds the cached user read in initData, and is null when none is cached.
     */
    UserInfo.DataBean.UserBean userBean;


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_authentication;
    }

    /**
     * Both checks must pass. An empty name returns false before the card number is examined, and
     * the card number must then pass AppCommonUtils.verForm.
     */
    private boolean isAllInfoGetted() {
        if (authenticationRealName.getText().toString().isEmpty())
            return false;
        if (!AppCommonUtils.verForm(authenticationCardId.getText().toString()))
            return false;
        return true;
    }

    @Override
    protected void initData() {
        userBean = UserUtil.getUserBean();
        if (userBean != null) {
            authenticationRealName.setText(userBean.getIdName());
            // The card number is shown through setPrivacyText with arguments 4 and 4, instead of
            // being set as plain text.
            AppCommonUtils.setPrivacyText(authenticationCardId, userBean.getIdNumber(), 4, 4);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent data) {
    }

    @Override
    protected void initView() {
        setTitle("实名认证");
    }


    @OnClick(R.id.authentication_add)
    public void onViewClicked() {
        if (isAllInfoGetted()) {
            // Only a success callback is supplied, so nothing in this activity reacts to a failed
            // request.
            UserInfoPresentImpl.setRealName(authenticationRealName.getText().toString(),
                    authenticationCardId.getText().toString(),
                    this, new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject jsonObject) {
                            ToastUtil.show("实名认证成功");
                            // When a user is cached, it takes the submitted text and is saved back
                            // through UserUtil.
                            if (userBean != null) {
                                // The values are read from the fields again when the response
                                // arrives, not when the request is sent.
                                userBean.setIdName(authenticationRealName.getText().toString());
                                userBean.setIdNumber(authenticationCardId.getText().toString());
                                UserUtil.setUserBean(userBean);
                            }
                            // The screen closes after any successful response, whether or not a
                            // user was cached.
                            finish();
                        }
                    });
        } else
            ToastUtil.show("请输入正确的信息");
    }
}
