/*
 * Shows one community article: a list header holds the title, author line, HTML body in a WebView,
 * up to two product cards, an activity icon and a VIP button, and the comment list sits below with
 * a bottom bar for comment, share and like. initView builds the header and list, then initData
 * calls getData, which asks the presenter for the details, one page of comments and the article's
 * products. Each presenter answer comes back through updateUI, keyed by resultCode, and fills the
 * views and the shared state (snsDetail, recordActivity, articleProductList, beans, page).
 * Bottom-bar clicks do nothing until snsDetail has arrived. Replying sets reviewId for addReview,
 * and a successful review reloads comment page 1.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.DetailCommentAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ArticleDetailsBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.DetailCommentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.dialog.CommunityProductDialog;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.SoftKeyBroadManager;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.ForbidLinearLayoutManager;
import com.zalrira.qinjiajia.views.MyWebView;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.just.agentweb.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Description : 文章详情
 */
@SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
public class ArticleDetailsActivity extends BaseListActivity implements DetailCommentAdapter.AdapterClickListener, BasePresenter {

    // Built on the beans list, so clearing or adding to beans and then calling
    // notifyDataSetChanged is how the comment rows change.
    private DetailCommentAdapter commentAdapter;
    private CommunityPresenterImpl presenter;
    // Vertical scrolling on this manager is switched on in initListener, and only when the list
    // can already scroll up at that moment.
    private ForbidLinearLayoutManager layoutManager;//自定义布局管理器
    private RelativeLayout headViewRl;
    private InputMethodManager imm;
    // Article id read from the "recId" extra, 0 when absent. onCommentListener overwrites it with
    // the record id of the comment being answered, and every later presenter call uses the new
    // value.
    private int recId;
    // 0 means a new top-level comment. Otherwise it holds the comment id that addReview replies
    // to. It is reset to 0 after a review succeeds and when the comment bar is tapped.
    private int reviewId;
    private WeiChatShareManager shareManager;
    // Null until the details result arrives. onViewClicked returns early while it is null, and
    // updateUI passes true to showView in that state.
    private ArticleDetailsBean.DateBean.SnsDetail snsDetail;

    /**
     * 产品的点击Index 1 表示第一个产品按钮 2 表示第2个产品按钮
     */
    private int clickProductIndex = -1;
    // Header WebView that shows the article's HTML content. JavaScript is enabled on it so the
    // page-finished script can resize media.
    private MyWebView agentWebView;
    private TextView articleNameTv, articleTitleTv, detailAllCountTv;
    private TextView productCountTv, productCountTv2;
    private LinearLayout articleProductsTopLl;
    private LinearLayout articleVipBtn;

    /**
     * 产品相关控件
     */
    private RelativeLayout articleProductRl, articleProductRl2;
    private ImageView productIv, productIv2;
    private TextView productNameTv,productNameTv2;
    private TextView productIntroTv, productIntroTv2;
    private TextView productPriceTv, productPriceTv2;

    /**
     * 产品ID
     */
    private String productId;
    // Set only when the article has at least two products; read by openProductActivity for the
    // second card.
    private String productId2;

    /**
     * 文章中的商品列表
     */
    private List<RecordProductsBean.DataBean.ProductData> articleProductList = null;
    // A new dialog is created on every openBottomDialog call.
    CommunityProductDialog productDialog = null;

    /**
     * 活动商品对象
     */
    ArticleDetailsBean.DateBean.RecordActivity recordActivity;
    /**
     * 活动图标页面
     */
    ImageView  recordActivityIv;
    /**
     * 活动外层布局
     */
    LinearLayout  recordActivityLl;
    // Also handed to the base list class as xRecyclerView in bindRecyclerView.
    @BindView(R.id.article_detail_recycle)
    XRecyclerView articleRecycle;

    @BindView(R.id.relative_root)
    RelativeLayout relativeRoot;
    @BindView(R.id.detail_comment_tv)
    TextView detailCommentTv;
    @BindView(R.id.detail_comment_count_tv)
    TextView detailCommentCountTv;
    @BindView(R.id.detail_share_tv)
    TextView detailShareTv;
    @BindView(R.id.detail_like_tv)
    TextView detailLikeTv;
    @BindView(R.id.detail_read_tv)
    TextView detailReadTv;

