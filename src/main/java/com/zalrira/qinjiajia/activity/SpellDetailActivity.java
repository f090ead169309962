/*
 * Shows one group-buy order, picked by the tuanId extra, and sets the single action button from
 * the order's status. initView asks SpellOrderImpl for the detail, and the reply comes back
 * through updateUI. updateUI fills the product text, price, status message and member slots, and
 * starts a countdown while the group is still open. It also stores the reply and status in fields
 * that onViewClicked reads, so the button does nothing before the first reply. When the countdown
 * ends it requests the detail again, which rebuilds the whole screen.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.SpellOrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.SpellOrderImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.views.SpellMemberView;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;

import java.util.List;

public class SpellDetailActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.product_logo_iv)
    ImageView productLogoIv;
    @BindView(R.id.product_invalid_rl)
    RelativeLayout productInvalidRl;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_intro_tv)
    TextView productIntroTv;
    @BindView(R.id.spell_group_success_tv)
    TextView spellGroupSuccessTv;
    @BindView(R.id.spell_group_num_tv)
    TextView spellGroupNumTv;
    @BindView(R.id.product_sale_price_tv)
    TextView productSalePriceTv;
    @BindView(R.id.product_market_price_tv)
    TextView productMarketPriceTv;
    @BindView(R.id.spell_activity_status_tv)
    TextView spellActivityStatusTv;
    @BindView(R.id.spell_group_status_iv)
    ImageView spellGroupStatusIv;
    @BindView(R.id.spell_time_hour_tv)
    TextView spellTimeHourTv;
    @BindView(R.id.spell_time_min_tv)
    TextView spellTimeMinTv;
    @BindView(R.id.spell_time_sec_tv)
    TextView spellTimeSecTv;
    @BindView(R.id.spell_member_recycle)
    LinearLayout spellMemberRecycle;
    @BindView(R.id.invite_btn)
    TextView inviteBtn;
    @BindView(R.id.spell_status_tv)
    TextView spellStatusTv;
    @BindView(R.id.spell_time_ly)
    LinearLayout spelltimeLy;
    /**
     * Non-null only while a status-1 countdown runs; updateUI cancels any earlier one before
     * making another, so a reload never leaves two timers writing to the same text views.
     */
    private CountDownUtil countDownUtil;
    /**
     * Group status from the last reply: 0 shows the group_error image, 1 the countdown and invite
     * text, 2 the group_success image; onViewClicked switches on the same values.
     */
    private int status;
    private SpellOrderImpl spellOrder;
    private WeiChatShareManager shareManager;
    /**
     * Last detail reply, null until updateUI first runs.
     */
    private SpellOrderDetailBean detailBean;


    /**
     * The group id goes under the key "tuanId", which initView and the countdown callback read
     * back with 0 as default.
     */
    public static void openSpellDetailActivity(Activity context, int tuanId) {
        Intent intent = new Intent(context, SpellDetailActivity.class);
        intent.putExtra("tuanId", tuanId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_spell_detail;
    }

    @Override
    protected void initView() {
        setTitle("拼团详情");
        spellActivityStatusTv.setVisibility(View.GONE);
        productInvalidRl.setVisibility(View.GONE);
        shareManager = WeiChatShareManager.getInstance();
        spellOrder = new SpellOrderImpl(this, this);
        // The second argument is true on this first load and false on the reload made when the
        // countdown finishes.
        spellOrder.getAssembleDetail(getIntent().getIntExtra("tuanId", 0), true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the finish callback from starting a new detail request after the screen
        // is gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        if (spellMemberRecycle != null) {
            spellMemberRecycle.removeAllViews();
        }
    }

    @Override
    public void updateUI(Object o, int tag) {
        if (TagConstants.assembleDetail == tag) {
            detailBean = (SpellOrderDetailBean) o;
            SpellOrderDetailBean.DataBean.GoodsInfo goodsInfo = detailBean.getData().getGoodsInfo();
            SpellOrderDetailBean.DataBean.TuanInfo tuanInfo = detailBean.getData().getTuanInfo();
            List<SpellOrderDetailBean.DataBean.TuanUsers> tuanUsers = detailBean.getData().getTuanUsers();
            ImageViewUtils.displayFilletImage(this, goodsInfo.getImgActivity(), productLogoIv, R.drawable.loading_img, 6);
            productNameTv.setText(TextUtils.isEmpty(goodsInfo.getName()) ? "" : goodsInfo.getName());
            productIntroTv.setText(TextUtils.isEmpty(goodsInfo.getIntroduce()) ? "" : goodsInfo.getIntroduce());
            productSalePriceTv.setTextSize(11);
            // Size 11 is set first, then the price after the four-character prefix is enlarged to
            // 18: for a price of "39.9" the span is 4 to 8.
            AppCommonUtils.setTextSize(productSalePriceTv, String.format("拼团价¥%s", goodsInfo.getTuanPrice()), 18, 4, 4 + goodsInfo.getTuanPrice().length());
            status = tuanInfo.getStatus();
            spellGroupStatusIv.setVisibility(View.VISIBLE);
            if (0 == status) {
                spellGroupStatusIv.setImageResource(R.drawable.group_error);
                spellStatusTv.setText("很抱歉，本次拼团没能成功，去看看更多宝贝吧~");
                inviteBtn.setText("去逛逛，再来一单");
            } else if (2 == status) {
                spellGroupStatusIv.setImageResource(R.drawable.group_success);
                spellStatusTv.setText("恭喜你，拼团成功！");
                inviteBtn.setText("查看订单详情");
            } else if (1 == status) {
                spellGroupStatusIv.setVisibility(View.GONE);
                // The coloured span starts after the two-character prefix and covers deficiency/10
                // + 1 characters: 5 gives 2 to 3, one digit, and 12 gives 2 to 4, two digits.
                AppCommonUtils.setTextColor(spellStatusTv, String.format("还差%s人即可成团，快去邀请好友吧!", tuanInfo.getDeficiency()), R.color.color_636, 2, 2 + (tuanInfo.getDeficiency() / 10) + 1);
                inviteBtn.setText("邀请好友");
            }
            // The timer row shows only for status 1; any other value, including ones not matched
            // above, hides it.
            spelltimeLy.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            if (countDownUtil != null) {
                countDownUtil.cancel();
                countDownUtil = null;
            }
            if (tuanInfo.getStatus() == 1) {
                // Remaining time is the end time minus the current timestamp, both from the same
                // server reply, so a wrong device clock does not shift the starting value.
                countDownUtil = new CountDownUtil(tuanInfo.getEndTime() - detailBean.getCurrentTimeStamp(), spellTimeHourTv, spellTimeMinTv, spellTimeSecTv);
                countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        // Reloads without the first-load flag; the new reply rebuilds this screen
                        // and, if status is still 1, starts a fresh timer.
                        spellOrder.getAssembleDetail(getIntent().getIntExtra("tuanId", 0), false);
                        countDownUtil.cancel();
                    }
                });
                countDownUtil.start();
            }


            spellGroupNumTv.setText(String.format("%s人团", tuanInfo.getTuanLimit()));
            spellGroupSuccessTv.setText(String.format("%s人已团", tuanInfo.getAssembleUserCount()));
            spellMemberRecycle.removeAllViews();
            // One slot per place in the group: the first tuanUsers.size() get an avatar and
            // creator flag, the rest stay blank. With a limit of 3 and one member, one slot is
            // filled and two are empty.
            for (int i = 0; i < tuanInfo.getTuanLimit(); i++) {
                SpellMemberView spellMemberView = new SpellMemberView(this);
                if (i < tuanUsers.size()) {
                    SpellOrderDetailBean.DataBean.TuanUsers users = tuanUsers.get(i);
                    spellMemberView.setMemberInfo(users.getAvator(), users.getIs_creator());
                }
                spellMemberRecycle.addView(spellMemberView);
            }
        }
    }

    @OnClick(R.id.invite_btn)
    public void onViewClicked() {
        // status and detailBean are set only by updateUI, so clicks before the first reply are
        // ignored.
        if (detailBean == null) return;
        switch (status) {
            case 1:
                shareMiniToWX();
                break;
            case 2:
                SpellOrderDetailBean.DataBean.OrderInfo orderInfo = detailBean.getData().getOrderInfo();
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("in_string", orderInfo.getParentOrderSn());
                intent.putExtra("in_boolean", true);
                startActivity(intent);
                break;
            case 0:
                // If MineSpellActivity is open it is finished along with this screen; otherwise
                // the order screens are closed and the activity's product list is opened.
                if (ActivityManager.getInstance().getActivity(MineSpellActivity.class) != null) {
                    ActivityManager.getInstance().finishActivity(MineSpellActivity.class);
                } else {
                    if (ActivityManager.getInstance().getActivity(OrderDetailActivity.class) != null)
                        ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
                    if (ActivityManager.getInstance().getActivity(OrderListActivity.class) != null)
                        ActivityManager.getInstance().finishActivity(OrderListActivity.class);
                    SpellListActivity.openSpellListActivity(this, String.valueOf(detailBean.getData().getTuanInfo().getActivityId()));
                }
                // Runs in both status-0 branches, so this screen always closes here.
                finish();
                break;
        }
    }

    /**
     * 分享拼团到微信
     */
    private void shareMiniToWX() {
        if (!AppCommonUtils.isWeChatAppInstalled(this)) {
            ToastUtils.getInstance().show("请先安装微信");
            return;
        }
        SpellOrderDetailBean.DataBean data = detailBean.getData();

        //分享小程序
        String path = "/pages/groupBooking/joinGroupBooking/joinGroupBooking?tuan_id=" + data.getTuanInfo().getId();
        // The mini-program path carries the group id as tuan_id so the recipient opens this same
        // group; the title joins the group price and product name.
        String title = "【等你来拼】我" + data.getGoodsInfo().getTuanPrice() + "元拼了" + data.getGoodsInfo().getName();
        WeiChatShareManager.ShareContentMini shareContentMini = (WeiChatShareManager.ShareContentMini) shareManager.getShareContentMini(title, "", "https:www.baidu.com", data.getGoodsInfo().getImgActivity(), path);
        shareManager.shareByWebchat(shareContentMini, 0, null);
    }

}
