package com.zalrira.qinjiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The cart tab lists the goods, changes their numbers, deletes them and checks out the checked ones. */
public class BuyCarFragmentTest extends AppTest {

    /** The cart tab of the signed-in user, once its list has loaded. */
    public static RecyclerView cartOf(MainActivity main, String firstName) {
        tap(main.findViewById(R.id.main_buy_car));
        waitFor(() -> main.findViewById(R.id.buy_car_recycle) != null // out of the tree while loading
                && row(main.findViewById(R.id.buy_car_recycle), firstName) != null);
        return main.findViewById(R.id.buy_car_recycle);
    }

    /** The row of the list that shows this goods name, or null. */
    static View row(RecyclerView list, String name) {
        return rowWith(list, R.id.item_info_name_text, name);
    }

    private static String number(RecyclerView list, String name) {
        return ((EditText) row(list, name).findViewById(R.id.item_edit)).getText().toString();
    }

    private static String total(MainActivity main) {
        return ((TextView) main.findViewById(R.id.car_money)).getText().toString();
    }

    @Test
    public void changesANumberDeletesARowAndChecksOutTheOther() {
        MainActivity main = signIn("13800000001");
        RecyclerView list = cartOf(main, "赣南脐橙");
        tap(row(list, "赣南脐橙").findViewById(R.id.item_add));
        waitFor(() -> "3".equals(number(list, "赣南脐橙")));

        tap(row(list, "五常大米").findViewById(R.id.item_delete));
        waitFor(() -> row(list, "五常大米") == null);
        waitForReplies(); // the cart's reload after the delete, laid out before a row is tapped
        passTime(Duration.ofMillis(100));

        tap(row(list, "赣南脐橙").findViewById(R.id.item_car_check));
        assertEquals("¥89.70", total(main));
        tap(main.findViewById(R.id.car_go_buy));
        Intent checkout = nextScreen(main);
        assertEquals(SubmitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(1, checkout.getIntExtra("in_int", 0));
        assertEquals("[{\"1011\":\"3\"}]", checkout.getStringExtra("in_string"));

        // the stand-in kept both changes: a fresh cart tab shows them
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView reloaded = cartOf(again, "赣南脐橙");
        assertEquals("3", number(reloaded, "赣南脐橙"));
        assertNull(row(reloaded, "五常大米"));
    }

    /** Checking every row one by one marks the all box, and one tap on it then unchecks them all. */
    @Test
    public void theAllBoxFollowsTheRows() {
        MainActivity main = signIn("13800000001");
        RecyclerView list = cartOf(main, "赣南脐橙");
        waitFor(() -> row(list, "五常大米") != null);
        tap(row(list, "赣南脐橙").findViewById(R.id.item_car_check));
        tap(row(list, "五常大米").findViewById(R.id.item_car_check));
        CheckBox all = main.findViewById(R.id.car_all_check);
        assertTrue(all.isSelected());

        tap(all);
        assertFalse(all.isSelected());
        assertEquals("¥0.00", total(main));
    }

    /** A row collected from its swipe menu still says so after a check box rebinds the rows. */
    @Test
    public void aCollectedRowKeepsItsLabel() {
        MainActivity main = signIn("13800000001");
        RecyclerView list = cartOf(main, "赣南脐橙");
        TextView collect = row(list, "赣南脐橙").findViewById(R.id.item_collection);
        assertEquals("收藏", collect.getText().toString());
        tap(collect);
        waitFor(() -> "取消收藏".contentEquals(collect.getText()));

        tap(row(list, "赣南脐橙").findViewById(R.id.item_car_check));
        passTime(Duration.ofMillis(100));
        assertEquals("取消收藏", ((TextView) row(list, "赣南脐橙").findViewById(R.id.item_collection)).getText().toString());
    }

    /** Typing past the stock, goods no longer on sale, and emptying the cart in edit mode. */
    @Test
    public void theCartsChecks() {
        MainActivity main = signIn("13800000002");
        RecyclerView list = cartOf(main, "手工芝麻糖");
        EditText typed = row(list, "手工芝麻糖").findViewById(R.id.item_edit);
        typed.setText("41");
        assertEquals("超出库存数", lastToast());
        assertEquals("40", typed.getText().toString());
        passTime(Duration.ofMillis(800));
        waitFor(() -> "40".equals(number(list, "手工芝麻糖")));
        // the add button goes up to the stock as well
        ((EditText) row(list, "手工芝麻糖").findViewById(R.id.item_edit)).setText("39");
        passTime(Duration.ofMillis(800));
        waitForReplies();
        tap(row(list, "手工芝麻糖").findViewById(R.id.item_add));
        waitFor(() -> "40".equals(number(list, "手工芝麻糖")));

        tap(main.findViewById(R.id.car_all_check));
        tap(main.findViewById(R.id.car_go_buy));
        assertEquals("请选择您想购买的商品(非已失效或还有库存的商品)", lastToast());
        assertNull(nextScreen(main));

        tap(main.findViewById(R.id.title_right_text));
        assertEquals("删除", ((TextView) main.findViewById(R.id.car_go_buy)).getText().toString());
        tap(main.findViewById(R.id.car_go_buy));
        waitFor(() -> row(list, "手工芝麻糖") == null && main.findViewById(R.id.buy_car_btn).isShown());
        tap(main.findViewById(R.id.car_go_buy));
        assertEquals("购物车都饿瘪了,先去逛逛吧", lastToast());
        tap(main.findViewById(R.id.buy_car_btn));
        assertTrue(main.findViewById(R.id.main_home).isSelected());
    }

    @Test
    public void aGuestIsAskedToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_buy_car));
        TextView text = main.findViewById(R.id.buy_car_text);
        assertTrue(text.isShown());
        assertEquals("您还没有登录快去登录吧~", text.getText().toString());
        tap(main.findViewById(R.id.buy_car_btn));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
