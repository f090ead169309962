/*
 * Lists the products of one group-buy activity, given by the activity_id extra, under a countdown
 * to its start or end. The first load, refresh and retry call the index request, whose reply
 * carries activity info and products; load-more calls the paged request with the inherited page
 * field. updateUI handles both replies and appends into productBeans. Only the index reply resets
 * the header, the countdown and the adapter's start state. The bottom button opens
 * MineSpellActivity.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.spelladapter.SpellListAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.bean.spellgroup.SpellListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.SpellPresenterImpl;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpellListActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.spell_time_tv)
    TextView spellTimeTv;
    @BindView(R.id.spell_time_type_tv)
    TextView spellTimeTypeTv;
    @BindView(R.id.spell_name_tv)
    TextView spellNameTv;
    @BindView(R.id.spell_recycle)
    XRecyclerView spellRecycle;
    @BindView(R.id.mine_spell_btn)
    TextView mineSpellBtn;
    @BindView(R.id.root_rl)
    LinearLayout rootRl;
    private SpellListAdapter spellListAdapter;
    /**
     * Passed to SpellListAdapter at creation; updateUI changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ProductBean> productBeans = new ArrayList<>();
    private SpellPresenterImpl spellPresenter;
    private CountDownUtil countDownUtil;
    private String activityId;

    public static void openSpellListActivity(Activity context, String activityId) {
        Intent intent = new Intent(context, SpellListActivity.class);
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the XRecyclerView to BaseListActivity through its xRecyclerView field.
        xRecyclerView = spellRecycle;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_spell_list;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // Sets the empty state for rootRl with its own text and image.
        statusLayoutManager = new StatusLayoutManager.Builder(rootRl).setDefaultEmptyText("当前没有拼团活动哦\n" + "活动商品正在筹备中").setDefaultEmptyImg(R.drawable.ic_empty_order).build();
    }

    @Override
    protected void initView() {
        setTitle("乐享拼团");
        activityId = getIntent().getStringExtra("activity_id");
        spellPresenter = new SpellPresenterImpl(this, this);
        spellListAdapter = new SpellListAdapter(productBeans);
        spellRecycle.setLayoutManager(new LinearLayoutManager(this));
        spellRecycle.setAdapter(spellListAdapter);
        getData(0, true);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the finish callback from touching the list after the screen is
        // destroyed.
        super.onDestroy();
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
    }

    @Override
    protected void refresh() {
        getData(0, false);
    }

    @Override
    protected void loadMore() {
        getData(1, false);
    }

    @Override
    protected void tryAgain() {
        getData(0, true);
    }

    @Override
    public void updateUI(Object o, int tag) {
        // Both pull indicators stop for any reply, whichever request it answers.
        if (spellRecycle != null) {
            spellRecycle.refreshComplete();
            spellRecycle.loadMoreComplete();
        }
        if (TagConstants.spellProductListIndex == tag) {
            SpellListBean spellListBean = (SpellListBean) o;
            SpellListBean.DataBean.ActivityInfo activityInfo = spellListBean.getData().getActivityInfo();
            spellNameTv.setText(activityInfo.getName());
            long startTime = activityInfo.getStartTime();
            long endTime = activityInfo.getEndTime();
            long preheatSeconds = activityInfo.getPreheatSeconds();
            activityInfo.getTuanAliveSeconds();
            long currentTimeStamp = spellListBean.getCurrentTimeStamp();
            int a = 0;
            // State 1 means now lies in the preheat window, after startTime - preheatSeconds and
            // before startTime: start 1000, preheat 100 and now 950 give -50 and 50, so a = 1 and
            // the countdown is 50. State 2 means strictly between start and end. Anything else,
            // including now exactly equal to startTime, leaves a at 0, with no timer and the label
            // unchanged.
            if (startTime - preheatSeconds - currentTimeStamp < 0 && startTime - currentTimeStamp > 0) {
                spellTimeTypeTv.setText("距开始 ");
                a = 1;
            } else if (currentTimeStamp - startTime > 0 && endTime - currentTimeStamp > 0) {
                spellTimeTypeTv.setText("距结束 ");
                a = 2;
            }
            // The adapter gets the same state, 0, 1 or 2, as the header.
            spellListAdapter.setStart(a);
            // The earlier timer is cancelled first so a refresh does not leave two timers writing
            // to spellTimeTv.
            if (countDownUtil != null) {
                countDownUtil.cancel();
                countDownUtil = null;
            }
            if (a == 1) {
                countDownUtil = new CountDownUtil(startTime - currentTimeStamp, spellTimeTv, 1);
            } else if (a == 2) {
                countDownUtil = new CountDownUtil(endTime - currentTimeStamp, spellTimeTv, 1);
            }
            if (countDownUtil != null) {
                countDownUtil.start();
                // Copied into an effectively final local so the anonymous listener can read it.
                int finalA = a;
                countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        countDownUtil.cancel();
                        countDownUtil = null;
                        // When the wait for the start ends, a new countdown of the full endTime -
                        // startTime runs and rows switch to state 2; when the end is reached the
                        // list is emptied, page is reset to 1 and the empty state is shown.
                        if (finalA == 1) {
                            countDownUtil = new CountDownUtil(endTime - startTime, spellTimeTv, 1);
                            countDownUtil.start();
                            spellListAdapter.setStart(2);
                            spellListAdapter.notifyDataSetChanged();
                        } else {
                            productBeans.clear();
                            page = 1;
                            showView(productBeans.isEmpty());
                        }
                    }
                });
            }

            // Page number 1 replaces the list; any other page is appended.
            if (spellListBean.getData().getPage_num() == 1) {
                productBeans.clear();
            }
            // Fewer than 10 items marks the last page; with 7 items load-more is turned off.
            if (spellListBean.getData().getProductList().size() < 10) {
                spellRecycle.setNoMore(true);
                spellRecycle.setLoadingMoreEnabled(false);
            }
            productBeans.addAll(spellListBean.getData().getProductList());
            spellListAdapter.notifyDataSetChanged();
        } else if (TagConstants.spellProductList == tag) {
            SpellListBean spellListBean = (SpellListBean) o;
            if (spellListBean.getData().getPage_num() == 1) {
                productBeans.clear();
            }
            if (spellListBean.getData().getProductList().size() < 10) {
                spellRecycle.setNoMore(true);
                spellRecycle.setLoadingMoreEnabled(false);
            }
            productBeans.addAll(spellListBean.getData().getProductList());
            spellListAdapter.notifyDataSetChanged();
        }
        // Runs for every tag, so the empty state follows the list after each reply.
        showView(productBeans.isEmpty());
    }

    @OnClick(R.id.mine_spell_btn)
    public void onViewClicked() {
        MineSpellActivity.openActivity(this);
    }

    /**
     * 获取数据
     *
     * @param type         0:刷新 1：加载更多
     * @param showProgress 是否显示dialog
     */
    private void getData(int type, boolean showProgress) {
        // Type 1 requests the page held in the inherited page field; any other value requests the
        // index, with header info.
        if (type == 1) {
            spellPresenter.getSpellProductList(activityId, page, showProgress);
        } else {
            spellPresenter.getSpellProductListIndex(activityId, showProgress);
        }

    }

}
