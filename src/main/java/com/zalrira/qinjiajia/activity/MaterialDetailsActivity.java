/*
 * Shows one material-library entry. init reads the entry id from the "in_string" extra and creates
 * the presenter. initView sizes the banner and asks for the detail, which comes back through
 * updateUI; updateUI stores the MarterialDetailBean and fills the banner, author, text and product
 * views. The stored bean is shared state: the banner click and both button handlers read it and
 * return early while it is still null. A banner tap opens ImageViewsActivity at the tapped image,
 * the product button opens CommodityDetailActivity, and the forward button copies text, downloads
 * images and shows a popup.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.MarterialDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.MaterialPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.views.GoWxPopupWindow;
import com.zalrira.qinjiajia.views.ShowAllTextView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材库详情
 */
public class MaterialDetailsActivity extends BaseActivity implements BasePresenter {

    /**
     * Image carousel; initView fixes its height, and each detail response gives it a new image
     * list.
     */
    @BindView(R.id.material_details_banner)
    Banner materialDetailsBanner;
    @BindView(R.id.material_details_user_img)
    ImageView materialDetailsUserImg;
    @BindView(R.id.material_details_lab)
    TextView materialDetailsLab;
    @BindView(R.id.material_details_time)
    TextView materialDetailsTime;
    /**
     * Holds the full description; initView raises its line cap to 1000.
     */
    @BindView(R.id.material_details_content)
    ShowAllTextView materialDetailsContent;
    @BindView(R.id.material_details_title)
    TextView materialDetailsTitle;
    /**
     * Shows the forward count and is the anchor for the forward popup.
     */
    @BindView(R.id.material_details_forward)
    TextView materialDetailsForward;
    /**
     * Passed to GoWxPopupWindow when the forward popup is built.
     */
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.material_img)
    ImageView materialImg;
    @BindView(R.id.material_title)
    TextView materialTitle;
    @BindView(R.id.material_money_text)
    TextView materialMoneyText;


    private MaterialPresenterImpl materialPresenterImpl;
    /**
     * Entry id from the launching intent's "in_string" extra, passed unchanged to the presenter;
     * it is null if the launcher did not set it.
     */
    private String showId;
    /**
     * Null until updateUI gets a detail response; every click path checks it before reading data.
     */
    private MarterialDetailBean marterialDetailBean;
    /**
     * Rebuilt as a fresh copy of the image URLs on each response and handed to the banner.
     */
    private List<String> imgList;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The activity is both the context and the BasePresenter callback, so results arrive
        // through updateUI.
        materialPresenterImpl = new MaterialPresenterImpl(this, this);
        showId = getIntent().getStringExtra("in_string");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_material_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        materialDetailsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Taps before the detail arrives are ignored, since the image list comes from the
                // bean.
                if (marterialDetailBean == null) return;

                // The whole image list travels as a JSON string under "in_list", with the tapped
                // index under "in_id"; a tap on the third slide sends 2.
                String json = new Gson().toJson(marterialDetailBean.getData().getImg());
                startActivity(new Intent(MaterialDetailsActivity.this, ImageViewsActivity.class)
                        .putExtra("in_list", json)
                        .putExtra("in_id", position)
                );
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("素材详情");
        //Banner设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) materialDetailsBanner.getLayoutParams();
        // The cast requires the banner's parent to be a RelativeLayout; the height becomes
        // whatever ScreenUtil.getWidth returns.
        layoutParams.height = ScreenUtil.getWidth(this);
        materialDetailsBanner.setLayoutParams(layoutParams);
        //文字详情设置
        materialDetailsContent.setMaxShowLines(1000);
        // Request is sent once per initView; the answer arrives later in updateUI tagged
        // TagConstants.marterialDetail.
        materialPresenterImpl.marterialDetail(showId);
    }


    @OnClick({R.id.material_details_go_wx, R.id.material_shop_detail})
    public void onViewClicked(View view) {
        // 详情数据尚未加载
        if (marterialDetailBean == null) return;
        switch (view.getId()) {
            case R.id.material_shop_detail:
                // Forwards the product type and id, with fixed "0" values for in_string2 and
                // in_type.
                startActivity(new Intent(this, CommodityDetailActivity.class)
                        .putExtra("in_int", marterialDetailBean.getData().getProductType())
                        .putExtra("in_string", marterialDetailBean.getData().getProductId())
                        .putExtra("in_string2", "0")
                        .putExtra("in_type", "0")
                );
                break;
            case R.id.material_details_go_wx:
                //复制文字
                ActivityManager.getInstance().currentActivity().copyToClipboardManager(marterialDetailBean.getData().getLabel() + "\n"
                        + marterialDetailBean.getData().getTitle() + "\n"
                        + marterialDetailBean.getData().getDescription());
                //下载图片
                AppCommonUtils.downListImg(marterialDetailBean.getData().getImg(), 0);
                // Popup is built for the activity ActivityManager reports as current, using
                // maskView and the material id, and is anchored on the forward-count view.
                PopupWindowUtil.showPopupWindow(new GoWxPopupWindow().getPopupWindow(ActivityManager.getInstance().currentActivity(), maskView, marterialDetailBean.getData().getId()), materialDetailsForward);
                break;
        }
    }

    @Override
    public void updateUI(Object obj, int type) {
        // Responses with any other type tag are ignored.
        if (type != TagConstants.marterialDetail) return;
        //这里是素材库详情
        marterialDetailBean = (MarterialDetailBean) obj;

        // Copies the image URLs one by one into a new list, so the banner never holds the bean's
        // own list.
        imgList = new ArrayList<>();
        for (int i = 0; i < marterialDetailBean.getData().getImg().size(); i++)
            imgList.add(marterialDetailBean.getData().getImg().get(i));

        // Each response restarts the banner with the new list and 3000 ms between slides.
        materialDetailsBanner.setImages(imgList)
                .setImageLoader(new ImageViewUtils())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .setIndicatorGravity(6).setDelayTime(3000).start();

        ImageViewUtils.displayRoundedImage(this, marterialDetailBean.getData().getAvator(), materialDetailsUserImg, R.drawable.loading_circular_img);
        materialDetailsTime.setText("发布于" + marterialDetailBean.getData().getCreateTime());
        materialDetailsLab.setText(marterialDetailBean.getData().getLabel());
        materialDetailsTitle.setText(marterialDetailBean.getData().getTitle());
        materialDetailsContent.setText(marterialDetailBean.getData().getDescription());
        // A download count of 12 shows as "12 已转发".
        materialDetailsForward.setText(marterialDetailBean.getData().getDownloadCnt() + " 已转发");
        materialTitle.setText(marterialDetailBean.getData().getProductName());
        // Price gets a "¥" prefix, so 9.9 becomes "¥9.9", before AppCommonUtils.setTextSize styles
        // it.
        AppCommonUtils.setTextSize(materialMoneyText, "¥" + marterialDetailBean.getData().getProductPrice(), 10, 0, 1);
        ImageViewUtils.displayImage(this, marterialDetailBean.getData().getProductImg(), materialImg);

    }
}
