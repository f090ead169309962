/*
 * Binds classify type rows to ClassifyTypeHolder views from item_classify_type and keeps the index
 * of the selected row. Each holder gets this adapter and the MainActivity, so a row can reach the
 * selection through getSelectPosition and setSelectPosition.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.adapter.holder.ClassifyTypeHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ClassifyTypeBean;

import java.util.List;

public class ClassifyTypeAdapter extends AbstractAdapter<ClassifyTypeBean.DateBean.TypeBean> {
    /**
     * Index of the selected row, starting at 0 as an int field default; setting it only stores the
     * value and triggers no redraw here.
     */
    private int selectPosition;
    private MainActivity mainActivity;

    public ClassifyTypeAdapter(List<ClassifyTypeBean.DateBean.TypeBean> mList, MainActivity mainActivity) {
        super(mList);
        this.mainActivity = mainActivity;
    }

    @Override
    public BaseHolder<ClassifyTypeBean.DateBean.TypeBean> getHolder(View v, int viewType) {
        return new ClassifyTypeHolder(v,this,mainActivity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_classify_type;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
