/*
 * Shows a paged list of community posts by one user, chosen by the otherUid extra, and deletes
 * posts through a bottom dialog. getData sends requests to CommunityPresenterImpl. The presenter
 * replies through updateUI with communityHome for a page or communityDeleteContent after a delete.
 * The row to remove is stored in deletePosition when the delete is requested and read when the
 * reply arrives. The first load is requested from initView, because initData is empty.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.CommunityContentAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.BottomDialog;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseListActivity implements BasePresenter, BottomDialog.DialogClickListener {
    @BindView(R.id.my_topic_recycle)
    XRecyclerView myTopicRecycle;
    private CommunityPresenterImpl presenter;
    private CommunityContentAdapter contentAdapter;
    private List<ContentBean> beans=new ArrayList<>();
    private BottomDialog bottomDialog;                           //删除帖子
    private int deletePosition;                                  //删除列表第几条
    private int otherUid;                                        //我的微话 -  userId : 他的微话 - others

    /**
     * The caller passes the uid whose posts to show. initView reads it back, defaulting to 0.
     */
    public static void openMyTopicActivity(Activity context,int otherUid){
        Intent intent=new Intent(context,MyTopicActivity.class);
        intent.putExtra("otherUid",otherUid);
        context.startActivity(intent);
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = myTopicRecycle;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initReceiver(Intent intent) {
        // Any receiver_type other than the one checked is ignored.
        String type=intent.getStringExtra("receiver_type");
        if (TextUtils.equals("receiver_topic_tag_no",type)){
            //删除了话题或标签
            finish();
        }
    }

    @Override
    protected void initView() {
        otherUid=getIntent().getIntExtra("otherUid",0);
        // The title depends on whether otherUid equals the signed-in user's uid. A missing extra
        // gives 0, which gets the "others" title unless that uid is 0.
        String title=(otherUid==UserUtil.getUserBean().getUid())?"我的微话":"他的微话";
        setTitle(title);
        presenter=new CommunityPresenterImpl(this,this);
        getData(false);

        myTopicRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares beans, so updateUI edits that list and then notifies.
        contentAdapter=new CommunityContentAdapter(beans,this);
        myTopicRecycle.setAdapter(contentAdapter);

        View view=LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout,null);
        myTopicRecycle.setFootView(view, new CustomFooterViewCallBack() {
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
        myTopicRecycle.getFootView().setVisibility(View.GONE);

        bottomDialog=new BottomDialog(this);
        bottomDialog.setDialogClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // contentAdapter is created in initView, so this listener setup needs initView to have run
        // first.
        contentAdapter.setSwitchClickListener(new CommunityContentAdapter.SwitchClickListener() {
            @Override
            public void onMoreClickListener(ContentBean contentBean, int deletePosition) {
                bottomDialog.show();
                // The dialog keeps the post id and row and returns them through
                // onDeleteClickListener.
                bottomDialog.initData(contentBean.getId(),deletePosition);
            }

        });
    }

    @Override
    protected void loadMore() {
        getData(true);
    }

    @Override
    public void onDeleteClickListener(int topicId, int deletePosition) {
        presenter.deleteContent(topicId);
        // Only one pending row is kept; updateUI removes it when communityDeleteContent arrives.
        this.deletePosition=deletePosition;
        bottomDialog.dismiss();
    }

    @Override
    protected void refresh() {
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(false);
    }

    @Override
    public void updateUI(Object data, int transCode) {
        // Both the refresh and the load-more indicators are stopped for every reply, whatever its
        // transCode.
        if (myTopicRecycle!=null){
            myTopicRecycle.refreshComplete();
            myTopicRecycle.loadMoreComplete();
        }
        if (TagConstants.communityHome== transCode){
            RecommendBean recommendBean= (RecommendBean) data;
            // The reply's own page number decides clearing: page 1 replaces the list, and later
            // pages append.
            if (recommendBean.getData().getPage()==1)beans.clear();
            // An empty page leaves allPage and the footer as they were, but the adapter is still
            // notified.
            if (recommendBean.getData().getList().size()>0){
                beans.addAll(recommendBean.getData().getList());
                contentAdapter.setmCurrentTime(recommendBean.getCurrentTime());
                allPage=recommendBean.getData().getTotalPage();
                // page here is the activity's field. With totalPage 2, the no-more footer shows
                // once page is 2 or more.
                if (page>=allPage){
                    myTopicRecycle.getFootView().setVisibility(View.VISIBLE);
                    myTopicRecycle.setNoMore(true);
                }
            }
            contentAdapter.notifyDataSetChanged();
        }else if (TagConstants.communityDeleteContent == transCode){
            // Removes by the index saved in onDeleteClickListener.
            beans.remove(deletePosition);
            contentAdapter.notifyDataSetChanged();
        }

        showView(beans.isEmpty());
    }

    private void getData(boolean more){
        // more=false restarts at page 1, and more=true keeps page unchanged. The third argument is
        // true for first-page loads and false for load more.
        page=more?page:1;
        presenter.getMyTopic(otherUid,page,!more);
    }
}
