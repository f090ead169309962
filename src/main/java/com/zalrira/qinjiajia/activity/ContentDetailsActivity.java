/*
 * Shows one community post, identified by a record id, as a scrolling page. The header holds the
 * author, badges, tag, images or an audio or video player, up to two linked products and the total
 * comment count, and the comment list runs below it, with like, comment and share actions at the
 * bottom. initView reads the intent extras, inflates the header into the XRecyclerView and calls
 * getData, which asks CommunityPresenterImpl for the detail, a comment page and the product list.
 * Every response comes back through updateUI, which branches on a TagConstants tag. snsDetail is
 * the shared state: it stays null until the detail response arrives, and onViewClicked ignores
 * taps until then. Audio goes through the AudioPlayer singleton, and video through an
 * AliyunVodPlayerView whose size and fullscreen flags follow the screen orientation.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.source.UrlSource;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.AuthorityAdapter;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.DetailCommentAdapter;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.NineImgAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ArticleDetailsBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.DetailCommentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.CommunityProductDialog;
import com.zalrira.qinjiajia.eventbus.MessageEvent;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.MyLinearLayoutManager;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.SoftKeyBroadManager;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.utils.audioplayer.AlbumProgramItemBean;
import com.zalrira.qinjiajia.utils.audioplayer.AudioPlayer;
import com.zalrira.qinjiajia.utils.audioplayer.ManagedMediaPlayer;
import com.zalrira.qinjiajia.utils.audioplayer.PlayerService;
import com.zalrira.qinjiajia.video.utils.ScreenUtils;
import com.zalrira.qinjiajia.video.widget.AliyunScreenMode;
import com.zalrira.qinjiajia.video.widget.AliyunVodPlayerView;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts both as the list screen, with page, allPage, xRecyclerView and the refresh and loadMore
 * hooks coming from BaseListActivity, and as the presenter callback, since it passes itself twice
 * to CommunityPresenterImpl. It also gets reply taps from DetailCommentAdapter through
 * onCommentListener.
 */
