/*
 * Shows a paged list of chat users and opens a chat when one is tapped. The base list activity
 * drives it through initData, refresh, tryAgain and loadMore. Each of these asks QuesPresenterImpl
 * for a page of users. The presenter replies through updateUI with transCode onlineservice.
 * updateUI fills chatUsers, which the adapter shares, and shows the no-more footer on the last
 * page. page and allPage are inherited fields. This class changes page only by resetting it to 1.
 */
package com.zalrira.qinjiajia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.ChatUserAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.ChatUserListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.QuesPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.user_recycle)
    XRecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so updateUI changes it in place and then
     * notifies the adapter.
     */
    private List<ChatUserListBean.DataBean.ChatUser> chatUsers=new ArrayList<>();
    private ChatUserAdapter chatUserAdapter;
    private QuesPresenterImpl quesPresenter;
    @Override
    protected void bindRecyclerView() {
        // Hands the bound list to the base class through its xRecyclerView field.
        xRecyclerView = recyclerView;
    }

    @Override
    protected void init() {
        super.init();
        // Fills recyclerView from the layout; code that touches recyclerView must run after this.
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initData() {
        // The activity is passed both as context and as the callback that receives updateUI.
        quesPresenter=new QuesPresenterImpl(this,this);
        page=1;
        quesPresenter.getMessageUserList(page);
    }

    @Override
    protected void initView() {
        setTitle("问题咨询");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatUserAdapter=new ChatUserAdapter(chatUsers);
        recyclerView.setAdapter(chatUserAdapter);
        recyclerView.setRefreshProgressStyle(26);
        chatUserAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener<ChatUserListBean.DataBean.ChatUser>() {
            @Override
            public void onItemClick(View view, int viewType, List<ChatUserListBean.DataBean.ChatUser> data, int position) {
                if (data==null||data.size()==0) return;
                // The click position is one past the list index, so position 1 opens
                // chatUsers.get(0).
                ChatUserListBean.DataBean.ChatUser user=data.get(position-1);
                int uid=user.getUid();
                ChatActivity.openChatActivity(MyQuestionActivity.this,user.getNickName(),uid);

            }
        });
        // The footer is inflated with no parent and stays hidden until updateUI reaches the last
        // page. Its callbacks do nothing, so it only shows or hides.
        View view=LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout,null);
        recyclerView.setFootView(view, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View view, boolean isNoMore) {

            }
        });
        recyclerView.getFootView().setVisibility(View.GONE);


    }

    @Override
    protected void loadMore() {
        // Requests page as it stands; nothing in this class advances it.
        quesPresenter.getMessageUserList(page);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling recyclerView also makes updateUI skip its view work if a reply arrives after
        // destroy.
        if (recyclerView!=null){
            recyclerView.destroy();
            recyclerView=null;
        }
        if (quesPresenter!=null){
            quesPresenter=null;
        }
    }

    @Override
    protected void refresh() {
        // Resetting to page 1 makes updateUI clear the list before adding the reply.
        page=1;
        quesPresenter.getMessageUserList(page);
    }

    @Override
    protected void tryAgain() {
        page=1;
        quesPresenter.getMessageUserList(page);
    }

    @Override
    public void updateUI(Object data, int transCode) {
        if (TagConstants.onlineservice== transCode){
            ChatUserListBean userListBean= (ChatUserListBean) data;
            // allPage comes from the reply's totalPage and is compared with page below.
            allPage=userListBean.getData().getTotalPage();
            if (recyclerView != null) {
                recyclerView.refreshComplete();             //刷新head
                recyclerView.loadMoreComplete();
            }
            // An empty first page opens a chat with uid 0 and closes this screen. An empty later
            // page leaves the list as it is.
            if (userListBean.getData().getList()==null||userListBean.getData().getList().size()==0){
                if (page==1){
                    ChatActivity.openChatActivity(MyQuestionActivity.this,"",0);

                    finish();
                    return;
                }
            }else {
                // For example, a page-1 reply with 10 users empties the list and then holds those
                // 10. A later page appends its users after them.
                if (page==1){
                    chatUsers.clear();
                    chatUserAdapter.notifyDataSetChanged();
                }
                chatUsers.addAll(userListBean.getData().getList());
                chatUserAdapter.notifyDataSetChanged();
                // With totalPage 3, the footer and the no-more state appear once page is 3 or
                // more.
                if (page>=allPage&&recyclerView!=null){
                    recyclerView.getFootView().setVisibility(View.VISIBLE);
                    recyclerView.setNoMore(true);
                }
            }
        }
        // showView is told whether the list is empty. After onDestroy the status layout is gone
        // too, so it is skipped then.
        if (recyclerView!=null){
            showView(chatUsers.isEmpty());
        }
    }
}
