package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.ChatMessageAdapter;
import com.zalrira.qinjiajia.bean.MessageBean;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ApiServer;

/** Service chat from Mine "问题" (a customer straight to her shop, a shop owner through the list of who asked) and from "我的上级". */
public class ChatTest extends AppTest {

    private static List<MessageBean> messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_recycle);
        return ((ChatMessageAdapter) list.getAdapter()).getInfos();
    }

    private static MessageBean last(ChatActivity chat) {
        return messages(chat).get(messages(chat).size() - 1);
    }

    private static void send(ChatActivity chat, String text) {
        int before = messages(chat).size();
        ((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
        tap(chat.findViewById(R.id.chat_send_btn));
        waitFor(() -> messages(chat).size() == before + 1);
    }

    /** A shop owner's Mine "问题": the list of who asked, then the chat with one of them. */
    private static ChatActivity questionFrom(MainActivity main, String name) {
        tap(main.findViewById(R.id.mine_question));
        MyQuestionActivity questions = follow(main, MyQuestionActivity.class);
        waitFor(() -> questions.findViewById(R.id.user_recycle) != null // out of the tree while loading
                && rowWith(questions.findViewById(R.id.user_recycle), R.id.ques_item_name, name) != null);
        tap(rowWith(questions.findViewById(R.id.user_recycle), R.id.ques_item_name, name));
        return follow(questions, ChatActivity.class);
    }

    @Test
    public void aCustomerAsksHerShopAndSeesHerMessage() {
        MainActivity main = signInToMine("13800000002"); // class C
        tap(main.findViewById(R.id.mine_question));
        ChatActivity chat = follow(main, ChatActivity.class);
        waitFor(() -> messages(chat).size() == 2);
        assertEquals("能的，下午四点前下单当天发", last(chat).getContent());
        assertEquals(10001, last(chat).getUid());

        tap(chat.findViewById(R.id.chat_send_btn));
        assertEquals("消息不能为空", lastToast());
        assertEquals(2, messages(chat).size());

        send(chat, "好的，我要两箱");
        assertEquals("好的，我要两箱", last(chat).getContent());
        assertEquals(10002, last(chat).getUid());
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());
    }

    @Test
    public void aShopOwnerAnswersFromTheQuestionList() {
        ChatActivity chat = questionFrom(signInToMine("13800000001"), "李阿姨"); // class A
        assertEquals(10002, chat.getIntent().getIntExtra("uid", 0));
        waitFor(() -> messages(chat).size() == 2);
        assertEquals("请问脐橙今天能发货吗？", messages(chat).get(0).getContent());

        send(chat, "已经发出，请留意物流");
        assertEquals(10001, last(chat).getUid());
    }

    /** From "我的上级" a shop asks its own parent shop (destUid 0), whose owner finds the question in the list. */
    @Test
    public void aShopAsksItsParentShopFromMyLeader() {
        signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.set_my_leader));
        ShopSettingActivity leader = follow(settings, ShopSettingActivity.class);
        tap(leader.findViewById(R.id.ques_ask_Btn));
        ChatActivity chat = follow(leader, ChatActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the conversation, empty, has come
        send(chat, "总店，下周能补货吗？");

        UserUtil.cleanUserData(); // signed out
        ChatActivity answer = questionFrom(signInToMine("13800000000"), "王小店的亲家铺");
        waitFor(() -> messages(answer).size() == 1);
        assertEquals("总店，下周能补货吗？", last(answer).getContent());
        assertEquals(10001, last(answer).getUid());
    }

    /** Leaving the list of who asked before it has come: the late reply does no harm. */
    @Test
    public void leavingTheQuestionListBeforeItComes() {
        MainActivity main = signInToMine("13800000001");
        tap(main.findViewById(R.id.mine_question));
        synchronized (ApiServer.start()) { // the stand-in answers only once the list is left
            Robolectric.buildActivity(MyQuestionActivity.class, nextScreen(main)).setup().pause().stop().destroy();
        }
        waitForReplies();
    }

    /** The chat shows the 10 latest messages; pulling down brings the older ones, by message id. */
    @Test
    public void olderMessagesComeByPulling() {
        MainActivity main = signInToMine("13800000002");
        tap(main.findViewById(R.id.mine_question));
        ChatActivity chat = follow(main, ChatActivity.class);
        waitFor(() -> messages(chat).size() == 2);
        for (int i = 1; i <= 9; i++) {
            send(chat, "第" + i + "条");
        }

        tap(main.findViewById(R.id.mine_question));
        ChatActivity again = follow(main, ChatActivity.class);
        waitFor(() -> messages(again).size() == 10);
        assertEquals("能的，下午四点前下单当天发", messages(again).get(0).getContent());
        assertEquals("第9条", last(again).getContent());
        again.onRefresh(); // the pull on the list
        waitFor(() -> messages(again).size() == 11);
        assertEquals("请问脐橙今天能发货吗？", messages(again).get(0).getContent());
        assertEquals("第9条", last(again).getContent());
    }
}