public class ContentDetailsActivity extends BaseListActivity implements DetailCommentAdapter.AdapterClickListener, BasePresenter {
    /**
     * Intent extra keys: openContentDetailActivity writes them and initView reads them back.
     */
    private final static String RECORD_TYPE="recordType";
    private final static String REC_ID="recId";
    private CommunityPresenterImpl presenter;
    private DetailCommentAdapter commentAdapter;
    private ImageView contentTopIv;
    private ImageView contentInfoIv;
    private TextView contentInfoNameTv;
    private RecyclerView authorityRecycle;
    private TextView contentInfoTimeTv;
    private ImageView contentMoreIv;
    private RelativeLayout contentInfoLy;
    private TextView contentTv, contentTagTv;
    private RecyclerView nineRecycle;
    private ImageView nineImageIv;
    private ImageView audioBgIv;
    private ImageView audioFaceIv;
    private RelativeLayout audioPlayRl;
    private TextView audioNameTv;
    private ImageView audioVipIv;
    private ImageView audioPlayIv;
    private RelativeLayout audioLy;
    private RelativeLayout itemVideoRl;
    private RelativeLayout commently;
    private WeiChatShareManager shareManager;
    private InputMethodManager imm;
    private MyLinearLayoutManager myLinearLayoutManager;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.detail_comment_count_tv)
    TextView detailCommentCountTv;
    @BindView(R.id.detail_read_tv)
    TextView detailReadTv;
    @BindView(R.id.detail_like_tv)
    TextView detailLikeTv;
    @BindView(R.id.detail_bottom_ly)
    LinearLayout detailBottomLy;
    @BindView(R.id.linear_root)
    RelativeLayout linearoot;
    @BindView(R.id.content_detail_recycle)
    XRecyclerView detailRecycle;
    @BindView(R.id.detail_edit_ly)
    LinearLayout detailEditLy;
    @BindView(R.id.detail_comment_edit)
    EditText detailCommentEdit;
    @BindView(R.id.detail_comment_tv)
    TextView detailCommentTv;
    @BindView(R.id.detail_send_btn)
    TextView detailSendBtn;
    @BindView(R.id.detail_share_tv)
    TextView detailShareTv;
    /**
     * Record id sent with every presenter request. It starts as the intent extra (0 when absent)
     * and is overwritten with the tapped comment's record id in onCommentListener.
     */
    private int recId;
    /**
     * Id of the comment a new post replies to. It is 0 for a top-level comment and is set back to
     * 0 after each successful post and on a tap of the comment bar.
     */
    private int reviewId;
    /**
     * Image URLs of the post. updateUI clears and refills this same instance, the one handed to
     * NineImgAdapter in initView, and then notifies that adapter.
     */
    private List<String> imagesList = new ArrayList<>();
    private TextView detailAllCountTv;
    private String recordType;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private LinearLayout detailVipLy;
    /**
     * Detail of the loaded post. It is null until the communityContentDetail response is handled,
     * and most click handlers check it or read from it.
     */
    private ArticleDetailsBean.DateBean.SnsDetail snsDetail;
    private NineImgAdapter nineImgAdapter;

    Context mContext ;
    //product
    private LinearLayout articleProductsTopLl;
    private TextView productCountTv;
    private RelativeLayout articleProductRl;
    private ImageView productIv;
    private TextView productNameTv;
    private TextView productIntroTv;
    private TextView productPriceTv;
    private RelativeLayout articleProductRl2;
    private ImageView productIv2;
    private TextView productNameTv2;
    private TextView productIntroTv2;
    private TextView productPriceTv2;
    LinearLayout recordActivityLl;
    ImageView recordActivityIv;
    ArticleDetailsBean.DateBean.RecordActivity recordActivity;
    private String productId;
    private String productId2;
    /**
     * Which product row was tapped: 1 or 2, or -1 before any tap, in which case
     * openProductActivity starts nothing.
     */
    private int clickProductIndex = -1;
    /**
     * Full product list from the last products response. It is null until then and is passed as is
     * to the bottom dialog.
     */
    private List<RecordProductsBean.DataBean.ProductData> articleProductList = null;
    CommunityProductDialog productDialog = null;

    GifImageView productFloat;

    @Override
    protected int initContentView() {
        // Stored so the listeners and the dialog code can reach this activity as a Context or, by
        // cast, as a BaseActivity.
        mContext = this;
        return  R.layout.activity_conten_details;
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView=detailRecycle;
    }

    @Override
    protected void init() {
        super.init();
        // ButterKnife fills the @BindView fields and wires onViewClicked to the listed ids.
        // initView relies on detailRecycle, detailCommentEdit and detailSendBtn already being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        presenter = new CommunityPresenterImpl(this, this);
        // Missing extras give recId 0 and a null recordType. A null type only affects the title,
        // which then falls back to the article text.
        recId = getIntent().getIntExtra(REC_ID, 0);
        recordType = getIntent().getStringExtra(RECORD_TYPE);
        // initHeadView must run before the lines below, because it assigns commently, nineRecycle
        // and the other header fields they use.
        View view = LayoutInflater.from(ContentDetailsActivity.this).inflate(R.layout.header_conrent_detail_layout, null);
        initHeadView(view);
        // Adding the inflated view as a header makes the post body scroll together with the
        // comments under it.
        detailRecycle.addHeaderView(view);
        commently.setVisibility(View.GONE);
        // Images of a topic post are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        nineRecycle.setLayoutManager(gridLayoutManager);
        nineImgAdapter = new NineImgAdapter(imagesList, this);
        nineRecycle.setAdapter(nineImgAdapter);
        shareManager = WeiChatShareManager.getInstance();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Keyboard visibility, not input focus, decides when the comment bar shows; see
        // softKeyboardStateListener.
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(linearoot);
        softKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);

        // The comment adapter is built from beans, which updateUI clears or appends to before
        // notifying. beans is a field set at construction, so it is non-null here even though it
        // is declared further down.
        commentAdapter = new DetailCommentAdapter(beans);
        myLinearLayoutManager = new MyLinearLayoutManager(this);
        detailRecycle.setLayoutManager(myLinearLayoutManager);
        detailRecycle.setAdapter(commentAdapter);
        // Title: "video" gives 视频详情 (video details), "audio" gives 音频详情 (audio details), and any
        // other or null type gives 正文 (article).
        setTitle(TextUtils.equals("video",recordType)?"视频详情":TextUtils.equals("audio",recordType)?"音频详情":"正文");
        commentAdapter.setAdapterClickListener(this);
        // Empty hint, so the footer shows no text once setNoMore(true) is called.
        detailRecycle.getDefaultFootView().setNoMoreHint("");
        // Turning off change animations stops rows from cross-fading each time
        // notifyDataSetChanged rebinds them.
        if (detailRecycle.getItemAnimator() != null) {
            ((SimpleItemAnimator) detailRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The selected state only mirrors whether the input has content. The real emptiness check
        // is made when the button is clicked.
        detailSendBtn.setSelected(false);
        detailCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Selected only when something other than spaces remains. For example, "  a b "
                // becomes "ab" (length 2) and selects, while "   " gives length 0.
                detailSendBtn.setSelected(s.toString().trim().replace(" ","").length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The floating product button opens the same dialog as the product header row.
        productFloat = findViewById(R.id.article_product_float_iv);
        productFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomDialog();
            }
        });
        // First load: page is reset to 1 and the detail, the first comment page and the products
        // are requested.
        getData(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * When isLoadMore is false, page is reset to 1 and the detail is fetched again. In both cases
     * the comment page held in page and the product list are requested. Results arrive later in
     * updateUI, so no view is touched here.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore){
            page=1;
            presenter.getContentDetails(recId);
        }
        // On load more, page is whatever value the base class holds when loadMore runs; this
        // method does not change it.
        presenter.getCommentList(recId, page);
        presenter.getProductsBySnsRecordId(recId);

    }

    /**
     * Shows the comment bar while the soft keyboard is open and hides it once the keyboard closes.
     * Opening the keyboard from onViewClicked or onCommentListener is therefore what reveals the
     * input.
     */
    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            detailEditLy.setVisibility(View.VISIBLE);
            // Focus is requested only after the bar is visible, since a view that is GONE cannot
            // take focus.
            detailCommentEdit.requestFocus();
        }

        @Override
        public void onSoftKeyboardClosed() {
            detailEditLy.setVisibility(View.GONE);
        }
    };

    /**
     * Configures the video player once, from initHeadView, before updateUI sets any source.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);//设置屏幕常亮
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String commonDir = "/test_save_cache";
        String fileDir = sdDir + commonDir;
        // The first argument turns play-while-caching off. The directory under external storage
        // and the 60 * 60 and 300L values are passed along with it.
        mAliyunVodPlayerView.setPlayingCache(false, fileDir, 60 * 60, 300L);//边播边缓存设置
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);//设置主题
        mAliyunVodPlayerView.setAutoPlay(true);//设置是否自动播放
        mAliyunVodPlayerView.enableNativeLog();//开启native日志打印
        mAliyunVodPlayerView.setEnableHardwareDecoder(true);//开启硬解
    }


    private void initHeadView(View view) {
        contentTopIv = (ImageView) view.findViewById(R.id.content_top_iv);
        contentInfoIv = (ImageView) view.findViewById(R.id.content_info_iv);
        contentInfoNameTv = (TextView) view.findViewById(R.id.content_info_name_tv);
        authorityRecycle = (RecyclerView) view.findViewById(R.id.authority_recycle);
        contentInfoTimeTv = (TextView) view.findViewById(R.id.content_info_time_tv);
        contentMoreIv = (ImageView) view.findViewById(R.id.content_more_iv);
        contentInfoLy = (RelativeLayout) view.findViewById(R.id.content_info_ly);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        nineRecycle = (RecyclerView) view.findViewById(R.id.nine_recycle);
        nineImageIv = (ImageView) view.findViewById(R.id.nine_image_iv);
        audioBgIv = (ImageView) view.findViewById(R.id.audio_bg_iv);
        audioFaceIv = (ImageView) view.findViewById(R.id.audio_face_iv);
        audioPlayRl = (RelativeLayout) view.findViewById(R.id.audio_play_rl);
        audioNameTv = (TextView) view.findViewById(R.id.audio_name_tv);
        audioVipIv = (ImageView) view.findViewById(R.id.item_audio_vip_iv);
        audioPlayIv = (ImageView) view.findViewById(R.id.audio_play_iv);
        audioLy = (RelativeLayout) view.findViewById(R.id.audio_ly);
        itemVideoRl = (RelativeLayout) view.findViewById(R.id.item_video_rl);
        contentTagTv = (TextView) view.findViewById(R.id.content_tag_tv);
        commently = (RelativeLayout) view.findViewById(R.id.item_comment_ly);
        mAliyunVodPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
        detailAllCountTv = (TextView) view.findViewById(R.id.detail_all_count_tv);
        detailVipLy = (LinearLayout) view.findViewById(R.id.detail_vip_ly);

        initAliyunPlayerView();//初始化播放器信息
        // The more button and the top image are hidden on this screen.
        contentMoreIv.setVisibility(View.GONE);
        contentTopIv.setVisibility(View.GONE);
        // The VIP strip and the video placeholder both open the VIP page with argument 1.
        detailVipLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MyVipActivity.openMyVipActivity(ContentDetailsActivity.this, 1);
            }
        });

        // itemVideoRl is the placeholder shown instead of the player when a video post has no
        // content URL.
        itemVideoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVipActivity.openMyVipActivity(ContentDetailsActivity.this, 1);
            }
        });
        audioPlayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VIP post tapped by a user of class "C" opens the VIP page instead of playing.
                // Otherwise the player status decides: STARTED pauses and shows the play icon,
                // PAUSED resumes and shows pause, and any other status calls play on the queue set
                // in updateUI.
                if (snsDetail.getIsVip() == 1 && TextUtils.equals("C", UserUtil.getUserBean().getUserClass())) {
                    MyVipActivity.openMyVipActivity(ContentDetailsActivity.this, 1);
                } else {
                    if (AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED) {
                        AudioPlayer.getInstance().pause();
                        audioPlayIv.setImageResource(R.drawable.ic_audio_play);
                    } else if (AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.PAUSED) {
                        AudioPlayer.getInstance().resume();
                        audioPlayIv.setImageResource(R.drawable.ic_audio_pause);
                    } else {
                        AudioPlayer.getInstance().play();
                        audioPlayIv.setImageResource(R.drawable.ic_audio_pause);
                    }
                }
            }
        });
        // Ignored until the detail has loaded. After that it opens the topic page for the post's
        // tag id, with argument 0.
        contentTagTv.setOnClickListener(view12 -> {
            if (snsDetail == null)
                return;
            TopicDetailsActivity.openTopicDetailsActivity(this, snsDetail.getTagId(), 0);
        });

        //product list
        articleProductsTopLl = (LinearLayout) view.findViewById(R.id.ll_article_product_top);
        productCountTv = (TextView) view.findViewById(R.id.tv_products_nums);

        articleProductRl = (RelativeLayout) view.findViewById(R.id.rl_article_product);
        productIv = (ImageView) view.findViewById(R.id.product_iv);
        productNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        productIntroTv = (TextView) view.findViewById(R.id.tv_product_introduce);
        productPriceTv = (TextView) view.findViewById(R.id.tv_product_price);

        articleProductRl2 = (RelativeLayout) view.findViewById(R.id.rl_article_product2);
        productIv2 = (ImageView) view.findViewById(R.id.product_iv2);
        productNameTv2 = (TextView) view.findViewById(R.id.tv_product_name2);
        productIntroTv2 = (TextView) view.findViewById(R.id.tv_product_introduce2);
        productPriceTv2 = (TextView) view.findViewById(R.id.tv_product_price2);
        recordActivityLl = (LinearLayout)view.findViewById(R.id.ll_record_activity);
        recordActivityIv = (ImageView)view.findViewById(R.id.iv_record_activity);

        recordActivityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductListActivity.openProductListActivity((BaseActivity) mContext, "", recordActivity.id + "", 3, recordActivity.name);
            }
        });

        // Each product row records which one was tapped before opening it, so openProductActivity
        // can pick productId or productId2.
        articleProductRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickProductIndex = 1;
                openProductActivity();
            }
        });
        articleProductRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickProductIndex = 2;
                openProductActivity();
            }
        });

        // Tapping the "N products in total" row opens the whole list in the bottom dialog rather
        // than one product.
        articleProductsTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomDialog();
            }
        });

    }

    //只显示前两条
    private void initProductsView(RecordProductsBean recordProductsBean) {
        // A count of 0 returns before anything is made visible. Worked cases: count 5 fills both
        // rows from list items 0 and 1; count 2 fills the same two rows; count 1 fills only the
        // first row and returns early. get(0) and get(1) are chosen by the reported count, not by
        // the list size, so the list must hold at least min(count, 2) items.
        RecordProductsBean.DataBean data = recordProductsBean.getData();
        if (data.getTotalCount() == 0){
            return;
        }

        articleProductsTopLl.setVisibility(View.VISIBLE);
        RecordProductsBean.DataBean.ProductData product1 = null;
        RecordProductsBean.DataBean.ProductData product2 = null;

        // Shows 共有N件商品 (N products in total) followed by " >  "; a count of 5 gives 共有5件商品 >  .
        productCountTv.setText("共有"+data.getTotalCount()+"件商品"+" >  ");
        //add float
        productFloat.setVisibility(View.VISIBLE);
        // Building the animated drawable can throw if the resource is missing or unreadable. The
        // error is only logged, and the floating button stays visible without the animation.
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.article_product_box);
            productFloat.setImageDrawable(gifFromResource);
            gifFromResource.start();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Kept for the bottom dialog, which receives the whole list, not just the two rows shown.
        articleProductList = data.getList();

        // Counts above 2 and a count of exactly 2 both end up filling the two rows from items 0
        // and 1.
        if (data.getTotalCount() > 2 ){
            product1 = articleProductList.get(0);
            product2 = articleProductList.get(1);
            articleProductRl.setVisibility(View.VISIBLE);
            ImageViewUtils.displayRoundedImage(ContentDetailsActivity.this, product1.img, productIv, R.drawable.ic_empty_order);
            ImageViewUtils.displayFilletImage(ContentDetailsActivity.this, product1.img, productIv, R.drawable.ic_empty_order, 4);

            productNameTv.setText(product1.name);
            productIntroTv.setText(product1.introduce);
            productPriceTv.setText("¥"+product1.salePrice);
            productId = product1.id;

            articleProductRl2.setVisibility(View.VISIBLE);
            ImageViewUtils.displayFilletImage(ContentDetailsActivity.this, product2.img, productIv2, R.drawable.ic_empty_order, 4);
            productNameTv2.setText(product2.name);
            productIntroTv2.setText(product2.introduce);
            productPriceTv2.setText("¥"+product2.salePrice);
            productId2 = product2.id;
        }else if(data.getTotalCount() > 0 ){
            // Inside this branch the count is 1 or 2, so this case is a count of 1. One row is
            // filled and the second row is left as it was.
            if (data.getTotalCount() != 2){
                product1 = articleProductList.get(0);
                articleProductRl.setVisibility(View.VISIBLE);
                ImageViewUtils.displayFilletImage(ContentDetailsActivity.this, product1.img, productIv, R.drawable.ic_empty_order, 4);
                productNameTv.setText(product1.name);
                productIntroTv.setText(product1.introduce);
                productPriceTv.setText("¥"+product1.salePrice);
                productId = product1.id;
                return;
            }

            product1 = articleProductList.get(0);
            product2 = articleProductList.get(1);
            articleProductRl.setVisibility(View.VISIBLE);
            ImageViewUtils.displayFilletImage(ContentDetailsActivity.this, product1.img, productIv, R.drawable.ic_empty_order, 4);
            productNameTv.setText(product1.name);
            productIntroTv.setText(product1.introduce);
            productPriceTv.setText("¥"+product1.salePrice);
            productId = product1.id;

            articleProductRl2.setVisibility(View.VISIBLE);
            ImageViewUtils.displayFilletImage(ContentDetailsActivity.this, product2.img, productIv2, R.drawable.ic_empty_order, 4);
            productNameTv2.setText(product2.name);
            productIntroTv2.setText(product2.introduce);
            productPriceTv2.setText("¥"+product2.salePrice);
            productId2 = product2.id;
        }
    }


    /**
     * Requests everything again, but only for a loaded VIP post. Before the detail arrives, or for
     * a non-VIP post, it does nothing.
     */
    @Override
    protected void initData() {
        if (snsDetail != null && snsDetail.getIsVip() == 1) {
            getData(false);
        }
    }

    /**
     * true shows and false hides everything around the player, switching between the portrait page
     * and a landscape player that fills the screen. Scrolling and pull-to-refresh are turned off
     * with false, so the list cannot move under the player.
     */
    private void initVisible(boolean b) {
        contentInfoLy.setVisibility(b ? View.VISIBLE : View.GONE);
        contentTv.setVisibility(b ? View.VISIBLE : View.GONE);
        topLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        detailBottomLy.setVisibility(b ? View.VISIBLE : View.GONE);
        myLinearLayoutManager.setScrollEnabled(b);
        detailRecycle.setPullRefreshEnabled(b);
        if (!b)
            contentTagTv.setVisibility(View.GONE);
        else {
            // The tag label only comes back when the post has a tag name. With no detail yet, it
            // keeps its current visibility.
            if (snsDetail != null)
                contentTagTv.setVisibility(TextUtils.isEmpty(snsDetail.getTagName()) ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    protected void loadMore() {
        // Requests the comment page held in page, plus the product list again, without reloading
        // the detail or resetting page.
        getData(true);
    }

    /**
     * @param childCommentBean  评论对象
     * @param isParentComment   是否是父评论
     */
    @Override
    public void onCommentListener(DetailCommentBean.DataBean.CommentData childCommentBean, int position, boolean isParentComment) {
        // Shows the input bar and toggles the keyboard so a reply can be typed at once. The
        // keyboard listener then keeps the bar visible.
        detailEditLy.setVisibility(View.VISIBLE);
        detailCommentEdit.requestFocus();
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        recId = childCommentBean.getRecordId();
        // A reply to a child comment is attached to that child's parent, so threads stay one level
        // deep. Tapping parent 10 gives reviewId 10, and tapping its child 42 with parentId 10
        // also gives 10.
        reviewId = isParentComment ? childCommentBean.getId() : childCommentBean.getParentId();
    }

    /**
     * Entry point for other screens. It puts recId and recordType in the intent under the keys
     * initView reads.
     */
    public static void openContentDetailActivity(Context context, int recId,String recordType) {
        Intent intent = new Intent(context, ContentDetailsActivity.class);
        intent.putExtra(REC_ID, recId);
        intent.putExtra(RECORD_TYPE, recordType);
        context.startActivity(intent);
    }


    /**
     * Comment rows shown by commentAdapter. A page-1 response replaces them and later pages append
     * to them.
     */
    private List<DetailCommentBean.DataBean.CommentData> beans=new ArrayList<>();


    @SuppressLint("SetTextI18n")
    @Override
    public void updateUI(Object o, int tag) {
        // Single callback for every presenter response. o is cast according to tag, so each branch
        // assumes the matching type, for example a JSONObject for a like.
        if (TagConstants.communityContentDetail == tag) {
            ArticleDetailsBean detailsBean = (ArticleDetailsBean) o;
            // The detail becomes shared state here, and later branches and click handlers read
            // snsDetail.
            snsDetail = detailsBean.getData().getSnsDetail();
            // castList turns the untyped image URL list into strings before they replace the
            // contents of imagesList.
            List<String> stringList = AppCommonUtils.castList(detailsBean.getData().getSnsDetail().getImageUrls(), String.class);
            imagesList.clear();
            imagesList.addAll(stringList);
            // The badge row only appears when the author has at least one degree entry. A new
            // adapter is set on each detail response.
            if (snsDetail.getDegree().size() > 0) {
                authorityRecycle.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                authorityRecycle.setLayoutManager(linearLayoutManager);
                AuthorityAdapter authorityAdapter = new AuthorityAdapter(snsDetail.getDegree());
                authorityRecycle.setAdapter(authorityAdapter);
            } else {
                authorityRecycle.setVisibility(View.GONE);
            }
            contentInfoNameTv.setText(TextUtils.isEmpty(snsDetail.getWxName()) ? "" : snsDetail.getWxName());
            ImageViewUtils.displayRoundedImage(this, snsDetail.getWxAvator(), contentInfoIv, R.drawable.loading_circular_img);
            contentTagTv.setText(TextUtils.isEmpty(snsDetail.getTagName()) ? "" : "#" + snsDetail.getTagName() + "#");
            contentTagTv.setVisibility(TextUtils.isEmpty(snsDetail.getTagName()) ? View.GONE : View.VISIBLE);
            // The post time is shown relative to the server's current time from the same response,
            // not the device clock.
            contentInfoTimeTv.setText(AppCommonUtils.getTimeTxt(detailsBean.getCurrentTime(), snsDetail.getCreateTime()));
            // The layout follows the record type sent by the server, not the one in the intent:
            // topic shows the image grid, audio shows the player card, and video shows the Aliyun
            // player.
            if (TextUtils.equals("topic", snsDetail.getRecordType())) {
                nineRecycle.setVisibility(imagesList.size() > 0 ? View.VISIBLE : View.GONE);
                nineImageIv.setVisibility(View.GONE);
                nineImgAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals("audio", snsDetail.getRecordType())) {
                audioLy.setVisibility(View.VISIBLE);
                // The first image is used both as the card background, with a transformation, and
                // as the round cover.
                if (imagesList != null && imagesList.size() > 0) {
                    ImageViewUtils.displayImageTransformation(this, imagesList.get(0), audioBgIv);
                    ImageViewUtils.displayRoundedImage(this, imagesList.get(0), audioFaceIv, R.drawable.shop_circular_img);
                }
                audioNameTv.setText(TextUtils.isEmpty(snsDetail.getSubjectName()) ? "" : snsDetail.getSubjectName());
                audioVipIv.setVisibility(snsDetail.getIsVip() == 1 ? View.VISIBLE : View.GONE);
                if (snsDetail.getIsVip() == 1 && TextUtils.equals("C", UserUtil.getUserBean().getUserClass())) {
                    detailVipLy.setVisibility(View.VISIBLE);
                } else {
                    detailVipLy.setVisibility(View.GONE);
                }
                // For audio posts the content field holds the media URL. A one-item queue at index
                // 0 is handed to the AudioPlayer singleton, the player service is started, and the
                // pause icon is shown straight away.
                List<AlbumProgramItemBean> queue = new ArrayList<>();
                AlbumProgramItemBean bean = new AlbumProgramItemBean();
                bean.setName(snsDetail.getSubjectName());
                bean.setUrl(snsDetail.getContent());
                queue.add(bean);
                AudioPlayer.getInstance().setQueueAndIndex(queue, 0);
                PlayerService.startPlayerService();
                audioPlayIv.setImageResource(R.drawable.ic_audio_pause);
            } else if (TextUtils.equals("video", snsDetail.getRecordType())) {
                // For video posts the content field also holds the URL. An empty URL shows the
                // placeholder, which leads to the VIP page.
                if (!TextUtils.isEmpty(snsDetail.getContent())) {
                    itemVideoRl.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(snsDetail.getContent());
                    urlSource.setTitle(snsDetail.getSubjectName());
                    mAliyunVodPlayerView.setLocalSource(urlSource);
                    // The player starts in the inline Small screen mode.
                    mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else {
                    itemVideoRl.setVisibility(View.VISIBLE);
                }
            }

            // This VIP strip check runs for every record type, so topic and video posts get it as
            // well as audio.
            if (snsDetail.getIsVip() == 1 && TextUtils.equals("C", UserUtil.getUserBean().getUserClass())) {
                detailVipLy.setVisibility(View.VISIBLE);
            } else {
                detailVipLy.setVisibility(View.GONE);
            }
            // Audio and video posts show their intro as body text, because their content is a
            // media URL; other posts show the content itself. In either case an empty value hides
            // the view.
            contentTv.setVisibility((TextUtils.equals("audio", snsDetail.getRecordType()) || TextUtils.equals("video", snsDetail.getRecordType())) ? (TextUtils.isEmpty(snsDetail.getIntro()) ? View.GONE : View.VISIBLE) : TextUtils.isEmpty(snsDetail.getContent()) ? View.GONE : View.VISIBLE);
            contentTv.setText(TextUtils.equals("audio", snsDetail.getRecordType()) || TextUtils.equals("video", snsDetail.getRecordType()) ? (TextUtils.isEmpty(snsDetail.getIntro()) ? "" : snsDetail.getIntro()) : TextUtils.isEmpty(snsDetail.getContent()) ? "" : snsDetail.getContent());
            // getHeatNum formats the comment, read and like counters in the bottom bar.
            detailCommentCountTv.setText(AppCommonUtils.getHeatNum(snsDetail.getCommentCount()));
            detailReadTv.setText(AppCommonUtils.getHeatNum(snsDetail.getVisitCount()));
            detailLikeTv.setText(AppCommonUtils.getHeatNum(snsDetail.getFavorCount()));
            // With own=false the icon follows the current flag: isFavor 1 gives the _fill drawable
            // and 0 gives the plain one.
            setDrawable(false);
        } else if (TagConstants.communityFavor == tag) {
            // Called before isFavor is updated, with own=true so the old flag is inverted: old 0
            // gives the _fill drawable and old 1 gives the plain one, which matches the new state.
            // Moving this call below the update would show the opposite icon.
            setDrawable(true);
            // favorAction 1 means liked: the flag becomes 1 and the count goes up by one. Any
            // other value sets the flag to 0 and lowers the count, so 12 becomes 11. The new liked
            // state is then posted on the default EventBus.
            int status = ((JSONObject) o).optInt("favorAction");
            snsDetail.setIsFavor(status == 1 ? 1 : 0);
            snsDetail.setFavorCount(status == 1 ? (snsDetail.getFavorCount() + 1) : (snsDetail.getFavorCount() - 1));
            detailLikeTv.setText(AppCommonUtils.getHeatNum(snsDetail.getFavorCount()));
            EventBus.getDefault().post(new MessageEvent("", status == 1));

        } else if (TagConstants.communityCommentList == tag) {
            // Ends whichever of the refresh and load-more indicators was running.
            if (detailRecycle != null) {
                detailRecycle.refreshComplete();
                detailRecycle.loadMoreComplete();
            }
            DetailCommentBean commentBean = (DetailCommentBean) o;
            detailAllCountTv.setText("共" + commentBean.getData().getTotalCount() + "条评论");
            // The page number from the response, not the local page, decides whether rows are
            // replaced.
            if (commentBean.getData().getPage() == 1)
                beans.clear();
            allPage = commentBean.getData().getTotalPage();
            // For example, with totalPage 3, once page reaches 3 this switches load-more off.
            if (page >= allPage) {
                detailRecycle.setNoMore(true);
            }
            beans.addAll(commentBean.getData().getList());
            commentAdapter.setCurrentTime(commentBean.getCurrentTime());
            commentAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityAddReview == tag) {
            // After a comment is posted, the first comment page is reloaded, the input is cleared,
            // and reviewId goes back to 0 so the next comment is top-level.
            page = 1;
            presenter.getCommentList(recId, 1);
            detailCommentEdit.setText("");
            reviewId = 0;
        } else if (TagConstants.communityProducts == tag) {
            RecordProductsBean recordProductsBean = (RecordProductsBean) o;
            // A total of zero leaves the product section as it is.
            if (recordProductsBean.getData().getTotalCount() > 0){
                initProductsView(recordProductsBean);
            }
        }
        // Runs after every response, and passes true to the base class for as long as the detail
        // has not arrived.
        showView(snsDetail == null);
    }

    /**
     * Shares the post as a WeChat mini program page whose path carries the post id; without WeChat
     * installed, only a toast is shown. The first image is used as the cover, or "" when there are
     * none.
     */
    private void shareMiniToWX() {
        if (!AppCommonUtils.isWeChatAppInstalled(this)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        String path= "/pages/community_new/topicDetail/topicDetail?id="+snsDetail.getId();
        WeiChatShareManager.ShareContentMini shareContentMini = (WeiChatShareManager.ShareContentMini) shareManager.getShareContentMini(snsDetail.getSubjectName(), snsDetail.getIntro(), "https://api.example",imagesList.size() > 0 ? imagesList.get(0) : "", path);
        shareManager.shareByWebchat(shareContentMini, 0,null);
    }


    private void setDrawable(boolean own) {
        // With isFavor 1, own=true picks the plain like drawable and own=false picks _fill; with
        // any other isFavor value the choice flips.
        Drawable drawable = ContextCompat.getDrawable(this, (snsDetail.getIsFavor() == 1 ? own : !own) ? R.drawable.community_recom_content_like : R.drawable.community_recom_content_like_fill);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        detailLikeTv.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void refresh() {
        // Pull-to-refresh does a full reload from page 1.
        getData(false);
    }

    @Override
    protected void tryAgain() {
        // Retry does the same full reload as a refresh.
        getData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is applied again on resume, because the orientation may have changed while
        // the screen was away.
        updatePlayerViewMode();

        // The null checks matter because onDestroy sets the player to null.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAliyunVodPlayerView != null) {
            // Autoplay is turned off here and in onStop and back on in onResume, so the video is
            // not restarted while the screen is hidden.
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        // Releases both players: the video view is destroyed and nulled so the lifecycle guards
        // skip it, and the shared AudioPlayer is stopped and released.
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();
        presenter=null;
        nineImgAdapter=null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the key first. When its onKeyDown returns false, the activity returns
        // false without calling super; otherwise normal handling applies.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same resizing also runs from onResume and onWindowFocusChanged.
        updatePlayerViewMode();
    }

    /**
     * 根据屏幕方向更新播放界面
     */
    private void updatePlayerViewMode() {
        // Portrait gives a 16:9 box across the full width with the rest of the page shown; for
        // example, a width of 1080 px gives 1080 * 9 / 16 = 607.5, truncated to 607. Landscape
        // uses the full screen height and hides the rest with initVisible(false). The layout
        // params are cast to LinearLayout.LayoutParams, so the player's parent has to be a
        // LinearLayout.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                //设置宽高比 9 ： 16
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                initVisible(true);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                if (!isStrangePhone()) {
                    // The fullscreen window flag and the immersive sticky UI are skipped on
                    // devices for which isStrangePhone returns true, but the player is still
                    // resized.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ScreenUtil.getScreenHeightPix(this);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                initVisible(false);
            }
        }
    }



    @OnClick({R.id.detail_like_tv, R.id.detail_comment_tv, R.id.detail_comment_count_tv,R.id.detail_share_tv, R.id.detail_send_btn})
    public void onViewClicked(View view) {
        // All five buttons ignore taps until the detail has loaded.
        if (snsDetail == null)
            return;
        switch (view.getId()) {
            case R.id.detail_share_tv:
                shareMiniToWX();
                break;
            case R.id.detail_like_tv:
                // Sends 2 to undo an existing like and 1 to like; the result comes back in
                // updateUI as communityFavor.
                presenter.doFavor(recId, snsDetail.getIsFavor() == 1 ? 2 : 1);
                break;
            case R.id.detail_comment_tv:
            case R.id.detail_comment_count_tv:
                // The comment bar starts a top-level comment. Toggling the keyboard lets the
                // keyboard listener show the input bar.
                reviewId = 0;
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.detail_send_btn:
                // The input is cleared only after the post succeeds.
                String comment = detailCommentEdit.getText().toString().trim();
                // The text is checked after trimming, so input made only of spaces is rejected
                // with a toast.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.show("请输入留言内容");
                    return;
                }
                presenter.addReview(recId, comment, reviewId);
                // The keyboard is hidden right after sending, and the keyboard listener then hides
                // the bar.
                imm.hideSoftInputFromWindow(detailCommentEdit.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    public void openBottomDialog(){
        // A new dialog is built on every open, from the latest articleProductList.
        productDialog = new CommunityProductDialog((BaseActivity) mContext, articleProductList);
        productDialog.show();
    }

    public void openProductActivity(){

        // Opens CommodityDetailActivity with in_int 1 and the id of the tapped row as in_string.
        // Any other index, such as the initial -1, does nothing.
        if (1 == clickProductIndex){
            mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class).putExtra("in_int", 1)
                    .putExtra("in_string",""+productId));
        }else if (2 == clickProductIndex){
            mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class).putExtra("in_int", 1)
                    .putExtra("in_string",""+productId2));
        }
    }
}
