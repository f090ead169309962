/*
 * Searches goods from the home page's search box: paging through results, keeping keywords across
 * SearchActivity instances, and toggling the collect icon on a result. openSearch must run first,
 * since it signs in and sets search and results, which searchFor, name and the waits read. The
 * keyword history outlives the activity, so a newly built SearchActivity shows it, and clearing it
 * empties it for later screens too.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching the goods by name from the home page's search box, and the keywords kept. */
public class SearchActivityTest extends AppTest {
    /**
     * The screen under test; the keywords test swaps it for a newly built one partway through, and
     * results must be swapped with it.
     */
    private SearchActivity search;
    private RecyclerView results;

    private void openSearch() {
        MainActivity main = signIn("13800000001");
        tap(main.findViewById(R.id.home_edit));
        search = follow(main, SearchActivity.class);
        results = search.xRecyclerView; // out of the tree until a search shows it
    }

    /**
     * Sets the box's text, then taps the title's right-hand text to search; an empty keyword gets
     * a toast instead.
     */
    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        tap(search.findViewById(R.id.title_right_text));
    }

    /**
     * Reads the name view of the result at adapter position i.
     */
    private String name(int i) {
        return ((TextView) item(results, i).findViewById(R.id.item_explain_text)).getText().toString();
    }

    /**
     * Counts kept keywords by the history list's adapter, not by rows on screen.
     */
    private static int keywords(SearchActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.search_recycle)).getAdapter().getItemCount();
    }

    @Test
    public void findsGoodsByNamePageByPage() {
        openSearch();
        searchFor("苹果");
        // The first page holds ten results; scrolling to the end loads one more, so 11 means the
        // second page held a single match.
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        assertEquals("阿克苏苹果", name(0));
        scrollToEnd(results);
        waitFor(() -> results.getAdapter().getItemCount() == 11);
        assertEquals("冰糖心苹果", name(10));
        assertEquals("111", opens(search, item(results, 0), CommodityDetailActivity.class).getStringExtra("in_string"));
    }

    /** The keywords are kept across visits, shown when typing, searched again with a tap, and cleared. */
    @Test
    public void keepsShowsAndClearsTheKeywords() {
        openSearch();
        // An empty search is refused and not stored, so the history stays at zero.
        searchFor("");
        assertEquals("请输入您想搜索的商品", lastToast());
        assertEquals(0, keywords(search));

        searchFor("大米");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        searchFor("苹果");
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        tap(search.findViewById(R.id.search_edit));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_layout).getVisibility());
        // Two searches gave two keywords; the history appears when the box is tapped.
        assertEquals(2, keywords(search));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_layout).getVisibility());
        RecyclerView kept = again.findViewById(R.id.search_recycle);
        // The newest keyword comes first: 苹果 was searched last.
        assertEquals("苹果", ((TextView) item(kept, 0).findViewById(R.id.item_search_btn)).getText().toString());
        search = again;
        results = search.xRecyclerView; // out of the tree until a search shows it
        // Row 1 holds the earlier keyword, 大米; tapping it searches again and gives one result.
        tap(item(kept, 1).findViewById(R.id.item_search_btn));
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("五常大米", name(0));

        tap(search.findViewById(R.id.search_clear));
        assertEquals(0, keywords(search));
        // A fresh screen shows none either, so clearing empties the kept history and not only this
        // screen's list.
        assertEquals(0, keywords(Robolectric.buildActivity(SearchActivity.class).setup().get()));
    }

    /** A result's collect icon collects the goods and, tapped again, lets them go. */
    @Test
    public void collectsAResult() {
        openSearch();
        searchFor("大米");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        View collect = item(results, 0).findViewById(R.id.item_collect_img);
        assertFalse(collect.isSelected());
        // Each tap is awaited before the next, since the icon's selected state changes only after
        // the collect call answers.
        tap(collect);
        waitFor(collect::isSelected);
        tap(collect);
        waitFor(() -> !collect.isSelected());
    }
}
