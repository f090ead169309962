/*
 * Binds each row of a comment list. The row shows the comment itself and, when its parentId is
 * non-zero, a second block with the "dest" fields, which is the comment it answers. setCurrentTime
 * stores a reference time that every holder passes to AppCommonUtils.getTimeTxt along with each
 * creation time, so it should be set before rows are bound. A tap on either like label sends a
 * doFavor request, and on success the code updates the bean, redraws the icon and count, and
 * notifies the adapter. A tap on either comment label is handed to the optional
 * AdapterClickListener along with the row's bean and position.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.DetailCommentBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class DetailCommentAdapter extends AbstractAdapter<DetailCommentBean.DataBean.CommentData> {

    /**
     * Reference time string shared by all holders. It stays null until setCurrentTime is called.
     */
    private String mCurrentTime;
    /**
     * Receives reply taps. It may be null, and then those taps do nothing.
     */
    private AdapterClickListener adapterClickListener;

    public DetailCommentAdapter(List<DetailCommentBean.DataBean.CommentData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<DetailCommentBean.DataBean.CommentData> getHolder(View v, int viewType) {
        return new DetailCommentHolder(v,this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment_layout;
    }

    /**
     * Holds the views for one row: a parent block with avatar, name, time, like, comment count and
     * content, and a matching child block for the replied-to comment.
     */
    public class DetailCommentHolder extends BaseHolder<DetailCommentBean.DataBean.CommentData> {

        private RelativeLayout parentCommentInfoLy;
        private LinearLayout childCommentInfoLy;
        private ImageView parentCommentInfoIv, childCommentInfoIv;
        private TextView parentNameTv, childNameTv, parentTimeTv, childTimeTv, parentLikeTv, childLikeTv, parentCommentTv, childCommentTv,
                parentContentTv, childContentTv;
        private Context mContext;
        private DetailCommentAdapter adapter;

        /**
         * Looks up the row's views once per inflated view. Each later setData call only refills
         * them, so every setData must set all state that varies between rows.
         */
        public DetailCommentHolder(View itemView, DetailCommentAdapter adapter) {
            super(itemView);
            parentCommentInfoLy = itemView.findViewById(R.id.parent_comment_info_ly);
            childCommentInfoLy = itemView.findViewById(R.id.child_comment_info_ly);
            parentCommentInfoIv = itemView.findViewById(R.id.parent_comment_info_iv);
            childCommentInfoIv = itemView.findViewById(R.id.child_comment_info_iv);
            childNameTv = itemView.findViewById(R.id.child_comment_info_name_tv);
            parentNameTv = itemView.findViewById(R.id.parent_comment_info_name_tv);
            parentTimeTv = itemView.findViewById(R.id.parent_comment_info_time_tv);
            childTimeTv = itemView.findViewById(R.id.child_comment_info_time_tv);
            childNameTv = itemView.findViewById(R.id.child_comment_info_name_tv);
            parentLikeTv = itemView.findViewById(R.id.parent_like_tv);
            childLikeTv = itemView.findViewById(R.id.child_like_tv);
            parentCommentTv = itemView.findViewById(R.id.parent_comment_tv);
            childCommentTv = itemView.findViewById(R.id.child_comment_tv);
            parentContentTv = itemView.findViewById(R.id.parent_content_tv);
            childContentTv = itemView.findViewById(R.id.child_content_tv);
            mContext = itemView.getContext();
            this.adapter = adapter;
        }

        @Override
        public void setData(final DetailCommentBean.DataBean.CommentData data, final int position) {
            ImageViewUtils.displayRoundedImage(mContext,data.getWxAvator(),parentCommentInfoIv,R.drawable.loading_circular_img);
            parentTimeTv.setText(AppCommonUtils.getTimeTxt(mCurrentTime,data.getCreateTime()));
            parentContentTv.setText(data.getContent());
            parentNameTv.setText(data.getWxName());
            parentCommentTv.setText(AppCommonUtils.getHeatNum(data.getCommentCount()));
            parentLikeTv.setText(AppCommonUtils.getHeatNum(data.getFavorCount()));
            setDrawable(true,mContext,data,parentLikeTv);
            // A parentId of 0 means there is no replied-to comment, so the child block is hidden.
            // The view is recycled, so both branches must set visibility, or an old row's child
            // block would stay shown.
            if (data.getParentId() == 0) {
                childCommentInfoLy.setVisibility(View.GONE);
            }else {
                childCommentInfoLy.setVisibility(View.VISIBLE);
                ImageViewUtils.displayRoundedImage(mContext,data.getDestWxAvator(),childCommentInfoIv,R.drawable.loading_circular_img);
                childTimeTv.setText(AppCommonUtils.getTimeTxt(mCurrentTime,data.getDestCreateTime()));
                childContentTv.setText(data.getDestContent());
                childNameTv.setText(data.getDestWxName());
                childCommentTv.setText(AppCommonUtils.getHeatNum(data.getDestCommentCount()));
                childLikeTv.setText(AppCommonUtils.getHeatNum(data.getDestFavorCount()));
                setDrawable(false,mContext,data,childLikeTv);

            }
            // Listeners are replaced on every bind, and each one captures this bind's final data
            // and position, so a tap acts on the bean currently shown.
            parentLikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is the comment id plus an action chosen from the current state: 2
                    // if isFavor is 1, otherwise 1. For example, id 57 that is already liked gives
                    // "snsreview/doFavor/57/2".
                    HttpLoader.doHttp(false, null, "snsreview/doFavor/" + data.getId() + "/" + (data.getIsFavor() == 1 ? 2 : 1), new HttpParams(), new HttpLoader.HttpStringCallback() {
                        @Override
                        public void onSuccess(String s, int tag) {
                            // The response must hold a "data" object with an integer
                            // "favorAction". A value of 1 sets isFavor to 1 and adds one to the
                            // count, and any other value sets it to 0 and subtracts one. For
                            // example, count 4 with favorAction 1 becomes 5 with the filled icon.
                            JsonObject result = new JsonParser().parse(s).getAsJsonObject().getAsJsonObject("data");
                            int favorAction = result.get("favorAction").getAsInt();
                            data.setIsFavor(favorAction == 1 ? 1 : 0);
                            data.setFavorCount(favorAction == 1 ? data.getFavorCount() + 1 : data.getFavorCount() - 1);
                            setDrawable(true, mContext, data, parentLikeTv);
                            adapter.notifyItemChanged(position + 2);
                        }
                    }, TagConstants.communityReviewFavor);
                }
            });
            childLikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child block likes the replied-to comment, so the path uses parentId and
                    // the choice of action reads destIsFavor instead of isFavor.
                    HttpLoader.doHttp(false, null, "snsreview/doFavor/" + data.getParentId() + "/" + (data.getDestIsFavor() == 1 ? 2 : 1), new HttpParams(), new HttpLoader.HttpStringCallback() {
                        @Override
                        public void onSuccess(String s, int tag) {
                            // Same response handling as the parent like, but it writes the dest
                            // fields, so the parent's like state is left as it was.
                            JsonObject result = new JsonParser().parse(s).getAsJsonObject().getAsJsonObject("data");
                            int favorAction = result.get("favorAction").getAsInt();
                            data.setDestIsFavor(favorAction == 1 ? 1 : 0);
                            data.setDestFavorCount(favorAction == 1 ? data.getDestFavorCount() + 1 : data.getDestFavorCount() - 1);
                            setDrawable(false, mContext, data, childLikeTv);
                            adapter.notifyItemChanged(position + 2);
                        }
                    }, TagConstants.communityReviewFavor);
                }
            });
            // The comment labels only forward the tap. The boolean tells the listener whether the
            // parent block (true) or the child block (false) was tapped.
            parentCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onCommentListener(data,position,true);
                    }
                }
            });
            childCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onCommentListener(data,position,false);
                    }
                }
            });
        }
    }

    /**
     * Picks the filled or outline like icon from isFavor for the parent block or destIsFavor for
     * the child block, then shows the matching count.
     */
    private void setDrawable(boolean isParent,Context context, DetailCommentBean.DataBean.CommentData data,TextView textView) {
        final Drawable drawable = ContextCompat.getDrawable(context, (isParent?data.getIsFavor() == 1:data.getDestIsFavor() == 1) ? R.drawable.ic_small_like_fill : R.drawable.ic_small_like);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // drawable's minimum size first. Without them the icon would not show at a usable size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the right-hand slot, and any other compound drawables on the label are
        // cleared.
        textView.setCompoundDrawables(null, null, drawable, null);
        // The label's text is replaced with the plain count, so text that getHeatNum set earlier
        // during the bind does not stay.
        textView.setText(String.valueOf(isParent? data.getFavorCount():data.getDestFavorCount()));
    }

    /**
     * Later binds use the new value. Rows that are already bound keep their old time text until
     * they are bound again.
     */
    public void setCurrentTime(String mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * The callback gets the whole row bean rather than an id. isParent tells which block's comment
     * label was tapped.
     */
    public interface  AdapterClickListener{
        void onCommentListener(DetailCommentBean.DataBean.CommentData detailCommentId,int position,boolean isParent);
    }
}
