/*
 * Edits one text value of the stored user, picked by the in_id extra: 1 is the nickname, 2 the
 * shop name, 3 the shop introduction. in_string sets the title and in_string2 the starting text.
 * On save, blank input is rejected. Otherwise UserInfoPresentImpl sends the text, and on success
 * the cached UserBean is updated through UserUtil before the screen finishes. The shop name and
 * the introduction both go through setShopName, told apart by the last argument, 1 or 2.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.json.JSONObject;

/**
 * 修改用户昵称、店铺名称或店铺介绍
 */

public class EditActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_prompt)
    TextView editPrompt;

    private String title;
    private String content;
    private int type;
    private UserInfo.DataBean.UserBean userBean;

    /**
     * These match the in_id values. Any other value still shows the title and text, but saving
     * sends nothing.
     */
    private final int USER_NAME = 1;
    private final int SHOP_NAME = 2;
    private final int SHOP_INTRODUCTION = 3;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("in_string");
        content = getIntent().getStringExtra("in_string2");
        type = getIntent().getIntExtra("in_id", 0);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        userBean = UserUtil.getUserBean();

        setTitle(title);

        // The shop name gets only a hint here; its length is limited in afterTextChanged rather
        // than by a LengthFilter.
        if (type == SHOP_NAME) {
            editPrompt.setText("店铺名称可以包含中文、英文、数字和符号等");
            editText.setHint("最多可输入19个字符");
        } else if (type == SHOP_INTRODUCTION) {
            editPrompt.setText("店铺介绍不能超过300字符，支持汉字、字母、数字");
            // The introduction is held at 300 characters by a LengthFilter, so the watcher does
            // nothing for it.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //超过19个字符时截取前18个字符
                if (type == SHOP_NAME) {
                    // For example, typing a 20th character cuts the text back to its first 18. The
                    // setText call runs this watcher again with length 18, which does nothing.
                    if (s.toString().length() > 19) {
                        editText.setText(s.toString().substring(0, 18));
                    }
                }

            }
        });
        // This is set after the watcher is added, so starting shop-name text longer than 19
        // characters is cut as well.
        editText.setText(content);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.edit_save_text)
    public void onViewClicked() {
        String s = editText.getText().toString();
        // Empty or all-whitespace input is refused before any request goes out.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim()) || TextUtils.isEmpty(s.trim().replaceAll(" ", ""))) {
            ToastUtil.show("请输入正确的内容");
            return;
        }
        if (type == USER_NAME) {
            UserInfoPresentImpl.setUserName(editText.getText().toString(), this, new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject jsonObject) {
                    if (userBean != null) {
                        // The text is read again when the reply arrives, so the cached value is
                        // whatever the field holds at that moment.
                        userBean.setUserNickName(editText.getText().toString());
                        UserUtil.setUserBean(userBean);
                    }
                    ToastUtil.show(getString(R.string.change_success));
                    finish();
                }
            });
        } else if (type == SHOP_NAME) {
            UserInfoPresentImpl.setShopName(editText.getText().toString(), this, new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject jsonObject) {
                    if (userBean != null) {
                        userBean.setShopName(editText.getText().toString());
                        UserUtil.setUserBean(userBean);
                    }
                    ToastUtil.show(getString(R.string.change_success));
                    finish();
                }
            }, 1);
        } else if (type == SHOP_INTRODUCTION) {
            // The introduction is saved through setShopName with 2, and on success it is stored in
            // the cached bean's dsc field.
            UserInfoPresentImpl.setShopName(editText.getText().toString(), this, new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject jsonObject) {
                    if (userBean != null) {
                        userBean.setDsc(editText.getText().toString());
                        UserUtil.setUserBean(userBean);
                    }
                    ToastUtil.show(getString(R.string.change_success));
                    finish();
                }
            }, 2);
        }
    }
}
