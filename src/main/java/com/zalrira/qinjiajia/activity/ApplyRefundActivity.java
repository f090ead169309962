/*
 * Shows one ordered good for an after-sales request, lets the user choose return or exchange,
 * write a reason of up to 150 characters and attach up to three images, then submits everything
 * through the order presenter. initView() relies on init() having already parsed goodsBean from
 * the intent JSON and built goodInfo. imageList and selectedPath are parallel lists that
 * onActivityResult and onViewClicked always edit together, and setSubmitImgInfo() redraws the
 * three image slots from imageList's size. A successful refund call comes back through updateUI,
 * which opens the success screen and finishes this screen and the order detail screen.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity implements BasePresenter {

    /**
     * Request code passed to the image picker so onActivityResult can recognise its result.
     */
    private static final int REQUEST_CODE_IMG = 21;
    @BindView(R.id.refund_info_img)
    ImageView refundInfoImg;
    @BindView(R.id.refund_info_name_text)
    TextView refundInfoNameText;
    @BindView(R.id.refund_info_label_text)
    TextView refundInfoLabelText;
    @BindView(R.id.refund_info_text)
    TextView refundInfoText;
    @BindView(R.id.refund_money_text)
    TextView refundMoneyText;
    @BindView(R.id.refund_num_text)
    TextView refundNumText;
    @BindView(R.id.refund_retreat_btn)
    TextView refundRetreatBtn;
    @BindView(R.id.refund_change_btn)
    TextView refundChangeBtn;
    @BindView(R.id.refund_edit)
    EditText refundEdit;
    @BindView(R.id.refund_edit_limit_text)
    TextView refundEditLimitText;
    @BindView(R.id.refund_submit_img_1)
    ImageView refundSubmitImg1;
    @BindView(R.id.refund_submit_close_1)
    ImageView refundSubmitClose1;
    @BindView(R.id.refund_submit_img_2)
    ImageView refundSubmitImg2;
    @BindView(R.id.refund_submit_close_2)
    ImageView refundSubmitClose2;
    @BindView(R.id.refund_submit_layout_2)
    FrameLayout refundSubmitLayout2;
    @BindView(R.id.refund_submit_img_3)
    ImageView refundSubmitImg3;
    @BindView(R.id.refund_submit_close_3)
    ImageView refundSubmitClose3;
    @BindView(R.id.refund_submit_layout_3)
    FrameLayout refundSubmitLayout3;

    /**
     * Which image slot, 1 to 3, the user last tapped; onActivityResult reads it only when all
     * three slots are full, to choose which image a new pick replaces.
     */
    private int clickedIntNum = 1;

    /**
     * Text of every goodsReal entry, each followed by three spaces, built once in init() and shown
     * in refundInfoText.
     */
    private StringBuffer goodInfo = new StringBuffer();

    /**
     * Raw result of the latest picker call; its items are copied into imageList and selectedPath,
     * which are what the screen and the request use.
     */
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    /**
     * Image URIs shown in the slots, in slot order; index i always refers to the same image as
     * index i of selectedPath, and setSubmitImgInfo draws sizes 0 to 3.
     */
    private List<Uri> imageList;
    /**
     * File paths of the same images, in the same order, sent with the refund request.
     */
    private List<String> selectedPath;

    private OrderDetailBean.DataBeanX.ExpressBean.GoodsBean goodsBean;

    /**
     * Sent as a string: 1 while the return button is selected, 2 for exchange; it starts at 1 to
     * match initView selecting the return button.
     */
    private int refundType = 1;
    private String orderSn;

    private OrderPresenterImpl orderPresenterImpl;


    /**
     * Makes the two buttons act as a single choice: both are cleared first, so only the passed
     * button ends up selected.
     */
    private void setRefundWay(TextView view) {
        refundRetreatBtn.setSelected(false);
        refundChangeBtn.setSelected(false);
        view.setSelected(true);
    }


    /**
     * Redraws the slots from imageList's size: slots holding an image show it with its close icon,
     * the first empty slot shows the add placeholder, and any later slot is INVISIBLE so it keeps
     * its space. For example, with 1 image slot 1 shows it, slot 2 shows the placeholder and slot
     * 3 is hidden. Any other size leaves the views unchanged.
     */
    private void setSubmitImgInfo() {
        if (imageList.size() == 0) {
            refundSubmitImg1.setImageResource(R.drawable.select_img);
            refundSubmitClose1.setVisibility(View.GONE);

            refundSubmitClose2.setVisibility(View.GONE);
            refundSubmitClose3.setVisibility(View.GONE);

            refundSubmitLayout2.setVisibility(View.INVISIBLE);
            refundSubmitLayout3.setVisibility(View.INVISIBLE);
        } else if (imageList.size() == 1) {
            refundSubmitImg1.setImageURI(imageList.get(0));
            refundSubmitImg2.setImageResource(R.drawable.select_img);
            refundSubmitClose1.setVisibility(View.VISIBLE);

            refundSubmitClose2.setVisibility(View.GONE);
            refundSubmitClose3.setVisibility(View.GONE);

            refundSubmitLayout2.setVisibility(View.VISIBLE);
            refundSubmitLayout3.setVisibility(View.INVISIBLE);
        } else if (imageList.size() == 2) {
            refundSubmitImg1.setImageURI(imageList.get(0));
            refundSubmitImg2.setImageURI(imageList.get(1));
            refundSubmitImg3.setImageResource(R.drawable.select_img);
            refundSubmitClose1.setVisibility(View.VISIBLE);
            refundSubmitClose2.setVisibility(View.VISIBLE);
            refundSubmitClose3.setVisibility(View.GONE);
            refundSubmitLayout2.setVisibility(View.VISIBLE);
            refundSubmitLayout3.setVisibility(View.VISIBLE);
        } else if (imageList.size() == 3) {
            refundSubmitImg1.setImageURI(imageList.get(0));
            refundSubmitImg2.setImageURI(imageList.get(1));
            refundSubmitImg3.setImageURI(imageList.get(2));
            refundSubmitClose1.setVisibility(View.VISIBLE);
            refundSubmitClose2.setVisibility(View.VISIBLE);
            refundSubmitClose3.setVisibility(View.VISIBLE);
            refundSubmitLayout2.setVisibility(View.VISIBLE);
            refundSubmitLayout3.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initView() {
        setTitle("申请售后");
        // The lists must exist before the first setSubmitImgInfo() call, which reads their size.
        imageList = new ArrayList<>();
        selectedPath = new ArrayList<>();
        setSubmitImgInfo();

        // Return is the default choice, matching refundType's starting value of 1.
        setRefundWay(refundRetreatBtn);

        ImageViewUtils.displayImage(this, goodsBean.getImg(), refundInfoImg);
        AppCommonUtils.addLabelText(goodsBean.getLabel(), goodsBean.getName(), refundInfoNameText);
        refundInfoText.setText(goodInfo);
        AppCommonUtils.setTextSize(refundMoneyText, "¥" + goodsBean.getSalePrice(), 10, 0, 1);
        refundNumText.setText("×" + goodsBean.getGoodsNum());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();

        // Binding has to happen before any view field is used.
        ButterKnife.bind(this);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
        // in_string carries the good as JSON and in_string2 the order number; updateUI passes the
        // order number and good id on to the success screen under the same keys.
        String s = getIntent().getStringExtra("in_string");
        orderSn = getIntent().getStringExtra("in_string2");
        goodsBean = new Gson().fromJson(s, OrderDetailBean.DataBeanX.ExpressBean.GoodsBean.class);
        // getGoodsReal() must be non-null here; an empty list leaves goodInfo empty.
        for (int i = 0; i < goodsBean.getGoodsReal().size(); i++) {
            goodInfo.append(goodsBean.getGoodsReal().get(i).getTxt()).append("   ");
        }
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {
        refundEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter and the cap work together: up to 150 characters only the counter
                // changes, while longer text, for example 160 characters pasted at once, is cut
                // back to its first 150. That setText fires this watcher once more with length
                // 150, which then takes the first branch and stops.
                int length = s.length();
                if (length < 151) { //限制150字
                    refundEditLimitText.setText(length + "/150");
                } else {
                    refundEditLimitText.setText("150/150");
                    refundEdit.setText(s.toString().substring(0, 150));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick leaves both lists and the slots
        // untouched.
        switch (resultCode) {
            case RESULT_OK:
                // With all three slots full, the first picked image replaces the one in the slot
                // last tapped; otherwise every picked image is appended at the end, whichever slot
                // was tapped. For example, with 1 image and 2 picked, both lists grow to 3.
                if (requestCode == REQUEST_CODE_IMG) {
                    mSelected = Matisse.obtainResult(data);
                    mSelectedPath = Matisse.obtainPathResult(data);
                    if (imageList.size() == 3) {
                        if (clickedIntNum == 1) {
                            imageList.set(0, mSelected.get(0));
                            selectedPath.set(0, mSelectedPath.get(0));
                        } else if (clickedIntNum == 2) {
                            imageList.set(1, mSelected.get(0));
                            selectedPath.set(1, mSelectedPath.get(0));
                        } else if (clickedIntNum == 3) {
                            imageList.set(2, mSelected.get(0));
                            selectedPath.set(2, mSelectedPath.get(0));
                        }
                    } else {
                        for (int i = 0; i < mSelected.size(); i++) {
                            imageList.add(mSelected.get(i));
                            selectedPath.add(mSelectedPath.get(i));
                        }
                    }
                }
                // Runs for any OK result, so the slots are redrawn even when the request code is a
                // different one.
                setSubmitImgInfo();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void updateUI(Object data, int requestCode) {
        // TagConstants.refundShop marks the reply to the refundShop call made in onViewClicked;
        // other request codes are ignored.
        switch (requestCode) {
            case TagConstants.refundShop:
                startActivity(new Intent(this, RefundSuccessActivity.class)
                        .putExtra("in_string", orderSn).putExtra("in_string2", goodsBean.getGoodsId()));
                ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
                finish();
                break;
        }
    }

    @OnClick({R.id.refund_retreat_btn, R.id.refund_change_btn, R.id.refund_submit_close_1, R.id.refund_submit_layout_1,
            R.id.refund_submit_close_2, R.id.refund_submit_layout_2,
            R.id.refund_submit_close_3, R.id.refund_submit_layout_3, R.id.refund_submit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_retreat_btn:
                refundType = 1;
                setRefundWay(refundRetreatBtn);
                break;
            case R.id.refund_change_btn:
                refundType = 2;
                setRefundWay(refundChangeBtn);
                break;
            // Tapping any slot opens the picker with a limit of the slots still free, for example
            // 3 - 1 = 2 with one image; clickedIntNum records the slot for the full-list replace
            // case.
            case R.id.refund_submit_layout_1:
                clickedIntNum = 1;
                AppCommonUtils.openImg(this, REQUEST_CODE_IMG, 3 - imageList.size());
                break;
            case R.id.refund_submit_layout_2:
                clickedIntNum = 2;
                AppCommonUtils.openImg(this, REQUEST_CODE_IMG, 3 - imageList.size());
                break;
            case R.id.refund_submit_layout_3:
                clickedIntNum = 3;
                AppCommonUtils.openImg(this, REQUEST_CODE_IMG, 3 - imageList.size());
                break;
            // Each close removes the same index from both lists so they stay aligned, then
            // redraws, so later images move down one slot; the size checks skip a close that has
            // no image behind it.
            case R.id.refund_submit_close_1:
                if (imageList.size() > 0) {
                    imageList.remove(0);
                    selectedPath.remove(0);
                    setSubmitImgInfo();
                }
                break;
            case R.id.refund_submit_close_2:
                if (imageList.size() > 1) {
                    imageList.remove(1);
                    selectedPath.remove(1);
                    setSubmitImgInfo();
                }
                break;
            case R.id.refund_submit_close_3:
                if (imageList.size() == 3) {
                    imageList.remove(2);
                    selectedPath.remove(2);
                    setSubmitImgInfo();
                }
                break;
            // The reason is the only required input; with no images attached, an empty
            // selectedPath is sent.
            case R.id.refund_submit_text:
                if (TextUtils.isEmpty(refundEdit.getText().toString())) {
                    ToastUtil.show("请输入退款原因");
                } else {
                    orderPresenterImpl.refundShop(orderSn, goodsBean.getGoodsId(), refundType + "", refundEdit.getText().toString(), selectedPath);
                }
                break;
        }
    }

}
