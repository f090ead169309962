/*
 * Binds flash-sale activity entries into item_seckill_activity_layout rows through
 * SeckillActivityHolder, which receives the adapter itself. The adapter also keeps a position
 * value and a current-time string, exposed through getters and setters, for whoever holds the
 * adapter.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.SeckillActivityHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.SeckillActivityBean;

import java.util.List;

public class SeckillActivityAdapter extends AbstractAdapter<SeckillActivityBean.DataBean.ActivityList> {
    /**
     * Starts at 0 and changes only through setPosition. It is separate from the position passed to
     * each bind.
     */
    private int position = 0;
    /**
     * Null until setCurrentTime is called, and stored exactly as given.
     */
    private String currentTime;

    public SeckillActivityAdapter(Context context, List<SeckillActivityBean.DataBean.ActivityList> infos) {
        super(infos);
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public BaseHolder<SeckillActivityBean.DataBean.ActivityList> getHolder(View v, int viewType) {
        return new SeckillActivityHolder(v, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_seckill_activity_layout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
