/*
 * Shows a two-column grid of appointment items for one type, with an optional header image. init
 * reads an image URL, a title and a type id from intent extras. initView builds the grid, adds a
 * header when a URL is given, attaches a GridAdapter over a shared list of GridData, and requests
 * the first page for that type. Results arrive through updateUI under the bookList flag, where
 * each item is wrapped as GridData with view type 2. Tapping an item opens CommodityDetailActivity
 * for that item's id.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AppointmentTypeListBean;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:爱预约活动
 */
public class AppointmentTypeListActivity extends BaseListActivity implements BasePresenter {


    @BindView(R.id.appointment_recycle)
    XRecyclerView appointmentRecycle;
    private HomePresenterImpl homePresenterImpl;
    /**
     * This list is shared with gridAdapter. updateUI fills it and then notifies the adapter.
     */
    private List<GridData> appointmentDataList;
    private GridAdapter gridAdapter;
    private String imgUrl;
    private String titleName;
    private String typeId;
    /**
     * headView stays null when no image URL was passed, and the click handler's position offset
     * depends on that.
     */
    private View headView;
    private ImageView headImg;
    public CollectPresenterImpl collectPresenterImpl;

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = appointmentRecycle;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        homePresenterImpl = new HomePresenterImpl(this, this);
        collectPresenterImpl = new CollectPresenterImpl(this, this);
        imgUrl = getIntent().getStringExtra("in_string");
        titleName = getIntent().getStringExtra("in_string2");
        typeId = getIntent().getStringExtra("in_id");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        // If initListener runs before initView has created gridAdapter, no item click listener is
        // attached.
        if (gridAdapter != null)
            gridAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List dataList, int position) {
                    // The position counts the refresh row and the header image if there is one,
                    // so the first data item is at position 1, or 2 under a header.
                    AppointmentTypeListBean.DataBean.ListBean appointListBean = ((GridData) dataList.get(position - (headView == null ? 1 : 2))).getAppointListBean();
                    // The detail screen is opened with in_int set to 2 and with the item id in
                    // in_string.
                    startActivity(new Intent(AppointmentTypeListActivity.this, CommodityDetailActivity.class)
                            .putExtra("in_int", 2)
                            .putExtra("in_string", appointListBean.getId()));

                }
            });

    }

    @Override
    protected void initReceiver(Intent data) {

    }

    @Override
    protected void initView() {
        setTitle(titleName);
        // The grid has a span count of 2, so items are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        appointmentRecycle.setLayoutManager(layoutManager);
        appointmentRecycle.addItemDecoration(new SpaceItemDecoration());

        appointmentDataList = new ArrayList<>();

        // A header is added only when the in_string extra is present. For example, with a URL the
        // first data item's adapter position becomes 2 instead of 1.
        if (imgUrl != null) {
            // The header is inflated with no parent and is then handed to the recycler's header
            // support.
            headView = LayoutInflater.from(this).inflate(R.layout.header_img_layout, null);
            headImg = (ImageView) headView.findViewById(R.id.commodity_list_img);
            headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageViewUtils.displayImage(this, imgUrl, headImg);
            appointmentRecycle.addHeaderView(headView);

        }

        // This second list replaces the one created above, and it is this instance that the
        // adapter and updateUI share.
        appointmentDataList = new ArrayList<>();
        gridAdapter = new GridAdapter(appointmentDataList);
        gridAdapter.setAppointmentTypeListActivity(this);
        appointmentRecycle.setAdapter(gridAdapter);

        // typeId is passed through unchanged and is null if the in_id extra was missing.
        homePresenterImpl.getAppointTypeList(true, page, typeId);
    }


    @Override
    protected void loadMore() {
        homePresenterImpl.getAppointTypeList(false, page, typeId);
    }

    @Override
    protected void refresh() {
        homePresenterImpl.getAppointTypeList(false, page, typeId);
    }

    @Override
    protected void tryAgain() {
        homePresenterImpl.getAppointTypeList(true, page, typeId);
    }

    @Override
    public void updateUI(Object object, int flag) {
        switch (flag) {
            case TagConstants.bookList://爱预约分类列表
                if (appointmentRecycle != null) {
                    appointmentRecycle.refreshComplete();
                    appointmentRecycle.loadMoreComplete();
                }
                AppointmentTypeListBean appointmentTypeListBean = (AppointmentTypeListBean) object;
                allPage = appointmentTypeListBean.getData().getTotalPage();
                // On page 1 the old items are cleared, and the adapter is notified at once, before
                // the new items are appended.
                if (page == 1) {
                    appointmentDataList.clear();
                    gridAdapter.notifyDataSetChanged();
                }
                for (int i = 0; i < appointmentTypeListBean.getData().getList().size(); i++) {
                    // Each list item is wrapped with view type 2, and the click handler later
                    // unwraps it with getAppointListBean.
                    appointmentDataList.add(new GridData(2, appointmentTypeListBean.getData().getList().get(i)));
                }

                // showView receives true when the grid holds no items.
                showView(appointmentDataList.isEmpty());
                gridAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
