/*
 * Runs a one-to-one message screen with the user whose id comes in the "uid" extra. History loads
 * in pages, each inserted at the top of messageBeans. lastId is the paging cursor, where 0 means
 * the first load, and pull-to-refresh asks for the page before it. Sending goes through
 * QuesPresenterImpl. Its reply is turned into a MessageBean, appended at the bottom with the
 * cached avatar URLs, and scrolled into view. Both presenter results arrive in updateUI, keyed by
 * request code.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.ChatMessageAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AddMessageBean;
import com.zalrira.qinjiajia.bean.ChatMessageBean;
import com.zalrira.qinjiajia.bean.MessageBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.QuesPresenterImpl;
import com.zalrira.qinjiajia.utils.ChatUiHelper;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BasePresenter {

    @BindView(R.id.swipe_chat)
    SwipeRefreshLayout swipeRefreshLayout;

    private ChatMessageAdapter messageAdapter;

    private QuesPresenterImpl quesPresenter;

    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();

    /**
     * The peer's user id from the "uid" extra, or 0 when the extra is missing.
     */
    private int destUid;
    /**
     * Id of the message at the top of the list, taken from index 0 after each page load. 0 means
     * nothing is loaded yet, and updateUI then replaces the list.
     */
    private int lastId = 0;
    /**
     * Kept equal to lastId after each page load and passed to addMessage.
     */
    private int lastMessageId = 0;

    private String selfUserImgStr;//本人头像Url
    private String otherUserImgStr;//发信人头像Url

    /**
     * Opens the chat with a title and the peer's uid as extras, which initView reads.
     */
    public static void openChatActivity(Activity activity, String titleName, int uid) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("shopName", titleName);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    @Override
    protected int initContentView() {
        return R.layout.activity_chat_layout;
    }

    @BindView(R.id.chat_recycle)
    RecyclerView chatRecycle;
    @BindView(R.id.chat_edit)
    EditText chatEdit;
    @BindView(R.id.chat_send_btn)
    Button chatSendBtn;


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        quesPresenter = new QuesPresenterImpl(this, this);
        // First load: lastId is 0 and the flag is true.
        quesPresenter.getMessage(lastId, destUid, true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("shopName");
        destUid = getIntent().getIntExtra("uid", 0);
        // Falls back to a fixed title when no shop name was passed.
        setTitle(TextUtils.isEmpty(title) ? "消息" : title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chatRecycle.setLayoutManager(manager);
        messageAdapter = new ChatMessageAdapter(messageBeans);
        chatRecycle.setAdapter(messageAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        final ChatUiHelper chatUiHelper = ChatUiHelper.with(this);
        // The helper takes over the root layout, send button and input field for keyboard and
        // bottom-panel handling.
        chatUiHelper.bindContentLayout(rootView)
                .bindttToSendButton(chatSendBtn)
                .bindEditText(chatEdit);


        /**
         * 这个位置所做的处理主要是为了使最后一条数据能呈现在RecyclerView的底部。
         *
         * 如果RecyclerView的高度没有被改变，那么底部是RV的底部。
         * 如果RecyclerView的高度发生改变（键盘弹出，虚拟按键弹出），底部则是键盘顶部。
         */
        chatRecycle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list lost height from below, such as the keyboard
                // opening (bottom 1800 to 1100). The scroll is posted so it runs after this layout
                // pass ends.
                if (bottom < oldBottom) {
                    chatRecycle.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the empty case, where the last index would be -1.
                            if (messageAdapter.getItemCount() > 0) {
                                chatRecycle.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // Touching the list closes the bottom panel and keyboard. Returning false lets the list
        // still scroll from the same touch.
        chatRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatUiHelper.hideBottomLayout(false);
                chatUiHelper.hideSoftInput();
                chatEdit.clearFocus();
                return false;
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }


    @OnClick(R.id.chat_send_btn)
    public void onViewClicked() {
        String content = chatEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("消息不能为空");
            return;
        }
        // The last argument is 1 when destUid is 0, otherwise 0. lastMessageId is whatever the
        // last page load set.
        quesPresenter.addMessage(lastMessageId, content, destUid, destUid == 0 ? 1 : 0);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the page before lastId with the flag false.
        quesPresenter.getMessage(lastId, destUid, false);
    }


    @Override
    public void updateUI(Object result, int requestCode) {
        if (requestCode == TagConstants.messageList) {
            // The spinner stops first, so it ends even when the page is empty.
            swipeRefreshLayout.setRefreshing(false);
            ChatMessageBean bean = (ChatMessageBean) result;
            // On the first load any earlier contents are dropped, so the page replaces the list.
            if (lastId == 0) {
                messageBeans.clear();
            }
            // New pages go in at index 0, so fetched messages sit above what is already shown.
            messageBeans.addAll(0, bean.getData().getList());
            if (bean.getData().getList().size() > 0) {
                int endPos = bean.getData().getList().size();
                messageAdapter.notifyItemRangeInserted(0, endPos);
            }
            messageAdapter.notifyDataSetChanged();
            if (lastId == 0) { //第一次进来 显示最后一条消息
                // Only the first load jumps to the newest message. Later pages keep the user's
                // place near the top.
                chatRecycle.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
            if (messageBeans.size() > 0) {
                // The cursor moves to the id at index 0. If the list now starts with message 41,
                // the next refresh passes 41.
                lastId = lastMessageId = messageBeans.get(0).getId();
                // The avatars are derived from the top message. If its sender is the signed-in
                // user, faceUrl is ours and destFaceUrl is the peer's; otherwise they swap.
                selfUserImgStr = messageBeans.get(0).getUid() == UserUtil.getUserBean().getUid() ?
                        messageBeans.get(0).getFaceUrl() : messageBeans.get(0).getDestFaceUrl();
                otherUserImgStr = messageBeans.get(0).getUid() == UserUtil.getUserBean().getUid() ?
                        messageBeans.get(0).getDestFaceUrl() : messageBeans.get(0).getFaceUrl();

            }
        } else if (requestCode == TagConstants.addMessage) {
            // The sent record's uid and id come back as strings and are parsed. A non-numeric
            // value throws NumberFormatException.
            AddMessageBean.DataBean.AddRecord record = ((AddMessageBean) result).getData().getRecord();
            MessageBean messageBean = new MessageBean();
            messageBean.setCreateTime(record.getCreateTime());
            messageBean.setContent(record.getContent());
            messageBean.setUid(Integer.valueOf(record.getUid()));
            messageBean.setDestUid(record.getDestUid());
            messageBean.setId(Integer.parseInt(record.getId()));
            // Avatars come from the values cached during history loading. If no history was loaded
            // they are still null.
            messageBean.setFaceUrl(selfUserImgStr);
            messageBean.setDestFaceUrl(otherUserImgStr);
            // The sent message is appended at the bottom, shown by scrolling to the last item, and
            // the input is cleared for the next message.
            messageBeans.add(messageBean);
            messageAdapter.notifyDataSetChanged();
            chatRecycle.scrollToPosition(messageAdapter.getItemCount() - 1);
            chatEdit.setText("");
        }
    }
}
