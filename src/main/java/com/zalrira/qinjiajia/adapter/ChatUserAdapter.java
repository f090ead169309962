/*
 * Binds chat-contact entries to item_chat_user_layout rows through ChatUserHolder. The holder
 * needs only its view, and every position uses the same layout.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.ChatUserHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ChatUserListBean;

import java.util.List;

public class ChatUserAdapter extends AbstractAdapter<ChatUserListBean.DataBean.ChatUser> {
    public ChatUserAdapter(List<ChatUserListBean.DataBean.ChatUser> deviceInfos) {
        super(deviceInfos);
    }

    @Override
    public BaseHolder<ChatUserListBean.DataBean.ChatUser> getHolder(View itemView, int viewType) {
        // viewType is not used; every row gets the same holder type.
        return new ChatUserHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_chat_user_layout;
    }
}
