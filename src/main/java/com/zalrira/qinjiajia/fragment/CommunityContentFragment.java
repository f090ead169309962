/*
 * Shows one tab of the community feed. The tab is picked by the "in_fragment" argument, 0 to 4,
 * held in communityType. Requests go out through CommunityPresenterImpl, and each answer comes
 * back to updateUI with a tag that names the request. updateUI merges the posts into contentBeans,
 * a list shared with contentAdapter. The first load waits until the view exists and the page is
 * visible, and only runs while the list is empty; refresh and load more pass through initData,
 * which resets paging before loadData picks the request for the tab. The latest tab pages by the
 * id of the last post, the others by the inherited page counter. Deleting starts from the
 * adapter's more button and BottomDialog, and the row is only removed when the presenter reports
 * the delete.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.CommunityContentAdapter;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.RecommendTitleAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendTitleBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.BottomDialog;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 社区 --内容
 */

public class CommunityContentFragment extends BaseListFragment implements BasePresenter, BottomDialog.DialogClickListener {
    /**
     * Filled by CommunityContentFragment_ViewBinding when initView calls ButterKnife.bind, and set
     * to null in onDestroy.
     */
    @BindView(R.id.community_recycle)
    XRecyclerView communityRecycle;

    private CommunityPresenterImpl communityPresenter;
    private RecommendTitleAdapter titleAdapter;
    /**
     * Sort buttons in the header; which one is selected shows the current orderType.
     */
    private TextView rankHotTv, rankNewTv;
    // 排序方式(1.综合，2热门，3最新)
    private int orderType = 1;
    //内容分类
    private String recordType = "";
    //社区所属
    private int communityType;
    //请求返回的最近一条帖子的id
    private int id;

    /**
     * Header title items shared with titleAdapter; updateUI clears and refills this same list so
     * the adapter keeps its reference.
     */
    private List<RecommendTitleBean.DataBean.SpecBean> specBeans = new ArrayList<>();
    /**
     * Shared with contentAdapter; each change here is followed by notifyDataSetChanged.
     */
    private List<ContentBean> contentBeans = new ArrayList<>();
    private CommunityContentAdapter contentAdapter;
    /**
     * Either flag may turn true first, so setUserVisibleHint and initView both call getData, and
     * the load runs only once both are set.
     */
    private boolean isVisibleToUser, isViewCreated;
    /**
     * Position of the row whose delete request is pending; read when the communityDeleteContent
     * answer reaches updateUI.
     */
    private int deletePosition;
    private BottomDialog bottomDialog;

    /**
     * Lazy first load for tab index name; the empty-list check keeps a tab that already has posts
     * from reloading each time it becomes visible.
     */
    public void getData(int name, boolean isLoadMore) {
        if (isVisibleToUser && isViewCreated && contentBeans.size() == 0) {
            loadData(name, isLoadMore);
        }
    }

