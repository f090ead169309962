/*
 * Shows one community topic: a header with its name, intro, counts and logo, then a paged list of
 * its posts ranked either hot (rankType 2) or newest (rankType 3). Requests go out through
 * CommunityPresenterImpl, and the replies come back in updateUI keyed by request code. Tag details
 * fill the header, topic pages replace or extend beans, and a delete reply removes the row at
 * deletePosition. The page and allPage counters are shared with BaseListActivity, which calls
 * refresh, loadMore and tryAgain. initListener uses contentAdapter and bottomDialog, which are
 * created in initView, so it has to run after initView.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.CommunityContentAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.TagDetailInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.BottomDialog;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the counts label in updateUI, which is built by string concatenation.
 */
@SuppressLint({ "SetTextI18n" })
public class TopicDetailsActivity extends BaseListActivity implements View.OnClickListener, BasePresenter, BottomDialog.DialogClickListener {
    @BindView(R.id.topic_detail_recycle)
    XRecyclerView topicDetailRecycle;
    @BindView(R.id.add_topic_iv)
    ImageView addTopicIv;

    private CommunityPresenterImpl communityPresenter;
    private TextView tagIntroTv, tagNameTv, tagCountTv;
    private ImageView tagLogoIv;

    //热榜、最新类型，默认热榜
    private int rankType = 2;
    // These are the hot and newest tabs in the header. Their selected state is kept in step with
    // rankType.
    private TextView rankHotTv, rankNewTv;

    private CommunityContentAdapter contentAdapter;
    private List<ContentBean> beans = new ArrayList<>();
    // Null until a tag-detail reply carrying tag info arrives. updateUI decides whether to show
    // the alternate view from this field alone.
    private TagDetailInfo.DataBean.TagInfo tagInfo;
    private int tagId;

    private BottomDialog bottomDialog;
    // The list position of the post whose deletion is pending. It is set when deletion is
    // requested and read when the reply arrives, so a second delete before the first reply
    // overwrites it.
    private int deletePosition;
    // Filled from the tag-detail reply and handed to TopicAddActivity. It is still null if the add
    // icon is tapped before that reply.
    private String tagName;

