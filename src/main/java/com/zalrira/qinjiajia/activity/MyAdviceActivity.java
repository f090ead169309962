/*
 * Runs a feedback form: the user picks a type from a popup, types text and submits it. initData
 * asks the presenter for the feedback types, and updateUI stores them under
 * TagConstants.adviceType. Clicking the type text or the arrow rotates the arrow and opens the
 * popup. onItemClick records the chosen id and name. The submit button validates the input before
 * calling subAdvice, and updateUI clears the form once the presenter reports
 * TagConstants.adviceSub.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AdviceBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.popu.AdviceTypePopu;
import com.zalrira.qinjiajia.presenterImpl.AdvicePresenterImpl;
import com.zalrira.qinjiajia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAdviceActivity extends BaseActivity implements BasePresenter, AdviceTypePopu.ItemOnClickListener {
    @BindView(R.id.advice_type)
    TextView quesType;
    @BindView(R.id.advice_type_ly)
    LinearLayout quesTypeLy;
    @BindView(R.id.advice_edit)
    EditText quesEdit;
    @BindView(R.id.advice_sub_tv)
    Button quesSubTv;
    @BindView(R.id.advice_arrow_iv)
    ImageView adviceArrowIv;

    private AdviceTypePopu adviceTypePopu;
    private AdvicePresenterImpl advicePresenter;
    /**
     * Stays empty until the type result arrives, and while it is empty the popup is not opened.
     */
    private List<AdviceBean.DateBean.FeedBack> feedBacks;
    /**
     * Width of the type row, measured after layout and passed to the popup when it is opened.
     */
    private int width;
    /**
     * Zero means no type has been chosen; submit rejects it, and it is reset to zero after a
     * successful submit.
     */
    private int feedId;
    private String feedType;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_advice;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("意见反馈");
        // Deferred with post so the width is read once the row has been laid out; read directly
        // here, the measured width would still be 0.
        quesType.post(new Runnable() {
            @Override
            public void run() {
                width = quesTypeLy.getMeasuredWidth();
            }
        });
        adviceTypePopu = new AdviceTypePopu(this);
        adviceTypePopu.setItemOnClickListener(this);
        // On dismiss, the arrow's rotation property is animated back to 0 degrees over 500 ms.
        adviceTypePopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e(TAG, "onDismiss: 111");
                adviceArrowIv.animate().setDuration(500).rotation(0).start();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        advicePresenter = new AdvicePresenterImpl(this, this);
        advicePresenter.getAdviceType();
        feedBacks = new ArrayList<>();
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    public void updateUI(Object result, int type) {
        if (TagConstants.adviceType == type) {
            AdviceBean adviceBean = (AdviceBean) result;
            feedBacks.clear();
            // The list is replaced rather than appended to, so a repeated type result does not
            // duplicate entries.
            feedBacks.addAll(adviceBean.getData().getFeedBack());
        } else if (TagConstants.adviceSub == type) {
            ToastUtil.show("您已成功提交");
            quesEdit.setText("");
            quesType.setText("请选择投诉/建议类型");
            // feedType keeps its old text, but with feedId back at 0 the user must choose a type
            // again before the next submit.
            feedId = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adviceTypePopu != null) {
            // The popup is dismissed so that its window is not left open after the activity is
            // destroyed.
            adviceTypePopu.dismiss();
        }
        advicePresenter = null;
    }

    /**
     * Rotates about the arrow's centre. With isDismissing true, the arrow turns from 180° back to
     * 0° over 500 ms. Otherwise it turns from 0° to 180° over 500 ms.
     */
    private void rotateAnim(boolean isDismissing) {
        Animation animation;
        if (isDismissing) {
            animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);    //不回到原来状态
        adviceArrowIv.startAnimation(animation);
    }

    @Override
    public void onItemClick(int id, String name) {
        // An empty name is ignored and leaves the previous choice unchanged.
        if (!TextUtils.isEmpty(name)) {
            quesType.setText(name);
            feedId = id;
            feedType = name;
        }
    }

    @Override
    public void onPopupDismiss() {
        Log.e(TAG, "onDismiss: 222");
        // Resets the view's rotation property and also starts the 180° to 0° tween defined in
        // rotateAnim.
        adviceArrowIv.animate().setDuration(500).rotation(0).start();
        rotateAnim(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.advice_type, R.id.advice_sub_tv, R.id.advice_arrow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice_type:
            case R.id.advice_arrow_iv:
                // The arrow rotates on every click, even when no types have arrived and the popup
                // therefore stays closed.
                rotateAnim(false);
                if (feedBacks.size() > 0) {
                    adviceTypePopu.getPopuWindow(this, quesTypeLy, feedBacks, width);
                }
                break;
            case R.id.advice_sub_tv:
                String content = quesEdit.getText().toString();
                String errorMsg = "";
                // Checks run in order and only the first failure is shown: empty text, then
                // length, then type.
                if (TextUtils.isEmpty(content)) {
                    errorMsg = "请输入您的投诉/建议内容";
                } else if (content.length() < 10 || content.length() > 500) {
                    errorMsg = "请输入10~500个字的内容";
                } else if (feedId == 0) {
                    errorMsg = "请选择您要反馈的类型";
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                    return;
                }
                // Sends the chosen id, its name and the text. Success is handled in updateUI under
                // TagConstants.adviceSub.
                advicePresenter.subAdvice(feedId, feedType, content);
                break;
        }
    }
}
