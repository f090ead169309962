/*
 * Binds one group-buy entry into a list row owned by a GroupBuyFragment, whose dataType field
 * decides which status parts are shown. setData fills in the image, title, prices and member
 * counts. It then manages a per-holder CountDownUtil that writes the remaining time into the
 * end-time text and, when the time runs out, asks the fragment to reload its data. For finished
 * groups outside dataType 0, the timer text is replaced by the formed-group count and a status
 * badge and mask cover the row.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.GroupBuyListBean;
import com.zalrira.qinjiajia.fragment.GroupBuyFragment;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class GroupHolder extends BaseHolder<GroupBuyListBean.DataBean.ListBean> {
    /**
     * Supplies the Activity for image loading, the dataType switch that shapes each bind, and the
     * reload target when a countdown ends.
     */
    private GroupBuyFragment groupBuyFragment;
    private ImageView img;
    private TextView titleText, newMoneyText, oldMoneyText, joinNum, endTime, needJoin, btnText;
    private ImageView statuesImg;
    private View maskView;

    /**
     * Created lazily in setData and cancelled when the holder is bound to a different item, so at
     * most one timer per holder writes into endTime.
     */
    private CountDownUtil countDownUtil;
    /** The item that countDownUtil counts down for. */
    private GroupBuyListBean.DataBean.ListBean timedBean;


    public GroupHolder(View itemView, GroupBuyFragment groupBuyFragment) {
        super(itemView);
        this.groupBuyFragment = groupBuyFragment;
        img = itemView.findViewById(R.id.item_group_img);
        titleText = itemView.findViewById(R.id.item_group_info_title);
        newMoneyText = itemView.findViewById(R.id.item_group_money_new);
        oldMoneyText = itemView.findViewById(R.id.item_group_money_old);
        joinNum = itemView.findViewById(R.id.item_group_num_text);
        endTime = itemView.findViewById(R.id.item_group_end_text);
        statuesImg = itemView.findViewById(R.id.item_group_join_info_img);
        maskView = itemView.findViewById(R.id.item_group_mask);
        needJoin = itemView.findViewById(R.id.item_group_need_person);
        btnText = itemView.findViewById(R.id.item_group_need_btn);
    }

    @Override
    public void setData(GroupBuyListBean.DataBean.ListBean listBean, int position) {
        ImageViewUtils.displayFilletImage(groupBuyFragment.getActivity(), listBean.getImg(), img, R.drawable.loading_img, 10);
        titleText.setText(listBean.getName());
        newMoneyText.setText(listBean.getSalePrice());
        oldMoneyText.setText(listBean.getMarkPrice());
        // OR-ing in the strike-through bit leaves the flags unchanged when a recycled row is bound
        // again.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        joinNum.setText("抽奖\n" + listBean.getActNum() + "人团");
        // Counts of ten or more get one extra pixel and a 1.4 spacing multiplier. Smaller counts
        // reset to default spacing, which a recycled row needs after it has shown a larger group.
        if (listBean.getActNum() > 9)
            joinNum.setLineSpacing(1f, 1.4f);
        else
            joinNum.setLineSpacing(0f, 1f);
        // A surplus of zero or below, for example -1, shows the group-full text instead of a
        // remaining count.
        if (listBean.getSurplus() > 0)
            needJoin.setText("还差" + listBean.getSurplus() + "人成团");
        else
            needJoin.setText("该团已满");
        if (groupBuyFragment.dataType == 1)
            btnText.setText("查看详情");


        // The countdown runs only for running groups with a positive end time. A bind of another
        // item stops the timer of the one this holder showed before; later binds of the same item
        // reuse its timer and do not restart it.
        if (countDownUtil != null && timedBean != listBean) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        if (listBean.getEndTime() > 0 && listBean.getStatus() == 0) {
            if (countDownUtil == null) {
                timedBean = listBean;
                countDownUtil = new CountDownUtil(listBean.getEndTime(), endTime);
                countDownUtil.setSingleTextDescription("距结束：");
                countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        // Passes true only when the fragment is showing dataType 0, so the reload
                        // call differs between the list kinds.
                        if (groupBuyFragment != null)
                            groupBuyFragment.getData(groupBuyFragment.dataType == 0);
                    }
                });
                countDownUtil.start();
            }
        }


        // Only groups that are over (status not 0 and end time exactly 0) outside dataType 0 get
        // the badge. Status 1, 2 and 3 pick the group_error, group_success and group_get images.
        if (groupBuyFragment.dataType != 0 && listBean.getStatus() != 0 && listBean.getEndTime() == 0) {
            endTime.setText("成团数:" + listBean.getTuanNum());
            statuesImg.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            if (listBean.getStatus() == 1)
                statuesImg.setImageResource(R.drawable.group_error);
            else if (listBean.getStatus() == 2)
                statuesImg.setImageResource(R.drawable.group_success);
            else if (listBean.getStatus() == 3)
                statuesImg.setImageResource(R.drawable.group_get);
        } else {
            statuesImg.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
        // The remaining-members text is shown only for running groups (status 0) outside dataType
        // 0 and hidden for every other combination.
        if (groupBuyFragment.dataType != 0 && listBean.getStatus() == 0) {
            needJoin.setVisibility(View.VISIBLE);
        } else {
            needJoin.setVisibility(View.GONE);
        }
    }

}