    /**
     * For a fresh load this resets the inherited page to 1 and empties the list before loadData
     * runs; for load more it keeps both and just asks for the next batch.
     */
    private void initData(int name, boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            contentBeans.clear();
            contentAdapter.notifyDataSetChanged();
            // Tab 1 pages by post id, and an id of 0 also makes updateUI clear the list when the
            // communityNew answer arrives.
            if (name == 1) {
                id = 0;
            } else {
                page = 1;
            }
            // Tab 0 goes back to order 1 and tab 1 to order 2; tabs 2 to 4 keep the order last
            // picked with the sort buttons.
            if (name == 0) {
                orderType = 1;
            } else if (name == 1) {
                orderType = 2;
            }
        }
        loadData(name, isLoadMore);
    }

    /**
     * Maps the tab index to a request: 0 mixed home, 1 latest by id, 2 article, 3 topic, 4 video.
     * Any other index sends nothing.
     */
    private void loadData(int name, boolean isLoadMore) {
        switch (name) {
            case 0:
                recordType = "";
                if (!isLoadMore) {
                    // Titles are fetched only on a fresh load, so paging does not fetch the header
                    // row again.
                    communityPresenter.getCommunityTitle();
                }
                communityPresenter.getCommunityHome(recordType, page, orderType, 0, !isLoadMore);
                break;
            case 1:
                recordType = "";
                // Passes the last post id where the other tabs pass a page number.
                communityPresenter.getCommunityNew(recordType, id, 0, false, !isLoadMore);
                break;
            case 2:
                recordType = "article";
                communityPresenter.getCommunityHome(recordType, page, orderType, 0, !isLoadMore);
                break;
            case 3:
                recordType = "topic";
                // recordType stays "topic", which sends rankRefresh to the topic request.
                communityPresenter.getCommunityTopic(orderType, page, "", !isLoadMore);
                break;
            case 4:
                recordType = "video";
                communityPresenter.getCommunityHome(recordType, page, orderType, 0, !isLoadMore);
                break;
        }
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_community_content_layout;
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the recycler to the base class through its xRecyclerView field.
        super.xRecyclerView = communityRecycle;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        communityPresenter = new CommunityPresenterImpl((BaseActivity) getActivity(), this);
        // CommunityFragment always sets this argument; without arguments getArguments() returns
        // null and this line throws.
        communityType = getArguments().getInt("in_fragment");
        // Tab 0 starts at order 1; the others start at 2, which matches the hot button that
        // initHeaderView preselects.
        orderType = (communityType == 0 ? 1 : 2);
        View headerLayout = getLayoutInflater().inflate(R.layout.community_header_layout, null);
        initHeaderView(headerLayout);
        communityRecycle.addHeaderView(headerLayout);
        communityRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentAdapter = new CommunityContentAdapter(contentBeans, getActivity());
        contentAdapter.setHasStableIds(true);
        communityRecycle.setAdapter(contentAdapter);
        // Custom footer with empty callbacks. It stays hidden until updateUI finds the last page.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        communityRecycle.setFootView(view, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {

            }
        });
        communityRecycle.getFootView().setVisibility(View.GONE);
        bottomDialog = new BottomDialog((BaseActivity) getActivity());
        bottomDialog.setDialogClickListener(this);
        // Set just before getData so that a tab which is already visible loads right away.
        isViewCreated = true;
        getData(communityType, false);
    }

    @Override
    protected void initData() {
    }

    /**
     * Tab 0 shows the title row and hides the sort buttons, tab 1 hides both, and tabs 2 to 4 show
     * the sort buttons with hot preselected.
     */
    private void initHeaderView(View headerView) {
        RecyclerView titleRecycle = headerView.findViewById(R.id.community_title_recycle);
        LinearLayout rankLayout = headerView.findViewById(R.id.rank_ly);
        rankHotTv = headerView.findViewById(R.id.rank_hot_tv);
        rankNewTv = headerView.findViewById(R.id.rank_new_tv);

        titleAdapter = new RecommendTitleAdapter(specBeans);
        // Built as vertical and then switched to horizontal, so the title row scrolls sideways.
        LinearLayoutManager titleManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        titleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycle.setLayoutManager(titleManager);
        titleRecycle.setAdapter(titleAdapter);

        if (communityType == 0) {
            rankLayout.setVisibility(View.GONE);
            titleRecycle.setVisibility(View.VISIBLE);
        } else {
            if (communityType == 1) {
                rankLayout.setVisibility(View.GONE);
            }
            rankHotTv.setSelected(true);
            titleRecycle.setVisibility(View.GONE);
        }
        // Each button sets its order (2 hot, 3 new) before rankRefresh reloads from the first
        // page.
        rankHotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = 2;
                rankRefresh(rankHotTv);
            }
        });

        rankNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = 3;
                rankRefresh(rankNewTv);
            }
        });
    }

    /**
     * Marks only the tapped button as selected, empties the list, and refetches page 1 by writing
     * page = 1 inline. Article and video use the home request and everything else uses the topic
     * one; for example, tapping new on the topic tab sends getCommunityTopic(3, 1, "", true).
     */
    private void rankRefresh(View view) {
        rankHotTv.setSelected(view.getId() == R.id.rank_hot_tv);
        rankNewTv.setSelected(view.getId() == R.id.rank_new_tv);
        contentBeans.clear();
        contentAdapter.notifyDataSetChanged();
        if (TextUtils.equals(recordType, "article") || TextUtils.equals(recordType, "video")) {
            communityPresenter.getCommunityHome(recordType, page = 1, orderType, 0, true);
        } else {
            communityPresenter.getCommunityTopic(orderType, page = 1, "", true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Shows the dialog for the tapped post; the dialog later reports a delete back through
        // onDeleteClickListener with the same id and position.
        contentAdapter.setSwitchClickListener(new CommunityContentAdapter.SwitchClickListener() {
            @Override
            public void onMoreClickListener(ContentBean contentBean, int position) {
                bottomDialog.show();
                bottomDialog.initData(contentBean.getId(), position);
            }
        });
    }

    @Override
    protected void initReceiver(Intent data) {
        super.initReceiver(data);
        // Only the latest tab reacts: it resets id to 0 and fetches from the top, so updateUI
        // replaces the list. CommunityFragment switches to this same tab on the same broadcast.
        if (communityType == 1 && TextUtils.equals("receiver_topic_tag_no", data.getStringExtra("receiver_type"))) {
            communityPresenter.getCommunityNew(recordType = "", id = 0, 0, false, true);
        }
    }

    @Override
    protected void tryAgain() {
        // Requests the title list for any tab, then runs a full fresh reload.
        communityPresenter.getCommunityTitle();
        initData(communityType, false);
    }

    @Override
    protected void refresh() {
        initData(communityType, false);
    }

    @Override
    protected void loadMore() {
        initData(communityType, true);
    }

    /**
     * Dispatches on the request tag. Every answer first ends the refresh and load-more spinners. A
     * null recycler means onDestroy has already run, so the answer is dropped.
     */
    @Override
    public void updateUI(Object data, int what) {
        if (communityRecycle == null)
            return;
        communityRecycle.refreshComplete();
        communityRecycle.loadMoreComplete();
        if (TagConstants.communityTitle == what) {
            RecommendTitleBean titleBean = (RecommendTitleBean) data;
            specBeans.clear();
            specBeans.addAll(titleBean.getData().getList());
            titleAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityNew == what) {
            RecommendBean bean = (RecommendBean) data;
            if (id == 0) {
                contentBeans.clear();
            }
            if (bean.getData().getList().size() > 0) {
                contentBeans.addAll(bean.getData().getList());
                contentAdapter.setmCurrentTime(bean.getCurrentTime());
                // The next load continues after the last post received.
                id = bean.getData().getList().get(bean.getData().getList().size() - 1).getId();
                // A batch under 20 counts as the end; for example, 12 posts show the no-more
                // footer.
                if (bean.getData().getList().size() < 20) {
                    communityRecycle.getFootView().setVisibility(View.VISIBLE);
                    communityRecycle.setNoMore(true);
                }
            }
            contentAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityHome == what) {
            RecommendBean bean = (RecommendBean) data;
            // A page-1 answer replaces the list and later pages append. The end is reached when
            // the inherited page is at least totalPage; for example, page 3 of 3 shows the no-more
            // footer.
            if (bean.getData().getPage() == 1) {
                contentBeans.clear();
            }
            if (bean.getData().getList().size() > 0) {
                contentBeans.addAll(bean.getData().getList());
                contentAdapter.setmCurrentTime(bean.getCurrentTime());
                allPage = bean.getData().getTotalPage();
                if (page >= allPage) {
                    communityRecycle.getFootView().setVisibility(View.VISIBLE);
                    communityRecycle.setNoMore(true);
                }
            }
            contentAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityTopic == what) {
            RecommendBean bean = (RecommendBean) data;
            // Same paging rules as the home answer above.
            if (bean.getData().getPage() == 1) {
                contentBeans.clear();
            }
            if (bean.getData().getList().size() > 0) {
                contentBeans.addAll(bean.getData().getList());
                contentAdapter.setmCurrentTime(bean.getCurrentTime());
                allPage = bean.getData().getTotalPage();
                if (page >= allPage) {
                    communityRecycle.getFootView().setVisibility(View.VISIBLE);
                    communityRecycle.setNoMore(true);
                }
            }
            contentAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityDeleteContent == what) {
            // Removes the row by the position saved in onDeleteClickListener.
            contentBeans.remove(deletePosition);
            contentAdapter.notifyDataSetChanged();
        }
        // Switches the base class's empty state after each answer, based on whether any posts are
        // left.
        showView(contentBeans.isEmpty());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the pager when the tab's visibility changes; records it and tries the lazy first
     * load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        getData(communityType, false);
    }

    /**
     * Pager position 3, the topic tab, gives item type 1, and all others 0. It returns early while
     * the adapter does not exist yet, which is before initView.
     */
    public void setItemViewType(int position) {
        if (contentAdapter == null) {
            return;
        }
        contentAdapter.setItemType(position == 3 ? 1 : 0);
    }

    @Override
    public void onDeleteClickListener(int id, int position) {
        communityPresenter.deleteContent(id);
        this.deletePosition = position;
        bottomDialog.dismiss();
    }

    /**
     * 界面销毁，释放引用
     */
    @Override
    public void onDestroy() {
        // Nulling the recycler makes late presenter answers return early in updateUI, and clearing
        // the flags stops getData from loading again.
        super.onDestroy();
        if (null != communityRecycle) {
            communityRecycle.destroy();
            communityRecycle = null;
        }
        communityPresenter = null;
        isViewCreated = false;
        isVisibleToUser = false;
    }
}
