/*
 * Binds one chat contact row: a rounded avatar with a loading placeholder, the nickname and the
 * labelled create time, with empty or null values shown as blank text.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ChatUserListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class ChatUserHolder  extends BaseHolder<ChatUserListBean.DataBean.ChatUser> {

    private TextView nameTxt;
    private TextView timeTxt;
    private ImageView imageView;
    private Context context;

    public ChatUserHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ques_item_pic);
        nameTxt = itemView.findViewById(R.id.ques_item_name);
        timeTxt = itemView.findViewById(R.id.ques_item_time);
        this.context = itemView.getContext();
    }

    @Override
    public void setData(ChatUserListBean.DataBean.ChatUser data, int position) {
        ImageViewUtils.displayRoundedImage(context,data.getFaceUrl(),imageView,R.drawable.loading_circular_img);
        nameTxt.setText(TextUtils.isEmpty(data.getNickName()) ? "" : data.getNickName());
        // The "创建时间：" label is added only when a time exists, so an empty time shows no bare
        // label.
        timeTxt.setText(TextUtils.isEmpty(data.getCreateTime()) ? "" : "创建时间："+data.getCreateTime());
    }
}
