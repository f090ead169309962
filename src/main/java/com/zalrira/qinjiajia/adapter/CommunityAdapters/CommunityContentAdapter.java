/*
 * Binds community feed rows in one of two forms, chosen by the adapter-wide item type. One form is
 * a post row with author info, tag, counters and a media area that changes with the record type
 * (topic images, article, video or audio); the other is a compact topic row. setItemType and
 * setActivityType should be set before rows are bound, because view types and the row click
 * listener are read from them, and setmCurrentTime supplies the reference time for the post time.
 * The holder uses the adapter's host activity, listener and share manager, and the like button
 * posts a request and updates the bean and counter in place.
 */
package com.zalrira.qinjiajia.adapter.CommunityAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.MyTopicActivity;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class CommunityContentAdapter extends AbstractAdapter<ContentBean> {

    /**
     * When activityType equals this value, setData attaches no click listener to whole rows; any
     * other value, including the default 0, lets a row tap open its detail page.
     */
    public static final int ACTIVITY_TYPE = 1;
    private int activityType;

    /**
     * Defaults to ITEMTYPE_OTHERS; it decides both the view type of every row and which detail
     * page itemClick opens.
     */
    private int itemType;
    public static final int ITEMTYPE_OTHERS = 0;
    public static final int ITEMTYPE_TOPIC = 1;

    /**
     * Reference time handed, with each record's creation time, to getTimeTxt; it stays null until
     * setmCurrentTime is called.
     */
    private String mCurrentTime;
    Activity mActivity;

    private WeiChatShareManager shareManager;

    public CommunityContentAdapter(List<ContentBean> list,Activity activity) {
        super(list);
        mActivity = activity;

        //初始化微信分享管理器
        shareManager = WeiChatShareManager.getInstance();
    }

    @Override
    public BaseHolder<ContentBean> getHolder(View v, int viewType) {
        return new CommunityContentHolder(v,viewType,this);
    }

    /**
     * The position is ignored, so all rows share one view type. Holders already created keep the
     * views and the setData branch of the type they were built with, even if itemType changes
     * later.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemType == ITEMTYPE_OTHERS) {//除了话题页面的其他页面
            return ITEMTYPE_OTHERS;
        } else {
            return ITEMTYPE_TOPIC;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == ITEMTYPE_TOPIC) {//话题页面
            return R.layout.item_community_topic_layout;
        } else {
            return R.layout.item_recommend_content_layout;
        }
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setmCurrentTime(String mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }


    /**
     * Receives the bean and the holder position when the author taps the more icon; if no listener
     * is set, the tap does nothing.
     */
    public interface SwitchClickListener{
        void onMoreClickListener(ContentBean bean, int pos);
    }

    private SwitchClickListener switchClickListener;

    public void setSwitchClickListener(SwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    private void itemClick(ContentBean contentBean,Context context){
        // Checked against the adapter's current itemType, not the holder's. Topic rows open the
        // topic page by bean id, with 0 as the last argument, before any record type is checked.
        if(itemType == ITEMTYPE_TOPIC){//话题
            //点击话题item跳转话题详情
            TopicDetailsActivity.openTopicDetailsActivity(context,contentBean.getId(),0);
            return;
        }

        // Only the record type "article" has its own page; every other type, including null, goes
        // to the generic content page together with its type.
        if(TextUtils.equals("article",contentBean.getRecordType())){//文章
            ArticleDetailsActivity.openArticleDetaisActivity(context,contentBean.getId());
        } else {
            ContentDetailsActivity.openContentDetailActivity(context,contentBean.getId(),contentBean.getRecordType());
        }

    }



    public class CommunityContentHolder extends BaseHolder<ContentBean> {

        private TextView infoNameTv;
        private TextView infoTimeTv;
        private TextView contentTv;
        private TextView contentTagTv;
        private TextView contentReadTv;
        TextView contentLikeTv;
        private TextView contentCommentTv;
        private TextView contentShareTv;
        private ImageView contentTopIv;
        private ImageView contentInfoIv;
        private ImageView contentMoreIv;
        private ImageView nineImageIv;
        private RecyclerView nineRecycle;
        private RecyclerView authorityRecycle;
        private RelativeLayout audioRl;
        private ImageView audioBgIv;
        private ImageView audioFaceIv;
        private TextView audioNameTv;
        private ImageView audioVipIv;
        private ImageView videoIv;
        private ImageView videoVipIv;
        private TextView videoNameTv;
        private RelativeLayout itemVideoRl;
        private RelativeLayout articleRl;
        private ImageView articleFaceIv;
        private ImageView articleVipIv;
        private TextView articleNameTv;

        private TextView topicNameTv;
        private TextView topicContentTv;
        private TextView topicVisitTv;
        private ImageView topicIv;

        private Context context;
        private int mItemType;
        CommunityContentAdapter mAdapter;

        public CommunityContentHolder(View itemView, int type,CommunityContentAdapter adapter) {
            super(itemView);

            // Only the views of the layout for this view type are looked up, and the fields for
            // the other layout stay null, so setData must branch on the same type.
            if (type == ITEMTYPE_OTHERS) {
                infoNameTv = itemView.findViewById(R.id.content_info_name_tv);
                infoTimeTv = itemView.findViewById(R.id.content_info_time_tv);
                contentTv = itemView.findViewById(R.id.content_tv);
                contentTagTv = itemView.findViewById(R.id.content_tag_tv);
                contentReadTv = itemView.findViewById(R.id.comment_read_tv);
                contentLikeTv = itemView.findViewById(R.id.comment_like_tv);
                contentCommentTv = itemView.findViewById(R.id.comment_comment_tv);
                contentShareTv = itemView.findViewById(R.id.comment_share_tv);
                contentTopIv = itemView.findViewById(R.id.content_top_iv);
                contentInfoIv = itemView.findViewById(R.id.content_info_iv);
                contentMoreIv = itemView.findViewById(R.id.content_more_iv);
                nineImageIv = itemView.findViewById(R.id.nine_image_iv);
                nineRecycle = itemView.findViewById(R.id.nine_recycle);

                authorityRecycle = itemView.findViewById(R.id.authority_recycle);

                audioRl = itemView.findViewById(R.id.audio_ly);
                audioBgIv = itemView.findViewById(R.id.audio_bg_iv);
                audioFaceIv = itemView.findViewById(R.id.audio_face_iv);
                audioNameTv = itemView.findViewById(R.id.audio_name_tv);
                audioVipIv = itemView.findViewById(R.id.item_audio_vip_iv);
                videoIv = itemView.findViewById(R.id.item_video_iv);
                videoVipIv = itemView.findViewById(R.id.item_video_vip_iv);
                videoNameTv = itemView.findViewById(R.id.item_video_name_tv);
                itemVideoRl = itemView.findViewById(R.id.item_video_rl);
                articleRl = itemView.findViewById(R.id.item_article_rl);
                articleFaceIv = itemView.findViewById(R.id.item_article_image_iv);
                articleVipIv = itemView.findViewById(R.id.item_article_vip_iv);
                articleNameTv = itemView.findViewById(R.id.item_article_name_tv);
            } else {
                topicContentTv = itemView.findViewById(R.id.item_topic_content_tv);
                topicNameTv = itemView.findViewById(R.id.item_topic_name_tv);
                topicVisitTv = itemView.findViewById(R.id.item_topic_visit_tv);
                topicIv = itemView.findViewById(R.id.item_topic_iv);
            }

            context = itemView.getContext();
            mItemType = type;
            mAdapter = adapter;
        }

        /**
         * Builds a three-column grid with a new NineImgAdapter on each bind. Tapping any image
         * does the same as tapping the row, even when activityType turns row clicks off.
         */
        private void initNineImage(ContentBean contentBean,List<String> imageList) {
            GridLayoutManager managerCommunity = new GridLayoutManager(mActivity, 3);
            nineRecycle.setLayoutManager(managerCommunity);
            NineImgAdapter nineImgAdapter = new NineImgAdapter(imageList,mActivity);
            nineRecycle.setAdapter(nineImgAdapter);
            nineImgAdapter.setOnItemClickListener((view, position, data, source) -> {
                itemClick(contentBean,mActivity);
            });
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ContentBean data, int position) {

            // Converted once here and shared by every media branch and by the share action below.
            List<String> list = AppCommonUtils.castList(data.getImageUrls(), String.class);

            if(mItemType == ITEMTYPE_OTHERS) {
                // The more icon shows only on the current user's own posts, found by comparing the
                // logged-in uid with the author uid.
                contentMoreIv.setVisibility(UserUtil.getUserBean().getUid()==data.getUid()?View.VISIBLE:View.GONE);

                // A new horizontal AuthorityAdapter is built on every bind. Rows without degrees
                // hide the strip, so a recycled row does not show another author's badges.
                if(data.getDegree().size() > 0){
                    authorityRecycle.setVisibility(View.VISIBLE);
                    LinearLayoutManager managery = new LinearLayoutManager(mActivity);
                    managery.setOrientation(LinearLayoutManager.HORIZONTAL);
                    authorityRecycle.setLayoutManager(managery);
                    AuthorityAdapter authorityAdapter = new AuthorityAdapter(data.getDegree());
                    authorityRecycle.setAdapter(authorityAdapter);
                }
                else{
                    authorityRecycle.setVisibility(View.GONE);
                }
                //名字
                infoNameTv.setText(!TextUtils.isEmpty(data.getWxName()) ? data.getWxName() : "");
                ImageViewUtils.displayRoundedImage(mActivity,data.getWxAvator(),contentInfoIv,R.drawable.loading_circular_img);
                // The hot marker is only updated inside MainActivity; in other hosts it keeps the
                // visibility the layout gave it.
                if (mActivity instanceof MainActivity)
                    contentTopIv.setVisibility(data.getIsHot() == 1 ? View.VISIBLE : View.GONE);

                contentReadTv.setText(AppCommonUtils.getHeatNum(data.getVisitCount()));

                contentCommentTv.setText(AppCommonUtils.getHeatNum(data.getCommentCount()));
                // A tag name such as abc is shown as #abc#; an empty name hides the label
                // entirely.
                contentTagTv.setText(!TextUtils.isEmpty(data.getTagName()) ? "#" + data.getTagName() + "#" : "");
                contentTagTv.setVisibility(TextUtils.isEmpty(data.getTagName())?View.GONE:View.VISIBLE);

                // isShare is false here, so a liked post gets the filled icon, and the favor count
                // becomes the label.
                setDrawable(false,mActivity,data,contentLikeTv);

                // Every media area is hidden first because holders are recycled. The branch below
                // shows only the area that matches this record's type, and an unknown type shows
                // none.
                nineRecycle.setVisibility(View.GONE);
                nineImageIv.setVisibility(View.GONE);
                audioRl.setVisibility(View.GONE);
                itemVideoRl.setVisibility(View.GONE);
                articleRl.setVisibility(View.GONE);

                if (TextUtils.equals("topic",data.getRecordType())) {
                    //图片加载
                    if (list != null && list.size() > 0) {


                        // With two or more images the grid is used; with exactly one, the single
                        // image view is used instead.
                        nineRecycle.setVisibility(list.size() > 1 ? View.VISIBLE :View.GONE);
                        nineImageIv.setVisibility(list.size() > 1 ? View.GONE :View.VISIBLE);

                        if(list.size() == 1) {
                            // A single image whose URL contains .gif gets a fixed size of 230 by
                            // 140 dp before the animated load.
                            if(list.get(0).contains(".gif")){
                                ViewGroup.LayoutParams layoutParams = nineImageIv.getLayoutParams();
                                layoutParams.width = ScreenUtil.dip2Px(230);
                                layoutParams.height = ScreenUtil.dip2Px(140);
                                nineImageIv.setLayoutParams(layoutParams);
                                ImageViewUtils.displayGifImage(mActivity,list.get(0),nineImageIv);
                            }
                            else
                                ImageViewUtils.displayImageNine(mActivity,context,list.get(0),nineImageIv);
                        }
                        else initNineImage(data,list);
                    }
                } else if(TextUtils.equals("article",data.getRecordType())){
                    // Article and video rows show their box only when there is at least one image,
                    // and the first image is the cover.
                    if(list.size() > 0) {
                        articleRl.setVisibility(View.VISIBLE);

                        if(list.get(0).contains(".gif")) ImageViewUtils.displayGifImage(mActivity,list.get(0),articleFaceIv);
                        else ImageViewUtils.displayImage(mActivity,list.get(0),articleFaceIv);


                        articleVipIv.setVisibility(data.getIsVip() == 1 ? View.VISIBLE : View.GONE);
                        articleNameTv.setText(data.getSubjectName());
                        articleNameTv.setVisibility(TextUtils.isEmpty(data.getSubjectName())?View.GONE : View.VISIBLE);
                    }
                }else if(TextUtils.equals("video",data.getRecordType())){//视频
                    if(list.size() > 0) {
                        itemVideoRl.setVisibility(View.VISIBLE);
                        videoVipIv.setVisibility(data.getIsVip() == 1 ? View.VISIBLE : View.GONE);
                        videoNameTv.setText(data.getSubjectName());
                        videoNameTv.setVisibility(TextUtils.isEmpty(data.getSubjectName())?View.GONE : View.VISIBLE);
                        // The loader reports a width and height for the cover. The box is resized
                        // to them in a runnable posted to the box, so the change runs from the
                        // view's message queue rather than inside the callback.
                        ImageViewUtils.displayImageNineVideo(mActivity,mActivity,list.get(0),videoIv,(w,h)->{
                            itemVideoRl.post(()->{
                                ViewGroup.LayoutParams layoutParams = itemVideoRl.getLayoutParams();
                                layoutParams.width = w;
                                layoutParams.height = h;
                                itemVideoRl.setLayoutParams(layoutParams);
                            });
                        });

                    }
                }else if(TextUtils.equals("audio",data.getRecordType())){//音频
                    // The first image is drawn twice, as the transformed background and as the
                    // round face. Without images the box stays hidden, but its name and VIP marker
                    // are still set.
                    if (list != null && list.size() > 0) {
                        ImageViewUtils.displayImageTransformation(mActivity,list.get(0),audioBgIv);
                        audioRl.setVisibility(View.VISIBLE);
                        ImageViewUtils.displayRoundedImage(mActivity,list.get(0),audioFaceIv,R.drawable.shop_circular_img);
                    }

                    audioNameTv.setText(TextUtils.isEmpty(data.getSubjectName()) ? "" : data.getSubjectName() );
                    audioVipIv.setVisibility( data.getIsVip() == 1 ? View.VISIBLE : View.GONE );
                }

                contentTv.setMaxLines(4);
                contentTv.setEllipsize(TextUtils.TruncateAt.END);
                // Audio and video rows show the intro as body text, and all other types show the
                // content; empty text hides the view.
                if (TextUtils.equals("audio",data.getRecordType()) || TextUtils.equals("video",data.getRecordType())) {
                    contentTv.setVisibility( !TextUtils.isEmpty(data.getIntro()) ? View.VISIBLE : View.GONE );
                    contentTv.setText(!TextUtils.isEmpty(data.getIntro()) ? data.getIntro() : "" );
                } else {
                    contentTv.setVisibility( !TextUtils.isEmpty(data.getContent()) ? View.VISIBLE : View.GONE );
                    contentTv.setText(!TextUtils.isEmpty(data.getContent()) ? data.getContent() : "" );//内容
                }


                infoTimeTv.setText(AppCommonUtils.getTimeTxt(mCurrentTime,data.getCreateTime()));


                //更多
                contentMoreIv.setOnClickListener((l)->{
                    if (switchClickListener != null)
                        switchClickListener.onMoreClickListener(data,position);
                });
                //点赞
                contentLikeTv.setOnClickListener((v)->{
                    // The last path segment asks to unlike (2) when the bean is already favored
                    // and to like (1) otherwise.
                    HttpParams params = new HttpParams();
                    HttpLoader.doHttp(
                        false,
                        null,
                            "snsrecord/doFavor/"+data.getId()+"/"+(data.getIsFavor() == 1 ? 2 : 1),
                        params,
                        new HttpLoader.HttpStringCallback() {
                            @Override
                            public void onSuccess(String result, int requestCode) {
                                // The server's favorAction decides the new state. A value of 1
                                // marks the bean favored and adds one; any other value clears it
                                // and subtracts one, so a count of 10 becomes 11 or 9.
                                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                                JsonObject data1 = object.getAsJsonObject("data");
                                int favorAction = data1.get("favorAction").getAsInt();

                                data.setIsFavor(favorAction == 1 ? 1 : 0);
                                data.setFavorCount(favorAction == 1 ? data.getFavorCount() + 1 : data.getFavorCount() - 1);
                                setDrawable(false,mActivity,data,contentLikeTv);
                                // The notified index is this row's position plus an offset that
                                // depends on the host: 2 in MainActivity or TopicDetailsActivity,
                                // 1 elsewhere, so position 3 refreshes item 5 or item 4. The
                                // position is the one captured at bind time.
                                if(mActivity instanceof MainActivity || mActivity instanceof TopicDetailsActivity)
                                    mAdapter.notifyItemChanged(position + 2);
                                else mAdapter.notifyItemChanged(position + 1);
                            }
                        }, TagConstants.communityFavor);
                });

                //分享
                contentShareTv.setOnClickListener((v)->{
                    // Shares the record with the first image of the list converted above as the
                    // thumbnail.
                    shareMiniToWX(data,list);
                });

                contentInfoIv.setOnClickListener((v)->{
                    // Specialists open their specialist page unless the host is already a
                    // SpecActivity. Otherwise the personal page opens outside MyTopicActivity for
                    // the user's own posts, and for other people's posts only when the host is
                    // also not a SpecActivity. So in MyTopicActivity the avatar of a
                    // non-specialist does nothing.
                    if(data.getIsSpecialist() == 1 && !(mActivity instanceof SpecActivity)){
                        SpecActivity.openSpecActivity(mActivity,data.getUid());
                    } else if ((!(mActivity instanceof MyTopicActivity) && UserUtil.getUserBean().getUid() == data.getUid())
                            || (!(mActivity instanceof MyTopicActivity) && !(mActivity instanceof SpecActivity)))
                    {//我的话题页面的头像不可点
                        //点击头像 跳转个人页面
                        MyTopicActivity.openMyTopicActivity(mActivity,data.getUid());
                    }
                });

                contentTagTv.setOnClickListener((v)->{
                    // Inside a topic details page the tag does nothing, so that page does not open
                    // another copy of itself.
                    if(!(mActivity instanceof TopicDetailsActivity)) //话题详情页面
                        TopicDetailsActivity.openTopicDetailsActivity(mActivity,data.getTagId(),0);
                });
            } else {//话题
                // Selected topics get the color_8f8 background and the others white. Both cases
                // are set each time, so recycled rows do not keep an old highlight.
                itemView.setBackgroundColor(ContextCompat.getColor(mActivity,data.isSelect()?R.color.color_8f8:R.color.white));
                topicNameTv.setText(data.getTagName());
                topicContentTv.setText(data.getTagIntro());
                // Shows the discussion count and the read count, each formatted by getHeatNum.
                topicVisitTv.setText(AppCommonUtils.getHeatNum(data.getRecordCount()) + "讨论   " + AppCommonUtils.getHeatNum(data.getVisitCount()) + "阅读量");
                ImageViewUtils.displayFilletImage(mActivity,data.getTagLogo(),topicIv,R.drawable.loading_img,4);
            }

            if(activityType != ACTIVITY_TYPE)
                itemView.setOnClickListener(l->itemClick(data,mActivity));

        }
    }


    /**
     * 点赞
     * @param isShare
     * @param s
     * @param data
     * @param contentLikeTv
     */
    final void setDrawable(boolean isShare, Context s, ContentBean data, TextView contentLikeTv){
        // isShare reverses the icon choice: with isShare false a liked bean gets the filled icon,
        // and with true it gets the outline one.
        boolean like = data.getIsFavor() == 1 ? true : false;
        Drawable  drawable = ContextCompat.getDrawable(s,isShare ? (like ? R.drawable.community_recom_content_like : R.drawable.community_recom_content_like_fill)
                : (like ? R.drawable.community_recom_content_like_fill : R.drawable.community_recom_content_like));
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first; without this the icon would have empty bounds and not show.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        contentLikeTv.setCompoundDrawables(drawable,null,null,null);
        contentLikeTv.setText(AppCommonUtils.getHeatNum(data.getFavorCount()));
    }

    //微信分享
    private void shareMiniToWX(ContentBean data,List<String> list){
        // If WeChat is not installed, a toast asks the user to install it and nothing is shared.
        if(!AppCommonUtils.isWeChatAppInstalled(mActivity)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        // The mini program page opens the record by its id. The title and description come from
        // the subject name and the intro, and the thumbnail is the first image, or an empty string
        // when there are no images.
        String path = "/pages/community_new/topicDetail/topicDetail?id=" + data.getId();
        WeiChatShareManager.ShareContentMini mini = (WeiChatShareManager.ShareContentMini) shareManager
                .getShareContentMini(
                        data.getSubjectName(),
                        data.getIntro(),
                        "https:www.baidu.com",
                        list.size() > 0 ? list.get(0) : "",
                        path
                );

        shareManager.shareByWebchat(mini, 0,null);
    }
}
