/*
 * Binds image strings to BitmapHolder views from item_img; each holder gets the activity and this
 * adapter, giving a row a path back to the adapter and its list.
 */
package com.zalrira.qinjiajia.adapter;

import android.app.Activity;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.BitmapHolder;
import com.zalrira.qinjiajia.base.BaseHolder;

import java.util.List;

public class ImgAdapter extends AbstractAdapter<String> {

    private Activity activity;
    public ImgAdapter(List<String> mList,Activity activity) {
        super(mList);
        this.activity = activity;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new BitmapHolder(v,activity,this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_img;
    }

}
