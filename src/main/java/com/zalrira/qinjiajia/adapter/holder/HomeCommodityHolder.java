/*
 * Renders one home-page section: a title, an optional banner image and a nested RecyclerView whose
 * adapter and orientation depend on the section's layout style. Style 1 builds a vertical
 * HomeAdapter over wrapped list entries. Styles 2, 3 and 4 build a horizontal HomeProductAdapter
 * over up to five products of the first list entry. One item-click listener routes taps to web,
 * detail or list screens by the tapped item's type. For horizontal sections, a scroll listener
 * writes the first fully visible position back into the bound data so the next bind can restore
 * it.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.CommodityListActivity;
import com.zalrira.qinjiajia.activity.SeckillActivity;
import com.zalrira.qinjiajia.activity.WebActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.HomeAdapter;
import com.zalrira.qinjiajia.adapter.HomeProductAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeData;
import com.zalrira.qinjiajia.bean.HomeDetailBean;
import com.zalrira.qinjiajia.bean.HomeLimitTimeData;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeCommodityHolder extends BaseHolder<HomeData> {
    private final int MIN_LENGTH = 5;
    private List<HomeData> mInfos;
    private View layout;
    private TextView tileTextView, titleNoMoreTv;
    private ImageView imageView, googCommodityImg;
    private RecyclerView recyclerView;
    /**
     * Kept so the listener attached during the previous bind can be removed before a new one is
     * added.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private ImageView footView;
    /**
     * Rebuilt on every bind and left null when the section has no entries; public so code outside
     * the holder can reach the nested adapter of the current row.
     */
    public AbstractAdapter adapter;

    private HomeCommodityFragment mContext;

    private CountDownUtil countDownUtil;

    public HomeCommodityHolder(View itemView, List<HomeData> mInfos, HomeCommodityFragment context) {
        super(itemView);
        this.mInfos = mInfos;
        layout = itemView;
        mContext = context;
        tileTextView = itemView.findViewById(R.id.item_tile);
        titleNoMoreTv = itemView.findViewById(R.id.item_more);
        imageView = itemView.findViewById(R.id.item_img);
        googCommodityImg = itemView.findViewById(R.id.item_good_commodity);
        recyclerView = itemView.findViewById(R.id.item_recycle);
        footView = itemView.findViewById(R.id.item_foot_view);
    }

    // Returns the first completely visible position and the start offset of the first fully visible child.
    private int[] getRecyclerViewLastPosition(List<?> mInfos, RecyclerView mRecyclerView) {
        // The position comes straight from the layout manager, which must be a LinearLayoutManager
        // for the cast to hold.
        int lastVisibilityPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int[] data = {lastVisibilityPosition, 0};
        // A VERTICAL helper measures children along the y axis, so starts and ends are top and
        // bottom edges inside the padding.
        OrientationHelper mOrientationHelper = OrientationHelper.createOrientationHelper(mRecyclerView.getLayoutManager(), OrientationHelper.VERTICAL);
        int count = mInfos.size();
        int startAfterPadding = mOrientationHelper.getStartAfterPadding();
        int endAfterPadding = mOrientationHelper.getEndAfterPadding();
        // Child indexes are walked up to the size of the given list. For an empty list diff is -1
        // and the condition 0 != 0 fails at once, so the offset stays 0. Otherwise the first child
        // lying wholly inside the padded area supplies its start: with padding 10..990, a child
        // spanning 20..200 yields 20.
        int diff = (count > 0) ? +1 : -1;
        for (int i = 0; i != count; i += diff) {
            final View child = mRecyclerView.getChildAt(i);
            final int childStart = mOrientationHelper.getDecoratedStart(child);
            final int childEnd = mOrientationHelper.getDecoratedEnd(child);
            if (childStart < endAfterPadding && childEnd > startAfterPadding){
                if (childStart >= startAfterPadding && childEnd <= endAfterPadding)
                {
                    data[1] = childStart;
                    break;
                }
            }
        }
        return data;
    }

    @Override
    public void setData(HomeData homeData, int index) {
        // Holders are recycled, so every bind first resets the more link, good-commodity image and
        // adapter. A section without entries ends with a null adapter.
        googCommodityImg.setVisibility(View.GONE);
        titleNoMoreTv.setVisibility(View.GONE);
        tileTextView.setVisibility(View.VISIBLE);
        adapter = null;
        // The section body is built only when listBeanX exists and its list has at least one
        // entry, because later steps read entry 0.
        if (homeData.getListBeanX() != null && homeData.getListBeanX().getList().size() > 0) {
            layout.setBackgroundColor(ContextCompat.getColor(mContext.getActivity(), R.color.white));
            if (homeData.getListBeanX().getLayoutStyle() == 1) {
                tileTextView.setText(homeData.getListBeanX().getName());
                ContextCompat.getDrawable(mContext.getActivity(), R.drawable.limit);
            } else if (homeData.getListBeanX().getLayoutStyle() == 2) {
                tileTextView.setText(homeData.getListBeanX().getName());
                ContextCompat.getDrawable(mContext.getActivity(), R.drawable.action);
            } else if (homeData.getListBeanX().getLayoutStyle() == 3 || homeData.getListBeanX().getLayoutStyle() == 4) {
                tileTextView.setText(homeData.getListBeanX().getName());
                ContextCompat.getDrawable(mContext.getActivity(), R.drawable.group);
            }
            // Only style 2 shows the banner, loaded from the first entry's image.
            if (homeData.getListBeanX().getLayoutStyle() == 2) {
                imageView.setVisibility(View.VISIBLE);
                ImageViewUtils.displayImage(mContext.getActivity(), homeData.getListBeanX().getList().get(0).getImg(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (homeData.getListBeanX().getLayoutStyle() == 1) {
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext.getActivity(), LinearLayoutManager.VERTICAL, false));
                // Each list entry is wrapped with type 1 and a null is appended after them, so
                // three entries give HomeAdapter four items.
                List<HomeLimitTimeData> data = new ArrayList<>();
                for (int i = 0; i < homeData.getListBeanX().getList().size(); i++)
                    data.add(new HomeLimitTimeData(homeData.getListBeanX().getList().get(i), 1));
                data.add(null);
                adapter = new HomeAdapter(data);
            } else if (homeData.getListBeanX().getLayoutStyle() == 3 || homeData.getListBeanX().getLayoutStyle() == 4 || homeData.getListBeanX().getLayoutStyle() == 2) {
                if (homeData.getListBeanX().getLayoutStyle() == 4) {
                    // Style 4 alone shows the more link, which opens SeckillActivity.
                    titleNoMoreTv.setVisibility(View.VISIBLE);
                    titleNoMoreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext.getActivity(), SeckillActivity.class));
                        }
                    });
                }
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                List<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> datas = new ArrayList<>();
                // The product count is capped at five: eight products give five cards, three give
                // three.
                for (int i = 0; i < ((homeData.getListBeanX().getList().get(0).getProduct().size() > 5) ? 5 : homeData.getListBeanX().getList().get(0).getProduct().size()); i++)
                    datas.add(homeData.getListBeanX().getList().get(0).getProduct().get(i));
                // Besides the products, the adapter receives the first entry's image, name and id
                // as a string, plus the layout style, which HorizontalWithInfoHolder uses for its
                // more button.
                adapter = new HomeProductAdapter(datas, mContext, homeData.getListBeanX().getList().get(0).getImg(), homeData.getListBeanX().getList().get(0).getName(), homeData.getListBeanX().getLayoutStyle(),homeData.getListBeanX().getList().get(0).getId()+"");
                // A banner tap opens CommodityListActivity with the first entry's image and id and
                // the section name. The banner is visible only in style 2, but this listener is
                // also set for styles 3 and 4.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext.getActivity(), CommodityListActivity.class).putExtra("in_url", homeData.getListBeanX().getList().get(0).getImg()).putExtra("in_id",homeData.getListBeanX().getList().get(0).getId()+"").putExtra("in_web_title",homeData.getListBeanX().getName()));
                    }
                });
            }
        }
        if (adapter != null) {
            // Dispatches on the tapped item's runtime type. The trailing null of style 1 matches
            // neither instanceof test, so tapping it does nothing.
            adapter.setOnItemClickListener((view, layoutIndex, itemData, itemIndex) -> {
                if (itemData.get(itemIndex) instanceof HomeLimitTimeData) {
                    // A non-empty URL opens WebActivity, titled with the entry name plus the
                    // share_text string. Otherwise, urlStyle 1 opens the commodity detail by
                    // link_id and any other value opens the commodity list for the entry.
                    if (!((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getUrl().isEmpty())
                        mContext.startActivity(new Intent(mContext.getActivity(), WebActivity.class).putExtra("in_web_title", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getName() + mContext.getResources().getString(R.string.share_text)).putExtra("in_int", 2).putExtra("in_url", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getUrl()).putExtra("in_id", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getId()));
                    else {
                        if (((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getUrlStyle() == 1)
                            mContext.startActivity(new Intent(mContext.getActivity(), CommodityDetailActivity.class).putExtra("in_int", 1).putExtra("in_string", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getLink_id()).putExtra("in_boolean", true));
                        else
                            mContext.startActivity(new Intent(mContext.getActivity(), CommodityListActivity.class).putExtra("in_web_title", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getName()).putExtra("in_id", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getId()).putExtra("in_url", ((HomeLimitTimeData) itemData.get(itemIndex)).getListBean().getImg()));
                    }
                } else if (itemData.get(itemIndex) instanceof HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean)
                    mContext.startActivity(new Intent(mContext.getActivity(), CommodityDetailActivity.class).putExtra("in_int", 1).putExtra("in_string", ((HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean) itemData.get(itemIndex)).getId()));

            });
        }
        // Setting the adapter, even a null one, replaces whatever an earlier bind of this recycled
        // row displayed.
        recyclerView.setAdapter(adapter);
        // Removing the previous listener keeps scrolls in this row from writing positions into the
        // item it showed before.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        // Jumps to the position stored in the first entry, placing that product flush with the
        // start edge.
        if (adapter instanceof HomeProductAdapter) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(homeData.getListBeanX().getList().get(0).getSelcedPos(), 0);

            // Remember the first fully visible product so the position survives rebinding
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The stored value is findFirstCompletelyVisibleItemPosition, which is
                    // RecyclerView.NO_POSITION (-1) while no product fits completely.
                    homeData.getListBeanX().getList().get(0).setSelcedPos(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            });

        }
    }


}
