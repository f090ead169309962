/*
 * Lets the user pick a community topic from a paged list, ranked hot (rankType 2) or newest
 * (rankType 3), and returns the choice to the caller. A caller starts it with
 * openTopicSelectActivity, passing the current selectId. Each topic reply in updateUI marks the
 * item with that id as selected before adding it to the list. Tapping a row returns its id and tag
 * name. Cancel returns -1 and an empty name. Both paths set RESULT_OK and finish.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.CommunityContentAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopicSelectActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.select_hot_tv)
    TextView selectHotTv;
    @BindView(R.id.cancel_select_tv)
    TextView cancelSelectTv;
    @BindView(R.id.select_new_tv)
    TextView selectNewTv;
    @BindView(R.id.topic_select_recycle)
    XRecyclerView topicSelectRecycle;

    private CommunityPresenterImpl communityPresenter;
    private CommunityContentAdapter contentAdapter;
    private List<ContentBean> recommendBeans = new ArrayList<>();

    //热榜、最新类型，默认热榜
    private int rankType = 2;
    /**
     * Becomes 0 when the caller passes no selectId. It is compared against every incoming item's
     * id to set that item's selection flag.
     */
    private int selectId;

    @Override
    protected int initContentView() {
        return R.layout.activity_topic_select;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        contentAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener<ContentBean>() {
            @Override
            public void onItemClick(View view, int itemViewType, List<ContentBean> data, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The click position is one more than the item's index in data, so 1 is subtracted
                // before reading the id and tag name.
                bundle.putInt("selectId", data.get(position - 1).getId());
                bundle.putString("tagName", data.get(position - 1).getTagName());
                intent.putExtras(bundle);
                // The caller receives the two extras in its activity result, keyed "selectId" and
                // "tagName".
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("选择话题");
        selectHotTv.setSelected(true);
        communityPresenter = new CommunityPresenterImpl(this, this);
        getData(true);
        selectId = getIntent().getIntExtra("selectId", 0);
        topicSelectRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentAdapter = new CommunityContentAdapter(recommendBeans, this);
        contentAdapter.setActivityType(1);
        contentAdapter.setItemType(1);
        contentAdapter.setHasStableIds(true);
        topicSelectRecycle.setAdapter(contentAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        topicSelectRecycle.setFootView(footView, new CustomFooterViewCallBack() {

            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View footView) {
            }

            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
            }
        });
        topicSelectRecycle.getFootView().setVisibility(View.GONE);
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = topicSelectRecycle;
    }

    private void getData(boolean isRefresh) {
        // Requests the current page for the current rank. The third argument is always an empty
        // string on this screen.
        communityPresenter.getCommunityTopic(rankType, page, "", isRefresh);
    }

    /**
     * One handler serves the two rank tabs and the cancel button, and switches on the view id.
     */
    @OnClick({R.id.cancel_select_tv, R.id.select_hot_tv, R.id.select_new_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //最热
            case R.id.select_hot_tv:
                rankType = 2;
                page = 1;
                getData(true);
                break;
            //最新
            case R.id.select_new_tv:
                rankType = 3;
                page = 1;
                getData(true);
                break;
            //取消选中
            case R.id.cancel_select_tv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // -1 marks "no topic chosen" and stays distinct from the 0 used when the caller
                // passed no selection.
                bundle.putInt("selectId", -1);
                bundle.putString("tagName", "");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        // This runs for all three cases. After cancel, rankType is unchanged, so the tabs keep
        // their state.
        selectHotTv.setSelected(rankType == 2);
        selectNewTv.setSelected(rankType == 3);
    }

    @Override
    protected void refresh() {
        getData(true);
    }

    @Override
    protected void loadMore() {
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(true);
    }

    @Override
    public void updateUI(Object data, int requestCode) {
        switch (requestCode) {
            case TagConstants.communityTopic:
                // Once the field has been nulled, the reply is dropped entirely, including its
                // items and the empty-view update.
                if (topicSelectRecycle == null) {
                    break;
                }
                topicSelectRecycle.refreshComplete();
                topicSelectRecycle.loadMoreComplete();
                RecommendBean recommendBean = (RecommendBean) data;
                // A page-1 reply replaces the list and later pages append to it.
                if (recommendBean.getData().getPage() == 1) {
                    recommendBeans.clear();
                }
                if (recommendBean.getData().getList().size() > 0) {
                    for (ContentBean mBean : recommendBean.getData().getList()) {
                        // For example, with selectId 7 only an item whose id is 7 gets the
                        // selected flag. With -1, or with 0 when no selection was passed, an item
                        // is flagged only if its id happens to match.
                        mBean.setSelect(mBean.getId() == selectId);
                    }
                    recommendBeans.addAll(recommendBean.getData().getList());
                    contentAdapter.setmCurrentTime(recommendBean.getCurrentTime());
                    allPage = recommendBean.getData().getTotalPage();
                    // This check sits inside the non-empty branch, so an empty page never shows
                    // the "no more" footer.
                    if (page >= allPage) {
                        topicSelectRecycle.getFootView().setVisibility(View.VISIBLE);
                        topicSelectRecycle.setNoMore(true);
                    }
                }
                contentAdapter.notifyDataSetChanged();
                // The alternate view is shown when the merged list holds no items.
                showView(recommendBeans.isEmpty());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field lets updateUI skip a reply that arrives after destroy.
        if (topicSelectRecycle != null) {
            // Releases the list's own resources before the reference is dropped.
            topicSelectRecycle.destroy();
            topicSelectRecycle = null;
        }
    }

    public static void openTopicSelectActivity(Activity context, int selectId, int requestCode) {
        Intent intent = new Intent(context, TopicSelectActivity.class);
        intent.putExtra("selectId", selectId);
        // Starts the screen for a result, so the caller gets requestCode back together with the
        // chosen id and tag name.
        context.startActivityForResult(intent, requestCode);
    }
}
