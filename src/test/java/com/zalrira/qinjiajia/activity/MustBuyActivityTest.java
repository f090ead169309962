/*
 * Opens the must-buy screen from the second category of the home page's must-buy row. It checks
 * the tab titles, the tab the screen starts on, a product row that opens the product detail, and
 * paging in another tab. The goods helper finds a tab's fragment by its in_fragment argument
 * rather than by its place in the pager.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.HomeFragmentTest;
import com.zalrira.qinjiajia.fragment.MustBuyFragment;

import org.junit.Test;

/** The must-buy list, one tab per title from the stand-in, opened at the category tapped on the home page. */
public class MustBuyActivityTest extends AppTest {

    /** The goods list of the tab at index. */
    private static RecyclerView goods(MustBuyActivity screen, int index) {
        // Fragments are matched by argument, so the order the manager keeps them in does not
        // matter; a tab that is not found fails the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MustBuyFragment && f.getArguments().getInt("in_fragment") == index) {
                return ((MustBuyFragment) f).xRecyclerView;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) item(list, i).findViewById(R.id.product_name_tv)).getText().toString();
    }

    @Test
    public void listsEachTitlesGoods() {
        MainActivity main = signIn("13800000001");
        RecyclerView home = HomeFragmentTest.homeList(main);
        waitFor(() -> home.getAdapter().getItemCount() == 9);
        // Home row 4 holds the must-buy categories, and its item 1 is the second one, so the
        // screen should open on tab 1.
        tap(item(item(home, 4).findViewById(R.id.home_must_recycle), 1)); // 粮油米面
        MustBuyActivity mustBuy = follow(main, MustBuyActivity.class);

        TabLayout tabs = mustBuy.findViewById(R.id.must_buy_tab);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("新鲜水果", tabs.getTabAt(0).getText().toString());
        assertEquals(1, ((ViewPager) mustBuy.findViewById(R.id.must_buy_pager)).getCurrentItem());
        RecyclerView grain = goods(mustBuy, 1);
        waitFor(() -> grain.getAdapter().getItemCount() == 2);
        assertEquals("压榨花生油", name(grain, 1));
        assertEquals("202", opens(mustBuy, item(grain, 1), CommodityDetailActivity.class).getStringExtra("in_string"));

        tabs.getTabAt(0).select();
        RecyclerView fruit = goods(mustBuy, 0);
        // The fruit tab's first page holds 10 rows; scrolling to the end loads the next page, 3
        // more for 13 in all, and item 12 is the last of them.
        waitFor(() -> fruit.getAdapter().getItemCount() == 10);
        scrollToEnd(fruit);
        waitFor(() -> fruit.getAdapter().getItemCount() == 13);
        assertEquals("冰糖心苹果", name(fruit, 12));
    }
}
