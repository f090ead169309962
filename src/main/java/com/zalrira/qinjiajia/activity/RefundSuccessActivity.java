/*
 * Shows the confirmation after a refund request. It keeps the order number and goods id from the
 * intent only to pass them on. One button switches MainActivity to its first fragment and closes
 * every other tracked activity. The other opens RefundScheduleActivity for the same item and
 * closes this screen.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.ActivityManager;

public class RefundSuccessActivity extends BaseActivity {

    private String orderSn;
    private String goodsId;

    @Override
    protected void init() {
        super.init();
        // There are no bound fields, so this only attaches the two button clicks to onViewClicked.
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("in_string");
        goodsId = getIntent().getStringExtra("in_string2");
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_refund_success;
    }

    @Override
    protected void initView() {
        setTitle("提交成功");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.refund_success_go_home, R.id.refund_success_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_success_go_home:
                // Selects fragment 0 on the tracked MainActivity before the other activities are
                // closed.
                ActivityManager.getInstance().getActivity(MainActivity.class).initFragment(0);
                ActivityManager.getInstance().finishAllActivityExceptOne(MainActivity.class);
                break;
            case R.id.refund_success_record:
                // Uses the same extra keys that RefundScheduleActivity reads in init.
                startActivity(new Intent(this, RefundScheduleActivity.class).putExtra("in_string", orderSn)
                        .putExtra("in_string2", goodsId));
                // Finishing here means Back from the progress screen skips this confirmation.
                finish();
                break;
        }
    }

}
