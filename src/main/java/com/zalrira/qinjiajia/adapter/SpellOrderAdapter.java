/*
 * Lists the user's group-buy orders and runs a live countdown for each order still in progress.
 * Each bind fills the product fields, then styles the right button from the order status. For
 * status 1 it starts a CountDownUtil on the status text from the time given to setCurrentTime.
 * Timers are kept in countDownCounters, keyed by the status view's hashCode, so rebinding a view
 * cancels its previous timer. Delete taps go to the host's BtnOnclickListener. The invite tap
 * shares the order through shareMiniToWX. The host calls cancelAllTimers to stop any countdowns
 * still running.
 */
package com.zalrira.qinjiajia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.SpellDetailActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.SpellOrderBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;

import java.util.List;

public class SpellOrderAdapter extends AbstractAdapter<SpellOrderBean.DataBean.SpellOrder> {
    private WeiChatShareManager shareManager;
    /**
     * The time each order's end time is counted down from. It is 0 until setCurrentTime is called,
     * so set it before rows bind, in the same unit as getEndTime.
     */
    private long mCurrentTime;
    private BtnOnclickListener btnOnclickListener;

    /**
     * Holds one entry per status view. put replaces the timer for a view on each status 1 bind,
     * and entries are never removed.
     */
    private SparseArray<CountDownUtil> countDownCounters;
    private Activity mActivity;

    public SpellOrderAdapter(List<SpellOrderBean.DataBean.SpellOrder> infos, Activity activity) {
        super(infos);
        this.mActivity = activity;
        countDownCounters = new SparseArray<>();
        shareManager = WeiChatShareManager.getInstance();
    }

    @Override
    public BaseHolder<SpellOrderBean.DataBean.SpellOrder> getHolder(View v, int viewType) {
        return new SpellOrderHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_spell_mine_layout;
    }

    public void setCurrentTime(long mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }

    public void setBtnOnclickListener(BtnOnclickListener btnOnclickListener) {
        this.btnOnclickListener = btnOnclickListener;
    }

    /**
     * Receives the position and order_sn captured when the row was bound.
     */
    public interface BtnOnclickListener {
        void onBtnDeleteListener(int position, String order_sn);
    }

    public class SpellOrderHolder extends BaseHolder<SpellOrderBean.DataBean.SpellOrder> {

        private ImageView spellMineIv;
        private TextView spellTagTv;
        private TextView spellNameTv;
        private TextView spellSizeTv;
        private TextView spellSalePriceTv;
        private TextView spellMarketTv;
        private TextView spellNumTv;
        private TextView spellLeftBtn;
        private TextView spellRightBtn;
        private TextView spellStatusTv;
        private LinearLayout spellMineProLy;
        private Context mContext;

        public SpellOrderHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            spellMineIv = itemView.findViewById(R.id.spell_mine_iv);
            spellTagTv = itemView.findViewById(R.id.spell_mine_tag_tv);
            spellNameTv = itemView.findViewById(R.id.spell_mine_name_tv);
            spellSizeTv = itemView.findViewById(R.id.spell_mine_size_tv);
            spellSalePriceTv = itemView.findViewById(R.id.spell_mine_sale_price_tv);
            spellMarketTv = itemView.findViewById(R.id.spell_mine_market_price_tv);
            spellNumTv = itemView.findViewById(R.id.spell_mine_num_tv);
            spellLeftBtn = itemView.findViewById(R.id.spell_mine_left_btn);
            spellRightBtn = itemView.findViewById(R.id.spell_mine_right_btn);
            spellStatusTv = itemView.findViewById(R.id.spell_mine_status_tv);
            spellMineProLy = itemView.findViewById(R.id.spell_mine_pro_ly);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            spellMarketTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Hidden here and on every bind. A finished countdown shows it with its delete text.
            spellLeftBtn.setVisibility(View.GONE);
        }

