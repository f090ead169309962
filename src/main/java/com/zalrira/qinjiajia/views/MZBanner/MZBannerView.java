package com.zalrira.qinjiajia.views.MZBanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Card banner: a CustomViewPager whose side padding leaves the neighbouring pages visible, with
 * the pages beside the current one drawn smaller. Pages come from setPages.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Scale of a page one full page away from the centre.
     */
    private static final float MIN_SCALE = 0.9f;

    private final CustomViewPager viewPager;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int sidePadding = (int) (30 * getResources().getDisplayMetrics().density);
        viewPager = new CustomViewPager(context);
        viewPager.setPadding(sidePadding, 0, sidePadding, 0);
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is measured from the padded content area, so the centred page is 0.
                float offset = Math.min(1f, Math.abs(position - (float) viewPager.getPaddingLeft()
                        / (viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight())));
                float scale = 1f - (1f - MIN_SCALE) * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per entry of datas; each page gets its own holder from creator.
     */
    public <T> void setPages(final List<T> datas, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, datas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setOffscreenPageLimit(Math.max(1, datas.size()));
    }
}
