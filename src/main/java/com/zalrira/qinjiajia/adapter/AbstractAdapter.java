package com.zalrira.qinjiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrira.qinjiajia.base.BaseHolder;

import java.util.List;

/**
 * Base adapter over a list of items: subclasses name a layout and a holder per view type, and
 * row clicks and long clicks go to the listeners set here.
 */
public abstract class AbstractAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    /**
     * The caller's own list, not a copy: changes to it show after a notify call.
     */
    protected List<T> mInfos;
    protected OnRecyclerViewItemClickListener<T> mOnItemClickListener;
    protected OnRecyclerViewItemLongClickListener mOnItemLongClickListener;

    public AbstractAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    public List<T> getInfos() {
        return mInfos;
    }

    /**
     * The holder for one row view of the given type.
     */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    /**
     * The layout inflated for rows of the given type.
     */
    public abstract int getLayoutId(int viewType);

    /**
     * The listeners get the holder's layout position, which inside an XRecyclerView counts its
     * refresh header and any added headers, so the first item there is position 1.
     */
    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseHolder<T> holder = getHolder(view, viewType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, viewType, mInfos, holder.getLayoutPosition());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(v, viewType, mInfos, holder.getLayoutPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
    }

    /**
     * The row's position, so that the lists that ask for stable ids (setHasStableIds) have a
     * distinct one for each row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, int viewType, List<T> data, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int viewType, List data, int position);
    }
}
