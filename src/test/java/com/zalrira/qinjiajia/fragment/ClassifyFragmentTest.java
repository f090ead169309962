/*
 * Tests the category tab of the main screen against ApiServer's catalogue. The categories and the
 * first page of products load together, and each scroll to the end of the product list appends the
 * next page until none remain. Picking another category replaces the products, and tapping a
 * product opens its detail with the product's id. The second test destroys the screen while a
 * category's reply is still pending; it passes as long as that late reply is handled without an
 * exception.
 */
package com.zalrira.qinjiajia.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Each category lists its products, a page more on each scroll to the end; a product opens its detail. */
public class ClassifyFragmentTest extends AppTest {

    /**
     * Reads the name of the item at adapter position i in the product list.
     */
    private static String name(RecyclerView products, int i) {
        return ((TextView) item(products, i).findViewById(R.id.item_name_text)).getText().toString();
    }

    @Test
    public void listsEachCategoryPageByPage() {
        MainActivity main = signIn("13800000001");
        tap(main.findViewById(R.id.main_classify));
        RecyclerView types = main.findViewById(R.id.type_recycle);
        // The product list is read from the fragment's xRecyclerView field, since that is the list
        // that pages.
        RecyclerView products = fragment(main, ClassifyFragment.class).xRecyclerView;
        // Three categories and a first page of 10 products are expected before anything is
        // scrolled.
        waitFor(() -> types.getAdapter().getItemCount() == 3 && products.getAdapter().getItemCount() == 10);
        assertEquals("新鲜水果", ((TextView) item(types, 0).findViewById(R.id.type_name_tv)).getText().toString());
        assertEquals("赣南脐橙", name(products, 0));

        scrollToEnd(products);
        // The second page brings 3 more, 13 in all; a page shorter than 10 means the list has
        // ended.
        waitFor(() -> products.getAdapter().getItemCount() == 13);
        assertEquals("冰糖心苹果", name(products, 12));
        scrollToEnd(products);
        // Asserted without waiting: a scroll past the last page must not add items.
        assertEquals(13, products.getAdapter().getItemCount());

        tap(item(types, 1));
        // Choosing category 1 replaces the list with its 2 products instead of appending them.
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("压榨花生油", name(products, 1));
        // The product's id, "202", is passed to the detail screen as in_string.
        assertEquals("202", opens(main, item(products, 1), CommodityDetailActivity.class).getStringExtra("in_string"));

        opens(main, main.findViewById(R.id.classify_search), SearchActivity.class);
    }

    /** A category's page that comes back after the main screen has closed is let go. */
    @Test
    public void aPageAfterTheScreenClosedIsLetGo() {
        // The signed-in screen from signIn is not used; a controller-built screen is needed so it
        // can be destroyed below.
        signIn("13800000001");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        tap(main.findViewById(R.id.main_classify));
        RecyclerView types = main.findViewById(R.id.type_recycle);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        // Waits out the first load, so the only reply still pending later is the one the click
        // below starts.
        waitForReplies();

        item(types, 1).performClick();
        // Destroyed straight after the click, before the category's reply is handled.
        screen.pause().stop().destroy();
        // No assertion follows: the test fails only if handling the late reply throws.
        waitForReplies();
    }
}
