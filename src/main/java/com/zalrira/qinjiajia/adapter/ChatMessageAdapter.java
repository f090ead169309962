/*
 * Renders chat messages with one layout that holds both a left bubble and a right bubble. Binding
 * shows the right side for the current user's own messages and the left side for everyone else's.
 * A time label appears above a message only when it is more than five minutes apart from the entry
 * just before it, and it is worded by how far back the message is: the time of day for today, the
 * weekday and time for this week, otherwise a date with the year.
 */
package com.zalrira.qinjiajia.adapter;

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

import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends AbstractAdapter<MessageBean> {
    public ChatMessageAdapter(List<MessageBean> deviceInfos) {
        super(deviceInfos);
    }

    @Override
    public BaseHolder<MessageBean> getHolder(View itemView, int viewType) {
        return new ChatMessageHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The same layout for every row; which side shows is decided in setData by visibility, not
        // by view type.
        return R.layout.item_chat_right_layout;
    }

    public class ChatMessageHolder extends BaseHolder<MessageBean> {
        private ImageView userImg, userLeftImg;
        private TextView messageTv, messageLeftTv, chatTimeTv;
        private RelativeLayout leftRl, rightRl;
        private Context context;

        public ChatMessageHolder(View itemView) {
            super(itemView);
            userImg = (ImageView) itemView.findViewById(R.id.chat_user_img);
            userLeftImg = (ImageView) itemView.findViewById(R.id.chat_user_img_left);
            messageTv = (TextView) itemView.findViewById(R.id.chat_message_tv);
            messageLeftTv = (TextView) itemView.findViewById(R.id.chat_message_tv_left);
            chatTimeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
            leftRl = (RelativeLayout) itemView.findViewById(R.id.chat_left_rl);
            rightRl = (RelativeLayout) itemView.findViewById(R.id.chat_right_rl);
            context = itemView.getContext();
        }

        @Override
        public void setData(MessageBean data, int position) {
            /***************设置时间显示*************/
            long createTime = TimeFormatUtils.getInstance().stringDateToLong(data.getCreateTime());
            // The label text is chosen from the message time against now: same day uses
            // formatHour, else same week uses formatWeekHour, else formatYears. It is built even
            // when the label ends up hidden.
            long currentTime = System.currentTimeMillis();
            String chatTime = TimeFormatUtils.getInstance().isSameDate(new Date(createTime), new Date(currentTime)) ? TimeFormatUtils.getInstance().formatHour(createTime) :
                    TimeFormatUtils.getInstance().isSameWeek(new Date(createTime), new Date(currentTime)) ? TimeFormatUtils.getInstance().formatWeekHour(createTime) :
                            TimeFormatUtils.getInstance().formatYears(createTime);
            // The message at position 0, and the only message in a one-item list, never shows a
            // time label.
            if (mInfos.size() > 1 && position >= 1) {
                Log.e(TAG, "setData: "+data.getContent()+"=="+position+"=="+mInfos.size() );
                // The limit is 5×60×1000 = 300000 ms and the gap is taken as an absolute value, so
                // order doesn't matter. Example: previous 10:00:00 and this 10:04:59 gives a gap
                // of 299000, label hidden; this 10:05:01 gives 301000, label shown.
                if (Math.abs(createTime - TimeFormatUtils.getInstance().stringDateToLong(mInfos.get(position - 1).getCreateTime())) > 5 * 60 * 1000) {//大于5分钟
                    chatTimeTv.setVisibility(View.VISIBLE);
                    chatTimeTv.setText(chatTime);
                } else {
                    chatTimeTv.setVisibility(View.GONE);
                    chatTimeTv.setText("");
                }
            } else {
                chatTimeTv.setVisibility(View.GONE);
            }
            /**区分左右**/
            if (data.getUid() == UserUtil.getUserBean().getUid()) {//说话的人是用户自己,显示右边的
                leftRl.setVisibility(View.GONE);
                rightRl.setVisibility(View.VISIBLE);
            } else {//其他人的消息,显示左边的
                leftRl.setVisibility(View.VISIBLE);
                rightRl.setVisibility(View.GONE);
            }
            /****************设置用户头像**********************/
            ImageViewUtils.displayRoundedImage(context, data.getFaceUrl(), userImg, R.drawable.loading_circular_img);
            ImageViewUtils.displayRoundedImage(context, data.getFaceUrl(), userLeftImg, R.drawable.loading_circular_img);
            /****************设置消息**********************/
            messageTv.setText(data.getContent());
            messageLeftTv.setText(data.getContent());
        }
    }
}
