/*
 * Shows the cached shop's name and round avatar and sends three entries to VisitListActivity, each
 * with its own in_type code. ButterKnife.bind runs in init after super.init. initView then fills
 * the header from UserUtil's cached user, and it leaves the layout as inflated when no user is
 * cached.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.UserUtil;

/**
 * 我的业绩
 */
public class AchievementActivity extends BaseActivity {

    @BindView(R.id.achievement_img)
    ImageView achievementImg;
    @BindView(R.id.achievement_name_text)
    TextView achievementNameText;
    @BindView(R.id.achievement_level_text)
    TextView achievementLevelText;
    /**
     * Cached user record read in initView; it stays null when UserUtil has none.
     */
    private UserInfo.DataBean.UserBean userBean;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_achievement;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("业绩管理");
        // The getter is called twice, once to test for a user and once to keep it.
        if (UserUtil.getUserBean() != null) {
            userBean = UserUtil.getUserBean();
            achievementNameText.setText(userBean.getShopName());
            ImageViewUtils.displayRoundedImage(this, userBean.getShopAvatar(), achievementImg, R.drawable.loading_circular_img);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Maps each clickable entry to an in_type for VisitListActivity: vip is 1, visit list is 2 and
     * fans is 3. Any other id does nothing.
     */
    @OnClick({R.id.achievement_vip, R.id.achievement_fans, R.id.achievement_visit_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.achievement_vip:
                startActivity(new Intent(this, VisitListActivity.class).putExtra("in_type", 1));
                break;
            case R.id.achievement_fans:
                startActivity(new Intent(this, VisitListActivity.class).putExtra("in_type", 3));
                break;
            case R.id.achievement_visit_list:
                startActivity(new Intent(this, VisitListActivity.class).putExtra("in_type", 2));
                break;
        }
    }
}
