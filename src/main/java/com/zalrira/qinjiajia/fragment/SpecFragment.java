/*
 * Shows a feed of community content for one spec in an XRecyclerView, loaded through
 * CommunityPresenterImpl.getCommunityNew with a cursor id instead of a page number. getData resets
 * the cursor and the list when called with true (refresh, retry, first load) and keeps both when
 * called with false (load-more). updateUI appends each batch, moves the cursor to the last item's
 * id, and ends paging when a batch is short. The list field exists before the view, so getData can
 * run before the adapter is built.
 */
package com.zalrira.qinjiajia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.CommunityContentAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpecFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.community_recycle)
    XRecyclerView communityRecycle;
    @BindView(R.id.community_content_ly)
    LinearLayout layout;
    /**
     * Created with the fragment because getData, called during initView, clears it before the
     * adapter exists.
     */
    private List<ContentBean> contentBeans=new ArrayList<>();
    private CommunityContentAdapter contentAdapter;
    private int fragmentType;
    private int id;
    private CommunityPresenterImpl communityPresenter;
    private String specType;
    private int specId;


    @Override
    protected void bindRecyclerView() {
        xRecyclerView = communityRecycle;
    }

    @Override
    protected void init() {

        super.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        super.initListener();

    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        // Must be created before the getData call below, which uses it; the host activity must be
        // a BaseActivity.
        communityPresenter = new CommunityPresenterImpl(((BaseActivity) getActivity()), this);
        fragmentType = getArguments().getInt("in_fragment");
        specId = getArguments().getInt("in_specid");
        specType = getArguments().getString("in_record_type");
        // Only tab 0 loads during view setup; the adapter is null at this point, which is why
        // getData checks it.
        if (fragmentType == 0) {
            getData(0, true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        communityRecycle.setLayoutManager(linearLayoutManager);
        contentAdapter = new CommunityContentAdapter(contentBeans, getActivity());
        contentAdapter.setHasStableIds(true);
        communityRecycle.setAdapter(contentAdapter);

        View mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout,
                null);
        communityRecycle.setFootView(mFootView, new CustomFooterViewCallBack() {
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
        // Hidden until updateUI gets a short batch.
        communityRecycle.getFootView().setVisibility(View.GONE);
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_community_content_layout;
    }

    @Override
    protected void loadMore() {
        // Passing false keeps the cursor and the current rows, so the next batch is appended.
        getData(fragmentType, false);
    }

    @Override
    protected void refresh() {

        getData(fragmentType, true);
    }

    @Override
    protected void tryAgain() {

        getData(fragmentType, true);
    }

    /**
     * With isShowLoading true, the cursor goes back to 0 and the rows are cleared, so the request
     * starts from the top. The final argument is always the opposite of isShowLoading. Tab 0 sends
     * an empty type string, while tabs 1 and 2 send the same call with specType. Any other tab
     * sends nothing, even after the rows have been cleared.
     */
    public void getData(int dataType, boolean isShowLoading) {

        if (isShowLoading) {
            id = 0;
            contentBeans.clear();;
            if (contentAdapter != null)
                contentAdapter.notifyDataSetChanged();
        }
        switch (dataType) {
            case 0:
                communityPresenter.getCommunityNew("", id, specId, true, !isShowLoading);
                break;

            case 1:
                communityPresenter.getCommunityNew(specType, id,specId, true, !isShowLoading);
                break;
            case 2:

                communityPresenter.getCommunityNew(specType, id, specId,true, !isShowLoading);
                break;
        }


    }

    @Override
    public void updateUI(Object incomingObj, int requestId) {
        if (TagConstants.communityNew == requestId) {
            if (communityRecycle != null) {
                communityRecycle.refreshComplete();
                communityRecycle.loadMoreComplete();
            }
            RecommendBean recommendBean = (RecommendBean) incomingObj;
            // A response for page 1 clears the rows again, so a reload never shows old items next
            // to the new ones.
            if (recommendBean.getData().getPage() == 1) {
                contentBeans.clear();
            }
            // An empty batch appends nothing, leaves the cursor and the footer unchanged, and only
            // updates the empty view below.
            if (recommendBean.getData().getList().size() > 0) {
                contentBeans.addAll(recommendBean.getData().getList());
                contentAdapter.setmCurrentTime(recommendBean.getCurrentTime());
                // The last item's id of this batch becomes the cursor for the next getData call.
                id = recommendBean.getData().getList().get(recommendBean.getData().getList().size() - 1).getId();
                // A batch with fewer than 20 items ends paging. For example, 12 items shows the
                // footer and sets no-more, while exactly 20 leaves load-more on.
                if (recommendBean.getData().getList().size() < 20) {
                    communityRecycle.getFootView().setVisibility(View.VISIBLE);
                    communityRecycle.setNoMore(true);
                }
                contentAdapter.notifyDataSetChanged();
            }
            // Runs for every communityNew response, empty or not.
            showView(contentBeans.isEmpty());
        }
    }

}
