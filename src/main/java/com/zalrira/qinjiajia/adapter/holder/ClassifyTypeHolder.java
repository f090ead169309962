/*
 * Binds one category name in the side list and highlights it when its position equals the
 * adapter's selected position. The adapter owns the selection and this holder only reads it on
 * each bind, so a change appears after the rows are bound again.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.adapter.ClassifyTypeAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ClassifyTypeBean;

public class ClassifyTypeHolder  extends BaseHolder<ClassifyTypeBean.DateBean.TypeBean> {

    private ClassifyTypeAdapter typeAdapter;
    private MainActivity mainActivity;
    private TextView typeNameTv;

    public ClassifyTypeHolder(View itemView , ClassifyTypeAdapter typeAdapter , MainActivity mainActivity) {
        super(itemView);
        this.typeAdapter = typeAdapter;
        this.mainActivity = mainActivity;
        typeNameTv = itemView.findViewById(R.id.type_name_tv);
    }

    @Override
    public void setData(ClassifyTypeBean.DateBean.TypeBean data ,int position) {
        // Null data returns at once, leaving the view as the last bind left it.
        if (data == null){
            return;
        }
        typeNameTv.setText(TextUtils.isEmpty(data.getCategoryName()) ? "" : data.getCategoryName());

        // A selected row gets a white background and bold text; any other row gets color_8f8 and
        // normal weight. Both branches use mainActivity as the context.
        itemView.setBackgroundColor(ContextCompat.getColor(typeAdapter.getSelectPosition() == position ? mainActivity : mainActivity, typeAdapter.getSelectPosition() == position ? R.color.white : R.color.color_8f8));
        typeNameTv.setTypeface(null,typeAdapter.getSelectPosition() == position ? Typeface.BOLD : Typeface.NORMAL);
    }
}
