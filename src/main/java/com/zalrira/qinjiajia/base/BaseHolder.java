package com.zalrira.qinjiajia.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of an AbstractAdapter: the adapter hands each row its item and position through
 * setData.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Simple class name of the concrete holder, used as its log tag.
     */
    protected String TAG = getClass().getSimpleName();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds data, the item at position, to this row. Holders are reused, so every view state
     * must be set on each call.
     */
    public abstract void setData(T data, int position);
}
