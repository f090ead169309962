/*
 * Runs the withdrawal form: it shows the user's bank card and withdrawable balance, checks the
 * entered amount, and passes a valid request to MoneyPresenterImpl.tiXianApply. initData reads the
 * cached user class and bank card from UserUtil and fetches the balance asynchronously into
 * userBalance, which both the fill-all button and the submit checks read. Class "A" users withdraw
 * to a bank card, picked through BankListActivity and returned in onActivityResult. Any other
 * class sees a WeChat withdrawal with the bank row hidden. ButterKnife binds in init, before any
 * view field is touched.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.BankBean;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.MoneyPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.MoneyTextWatcher;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.withdraw_bank_name)
    TextView withdrawBankName;
    @BindView(R.id.withdraw_bank_info)
    TextView withdrawBankInfo;
    @BindView(R.id.withdraw_money_edit)
    EditText withdrawMoneyEdit;
    @BindView(R.id.withdraw_mast_money)
    TextView withdrawMastMoney;
    @BindView(R.id.withdraw_all_text)
    TextView withdrawAllText;
    @BindView(R.id.withdraw_submit)
    TextView withdrawSubmit;
    @BindView(R.id.with_toast)
    TextView withToast;
    /**
     * This request code lets onActivityResult recognise the bank-card picker's result.
     */
    private static final int REQUEST_CODE_BANK = 101;
    private MoneyPresenterImpl moneyPresenterImpl;
    /**
     * Empty until a card is known; for class "A" users the submit handler refuses to continue
     * while it stays empty.
     */
    private String bankId = "";
    /**
     * Stays empty until the balance request answers, so before then both the fill-all button and
     * the balance check see an empty string.
     */
    private String userBalance = "";
    /**
     * Null when no user or no class is cached. TextUtils.equals treats null as not "A", so such
     * users take the non-bank path at submit while the screen keeps its default look.
     */
    private String userClass;

    @Override
    protected int initContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        moneyPresenterImpl = new MoneyPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        setTitle("资金提现");
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initData() {

        UserInfo.DataBean.UserBean userBean = UserUtil.getUserBean();
        // The layout's defaults serve class "A"; only other classes get the bank row hidden and
        // the button turned green with WeChat wording.
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserClass())) {
            userClass = userBean.getUserClass();
            if (!TextUtils.equals("A", userClass)) {
                withdrawBankName.setVisibility(View.GONE);
                withdrawSubmit.setText("提现到微信");
                withdrawSubmit.setBackgroundResource(R.drawable.btn_green_radius_bg);
                withToast.setText(R.string.with_draw_toast_B);
            } else {
                withToast.setText(R.string.with_draw_toast_A);
            }
        }

        //获取当前可提现的最高额度
        UserInfoPresentImpl.getTodayOrder(new JsonListener() {
            @Override
            public void onHttpSuccess(JSONObject jsonObject) {
                // optString yields an empty string when the key is missing, which leaves the
                // balance unparsable at submit time.
                userBalance = jsonObject.optString("balance");
                withdrawMastMoney.setText(String.format(getString(R.string.max_can_get), userBalance));
            }
        });

        // A card cached from an earlier pick is preselected, so bankId is filled without opening
        // the picker.
        if (UserUtil.getBankInfo() != null) {
            withdrawBankName.setText(UserUtil.getBankInfo().getBankName());
            withdrawBankInfo.setText(UserUtil.getBankInfo().getBankNumber());
            withdrawBankInfo.setVisibility(View.VISIBLE);
            bankId = UserUtil.getBankInfo().getId() + "";
        }
    }

    @Override
    protected void initListener() {
        withdrawMoneyEdit.addTextChangedListener(new MoneyTextWatcher(withdrawMoneyEdit));
    }

    @Override
    public void updateUI(Object object, int flag) {

    }

    @OnClick({R.id.withdraw_bank_name, R.id.withdraw_all_text, R.id.withdraw_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_bank_name:
                startActivityForResult(new Intent(this, BankListActivity.class), REQUEST_CODE_BANK);
                break;
            case R.id.withdraw_all_text:
                withdrawMoneyEdit.setText(userBalance);
                // Moves the cursor past the inserted balance so further typing appends to it.
                withdrawMoneyEdit.setSelection(userBalance.length());
                break;
            case R.id.withdraw_submit:
                // Only class "A" needs a card; other classes may submit with an empty bankId.
                if (TextUtils.equals("A", userClass)) {
                    if (bankId.isEmpty()) {
                        ToastUtil.show("请选择提现的银行卡");
                        return;
                    }
                }
                double d = 0, ud = 0;
                // Both parses share one try. Unparsable input leaves d at 0, which lands in the
                // under-10 branch. If the amount parses but the balance is still empty, ud stays
                // 0, so an entry of 50 takes the over-balance branch and the field is reset to the
                // empty balance.
                try {
                    d = Double.parseDouble(withdrawMoneyEdit.getText().toString());
                    ud = Double.parseDouble(userBalance);
                } catch (Exception ignored) {
                }
                // The checks run in order: 5 gives the minimum message, 1500 the maximum message,
                // and 500 against a balance of 300 resets the field to "300".
                if (d < 10) {
                    ToastUtil.show("至少提现10元");
                    return;
                } else if (d > 1000) {
                    ToastUtil.show("至多提现1000元");
                    return;
                } else if (d > ud) {
                    ToastUtil.show("超过可提现金额");
                    withdrawMoneyEdit.setText(userBalance);
                    withdrawMoneyEdit.setSelection(userBalance.length());
                    return;
                }

                // The raw field text is sent, not the parsed double, with code 3 for class "A" and
                // 2 for every other class.
                moneyPresenterImpl.tiXianApply(withdrawMoneyEdit.getText().toString(), bankId, TextUtils.equals("A", userClass) ? 3 : 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens unless the picker returns RESULT_OK with the bank request code. The
        // chosen card is then shown, cached through UserUtil.setBankInfo for later visits, and its
        // id stored in bankId.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_BANK) {
                final BankBean.DataBean.ListBean inBean = data.getExtras().getParcelable("in_bean");
                withdrawBankName.setText(inBean.getBankName());
                withdrawBankInfo.setText(inBean.getBankNumber());
                withdrawBankInfo.setVisibility(View.VISIBLE);
                UserUtil.setBankInfo(inBean);
                bankId = inBean.getId() + "";
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
