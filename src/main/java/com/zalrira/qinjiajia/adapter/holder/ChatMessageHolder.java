/*
 * Binds one chat message row. The create time is shown as the time alone for today, as weekday and
 * time within the same week, and as a full date otherwise. That time header appears only when this
 * message is more than five minutes from the previous message in the shared list. A message whose
 * uid equals the logged-in user's uid uses the right-side layout; any other uses the left. Both
 * sides get the same avatar and text, and only their visibility differs.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.MessageBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;
import com.zalrira.qinjiajia.utils.UserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMessageHolder extends BaseHolder<MessageBean> {
    private ImageView userImg, userLeftImg;
    private TextView messageTv, chatTimeTv, messageLeftTv;
    private RelativeLayout leftRl, rightRl;
    private Context context;
    /**
     * Set in the constructor to the caller's list. setData indexes it by position.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();

    public ChatMessageHolder(View itemView , List<MessageBean> list) {
        super(itemView);

        userImg = itemView.findViewById(R.id.chat_user_img);
        userLeftImg = itemView.findViewById(R.id.chat_user_img_left);
        messageTv = itemView.findViewById(R.id.chat_message_tv);
        messageLeftTv = itemView.findViewById(R.id.chat_message_tv_left);
        chatTimeTv = itemView.findViewById(R.id.chat_time_tv);
        leftRl = itemView.findViewById(R.id.chat_left_rl);
        rightRl = itemView.findViewById(R.id.chat_right_rl);
        this.context = itemView.getContext();
        messageBeans = list;
    }

    @Override
    public void setData(MessageBean data, int position) {
        // Converts the create-time string to milliseconds, which are used both for formatting and
        // for the gap to the previous message.
        long stringLong=TimeFormatUtils.getInstance().stringDateToLong(data.getCreateTime());
        long currentTime=System.currentTimeMillis();
        String formatDate="";
        boolean b=TimeFormatUtils.getInstance().isSameDate(new Date(stringLong),new Date(currentTime));
        if (b){
            formatDate=TimeFormatUtils.getInstance().formatHour(stringLong);
        }else {
            boolean b1=TimeFormatUtils.getInstance().isSameWeek(new Date(stringLong),new Date(currentTime));
            if (b1){
                formatDate=TimeFormatUtils.getInstance().formatWeekHour(stringLong);
            }else {
                formatDate=TimeFormatUtils.getInstance().formatYears(stringLong);
            }
        }
        // The header needs a previous message, so position 0 or a one-item list keeps it hidden.
        if (messageBeans.size()>1&&position>=1){
            Log.e(TAG, "setData: "+data.getContent()+"=="+position+"=="+messageBeans.size() );
            long beforeTime=TimeFormatUtils.getInstance().stringDateToLong(messageBeans.get(position-1).getCreateTime());
            // 1000*60*5 is 300000 ms, so a gap of 6 minutes shows the header and a gap of 4 hides
            // it. Math.abs makes the check the same whichever message is older.
            if (Math.abs(stringLong-beforeTime)>1000*60*5){
                chatTimeTv.setVisibility(View.VISIBLE);
                chatTimeTv.setText(formatDate);
            }else {
                chatTimeTv.setVisibility(View.GONE);
                chatTimeTv.setText("");
            }
        }else {
            chatTimeTv.setVisibility(View.GONE);
        }
        if (data.getUid()== UserUtil.getUserBean().getUid()){
            leftRl.setVisibility(View.GONE);
            rightRl.setVisibility(View.VISIBLE);
        }else {
            leftRl.setVisibility(View.VISIBLE);
            rightRl.setVisibility(View.GONE);
        }
        // Both avatars and both texts are filled, so whichever side is visible is already bound.
        ImageViewUtils.displayRoundedImage(context,data.getFaceUrl(),userImg,R.drawable.loading_circular_img);
        ImageViewUtils.displayRoundedImage(context,data.getFaceUrl(),userLeftImg,R.drawable.loading_circular_img);
        messageTv.setText(data.getContent());
        messageLeftTv.setText(data.getContent());
    }
}
