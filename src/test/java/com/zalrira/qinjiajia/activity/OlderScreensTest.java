/*
 * Builds each screen directly with Robolectric, passing only the extras it needs, and checks what
 * it shows and what it starts. The screens covered are the about page's link, the card banner's
 * count and the achievement entries that each open a visit list. An older product detail is
 * collected and goes to the cart, and an older service detail needs a time before it orders.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The screens that only the host opens, each with the extras its code reads. */
public class OlderScreensTest extends AppTest {

    /**
     * Extras come as key and value pairs, so an odd count throws on the last key; with none the
     * intent is empty.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aboutUsBeautyCardAndAchievement() {
        signInToMine("13800000001"); // Mine keeps the user's shop
        AboutUsActivity about = open(AboutUsActivity.class);
        // The entry is found by the text it shows anywhere in the window, and the URL it starts
        // must equal the app's string resource.
        tap(CommodityDetailTest.find(about.getWindow().getDecorView(), v -> CommodityDetailTest.shows(v, "关于我们")));
        assertEquals(about.getString(R.string.about_us_ex), nextScreen(about).getStringExtra("in_url"));

        BeautyCardActivity cards = open(BeautyCardActivity.class);
        // The banner holds a ViewPager as its first child, and that pager's adapter serves the 5
        // cards.
        ViewPager pager = (ViewPager) ((ViewGroup) cards.findViewById(R.id.beauty_card_banner)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());

        AchievementActivity achievement = open(AchievementActivity.class);
        assertEquals("王小店的亲家铺", text(achievement, R.id.achievement_name_text));
        int[] entries = {R.id.achievement_vip, R.id.achievement_visit_list, R.id.achievement_fans};
        String[] titles = {"VIP列表", "访问人名单列表", "粉丝列表"};
        // The type runs from 1 to 3 and indexes both arrays from 0; each entry opens a visit list
        // with its own title, a count of two and a row for 李阿姨.
        for (int type = 1; type <= 3; type++) {
            tap(achievement.findViewById(entries[type - 1]));
            VisitListActivity visits = follow(achievement, VisitListActivity.class);
            assertEquals(titles[type - 1], text(visits, R.id.tv_title));
            waitFor(() -> text(visits, R.id.visit_list_size).endsWith("：2人"));
            waitFor(() -> rowWith(visits.findViewById(R.id.visit_list), R.id.item_name, "李阿姨") != null);
        }
    }

    @Test
    public void theOlderProductDetail() {
        signIn("13800000001");
        CommodityDetailsActivity detail = open(CommodityDetailsActivity.class, "in_string", "101");
        // The name field may show either the name or the description, so either one is accepted.
        waitFor(() -> "赣南脐橙".equals(text(detail, R.id.commodity_name)) || "果园直发，酸甜多汁".equals(text(detail, R.id.commodity_name)));
        assertEquals("¥29.90", text(detail, R.id.commodity_new_money));
        tap(detail.findViewById(R.id.commodity_collect_img));
        waitFor(() -> "取消收藏".equals(text(detail, R.id.commodity_collect_img)));
        tap(detail.findViewById(R.id.commodity_car_text));
        assertEquals(BuyCarActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
    }

    @Test
    public void theOlderServiceDetailBooks() {
        signIn("13800000003");
        AppointmentDetailsActivity detail = open(AppointmentDetailsActivity.class, "in_string", "4011");
        waitFor(() -> "小美".equals(text(detail, R.id.commodity_server_name)));
        tap(detail.findViewById(R.id.commodity_buy_text));
        assertEquals("请预约服务时间", lastToast());
        // Choosing the second child of this time group is what lets the next buy tap go through to
        // the order screen with in_id 5.
        tap(((ViewGroup) detail.findViewById(R.id.appoint_separate_2)).getChildAt(1));
        tap(detail.findViewById(R.id.commodity_buy_text));
        Intent order = nextScreen(detail);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5", order.getStringExtra("in_id"));
        passTime(Duration.ofMillis(100));
    }
}
