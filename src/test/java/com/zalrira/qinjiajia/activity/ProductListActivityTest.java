/*
 * Opens three ProductListActivity screens from the home page and checks each list's title, item
 * count and rows. The first comes from a tile in home row 1 and the other two from banner pages 2
 * and 3. Each open taps a view on MainActivity and follows the screen it started, so main must be
 * set before open is called. Rows are read only after the wait has seen the adapter reach its
 * expected count.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.HomeFragmentTest;

import org.junit.Test;

/** The curated lists that the home page opens, each from its own endpoint; a row opens its detail. */
public class ProductListActivityTest extends AppTest {
    /**
     * Set by the test before any open call; open follows screens started from this MainActivity,
     * so it must be the signed-in one whose views are tapped.
     */
    private MainActivity main;

    /**
     * Taps a view on the home page and returns the ProductListActivity that main started in answer
     * to that tap.
     */
    private ProductListActivity open(View tapped) {
        tap(tapped);
        return follow(main, ProductListActivity.class);
    }

    /**
     * Casts without checking: an id that is not a TextView throws ClassCastException, and an id
     * missing from row throws NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so the title bar is found as well as the content;
     * package-visible for other tests.
     */
    static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_title);
    }

    @Test
    public void listsAnEventByCodeAnEventByIdAndAFlashSale() {
        main = signIn("13800000001");
        RecyclerView home = HomeFragmentTest.homeList(main);
        // The home list's nine rows are awaited before row 1's inner list and row 0's banner are
        // used, so neither is read before it is bound.
        waitFor(() -> home.getAdapter().getItemCount() == 9);

        ProductListActivity byCode = open(item(item(home, 1).findViewById(R.id.home_recycle), 1)); // 新品
        RecyclerView list = byCode.xRecyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("新品上架", title(byCode));
        assertEquals("五常大米", text(item(list, 1), R.id.home_product_name_tv));
        // Opening the first row must start CommodityDetailActivity with that product's id, here
        // 201, in the in_string extra.
        assertEquals("201", opens(byCode, item(list, 1), CommodityDetailActivity.class).getStringExtra("in_string"));

        // The banner's first child is taken as its ViewPager; pages 2 and 3 each open a different
        // list.
        ViewPager banners = (ViewPager) ((ViewGroup) item(home, 0).findViewById(R.id.home_banner)).getChildAt(0);
        ProductListActivity byId = open(page(banners, 2));
        RecyclerView hot = byId.xRecyclerView;
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals("热销推荐", title(byId));
        assertEquals("烟台红富士", text(item(hot, 1), R.id.home_product_name_tv));

        ProductListActivity sale = open(page(banners, 3));
        RecyclerView goods = sale.xRecyclerView;
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("整点抢", title(sale));
        assertEquals("¥19.90", text(item(goods, 0), R.id.home_product_real_price_tv));
        assertEquals("¥29.90", text(item(goods, 0), R.id.home_product_market_price_tv));
    }
}