    // Backing list of commentAdapter. A result for page 1 clears it first; results for later pages
    // are appended.
    private List<DetailCommentBean.DataBean.CommentData> beans = new ArrayList<>();
    // Image URLs of the current article. Only the first entry is used, as the share thumbnail.
    private List<String> imagesList = new ArrayList<>();
    protected int tempY = 0;
    Context mContext;
    @BindView(R.id.detail_edit_ly)
    LinearLayout detailEditLy;
    @BindView(R.id.detail_send_btn)
    TextView detailSendBtn;
    @BindView(R.id.detail_comment_edit)
    EditText detailCommentEdit;

    /**
     * 浮窗动画
     */
    GifImageView productFloat;

    // The @BindView fields such as articleRecycle and detailCommentEdit stay null until
    // ButterKnife.bind runs here.
    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        // Kept for the click handlers, which cast it to BaseActivity when opening other screens
        // and dialogs.
        mContext = this;
        return R.layout.activity_article_details;
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setTitle("文章详情");
        presenter = new CommunityPresenterImpl(this, this);
        // The key must match the one written by openArticleDetaisActivity.
        recId = getIntent().getIntExtra("recId", 0);
        // Inflated with no parent and added as an XRecyclerView header, so the article body
        // scrolls together with the comments.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_article_detail_layout, null);
        articleRecycle.addHeaderView(headerView);
        // Must run before any presenter result arrives, because updateUI writes into the header
        // views found here.
        initHeadView(headerView);
        commentAdapter = new DetailCommentAdapter(beans);
        layoutManager = new ForbidLinearLayoutManager(this);
        articleRecycle.setLayoutManager(layoutManager);
        articleRecycle.setAdapter(commentAdapter);
        // An empty hint keeps the footer text blank once setNoMore(true) is reached.
        articleRecycle.getDefaultFootView().setNoMoreHint("");
        shareManager = WeiChatShareManager.getInstance();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Watches relativeRoot for the soft keyboard opening and closing.
        // softKeyboardStateListener then shows or hides the comment edit bar.
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(relativeRoot);
        softKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);

        productFloat = findViewById(R.id.article_product_float_iv);
        productFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomDialog();
            }
        });
        commentAdapter.setAdapterClickListener(this);

        // The selected state of the send button tracks whether the input holds anything besides
        // spaces.
        detailSendBtn.setSelected(false);
        detailCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims, then removes the spaces left inside. For example "  a b " becomes "ab"
                // (length 2, selected) and "   " becomes "" (length 0, not selected).
                String temp = s.toString().trim().replace(" ", "");
                detailSendBtn.setSelected(temp.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 跳转到文章详情
     *
     * @param context
     */
    public static void openArticleDetaisActivity(Context context, int recId) {
        // Static launcher that puts the article id under the "recId" extra read in initView.
        Intent mIntent = new Intent(context, ArticleDetailsActivity.class);
        mIntent.putExtra("recId", recId);
        context.startActivity(mIntent);
    }

    /**
     * 软键盘监听
     */
    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int i) {
            detailEditLy.setVisibility(View.VISIBLE);
            detailCommentEdit.requestFocus();
        }

        @Override
        public void onSoftKeyboardClosed() {
            detailEditLy.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initData() {
        getData(false);
    }

    // On a first load or refresh the page goes back to 1 and the details are fetched again. On
    // load-more only the comments at the current page value are requested, because page is not
    // advanced here. Products are fetched again on every call.
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            presenter.getContentDetails(recId);
        }
        presenter.getCommentList(recId, page);
        presenter.getProductsBySnsRecordId(recId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initHeadView(View headerView) {
        // All header views are looked up on headerView, not on the activity, because they live in
        // the inflated header layout.
        headViewRl = (RelativeLayout) headerView.findViewById(R.id.head_view_rl);
        agentWebView = (MyWebView) headerView.findViewById(R.id.webView);
        articleNameTv = (TextView) headerView.findViewById(R.id.article_name_tv);
        articleTitleTv = (TextView) headerView.findViewById(R.id.article_title_tv);
        detailAllCountTv = (TextView) headerView.findViewById(R.id.detail_all_count_tv);
        articleVipBtn = headerView.findViewById(R.id.article_vip_btn);
        agentWebView.setWebViewClient(mWebViewClient);

        /**
         * 文章中的商品部分
         */
        articleProductsTopLl = headerView.findViewById(R.id.ll_article_product_top);
        productCountTv = headerView.findViewById(R.id.tv_products_nums);
        articleProductRl = headerView.findViewById(R.id.rl_article_product);
        productIv = headerView.findViewById(R.id.product_iv);
        productNameTv = headerView.findViewById(R.id.tv_product_name);
        productIntroTv = headerView.findViewById(R.id.tv_product_introduce);
        productPriceTv = headerView.findViewById(R.id.tv_product_price);

        articleProductRl2 = headerView.findViewById(R.id.rl_article_product2);
        productIv2 = headerView.findViewById(R.id.product_iv2);
        productNameTv2 = headerView.findViewById(R.id.tv_product_name2);
        productIntroTv2 = headerView.findViewById(R.id.tv_product_introduce2);
        productPriceTv2 = headerView.findViewById(R.id.tv_product_price2);

        /**
         * 活动图标相关
         */
        recordActivityLl = headerView.findViewById(R.id.ll_record_activity);
        recordActivityIv = headerView.findViewById(R.id.iv_record_activity);
        // Reads recordActivity when clicked and passes "", its id as a string, 3 and its name. The
        // enclosing layout is made visible only once recordActivity and its img are non-null.
        recordActivityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductListActivity.openProductListActivity((BaseActivity)mContext,"",String.valueOf(recordActivity.id),3,recordActivity.name);
            }
        });

        // JavaScript must stay enabled or the script injected in onPageFinished will not run.
        WebSettings webSettings = agentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        articleVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVipActivity.openMyVipActivity(ArticleDetailsActivity.this, 1);
            }
        });
        /**
         * 设置监听事件
         */
        articleProductRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells openProductActivity to use productId; the second card sets 2 so it uses
                // productId2.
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

        articleProductsTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomDialog();
            }
        });

    }

    /**
     * 展示文章详情中的商品信息
     *
     * @param productsBean
     */
    private void initProductsView(RecordProductsBean productsBean) {
        // The layout follows totalCount. At 0 nothing is shown. Above 2, the first two list
        // entries fill the two cards. At exactly 2 both cards are shown, and at 1 only the first.
        // The list must hold at least min(totalCount, 2) entries. For example, totalCount 5 shows
        // entries 0 and 1 and the header text "共有5件商品 >  ".
        RecordProductsBean.DataBean dataBean = productsBean.getData();
        if (dataBean.getTotalCount() == 0) {
            //不展示模块
        } else {
            articleProductsTopLl.setVisibility(View.VISIBLE);
            productCountTv.setText("共有" + dataBean.getTotalCount() + "件商品" + " >  ");
            /**
             * 浮窗动画加入
             */
            productFloat.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifFromAssets = new GifDrawable(getResources(),R.drawable.article_product_box);
                productFloat.setImageDrawable(gifFromAssets);
                gifFromAssets.start();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Saved for openBottomDialog, which lists every product of the article.
            articleProductList = dataBean.getList();
            if (dataBean.getTotalCount() > 2) {
                //取前两个产品作为热门
                RecordProductsBean.DataBean.ProductData product = articleProductList.get(0);
                RecordProductsBean.DataBean.ProductData product2 = articleProductList.get(1);
                //热门产品1
                articleProductRl.setVisibility(View.VISIBLE);
                ImageViewUtils.displayRoundedImage(this, product.img, productIv,R.drawable.ic_empty_order);
                ImageViewUtils.displayFilletImage(this, product.img, productIv, R.drawable.ic_empty_order,4);
                productNameTv.setText(product.name);
                productIntroTv.setText(product.introduce);
                productPriceTv.setText("¥" + product.salePrice);
                // Cards 1 and 2 keep the ids that the card click handlers open.
                productId = product.id;

                //热门产品2
                articleProductRl2.setVisibility(View.VISIBLE);
                ImageViewUtils.displayFilletImage(this, product2.img, productIv2, R.drawable.ic_empty_order,4);
                productNameTv2.setText(product2.name);
                productIntroTv2.setText(product2.introduce);
                productPriceTv2.setText("¥" + product2.salePrice);
                productId2 = product2.id;

            } else if (dataBean.getTotalCount() > 0) {
                // Reached only for totalCount 1 or 2. The 2 case fills both cards the same way the
                // larger case does.
                if (dataBean.getTotalCount() == 2) {
                    /**
                     * 产品个数是2个 展示2个产品
                     */
                    RecordProductsBean.DataBean.ProductData product = articleProductList.get(0);
                    RecordProductsBean.DataBean.ProductData product2 = articleProductList.get(1);
                    //热门产品1
                    articleProductRl.setVisibility(View.VISIBLE);
                    ImageViewUtils.displayFilletImage(this, product.img, productIv, R.drawable.ic_empty_order,4);
                    productNameTv.setText(product.name);
                    productIntroTv.setText(product.introduce);
                    productPriceTv.setText("¥" + product.salePrice);
                    productId = product.id;

                    //热门产品2
                    articleProductRl2.setVisibility(View.VISIBLE);
                    ImageViewUtils.displayFilletImage(this, product2.img, productIv2, R.drawable.ic_empty_order,4);
                    productNameTv2.setText(product2.name);
                    productIntroTv2.setText(product2.introduce);
                    productPriceTv2.setText("¥" + product2.salePrice);
                    productId2 = product2.id;
                } else {
                    /**
                     * 如果1个产品
                     */
                    RecordProductsBean.DataBean.ProductData product = articleProductList.get(0);
                    // With one product the second card keeps its layout visibility and productId2
                    // is not set.
                    articleProductRl.setVisibility(View.VISIBLE);
                    ImageViewUtils.displayFilletImage(this, product.img, productIv, R.drawable.ic_empty_order,4);
                    productNameTv.setText(product.name);
                    productIntroTv.setText(product.introduce);
                    productPriceTv.setText("¥" + product.salePrice);
                    productId = product.id;
                }

            }

        }
    }

    @Override
    protected void loadMore() {
        // Keeps page as it is and skips the details request; see getData.
        getData(true);
    }

    @Override
    protected void refresh() {
        // Resets the scroll marker, then reloads details, comments page 1 and products.
        tempY = 0;
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(false);
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // canScrollVertically(-1) is true only when the list is not at its top, so scrolling gets
        // unlocked only in that state.
        if (xRecyclerView.canScrollVertically(-1)) {
            layoutManager.setmCanVerticalScroll(true);
        }
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the base list class its recycler view; the base class uses xRecyclerView, for
        // example in initListener.
        xRecyclerView = articleRecycle;
    }

    /**
     * 更新收藏的图标颜色
     */
    private void setDrawable(boolean isLike) {
        Drawable top = ContextCompat.getDrawable(this,
                (snsDetail.getIsFavor()==1?isLike:!isLike)
                        ? R.drawable.community_recom_content_like
                        : R.drawable.community_recom_content_like_fill);
        // setCompoundDrawables draws with the bounds given, so the bounds are set to the
        // drawable's own minimum size first.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        detailLikeTv.setCompoundDrawables(null, top, null, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void updateUI(Object result, int resultCode) {
        boolean isShow = false;
        if (TagConstants.communityContentDetail == resultCode) {
            ArticleDetailsBean bean = (ArticleDetailsBean) result;
            /**
             * 活动数据赋值
             */
            recordActivity = bean.getData().activity;
            // Stored before any view is filled, so the click handlers and setDrawable see the
            // newly loaded article.
            snsDetail = bean.getData().getSnsDetail();
            List<String> images = AppCommonUtils.castList(bean.getData().getSnsDetail().getImageUrls(), String.class);
            imagesList.clear();
            imagesList.addAll(images);
            articleTitleTv.setText(snsDetail.getSubjectName());
            articleNameTv.setText("作者:" + snsDetail.getWxName() + "  " + snsDetail.getCreateTime());
            String data = snsDetail.getContent();
            // The content is loaded as an HTML string with no base URL, so relative links in it do
            // not resolve against any site.
            agentWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            detailCommentCountTv.setText(AppCommonUtils.getHeatNum(snsDetail.getCommentCount()));
            detailReadTv.setText(AppCommonUtils.getHeatNum(snsDetail.getVisitCount()));
            detailLikeTv.setText(AppCommonUtils.getHeatNum(snsDetail.getFavorCount()));

            setDrawable (false);

            // Posted so the change runs after headViewRl has layout params. For user class "C"
            // viewing an article with isVip 1, the header height is fixed at twice the screen
            // width (a width of 1080 gives 2160) and the VIP button is shown. Otherwise the header
            // wraps its content and the button is hidden.
            headViewRl.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = headViewRl.getLayoutParams();
                    if (TextUtils.equals(UserUtil.getUserBean().getUserClass(), "C") && snsDetail.getIsVip() == 1) {
                        layoutParams.height = ScreenUtil.getWidth(ArticleDetailsActivity.this) * 2;
                        articleVipBtn.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        articleVipBtn.setVisibility(View.GONE);
                    }
                    headViewRl.setLayoutParams(layoutParams);
                }
            });

        } else if (TagConstants.communityCommentList == resultCode) {
            // Ends both the refresh and the load-more indicator, whichever one started the
            // request.
            if (articleRecycle != null) {
                articleRecycle.refreshComplete();
                articleRecycle.loadMoreComplete();
            }
            DetailCommentBean bean = (DetailCommentBean) result;
            detailAllCountTv.setText("共" + bean.getData().getTotalCount() + "条评论");
            // Page 1 results replace the list. This is how refresh and the reload after a new
            // review avoid duplicate rows.
            if (bean.getData().getPage() == 1) {
                beans.clear();
            }
            allPage = bean.getData().getTotalPage();
            // For example, page 3 with totalPage 3 turns on the no-more state, so no further
            // load-more is offered.
            if (page >= allPage) {
                articleRecycle.setNoMore(true);
            }
            beans.addAll(bean.getData().getList());
            commentAdapter.setCurrentTime(bean.getCurrentTime());
            commentAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityFavor == resultCode) {
            setDrawable(true);
            // favorAction 1 means the article is now liked and any other value means unliked. The
            // count moves by one, so 10 with favorAction 1 becomes 11 and isFavor becomes 1.
            int favorAction = ((JSONObject) result).optInt("favorAction");
            snsDetail.setIsFavor(favorAction==1?1:0);

            snsDetail.setFavorCount(favorAction==1
                    ? snsDetail.getFavorCount() + 1
                    : snsDetail.getFavorCount() - 1);
            detailLikeTv.setText(AppCommonUtils.getHeatNum(snsDetail.getFavorCount()));
        } else if (TagConstants.communityAddReview == resultCode) {
            // After a review succeeds only comment page 1 is reloaded. The input is then cleared
            // and the next comment defaults to top level.
            page = 1;
            presenter.getCommentList(recId, 1);
            detailCommentEdit.setText("");
            reviewId = 0;
        } else if (TagConstants.communityProducts == resultCode) {
            RecordProductsBean productsBean = (RecordProductsBean) result;
            // Empty product results leave the product views untouched.
            if (productsBean.getData().getTotalCount() > 0) {
                initProductsView(productsBean);
            }
        }

        //活动数据不为空时显示活动图标
        if(null != recordActivity &&  null!= recordActivity.img){
            recordActivityLl.setVisibility(View.VISIBLE);
            ImageViewUtils.displayFilletImage(this,recordActivity.img,recordActivityIv,R.drawable.ic_empty_order,4);
        }

        /**
         * 文章详情为空时 showView 传 true
         */
        if (snsDetail == null){
            isShow = true;
        }
        showView(isShow);
    }

    @OnClick({R.id.detail_comment_tv, R.id.detail_comment_count_tv, R.id.detail_share_tv, R.id.detail_like_tv,R.id.detail_send_btn})
    public void onViewClicked(View view) {
        // The clicks on comment, share, like and send are ignored until snsDetail is loaded.
        if (snsDetail == null) return;
        switch (view.getId()) {
            case R.id.detail_comment_tv:
            case R.id.detail_comment_count_tv:
                // Starts a top-level comment. Toggling the keyboard open then makes
                // softKeyboardStateListener show the edit bar.
                reviewId = 0;
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.detail_share_tv:
                shareMiniToWX();
                break;
            case R.id.detail_like_tv:
                // Sends 2 when the article is currently favored and 1 otherwise. The icon and
                // count change only when the communityFavor result comes back.
                int favorAction = snsDetail.getIsFavor() == 1 ? 2 : 1;
                presenter.doFavor(recId, favorAction);
                break;
            case R.id.detail_send_btn:
                String comment = detailCommentEdit.getText().toString().trim();
                // Uses the trimmed text, so input made only of whitespace is rejected with a
                // toast.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.show("请输入留言内容");
                    return;
                }
                presenter.addReview(recId, comment, reviewId);
                // Hiding the keyboard makes the listener hide the edit bar. The typed text stays
                // until the communityAddReview result clears it.
                imm.hideSoftInputFromWindow(detailCommentEdit.getWindowToken(), 0);
                break;
        }
    }

    /**
     * 微信分享
     */
    private void shareMiniToWX() {
        if (!AppCommonUtils.isWeChatAppInstalled(this)) {
            ToastUtil.show("请先安装微信");
            return;
        }
        String url = "/pages/community_new/topicDetail/topicDetail"+"?id="+snsDetail.getId();
        WeiChatShareManager.ShareContentMini shareContentMini = (WeiChatShareManager.ShareContentMini) shareManager.getShareContentMini(snsDetail.getSubjectName(),
                snsDetail.getIntro(), "https://api.example", imagesList.size() > 0 ? imagesList.get(0) : "", url);
        shareManager.shareByWebchat(shareContentMini, 0, null);
    }

    //回复评论
    @Override
    public void onCommentListener(DetailCommentBean.DataBean.CommentData comment, int position, boolean isDirectComment) {
        detailEditLy.setVisibility(View.VISIBLE);
        detailCommentEdit.requestFocus();
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        recId = comment.getRecordId();
        reviewId = isDirectComment ? comment.getId() : comment.getParentId();
    }

    /**
     * 弹出底部产品弹框
     */
    public void openBottomDialog() {
        // articleProductList stays null until a product result with totalCount above 0 has been
        // handled.
        productDialog = new CommunityProductDialog((BaseActivity) mContext, articleProductList);
        productDialog.show();
    }

    /**
     * 跳转到商品详情去购买
     */
    public void openProductActivity() {
        // With clickProductIndex still at -1, no card has been tapped and nothing is opened.
        if (1 == clickProductIndex) {
            //第一个商品详情
            mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class).putExtra("in_int", 1)
                    .putExtra("in_string", productId + ""));
        } else if (2 == clickProductIndex) {
            //第二个商品详情
            mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class).putExtra("in_int", 1)
                    .putExtra("in_string", productId2 + ""));
        }
    }

    // Client from the agentweb library attached to the header WebView in initHeadView.
    private WebViewClient mWebViewClient = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "mUrl:" + url + " onPageFinished  target:" + url);
            // Runs after each load so the article fits the header width: images scale down to at
            // most full width with auto height, paragraphs break long words, and videos take the
            // full width.
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{" +
                    "var img = objs[i];  " +
                    "img.style.width = 'auto';" +
                    "img.style.maxWidth = '100%';  " +
                    "img.style.height = 'auto'; " +
                    "}" +
                    "var p_objs = document.getElementsByTagName('p'); " +
                    "  for(var i=0;i<p_objs.length;i++) { var p = p_objs[i]; " +
                    "p.style.wordWrap = 'break-word'; " +
                    "}" +
                    "var v_objs = document.getElementsByTagName('video');" +
                    "for(var i=0;i<v_objs.length;i++) " +
                    "{" +
                    "var v = v_objs[i];" +
                    "v.style.width = '100%';" +
                    "}" +
                    "})()");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load before the superclass sees it.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Logs each requested URL at error level and returns the default response, so loading
            // is unchanged.
            Log.e(TAG, "shouldInterceptRequest==: " + url);
            return super.shouldInterceptRequest(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation on API 21 and up is loaded inside this same WebView and reported as
            // handled.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

}
