/*
 * Checks the nine blocks of the home page list and where their taps lead. openHome signs in and
 * waits until HomeFragment's RecyclerView holds 9 items; block(i) is the i-th of them. opens taps
 * a view and checks the started screen by one extra; switchesTo checks a bottom tab instead, then
 * returns to the home tab so later blocks can still be reached. The flash-sale test moves the
 * clock with passTime, and the offline test removes the active network before building a new
 * MainActivity.
 */
package com.zalrira.qinjiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.MustBuyActivity;
import com.zalrira.qinjiajia.activity.MyVipActivity;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.activity.SpellListActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.ArrayList;

/** The home page's blocks from the stand-in, and where each of their taps leads. */
public class HomeFragmentTest extends AppTest {
    /**
     * Set by openHome or by the offline test; the helpers read main and home, so one of these must
     * run first.
     */
    private MainActivity main;
    private RecyclerView home;

    private void openHome() {
        main = signIn("13800000001");
        home = homeList(main);
        // The list loads asynchronously, so the adapter count is polled until all 9 blocks are
        // present.
        waitFor(() -> home.getAdapter().getItemCount() == 9);
    }

    /** The home page's list, also while the loading or error layout stands in its place. */
    public static RecyclerView homeList(MainActivity main) {
        // Reads the fragment's field directly, so the list is returned even while detached; the
        // offline test relies on this to check getParent.
        return fragment(main, HomeFragment.class).xRecyclerView;
    }

    private View block(int i) {
        return item(home, i);
    }

