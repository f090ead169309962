/*
 * Shows and edits a shop profile in one of two modes, chosen by the "type" extra. Mode 0 manages
 * the user's own shop; mode 1 shows the user's parent shop read-only. initView reads the mode and
 * adjusts the title and icons. initData then fills the views from the cached user record and, in
 * mode 1, asks ShopPresenterImpl for the parent shop, whose reply arrives in updateUI. Changing
 * the logo or banner runs through picker, CropImgActivity and upload, all routed by request code
 * in onActivityResult, and the uploaded path is written back into the cached user record.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.ParentShopBean;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.ShopPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.UserInfoPresentImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity implements BasePresenter {
    /**
     * Request code for picking the banner image; it is also passed to CropImgActivity as "in_id"
     * so the crop result can tell the banner from the logo.
     */
    private static final int REQUEST_CODE_IMG = 21;
    /**
     * Request code for picking the logo; when it comes back as the crop result's "in_id", the
     * upload is sent with kind 1 instead of 2.
     */
    private static final int REQUEST_CODE_LOGO = 20;
    /**
     * Request code for the crop step that follows either picker.
     */
    private static final int REQUEST_CROP_IMG = 123;
    /**
     * Cached user record from UserUtil; when null, initData does nothing after creating the
     * presenter, and upload callbacks only refresh the images.
     */
    private UserInfo.DataBean.UserBean userBean;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_logo_img)
    ImageView shopLogoImg;
    @BindView(R.id.shop_name_text)
    TextView shopNameText;
    @BindView(R.id.shop_introduce_text)
    TextView shopIntroduceText;
    @BindView(R.id.shop_code_text)
    TextView shopCodeText;
    @BindView(R.id.shop_recommend_text)
    TextView shopRecommendText;
    @BindView(R.id.shop_introduce_text_layout)
    LinearLayout shopIntroduceTextLayout;
    @BindView(R.id.shop_level_text)
    TextView shopLevelText;
    @BindView(R.id.shop_level_text_layout)
    LinearLayout shopLevelTextLayout;
    @BindView(R.id.shop_line_view)
    LinearLayout shopLineView;
    @BindView(R.id.shop_recommend_text_layout)
    LinearLayout shopRecommendTextLayout;
    @BindView(R.id.shop_code_layout)
    LinearLayout shopCodeLayout;
    @BindView(R.id.ques_ask_Btn)
    Button quesAskBtn;
    @BindView(R.id.shop_next_iv)
    ImageView shopNextIv;
    /**
     * Read in initView; initData and onViewClicked depend on it, so initView must run before them.
     * Any value other than 1 behaves as mode 0.
     */
    private int activityType;//0是我的店铺，1是我的上级
    private ShopPresenterImpl shopPresenter;
    /**
     * Picker result; only the first Uri is sent on to cropping.
     */
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    /**
     * Request code of the image being cropped (REQUEST_CODE_LOGO or REQUEST_CODE_IMG), taken from
     * the crop result; the upload callback reads it to decide which view and field to update.
     */
    private int type = 0;

    /**
     * Pass 0 to open the user's own shop and 1 to open the parent shop.
     */
    public static void startShopSetActivity(Activity context, int type) {
        context.startActivity(new Intent(context, ShopSettingActivity.class).putExtra("type", type));
    }

    @Override
    protected void init() {
        super.init();
        // The bound view fields stay null until this runs, so it has to precede initView and
        // initData.
        ButterKnife.bind(this);
    }

    /**
     * 初始化界面布局
     */
    @Override
    protected int initContentView() {
        return R.layout.activity_shop_setting;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        shopPresenter = new ShopPresenterImpl(this, this);
        userBean = UserUtil.getUserBean();
        // Without a cached user nothing is shown, and the parent shop is never requested.
        if (userBean != null) {
            shopNameText.setText(userBean.getShopName());
            shopIntroduceText.setText(userBean.getDsc());
            shopCodeText.setText(userBean.getShopCode());
            // An empty description shows a fixed placeholder text instead.
            shopRecommendText.setText(TextUtils.isEmpty(userBean.getDsc()) ? "店主很懒，什么也没留下......" : userBean.getDsc());
            ImageViewUtils.displayRoundedImage(this, userBean.getShopAvatar(), shopLogoImg, R.drawable.shop_circular_img);
            ImageViewUtils.displayImage(this, userBean.getShopImage(), shopImg);
            // Mode 1 first shows the user's own values, then hides the own-shop rows and requests
            // the parent shop. updateUI later replaces the name, description, logo and level,
            // while the banner and code stay as set here (the code row is hidden anyway).
            if (activityType == 1) {
                shopIntroduceTextLayout.setVisibility(View.GONE);
                shopCodeLayout.setVisibility(View.GONE);
                shopPresenter.getParentShopInfo();
            } else {
                // Mode 0 hides the rows that belong to the parent-shop view, including the button
                // that opens a chat.
                shopRecommendTextLayout.setVisibility(View.GONE);
                shopLevelTextLayout.setVisibility(View.GONE);
                shopLineView.setVisibility(View.GONE);
                quesAskBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initReceiver(Intent intent) {
    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView() {
        activityType = getIntent().getIntExtra("type", 0);
        if (activityType == 1) {
            setTitle("我的上级");
            shopNextIv.setVisibility(View.GONE);
            // Removes any side icons from these texts, matching the read-only mode in which
            // onViewClicked ignores taps on them.
            shopNameText.setCompoundDrawables(null, null, null, null);
            shopIntroduceText.setCompoundDrawables(null, null, null, null);
            shopLevelText.setCompoundDrawables(null, null, null, null);
        } else {
            setTitle("店铺管理");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall straight through to the superclass.
        if (resultCode == RESULT_OK) {
            // Step 1: the picker returned, and its first Uri goes to CropImgActivity with the
            // original request code as "in_id". For example, a logo pick (20) starts cropping with
            // in_id 20 under code 123.
            if (requestCode == REQUEST_CODE_LOGO || requestCode == REQUEST_CODE_IMG) {
                mSelected = Matisse.obtainResult(data);
                mSelectedPath = Matisse.obtainPathResult(data);
                startActivityForResult(new Intent(this, CropImgActivity.class).setData(mSelected.get(0)).putExtra("in_id", requestCode), REQUEST_CROP_IMG);
            }
            // Step 2: the cropped bytes are saved to one fixed file, shared by logo and banner,
            // and then uploaded.
            if (requestCode == REQUEST_CROP_IMG) {
                byte[] bitmap = data.getByteArrayExtra("in_bitmap");
                // Defaults to 0 when the extra is missing; the upload is then sent with kind 2 and
                // the callback updates nothing.
                type = data.getIntExtra("in_id", 0);
                // If writing the file fails, nothing is uploaded.
                if (FileUtils.writeFile(bitmap, FileUtils.getImgDir() + "shop_img.png", false)) {
                    // The final argument sends 1 for a logo upload and 2 otherwise.
                    UserInfoPresentImpl.setShopImg(new File(FileUtils.getImgDir() + "shop_img.png"), this, new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject object) {
                            // With in_id 20, shopAvatar and the round logo are updated; with 21,
                            // shopImage and the banner. Both take the reply's "imgPath" field and
                            // save the record back through UserUtil.
                            if (type == REQUEST_CODE_LOGO) {
                                if (userBean != null) {
                                    userBean.setShopAvatar(object.optString("imgPath"));
                                    UserUtil.setUserBean(userBean);
                                }
                                ImageViewUtils.displayRoundedImage(ShopSettingActivity.this, object.optString("imgPath"), shopLogoImg, R.drawable.shop_circular_img);
                            } else if (type == REQUEST_CODE_IMG) {
                                if (userBean != null) {
                                    userBean.setShopImage(object.optString("imgPath"));
                                    UserUtil.setUserBean(userBean);
                                }
                                ImageViewUtils.displayImage(ShopSettingActivity.this, object.optString("imgPath"), shopImg);
                            }
                        }
                    }, type == REQUEST_CODE_LOGO ? 1 : 2);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.shop_logo_img, R.id.shop_name_text_layout, R.id.shop_img, R.id.shop_introduce_text_layout, R.id.shop_code_text, R.id.ques_ask_Btn})
    public void onViewClicked(View view) {
        // In parent-shop mode only the chat button reacts; every other tap is ignored.
        if (activityType == 1 && view.getId() != R.id.ques_ask_Btn) {
            return;
        }
        switch (view.getId()) {
            case R.id.shop_logo_img:
                AppCommonUtils.openImg(this, REQUEST_CODE_LOGO);
                break;
            case R.id.shop_img:
                AppCommonUtils.openImg(this, REQUEST_CODE_IMG);
                break;
            case R.id.shop_code_text:
                // Tapping the code copies its displayed text.
                copyToClipboardManager(shopCodeText.getText().toString());
                break;
            case R.id.shop_introduce_text_layout:
                // Opens EditActivity for the description with in_id 3, prefilled with the current
                // text (empty when there is no cached user).
                startActivity(new Intent(this, EditActivity.class).putExtra("in_string", getString(R.string.edit_dec)).putExtra("in_string2", userBean != null ? userBean.getDsc() : "").putExtra("in_id", 3));
                break;
            case R.id.shop_name_text_layout:
                // Edit kind 2 marks the shop name, versus 3 for the description.
                int editType = 2;
                String string = getString(R.string.edit_shop_name);
                String str = userBean != null ? userBean.getShopName() : "";
                startActivity(new Intent(this, EditActivity.class).putExtra("in_string", string).putExtra("in_string2", str).putExtra("in_id", editType));
                break;
            case R.id.ques_ask_Btn:
                // Passes the displayed name, which in mode 1 is the parent shop's name once
                // updateUI has run.
                ChatActivity.openChatActivity(this, shopNameText.getText().toString(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(Object object, int type) {
        // Only the parent-shop reply is handled; other types are ignored.
        if (TagConstants.userParentShop == type) {
            // The reply must carry a parent entry, since every line below reads
            // getData().getParent().
            ParentShopBean parentShop = (ParentShopBean) object;
            shopLevelText.setText(parentShop.getData().getParent().getShopClass());
            shopNameText.setText(parentShop.getData().getParent().getShopName());
            shopRecommendText.setText(TextUtils.isEmpty(parentShop.getData().getParent().getDescription()) ? "店主很懒，什么也没留下......" : parentShop.getData().getParent().getDescription());
            ImageViewUtils.displayRoundedImage(this, parentShop.getData().getParent().getShopLogo(), shopLogoImg, R.drawable.shop_circular_img);
        }
    }
}