    @Override
    protected int initContentView() {
        return R.layout.activity_topic_details_layout;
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
        //社区内容查看更多
        contentAdapter.setSwitchClickListener(new CommunityContentAdapter.SwitchClickListener() {
            @Override
            public void onMoreClickListener(ContentBean mBean, int position) {
                // Passes the post's id and its list position to the dialog. onDeleteClickListener
                // later receives a content id and a position.
                bottomDialog.show();
                bottomDialog.initData(mBean.getId(), position);
            }
        });
        addTopicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicAddActivity.openTopicAddActivity(TopicDetailsActivity.this, tagId, tagName);
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {
        // For "receiver_topic_tag_no" the screen closes. For "receiver_topic_tag" it switches to
        // the newest tab, restarts at page 1, and reloads both the header and the list.
        if (TextUtils.equals("receiver_topic_tag_no", intent.getStringExtra("receiver_type"))) {
            finish();
        } else if (TextUtils.equals("receiver_topic_tag", intent.getStringExtra("receiver_type"))) {
            rankType = 3;
            page = 1;
            rankHotTv.setSelected(false);
            rankNewTv.setSelected(true);
            getData(true, true);
        }
    }

    @Override
    protected void initView() {
        setTitle("话题");
        // Falls back to 0 when the caller supplied no tagId.
        tagId = getIntent().getIntExtra("tagId", 0);
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_topic_details_head, null);
        // The header is added to the list first, and initHeadView then finds its child views
        // inside that inflated header.
        topicDetailRecycle.addHeaderView(headView);
        initHeadView(headView);
        communityPresenter = new CommunityPresenterImpl(this, this);
        // A type of 1 opens on the newest tab; any other value, including a missing extra, opens
        // on hot.
        if (getIntent().getIntExtra("type", 0) == 1) {
            rankType = 3;
            rankNewTv.setSelected(true);
        } else {
            rankHotTv.setSelected(true);
        }
        getData(true, true);
        topicDetailRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentAdapter = new CommunityContentAdapter(beans, this);
        contentAdapter.setHasStableIds(true);
        contentAdapter.setItemType(0);
        topicDetailRecycle.setAdapter(contentAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        topicDetailRecycle.setFootView(footView, new CustomFooterViewCallBack() {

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
        // The "no more" footer stays hidden until updateUI finds the last page has been reached.
        topicDetailRecycle.getFootView().setVisibility(View.GONE);
        //bottomDialog初始化
        bottomDialog = new BottomDialog(this);
        bottomDialog.setDialogClickListener(this);
    }

    @Override
    protected void bindRecyclerView() {
        // Points the base class's shared xRecyclerView at this screen's list.
        xRecyclerView = topicDetailRecycle;
    }

    // When isTag is true the header details are also requested. isRefresh is passed through to the
    // presenter together with the current page and rank.
    private void getData(boolean isTag, boolean isRefresh) {
        //获取话题详情
        if (isTag) {
            communityPresenter.getTagDetail(tagId);
        }
        //获取话题内容
        communityPresenter.getTopics(page, rankType, tagId, isRefresh);
    }

    private void initHeadView(View headView) {
        tagLogoIv = (ImageView) headView.findViewById(R.id.item_topic_iv);
        tagNameTv = (TextView) headView.findViewById(R.id.item_topic_name_tv);
        tagIntroTv = (TextView) headView.findViewById(R.id.item_topic_content_tv);
        tagCountTv = (TextView) headView.findViewById(R.id.item_topic_visit_tv);
        rankHotTv = (TextView) headView.findViewById(R.id.rank_hot_tv);
        rankNewTv = (TextView) headView.findViewById(R.id.rank_new_tv);
        rankHotTv.setOnClickListener(this);
        rankNewTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that is not one of the two tabs leaves rankType unchanged, but the list is still
        // reloaded from page 1.
        switch (v.getId()) {
            //热榜
            case R.id.rank_hot_tv:
                rankType = 2;
                break;
            //最新
            case R.id.rank_new_tv:
                rankType = 3;
                break;
        }
        rankHotTv.setSelected(rankType == 2);
        rankNewTv.setSelected(rankType == 3);
        page = 1;
        // Only the list is reloaded, because changing the tab does not affect the header.
        getData(false, true);
    }

    @Override
    protected void refresh() {
        getData(true, true);
    }

    @Override
    protected void loadMore() {
        // Requests whatever page value the base class holds now. The header is not requested
        // again.
        getData(false, false);
    }

    @Override
    protected void tryAgain() {
        getData(true, true);
    }

    @Override
    public void updateUI(Object data, int requestCode) {
        switch (requestCode) {
            case TagConstants.communityHome:
                if (topicDetailRecycle != null) {
                    topicDetailRecycle.refreshComplete();
                    topicDetailRecycle.loadMoreComplete();
                }
                RecommendBean recommendBean = (RecommendBean) data;
                // A reply for page 1 replaces the list and later pages append to it. For example,
                // a page-2 reply of 10 items after 10 existing items gives 20.
                if (recommendBean.getData().getPage() == 1) {
                    beans.clear();
                }
                // An empty page leaves the list, the server time and allPage unchanged.
                if (recommendBean.getData().getList().size() > 0) {
                    beans.addAll(recommendBean.getData().getList());
                    contentAdapter.setmCurrentTime(recommendBean.getCurrentTime());
                    allPage = recommendBean.getData().getTotalPage();
                }
                // For example, when page 3 arrives with a total of 3 pages, the footer is shown
                // and the list is marked as having no more pages.
                if (page >= allPage) {
                    topicDetailRecycle.getFootView().setVisibility(View.VISIBLE);
                    topicDetailRecycle.setNoMore(true);
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case TagConstants.communityTagDetail:
                tagInfo = ((TagDetailInfo)data).getData().getTagInfo();
                if (tagInfo != null) {
                    tagName = tagInfo.getTagName();
                    tagNameTv.setText(tagInfo.getTagName());
                    tagIntroTv.setText(tagInfo.getTagIntro());
                    // Both counts are formatted with getHeatNum, then joined with the discussion
                    // and read-count labels.
                    tagCountTv.setText(AppCommonUtils.getHeatNum(tagInfo.getRecordCount()) + "讨论   " + AppCommonUtils.getHeatNum(tagInfo.getVisitCount()) + "阅读量");
                    // Loads the logo with rounded corners of radius 4, showing the loading
                    // drawable as a placeholder.
                    ImageViewUtils.displayFilletImage(this, tagInfo.getTagLogo(), tagLogoIv, R.drawable.loading_img, 4);
                }
                break;
            case TagConstants.communityDeleteContent:
                // Removes the row by the stored index, so beans must not have shifted since the
                // delete was requested.
                beans.remove(deletePosition);
                contentAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every reply type, so the alternate view depends only on whether header info
        // has loaded, not on whether the list is empty.
        showView(tagInfo == null);
    }

    @Override
    public void onDeleteClickListener(int contentId, int position) {
        // Records the position before the reply comes back, and closes the dialog at once without
        // waiting for the result.
        communityPresenter.deleteContent(contentId);
        deletePosition = position;
        bottomDialog.dismiss();
    }

    // Launches the screen for one tag id. Pass 1 as type to open on the newest tab.
    public static void openTopicDetailsActivity(Context context, int tagId, int type) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
