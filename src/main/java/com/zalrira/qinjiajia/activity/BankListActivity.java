/*
 * Shows the user's bank cards in a list that can be pulled to refresh. A long press deletes a card
 * after a confirmation dialog, and a tap returns the tapped card to the caller unless the starting
 * intent turned that off. initView builds the list, adapter and dialog, and initListener attaches
 * its handlers only if the adapter already exists, so initView has to run first. The presenter's
 * replies come back through updateUI, keyed by request code. bankList is the same list the adapter
 * shows, so updateUI edits it in place and then notifies the adapter.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.BankAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.BankBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.presenterImpl.BankPresenterImpl;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.MyDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseListActivity implements BasePresenter {


    @BindView(R.id.bank_recycle)
    XRecyclerView bankRecycle;

    private BankAdapter bankAdapter;
    private List<BankBean.DataBean.ListBean> bankList;
    private MyDialog myDialog;
    private BankPresenterImpl bankPresenterImpl;
    /**
     * When true, tapping a card does nothing; when false, the tap hands the card back to the
     * caller and closes the screen.
     */
    private boolean noStartAct = false;

    @Override
    protected void bindRecyclerView() {
        // Hands the bound list view to the base class field so the base list logic works on this
        // screen's list.
        xRecyclerView = bankRecycle;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        bankPresenterImpl = new BankPresenterImpl(this, this);
        // A missing "in_boolean" extra reads as false, so by default a tap returns the card.
        noStartAct = getIntent().getBooleanExtra("in_boolean", false);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_bank_set_have;
    }

    @Override
    protected void initData() {
        // The first load passes true, as tryAgain does; a pull-to-refresh passes false instead.
        bankPresenterImpl.userBankList(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter is created in initView; if this ran before that, no click or long-press
        // handler would be attached.
        if (bankAdapter != null) {
            bankAdapter.setOnItemLongClickListener(new AbstractAdapter.OnRecyclerViewItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int rid, List lists, final int position) {
                    myDialog.show();
                    myDialog.setTile(getString(R.string.kindly_reminder));
                    myDialog.setContentText("确认删除银行卡? ");
                    myDialog.setSureText("确认删除");
                    myDialog.setDialogSureListenter(new DialogSureListener() {
                        @Override
                        public void onSure() {
                            myDialog.dismiss();
                            // Positions arrive one higher than the list index, so position 1 maps
                            // to bankList.get(0). The card id is sent to the presenter as text.
                            bankPresenterImpl.delBank(bankList.get(position - 1).getId() + "");
                        }
                    });

                }
            });
            bankAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, List lists, int position) {
                    if (noStartAct) {
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Uses the same one-higher offset as the long-press handler. The item must be
                    // Parcelable to go into the result under "in_bean" with RESULT_OK.
                    bundle.putParcelable("in_bean", (Parcelable) lists.get(position - 1));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("银行卡列表");
        bankRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched off because the whole list arrives in one reply, and loadMore is
        // left empty.
        bankRecycle.setLoadingMoreEnabled(false);
        // This list is created once and shared with the adapter, so later updates must mutate it
        // rather than replace it.
        bankList = new ArrayList<>();
        bankAdapter = new BankAdapter(bankList);
        bankRecycle.setAdapter(bankAdapter);
        myDialog = new MyDialog(this);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void updateUI(Object o, int requestCode) {
        // A list reply replaces the whole contents, so a refresh never duplicates cards.
        if (requestCode == TagConstants.userBankList) {
            BankBean bankBean = (BankBean) o;
            // onDestroy nulls bankRecycle, so a reply that arrives after that skips
            // refreshComplete.
            if (bankRecycle != null) {
                bankRecycle.refreshComplete();
            }
            bankList.clear();
            bankList.addAll(bankBean.getData().getList());
            bankAdapter.notifyDataSetChanged();
        }
        if (requestCode == TagConstants.userBankDel) {
            // A delete reply carries the deleted id as a string, compared as text with each card
            // id. Only the first match is removed, so a reply of "42" drops the card whose id is
            // 42. If nothing matches, the list is unchanged but the success toast still shows.
            String del = (String) o;
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
            for (int i = 0; i < bankList.size(); i++) {
                if (del.equals(bankList.get(i).getId() + "")) {
                    bankList.remove(i);
                    break;
                }
            }
            bankAdapter.notifyDataSetChanged();
            ToastUtil.show("删除成功");
        }
        // Runs for every request code and passes whether the list is now empty to showView; for
        // example, deleting the last card passes true.
        showView(bankList.isEmpty());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base teardown has run.
        bankPresenterImpl = null;
        if (bankRecycle != null) {
            bankRecycle.destroy();
            bankRecycle = null;
        }
    }

    @Override
    protected void refresh() {
        bankPresenterImpl.userBankList(false);
    }

    @Override
    protected void tryAgain() {
        bankPresenterImpl.userBankList(true);
    }

    @OnClick(R.id.bank_add)
    public void onViewClicked() {
        // Opens the form for adding a new card.
        startActivity(new Intent(this, BankSetActivity.class));
    }
}