    private static int count(View row, int listId) {
        // Counts the entries of a list nested in a block, e.g. 4 rows in block 1.
        return ((RecyclerView) row.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the view and checks the screen that it starts, by one of its extras. */
    private void opens(View view, Class<? extends Activity> screen, String extra, Object value) {
        // The screen's simple name is the assertion message, so a failure names the screen;
        // expected values keep the extra's type, and "2" does not equal 2.
        assertEquals(screen.getSimpleName(), value, opens(main, view, screen).getExtras().get(extra));
    }

    /** Taps the view, checks that the tab shows, and goes back to the home tab. */
    private void switchesTo(View view, int tab) {
        tap(view);
        // 100 ms of clock time passes so the tab switch settles before the selected check.
        passTime(Duration.ofMillis(100));
        assertTrue(main.findViewById(tab).isSelected());
        tap(main.findViewById(R.id.main_home));
    }

    private static View row(View block, int listId, int i) {
        // Same as block, but for the i-th row of a list nested in a block.
        return item(block.findViewById(listId), i);
    }

    @Test
    public void everyBlockShowsAndOpensItsTargets() {
        openHome();
        // The banner view holds its ViewPager as its first child; each of the 9 pages has another
        // target, and page 1 switches to the community tab instead of opening a screen.
        ViewPager banners = (ViewPager) ((ViewGroup) block(0).findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(9, banners.getAdapter().getCount());
        opens(page(banners, 0), CommodityDetailActivity.class, "in_string", "101");
        switchesTo(page(banners, 1), R.id.main_community);
        opens(page(banners, 2), ProductListActivity.class, "codeId", "2");
        opens(page(banners, 3), ProductListActivity.class, "type", 3);
        opens(page(banners, 4), MyVipActivity.class, "position", 1);
        opens(page(banners, 5), SpellListActivity.class, "activity_id", "1");
        opens(page(banners, 6), TopicDetailsActivity.class, "tagId", 1);
        opens(page(banners, 7), ArticleDetailsActivity.class, "recId", 1);
        opens(page(banners, 8), SpecActivity.class, "specId", 10003);

        // Block 1's four rows: must-buy list, new products, then the community and classify tabs.
        assertEquals(4, count(block(1), R.id.home_recycle));
        opens(row(block(1), R.id.home_recycle, 0), MustBuyActivity.class, "categoryCode", "must_buy_list");
        opens(row(block(1), R.id.home_recycle, 1), ProductListActivity.class, "eventCode", "new_product");
        switchesTo(row(block(1), R.id.home_recycle, 2), R.id.main_community);
        switchesTo(row(block(1), R.id.home_recycle, 3), R.id.main_classify);

        opens(block(6).findViewById(R.id.home_image), ContentDetailsActivity.class, "recId", 4);

        // Block 3's header "more" link opens the product list by codeId "1", while block 5 uses
        // its header image with codeId "2".
        assertEquals(2, count(block(3), R.id.home_recycle)); // new products
        opens(row(block(3), R.id.home_recycle, 1), CommodityDetailActivity.class, "in_string", "201");
        opens(block(3).findViewById(R.id.home_recycle_more_tv), ProductListActivity.class, "codeId", "1");

        // Block 4's must-buy categories open MustBuyActivity by an int categoryId, here 2 for row
        // 1.
        assertEquals(3, count(block(4), R.id.home_must_recycle));
        opens(row(block(4), R.id.home_must_recycle, 1), MustBuyActivity.class, "categoryId", 2);

        assertEquals(2, count(block(5), R.id.home_recycle)); // hot goods
        opens(row(block(5), R.id.home_recycle, 0), CommodityDetailActivity.class, "in_string", "101");
        opens(block(5).findViewById(R.id.home_recycle_iv), ProductListActivity.class, "codeId", "2");

        // Block 7 has three tabs whose pages lead to a content, an article and a topic screen; its
        // header text switches to the community tab.
        View sns = block(7);
        TabLayout tabs = sns.findViewById(R.id.home_tab);
        assertEquals(3, tabs.getTabCount());
        ViewPager snsPages = sns.findViewById(R.id.home_view_pager);
        opens(page(snsPages, 0).findViewById(R.id.item_big_bg_iv), ContentDetailsActivity.class, "recId", 4);
        opens(page(snsPages, 1).findViewById(R.id.item_big_bg_iv), ArticleDetailsActivity.class, "recId", 1);
        opens(page(snsPages, 2).findViewById(R.id.item_big_bg_iv), TopicDetailsActivity.class, "tagId", 1);
        switchesTo(sns.findViewById(R.id.home_sns_tv), R.id.main_community);

        // Block 8's image opens WebActivity with the URL taken from the about_us_ex string
        // resource.
        opens(block(8).findViewById(R.id.home_image), WebActivity.class, "in_url", main.getString(R.string.about_us_ex));
    }

    /** The flash sale counts down, switches sessions, reloads when its countdown ends; a sold-out item says so. */
    @Test
    public void flashSaleCountsDownSwitchesAndReloads() {
        openHome();
        // Block 2 is the flash sale, on its running session first, labelled 距结束.
        View sale = block(2);
        TextView minutes = sale.findViewById(R.id.item_time_min_tv);
        TextView type = sale.findViewById(R.id.item_kill_type_tv);
        ViewPager goods = sale.findViewById(R.id.view_pager);
        assertEquals("距结束", type.getText().toString());
        assertEquals(3, goods.getAdapter().getCount());
        String before = minutes.getText().toString();
        passTime(Duration.ofMinutes(2));
        // Two minutes of clock time lower the minutes field by exactly 2, e.g. 45 becomes 43.
        assertEquals(Integer.parseInt(before) - 2, Integer.parseInt(minutes.getText().toString()));

        // Page 2 is sold out, so a tap only shows a toast and opens no screen.
        tap(page(goods, 2));
        assertEquals("商品已被抢光，下次早点来哦~", lastToast());
        opens(page(goods, 0), CommodityDetailActivity.class, "in_string", "101");

        // The upcoming session's title switches the block: the label becomes 距开始, and the single
        // item's button reads 即将抢购.
        tap(sale.findViewById(R.id.item_will_kill_title_tv));
        assertEquals("距开始", type.getText().toString());
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("即将抢购", ((TextView) page(goods, 0).findViewById(R.id.pro_buy_btn)).getText().toString());
        // Back to the running session, whose countdown drives the reload check.
        tap(sale.findViewById(R.id.item_killing_title_tv));

        View shown = page(goods, 0);
        // 90 minutes end the running countdown; the block reloads and a new view replaces the
        // first page, which waitFor polls for.
        passTime(Duration.ofMinutes(90));
        waitFor(() -> goods.getChildCount() > 0 && goods.getChildAt(0) != shown);
        assertNotSame(shown, page(goods, 0));
    }

    /** Opened offline, the home page shows the error layout; a tap on it, back online, loads the page. */
    @Test
    public void offlineShowsTheErrorLayout() {
        signIn("13800000001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; a null active network makes the
        // device look offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        // A new MainActivity is built directly, so its home page loads while offline.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = homeList(main);
        ArrayList<View> error = new ArrayList<>();
        // The error layout is found by its text in the whole window, and exactly one match must
        // exist.
        main.getWindow().getDecorView().findViewsWithText(error, "网络异常，点击重试", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, error.size());
        // A null parent shows that the error layout has taken the list's place.
        assertNull(home.getParent());

        network.setActiveNetworkInfo(online);
        // The tap goes to the text's parent, the error layout, which retries the load.
        tap((View) error.get(0).getParent());
        // The list is back in place once it has a parent again and holds all 9 blocks.
        waitFor(() -> home.getParent() != null && home.getAdapter().getItemCount() == 9);
    }
}
