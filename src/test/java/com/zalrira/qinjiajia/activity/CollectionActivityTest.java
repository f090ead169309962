/*
 * Collects a product on its detail, then opens the favourites from the Mine tab, follows the first
 * entry and uncollects it there while another favourite stays. The shared detail fragment is
 * cleared after the test, so it does not reach the next one.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.find;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.open;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.shows;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;

import org.junit.After;
import org.junit.Test;

/** Collecting a product on its detail, and the favourites from the Mine tab. */
public class CollectionActivityTest extends AppTest {

    @After
    public void forgetTheDetailFragment() {
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    private static View row(CollectionActivity favourites, String name) {
        // A favourite's row is the first shown TextView with that name, searched depth first; it
        // is null until the list has shown it.
        return find(favourites.findViewById(R.id.collection_recycle), v -> shows(v, name));
    }

    @Test
    public void collectsAProductThenUncollectsItFromTheFavourites() {
        MainActivity main = signIn("13800000001");
        CommodityDetailActivity detail = open("101");
        tap(detail.findViewById(R.id.commodity_collect_img));
        // The collect control's label changes only after the reply arrives, so the test waits for
        // it.
        waitFor(() -> "已收藏".equals(text(detail, R.id.commodity_collect_img)));

        tap(main.findViewById(R.id.main_me));
        tap(main.findViewById(R.id.mine_collection_layout));
        CollectionActivity favourites = follow(main, CollectionActivity.class);
        waitFor(() -> row(favourites, "赣南脐橙") != null && row(favourites, "烟台红富士") != null);
        RecyclerView list = favourites.findViewById(R.id.collection_recycle);
        // Position 0 holds the header, so position 1 is the first favourite, the product with id
        // 101 that was just collected.
        View first = list.getLayoutManager().findViewByPosition(1); // after the list's header
        tap(first);
        assertEquals("101", nextScreen(favourites).getStringExtra("in_string"));

        // Uncollecting from the row removes only that product; the other favourite stays listed.
        tap(first.findViewById(R.id.item_collect_img));
        waitFor(() -> row(favourites, "赣南脐橙") == null);
        assertNotNull(row(favourites, "烟台红富士"));
    }
}
