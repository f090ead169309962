/*
 * Shows a BuyCarFragment inside the id_content container, reusing one the fragment manager already
 * holds. The fragment is the screen's only content; the activity only creates it and keeps a
 * reference. backFish drops that reference when the user leaves.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.fragment.BuyCarFragment;

public class BuyCarActivity extends BaseActivity{

    @BindView(R.id.id_content)
    FrameLayout idContent;

    /**
     * Set in initView, whether the fragment is newly created or found, and cleared in backFish.
     */
    private BuyCarFragment buyCarFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_buy_car;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // A new fragment is added unless one is already restored in id_content. Its arguments carry
        // "in_boolean" set to true.
        FragmentManager fm = getSupportFragmentManager();
        // Without this check, a recreated activity would stack a second fragment over the restored
        // one.
        if (fm.findFragmentById(R.id.id_content) instanceof BuyCarFragment) {
            buyCarFragment = (BuyCarFragment) fm.findFragmentById(R.id.id_content);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        buyCarFragment = new BuyCarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("in_boolean", true);
        buyCarFragment.setArguments(bundle);
        transaction.add(R.id.id_content, buyCarFragment);
        // commit only schedules the transaction, so the fragment is not attached yet when initView
        // returns.
        transaction.commit();
    }

    @Override
    protected void initReceiver(Intent intent) {

    }


    @Override
    public void backFish(View view) {
        super.backFish(view);
        // The base handling runs first, then the fragment reference is released.
        buyCarFragment = null;
    }
}
