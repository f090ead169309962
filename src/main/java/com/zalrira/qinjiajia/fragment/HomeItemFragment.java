/*
 * Shows up to three tiles, one large and two small, from a NavListBean passed in the arguments
 * under the key data. Each tile has an image, a caption, an optional play icon and a click that
 * opens a detail screen. initView binds the view arrays, fills them through setData, then sizes
 * the tiles from the screen width and rounds their corners. The four @BindViews arrays list the
 * tiles in the same order, so index i refers to the same tile in each array.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.bean.homepage.NavDataBean;
import com.zalrira.qinjiajia.bean.homepage.NavListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

/**
 * Package: com.zalrira.qinjiajia.fragment
 */
public class HomeItemFragment extends BaseFragment {

    @BindViews({R.id.item_big_rl, R.id.item_small_top_rl, R.id.item_small_bot_rl})
    RelativeLayout[] itemBgLys;
    @BindViews({R.id.item_big_play_iv, R.id.item_small_top_play_iv, R.id.item_small_bot_play_iv})
    ImageView[] itemPlayIvs;
    @BindViews({R.id.item_big_bg_iv, R.id.item_small_top_bg_iv, R.id.item_small_bot_bg_iv})
    ImageView[] itemSnsIvs;
    @BindViews({R.id.item_big_name_tv, R.id.item_small_top_name_tv, R.id.item_small_bot_name_tv})
    TextView[] itemSnsTvs;
    Unbinder unbinder;

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_home_item_layout;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            NavListBean data = getArguments().getParcelable("data");
            if (data != null) {
                setData(data);
            }
        }

        // Tile sizes come from a tenth of the width left after 38dp. With a 1080px screen and
        // dip2Px(38)=114, cellWidth=(1080-114)/10=96, bigWidth=(int)706.56=706 and
        // cellHeight=(int)253.44=253. The large tile becomes 706 wide and 253*2 plus dip2Px(8)
        // high, which is the height of two small tiles plus 8dp.
        int cellWidth = (ScreenUtil.getWidth(getActivity()) - ScreenUtil.dip2Px(38)) / 10;
        int bigWidth = (int) (cellWidth * 7.36), cellHeight = (int) (cellWidth * 2.64);
        // post defers each resize until the view is attached, so getLayoutParams returns the
        // params assigned by the layout.
        itemBgLys[0].post(()->{
            ViewGroup.LayoutParams params = itemBgLys[0].getLayoutParams();
            params.width = bigWidth;
            params.height = cellHeight * 2 + ScreenUtil.dip2Px(8);
            itemBgLys[0].setLayoutParams(params);
        });
        itemBgLys[1].post(()-> {
            ViewGroup.LayoutParams params = itemBgLys[1].getLayoutParams();
            params.width = cellHeight;
            params.height = cellHeight;
            itemBgLys[1].setLayoutParams(params);
        });
        itemBgLys[2].post(()-> {
            ViewGroup.LayoutParams params = itemBgLys[2].getLayoutParams();
            params.width = cellHeight;
            params.height = cellHeight;
            itemBgLys[2].setLayoutParams(params);
        });
        AppCommonUtils.clipViewCornerByDp(itemBgLys[0],12);
        AppCommonUtils.clipViewCornerByDp(itemBgLys[1],12);
        AppCommonUtils.clipViewCornerByDp(itemBgLys[2],12);

    }

    private void setData(NavListBean data) {
        // Data entry i fills tile i; tiles with no entry keep the visibility set by the layout.
        // Topic entries use their first tag logo and their tag name; all other types use their
        // first image URL and subject name, so whichever list is read must not be empty.
        for (int i = 0; i < data.getData().size(); i++) {
            NavDataBean dataBean = data.getData().get(i);
            itemSnsIvs[i].setVisibility(View.VISIBLE);
            ImageViewUtils.displayImage(getActivity(),
                    TextUtils.equals("topic",data.getType())?dataBean.getTagLogo().get(0):dataBean.getImageUrls().get(0),
                    itemSnsIvs[i]);
            itemSnsTvs[i].setVisibility(View.VISIBLE);
            itemSnsTvs[i].setText(TextUtils.equals("topic",data.getType())?dataBean.getTagName():dataBean.getSubjectName());
            // The play icon is shown only for type video and hidden for every other type.
            itemPlayIvs[i].setVisibility(TextUtils.equals("video", data.getType()) ? View.VISIBLE : View.GONE);
            // Clicks route by type: article and topic open their own detail screens, with topic
            // passing 0 as the third argument, and any other type opens ContentDetailsActivity
            // with the entry's record type.
            itemSnsIvs[i].setOnClickListener(v -> {
                if (TextUtils.equals("article",data.getType())){
                    ArticleDetailsActivity.openArticleDetaisActivity(getActivity(),dataBean.getId());
                }else if(TextUtils.equals("topic",data.getType())){
                    TopicDetailsActivity.openTopicDetailsActivity(getActivity(),dataBean.getId(),0);
                }else {
                    ContentDetailsActivity.openContentDetailActivity(getActivity(),dataBean.getId(),dataBean.getRecordType());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
