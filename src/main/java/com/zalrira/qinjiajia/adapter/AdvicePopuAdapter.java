/*
 * Shows feedback entries as single-line text rows. Each row is an AdvicePopuHolder that writes the
 * entry's feedback type into item_popu_txt, and every position uses the same layout.
 */
package com.zalrira.qinjiajia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AdviceBean;

import java.util.List;

public class AdvicePopuAdapter extends AbstractAdapter<AdviceBean.DateBean.FeedBack> {

    public AdvicePopuAdapter(List<AdviceBean.DateBean.FeedBack> deviceInfos) {
        super(deviceInfos);
    }

    @Override
    public BaseHolder<AdviceBean.DateBean.FeedBack> getHolder(View itemView, int viewType) {
        return new AdvicePopuHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_advice_popu_layout;
    }

    public class AdvicePopuHolder extends BaseHolder<AdviceBean.DateBean.FeedBack> {
        private TextView itemTxt;
        public AdvicePopuHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused each time the holder is bound
            // to another entry.
            itemTxt = (TextView) itemView.findViewById(R.id.item_popu_txt);
        }

        @Override
        public void setData(AdviceBean.DateBean.FeedBack data, int position) {
            // TextUtils.isEmpty is true for both null and zero-length strings, so either case
            // writes an empty string instead of passing null on.
            itemTxt.setText(TextUtils.isEmpty(data.getFeedbackType()) ? "" : data.getFeedbackType());
        }
    }
}