        @Override
        public void setData(SpellOrderBean.DataBean.SpellOrder data, int position) {
            // Cancel the timer left by the previous bind of this view first. Otherwise it would
            // keep writing another order's countdown into this reused text view.
            final CountDownUtil countDownUtil = countDownCounters.get(spellStatusTv.hashCode());
            if (countDownUtil != null) {
                countDownUtil.cancel();
            }

            ImageViewUtils.displayFilletImage(mContext, data.getImgActivity(), spellMineIv, R.drawable.loading_img, 4);
            // The tag appears only when isCreator is exactly 1.
            spellTagTv.setVisibility(data.getIsCreator() == 1 ? View.VISIBLE : View.GONE);
            spellNameTv.setText(data.getName());
            spellSalePriceTv.setText(String.format("¥%s", data.getTuanPrice()));
            spellMarketTv.setText(String.format("¥%s", data.getSalePrice()));
            spellNumTv.setText(String.format("x%s", data.getGoodsNum()));

            List<SpellOrderBean.DataBean.Relation> relations = data.getRelation();
            StringBuilder builder = new StringBuilder();
            // Joins the relation texts with "-". For example, texts A and B give "A-B", a single
            // text gets no dash, and an empty list leaves the size text blank.
            for (int i = 0; i < relations.size(); i++) {
                builder.append(relations.get(i).getTxt());
                if (i != relations.size() - 1) {
                    builder.append("-");
                }
            }
            spellSizeTv.setText(builder.toString());

            // These defaults cover any status other than 0, 1 or 2. That leaves the right button
            // with empty text and the gray style.
            String rightBtn = "";
            int drawableResId = R.drawable.bg_color_ccc_radius_4;
            int textColor = R.color.color_666;
            switch (data.getStatus()) {
                case 1://拼团中
                    rightBtn = "邀人拼团";
                    drawableResId = R.drawable.bg_spell_gradient_radius_4;
                    textColor = R.color.color_white;
                    break;
                case 0://拼团失败
                case 2://拼团成功
                    rightBtn = "删除";
                    break;
            }
            // Reset on each bind, because the finish listener of an earlier countdown on this view
            // may have shown it.
            spellLeftBtn.setText("");
            spellLeftBtn.setVisibility(View.GONE);
            spellRightBtn.setText(rightBtn);
            spellRightBtn.setBackgroundResource(drawableResId);
            spellRightBtn.setTextColor(ContextCompat.getColor(mContext, textColor));

            final int status = data.getStatus();
            if (status == 1) {
                // Remaining time is the end time minus the stored current time. For example, an
                // end time of 1000 and a current time of 400 give 600.
                long timer = data.getEndTime() - mCurrentTime;
                CountDownUtil downUtil = new CountDownUtil(timer, spellStatusTv);
                downUtil.setTimingListener(new CountDownUtil.TimingListener() {
                    @Override
                    public void onTiming(String s) {
                        String tips = String.format("拼团中 剩余%s,差%s人", s, data.getDeficiency());
                        AppCommonUtils.setTextColor(spellStatusTv, tips, R.color.color_0FF, 0, 3);
                    }
                });
                downUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        // The left delete button is shown when time runs out. The right button's
                        // click handler below still sees the status captured at bind time.
                        spellLeftBtn.setText("删除");
                        spellLeftBtn.setVisibility(View.VISIBLE);
                        spellRightBtn.setText("订单详情");
                    }
                });
                downUtil.start();
                // Stored so the next bind of this view or cancelAllTimers can cancel it.
                countDownCounters.put(spellStatusTv.hashCode(), downUtil);
            } else if (status == 0) {
                // Status 0 reads as failed. Every other status that reaches this else chain,
                // including 2, reads as success.
                spellStatusTv.setText("拼团失败");
            } else {
                spellStatusTv.setText("拼团成功");
            }

            spellMineProLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the product area opens the group detail for this order's tuanId.
                    SpellDetailActivity.openSpellDetailActivity(mActivity, data.getTuanId());
                }
            });
            spellLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnOnclickListener != null) {
                        // position and the order number are the values captured at bind time.
                        btnOnclickListener.onBtnDeleteListener(position, data.getOrderSn());
                    }
                }
            });
            spellRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Statuses 0 and 2 delete, and any other status shares the invite.
                    if (status == 0 || status == 2) {
                        if (btnOnclickListener != null) {
                            btnOnclickListener.onBtnDeleteListener(position, data.getOrderSn());
                        }
                    } else {
                        shareMiniToWX(data, mContext);
                    }
                }
            });
        }
    }

    /**
     * 分享拼团信息
     */
    private void shareMiniToWX(SpellOrderBean.DataBean.SpellOrder data, Context mContext) {
        // Without the app installed, only a toast is shown and nothing is shared.
        if (!AppCommonUtils.isWeChatAppInstalled(mContext)) {
            ToastUtils.getInstance().show("请先安装微信");
            return;
        }
        String webUrl = "https:www.baidu.com";
        String imgUrl = data.getImgActivity();
        // The mini-program page path carries this order's tuan_id as a query parameter.
        String userName = "/pages/groupBooking/joinGroupBooking/joinGroupBooking?tuan_id=" + data.getTuanId();
        // The title is built from the group price and the product name.
        String title = "【等你来拼】我" + data.getTuanPrice() + "元拼了" + data.getName();
        String description = "";
        WeiChatShareManager.ShareContentMini content = (WeiChatShareManager.ShareContentMini) shareManager.getShareContentMini(title, description, webUrl, imgUrl, userName);
        shareManager.shareByWebchat(content, 0, null);
    }

    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        // length is read once. Each entry is fetched by its key from keyAt, and the entries stay
        // in the array after cancel.
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownUtil cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
