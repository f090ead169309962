/*
 * Parses the URL list once in initView, builds an adapter that makes a fresh ImageView for each
 * page and removes it when the pager drops it, then jumps to the start index. The indicator is set
 * once for that index, and initListener keeps it in step as the user swipes.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

/**
 * Full-screen image viewer. "in_list" is a JSON array of image URLs and "in_id" the index to open
 * on; the indicator shows "n/total" and a tap on an image closes the viewer.
 */
public class ImageViewsActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView indicatorText;
    private List<String> imgList;

    @Override
    protected int initContentView() {
        return R.layout.activity_image_views;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.image_views_pager);
        indicatorText = findViewById(R.id.image_views_indicator);
        // Gson gives null for a missing extra, which getCount turns into zero pages.
        imgList = new Gson().fromJson(getIntent().getStringExtra("in_list"), new TypeToken<List<String>>() {
        }.getType());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewsActivity.this);
                ImageViewUtils.displayImage(ImageViewsActivity.this, imgList.get(position), imageView);
                imageView.setOnClickListener(v -> finish());
                // Added at full size; destroyItem removes this same view when the pager lets the
                // page go.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Defaults to 0, the first image; with in_id 2 and five images the pager opens on the
        // third and the indicator reads "3/5".
        int position = getIntent().getIntExtra("in_id", 0);
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Swipes call onPageSelected, which redraws the indicator for the new page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private void showIndicator(int position) {
        // The position counts from 0 and is shown from 1: position 0 of 4 reads "1/4".
        indicatorText.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
    }
}
