/*
 * A form for adding a bank card, with holder name, ID number, card number, bank name and phone. As
 * the card number is typed, a BankUtils lookup fills in the bank name and locks that field. When
 * the lookup finds nothing, the field is unlocked for manual entry. On submit, all five fields are
 * checked, and only a fully valid form reaches the presenter's bindBank. bankUtils is created in
 * initView and used by the text watcher, so initView must run before any card-number edits arrive.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.presenterImpl.BankPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BankUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;

public class BankSetActivity extends BaseActivity implements BasePresenter {


    @BindView(R.id.bank_name_edit)
    EditText bankNameEdit;
    @BindView(R.id.bank_id_card_edit)
    EditText bankIdCardEdit;
    @BindView(R.id.bank_bank_edit)
    EditText bankBankEdit;
    @BindView(R.id.bank_name_text)
    EditText bankNameText;
    @BindView(R.id.bank_phone_edit)
    EditText bankPhoneEdit;

    /**
     * Created in initView and set to null in onDestroy; the card-number watcher depends on it
     * being present.
     */
    private BankUtils bankUtils;
    private BankPresenterImpl bankPresenterImpl;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        bankPresenterImpl = new BankPresenterImpl(this, this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_bank_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        bankBankEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lookup starts only at three or more characters. Shorter input such as "12"
                // just clears the bank name and leaves its enabled state as it was.
                if (editable.toString().length() > 2) {
                    // A null or empty lookup result counts as an unknown bank; on a hit the lookup
                    // is called a second time to fill the text.
                    if (!TextUtils.isEmpty(bankUtils.getBankNameByNum(editable.toString()))) {
                        // For a known bank the field is disabled so the looked-up name cannot be
                        // edited.
                        bankNameText.setEnabled(false);
                        bankNameText.setText(bankUtils.getBankNameByNum(editable.toString()));
                    } else {
                        // For an unknown number the field is re-enabled and emptied, with a grey
                        // hint asking for the bank name.
                        bankNameText.setEnabled(true);
                        bankNameText.setText("");
                        bankNameText.setHint("请输入正确的开户行");
                        bankNameText.setHintTextColor(ContextCompat.getColor(BankSetActivity.this, R.color.color_CCC));
                    }
                } else {
                    bankNameText.setText("");
                }
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.add_bank));
        bankUtils = new BankUtils(this);
        // Starts disabled, so the bank name comes only from the lookup until an unknown number
        // unlocks it.
        bankNameText.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankPresenterImpl = null;
        bankUtils = null;
    }

    @Override
    public void updateUI(Object o, int requestCode) {

    }

    @OnClick(R.id.bank_submit_btn)
    public void onViewClicked() {
        // isHaveErrorInfo returns true when every field is valid, so this branch runs only for
        // invalid input and stops before any request.
        if (!isHaveErrorInfo()) {
            ToastUtil.show(getString(R.string.input_true_info_please));
            return;
        }
        // Values are passed in the order ID number, holder name, card number, phone, bank name.
        bankPresenterImpl.bindBank(bankIdCardEdit.getText().toString(), bankNameEdit.getText().toString(),
                bankBankEdit.getText().toString(),
                bankPhoneEdit.getText().toString(),
                bankNameText.getText().toString());
    }

    /**
     * 校验输入信息，全部有效时返回 true
     */
    private boolean isHaveErrorInfo() {
        // Checks run in order and the first failure returns false. A card number needs at least 16
        // characters. The phone must start with "1" and have exactly 11 characters, so
        // "13800000000" passes and a 10-digit number fails.
        if (bankNameEdit.getText().toString().isEmpty()) {
            return false;
        }
        if (!AppCommonUtils.verForm(bankIdCardEdit.getText().toString())) {
            return false;
        }
        if (bankBankEdit.getText().length() < 16) {
            return false;
        }
        if (bankNameText.getText().toString().isEmpty()) {
            return false;
        }
        if (!bankPhoneEdit.getText().toString().startsWith("1") || bankPhoneEdit.getText().toString().length() != 11) {
            return false;
        }
        return true;
    }
}
