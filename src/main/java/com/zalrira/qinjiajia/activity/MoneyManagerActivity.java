/*
 * Shows the user's income figures and balance, and links to the income detail, withdrawal record
 * and withdrawal screens. initView starts two requests. The presenter's statistics come back
 * through updateUI under TagConstants.statistical, and the balance is written by its own
 * JsonListener callback. Both write into views whenever their answers arrive, and updateUI ignores
 * any other tag.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.MoneyPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.views.ShowDialog;

import org.json.JSONObject;

public class MoneyManagerActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.money_today_get)
    TextView moneyTodayGet;
    @BindView(R.id.money_all_get)
    TextView moneyAllGet;
    @BindView(R.id.money_can_withdraw)
    TextView moneyCanWithdraw;
    @BindView(R.id.money_get_detail)
    TextView moneyGetDetail;
    @BindView(R.id.money_withdraw_edit)
    TextView moneyWithdrawEdit;
    @BindView(R.id.money_record)
    TextView moneyRecord;
    @BindView(R.id.money_withdraw_btn)
    TextView moneyWithdrawBtn;
    private ShowDialog showDialog;
    private MoneyPresenterImpl moneyPresenterImpl;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The activity is both the context and the callback, so statistics come back through
        // updateUI.
        moneyPresenterImpl = new MoneyPresenterImpl(this, this);

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_money_manager;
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
        setTitle("资金管理");
        // Dialog is created here but not shown by any code below.
        showDialog = new ShowDialog(this);
        //获取收入钱款统计
        moneyPresenterImpl.getStatistical();
        //获取总钱数
        UserInfoPresentImpl.getTodayOrder(new JsonListener() {
            @Override
            public void onHttpSuccess(JSONObject jsonObject) {
                // optString returns an empty string when "balance" is absent, so the field is
                // cleared instead of failing.
                moneyWithdrawEdit.setText(jsonObject.optString("balance"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped on destroy; nothing below calls it afterwards.
        moneyPresenterImpl = null;
    }

    /**
     * Registered ids without a matching case fall to default and open nothing.
     */
    @OnClick({R.id.money_record, 2131231605, 2131231602, R.id.money_withdraw_btn, 2131231598, R.id.money_get_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.money_get_detail:
                intent = new Intent(this, IncomeDetailActivity.class);
                break;
            case R.id.money_record:
                intent = new Intent(this, WithdrawRecordActivity.class);
                break;
            case R.id.money_withdraw_btn:
                intent = new Intent(this, WithdrawActivity.class);
                break;
            default:
                // Returning here means no screen is started for unmatched ids.
                return;
        }
        startActivity(intent);
    }

    @Override
    public void updateUI(Object obj, int type) {
        if (type != TagConstants.statistical) return;
        JSONObject jsonObject = (JSONObject) obj;
        // A missing key shows as empty text, since optString returns "" for it.
        moneyTodayGet.setText(jsonObject.optString("todayIncome"));
        moneyAllGet.setText(jsonObject.optString("sumIncome"));
        moneyCanWithdraw.setText(jsonObject.optString("settlementIncome"));
    }
}
