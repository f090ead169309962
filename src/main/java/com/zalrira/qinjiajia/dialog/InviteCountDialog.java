/*
 * Dialog that lists invited users and has a close icon. initViews binds InviteUserAdapter to the
 * dialog's own inviteBeans list. setInviteData later refills that same list in place and notifies
 * the adapter, so data can be shown only after initViews has run.
 */
package com.zalrira.qinjiajia.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.InviteUserAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.bean.InviteUserBean;

import java.util.ArrayList;
import java.util.List;

public class InviteCountDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView inviteRecycle;
    /**
     * The adapter shares this list by reference. It is refilled and never replaced, so the adapter
     * always sees the current entries.
     */
    private List<InviteUserBean.DataBean.InviteBean> inviteBeans = new ArrayList<>();
    private ImageView cancelIv;
    private Context mContext;

    private InviteUserAdapter inviteUserAdapter;

    public InviteCountDialog(@NonNull BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.invite_count_dialog_layout;
    }

    @Override
    protected void initViews() {
        cancelIv = findViewById(R.id.invite_dialog_cancel_tv);
        inviteRecycle = findViewById(R.id.invite_dialog_recycle);
        cancelIv.setOnClickListener(this);
        inviteRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        inviteUserAdapter = new InviteUserAdapter(inviteBeans);
        inviteRecycle.setAdapter(inviteUserAdapter);

    }

    @Override
    public void onClick(View v) {
        // Any click closes the dialog through cancel(), which, unlike dismiss(), also fires a
        // cancel listener if one is set.
        this.cancel();
    }

    public void setInviteData(List<InviteUserBean.DataBean.InviteBean> data){

        // Before initViews has created the adapter, the call returns with no change, so data
        // passed too early is dropped, not queued.
        if(data == null || inviteUserAdapter == null){
            return;
        }
        inviteBeans.clear();
        inviteBeans.addAll(data);
        inviteUserAdapter.notifyDataSetChanged();
    }
}
