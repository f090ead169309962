/*
 * Lists the user's spell orders in a paged XRecyclerView and lets the user delete one after
 * confirming. Requests go through getData to SpellOrderImpl, and the replies return through
 * updateUI. A list reply fills or extends spellOrders. A delete reply removes the row whose
 * position was saved when its delete button was tapped. The host activity must be a
 * MineSpellActivity, because init and getData cast to it.
 */
package com.zalrira.qinjiajia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MineSpellActivity;
import com.zalrira.qinjiajia.adapter.SpellOrderAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.SpellOrderBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.ConfirmDialog;
import com.zalrira.qinjiajia.presenterImpl.SpellOrderImpl;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的拼单
 */

public class MineSpellFragment extends BaseListFragment implements SpellOrderAdapter.BtnOnclickListener, BasePresenter, ConfirmDialog.ConfirmListener {

    @BindView(R.id.spell_recycle)
    XRecyclerView spellRecycle;
    /**
     * -1 means load on creation. Any other value from the in_fragment argument is sent with the
     * list request and leaves the first load to an outside caller of getData.
     */
    private int status = -1;
    private List<SpellOrderBean.DataBean.SpellOrder> spellOrders;
    private SpellOrderAdapter spellOrderAdapter;
    private SpellOrderImpl spellOrderImpl;
    private ConfirmDialog confirmDialog;
    //ConfirmDialog点击确认后回调指定的position,和orderSn
    private int position;
    private String orderSn;

    @Override
    protected int setContentViewLayout() {
        return R.layout.mine_spell_fragment_layout;
    }

    @Override
    protected void init() {
        super.init();
        // Casts the host to MineSpellActivity, so any other host throws ClassCastException here.
        spellOrderImpl = new SpellOrderImpl((MineSpellActivity)getActivity(),this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        spellOrders = new ArrayList<>();
        spellOrderAdapter = new SpellOrderAdapter(spellOrders,getActivity());
        spellRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        spellRecycle.setAdapter(spellOrderAdapter);
        spellOrderAdapter.setBtnOnclickListener(this);
        confirmDialog = new ConfirmDialog((BaseActivity)getActivity());
        confirmDialog.setConfirmListener(this);
        //控制列表展示
        status = getArguments().getInt("in_fragment",-1);
        // Only -1, which is also the default when the argument is absent, loads at once with the
        // status view shown. For other values, something outside must call getData.
        if (status == -1){
            getData(true);
        }
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = spellRecycle;
    }

    @Override
    protected void initData() {

    }

    /**
     * Public so a caller can start loading. The presenter is also built here in case this runs
     * before init. statusShow is true for the first load and for retry, and false for refresh and
     * load more, which have their own spinners.
     */
    public void getData(boolean statusShow) {
        if (spellOrderImpl == null){
            spellOrderImpl = new SpellOrderImpl((MineSpellActivity)getActivity(),this);
        }
        spellOrderImpl.getAssembleOrderList(page,status,statusShow);
    }

    @Override
    protected void refresh() {
       getData(false);
    }

    @Override
    protected void loadMore() {
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(true);
    }

    /**
     * tag is the request code: 2000381 is the list reply, 2000383 is the delete reply. Both
     * spinners stop on every reply.
     */
    @Override
    public void updateUI(Object o, int tag) {
        if (spellRecycle != null){
            spellRecycle.loadMoreComplete();
            spellRecycle.refreshComplete();
        }
        if (TagConstants.userAssembleList == tag){
            SpellOrderBean spellOrderBean = (SpellOrderBean) o;
            if (spellOrders == null){
                spellOrders = new ArrayList<>();
            }
            // Page 1 replaces the list so a refresh drops stale rows. Later pages append.
            if (spellOrderBean.getData().getPageNum() == 1){
                spellOrders.clear();
            }
            spellOrders.addAll(spellOrderBean.getData().getAssembleList());
            //不足10条时判定加载完成
            if (spellOrderBean.getData().getAssembleList().size() < 10){
                spellRecycle.setNoMore(true);
            }
            // Hands the adapter the reply's current timestamp. onDestroy later tells the same
            // adapter to cancel its timers.
            spellOrderAdapter.setCurrentTime(spellOrderBean.getCurrentTimeStamp());
            spellOrderAdapter.notifyDataSetChanged();
            showView(spellOrders.isEmpty());
            // An empty result swaps the status layout's text for the reply's msg, shown with the
            // empty-order icon.
            if (spellOrders.isEmpty()){
                statusLayoutManager.setCustomer(spellOrderBean.getMsg(),R.drawable.ic_empty_order);
            }
        }else if (TagConstants.assembleDelete == tag){
            try {
                JSONObject jsonObject = new JSONObject((String)o);
                // optInt yields 0 when errorCode is absent, and the branch below treats 0 as
                // success.
                int errorCode = jsonObject.optInt("errorCode");
                String errorMsg = jsonObject.optString("msg");
                if (errorCode == 0){
                    // Removes the row saved by onBtnDeleteListener. On a non-zero code the dialog
                    // stays open and only the message is shown.
                    spellOrders.remove(position);
                    spellOrderAdapter.notifyDataSetChanged();
                    confirmDialog.dismiss();
                }
                ToastUtils.getInstance().show(errorMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBtnDeleteListener(int position,String orderSn) {
        confirmDialog.show();
        this.position = position;
        this.orderSn = orderSn;

    }

    @Override
    public void onConfirmSureListener() {
        // Sends the orderSn saved by the most recent delete tap. The reply comes back in updateUI
        // under assembleDelete.
        spellOrderImpl.deleteAssembleOrder(orderSn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spellOrderAdapter != null){
            spellOrderAdapter.cancelAllTimers();
        }
    }
}
