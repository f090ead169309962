/*
 * A LinearLayout that inflates spell_label_view_layout into itself and shows a label made of an
 * image loaded from a URL plus a name. setLabelView updates each part only when its value is
 * non-empty, so an empty or null URL or name leaves the previous image or text in place.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

/**
 * 类名:SpellLabelView
 **/
public class SpellLabelView extends LinearLayout {
    private Context mContext;
    private ImageView labelIv;
    private TextView labelTv;

    public SpellLabelView(Context context) {
        this(context, null);
    }

    public SpellLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this and the lookups in initView search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.spell_label_view_layout, this);
        initView(view);
    }

    private void initView(View view) {
        labelIv = view.findViewById(R.id.label_iv);
        labelTv = view.findViewById(R.id.label_tv);
    }

    public void setLabelView(String imgUrl, String name) {
        if (!TextUtils.isEmpty(imgUrl) && labelIv != null) {
            ImageViewUtils.displayImage(mContext, imgUrl, labelIv);
        }
        if (!TextUtils.isEmpty(name) && labelTv != null) {
            labelTv.setText(name);
        }
    }
}
