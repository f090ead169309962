/*
 * Shows each tag of a topic as text wrapped in '#' marks.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;

import java.util.List;

public class TopicAddTagAdapter extends AbstractAdapter<ContentBean> {

    public TopicAddTagAdapter(List<ContentBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ContentBean> getHolder(View v, int viewType) {
        return new TopicAddTagHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_topic_add_tag_layout;
    }

    public class TopicAddTagHolder extends BaseHolder<ContentBean> {
        private TextView itemTagNameTv;

        public TopicAddTagHolder(View itemView) {
            super(itemView);
            itemTagNameTv = itemView.findViewById(R.id.item_topic_add_tag_tv);
        }

        @Override
        public void setData(ContentBean data, int position) {

            // A null or empty tag name gives blank text instead of a bare "##". For example,
            // "food" is shown as "#food#".
            itemTagNameTv.setText(TextUtils.isEmpty(data.getTagName()) ? "" : "#" + data.getTagName() + "#");
        }
    }
}
