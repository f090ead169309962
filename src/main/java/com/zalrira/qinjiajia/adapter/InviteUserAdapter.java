/*
 * Lists invited users, with each row showing a nickname and a creation time through the inner
 * InviteUserHolder built on item_invite_dialog_layout.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.InviteUserBean;

import java.util.List;

public class InviteUserAdapter extends AbstractAdapter<InviteUserBean.DataBean.InviteBean>{

    public InviteUserAdapter(List<InviteUserBean.DataBean.InviteBean> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<InviteUserBean.DataBean.InviteBean> getHolder(View v, int viewType) {
        return new InviteUserHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_invite_dialog_layout;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class InviteUserHolder extends BaseHolder<InviteUserBean.DataBean.InviteBean>{

        private TextView nikeNameTv;
        private TextView timeTv;

        public InviteUserHolder(View v) {
            super(v);
            // Lookups happen once in the constructor; setData then only sets text, so a reused
            // holder needs no further searches.
            nikeNameTv = (TextView) v.findViewById(R.id.item_nickname_tv);
            timeTv = (TextView) v.findViewById(R.id.item_time_tv);
        }

        @Override
        public void setData(InviteUserBean.DataBean.InviteBean inviteBean, int position) {
            // No formatting is applied, so the time shows exactly as the bean holds it.
            nikeNameTv.setText(inviteBean.getNickName());
            timeTv.setText(inviteBean.getCreateTime());
        }
    }

}
