/*
 * Opens GroupBuyCommodityDetailsActivity directly with its in_string, in_string2 and in_type
 * extras, and waits until some view in its window shows the product's name. Passing that poll is
 * the whole check.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.find;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.shows;

import android.content.Intent;
import android.view.View;

import com.zalrira.qinjiajia.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older group-buy detail that the host opens shows its product (its views are bound). */
public class GroupBuyCommodityDetailsActivityTest extends AppTest {

    @Test
    public void showsTheProduct() {
        signIn("13800000001");
        Intent intent = new Intent().putExtra("in_string", "101").putExtra("in_string2", "0").putExtra("in_type", "0");
        GroupBuyCommodityDetailsActivity detail = Robolectric.buildActivity(GroupBuyCommodityDetailsActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The whole decor view is searched, so the name may sit in any bound view.
        waitFor(() -> find(root, v -> shows(v, "赣南脐橙")) != null);
    }
}
