package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import server.ApiServer;

/** A product's detail page, opened from the home page. */
public class CommodityDetailTest extends AppTest {

    /** The detail's fragment is kept in a shared factory until its screen is destroyed, which a test's screens are not. */
    @Before
    @After
    public void forgetTheDetailFragment() {
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    /** The first view under root (depth first) that the test accepts, or null. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        return view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText());
    }

    /** Taps the product named on the home page and waits for its detail page. */
    static CommodityDetailActivity openFromHome(MainActivity main, String name) {
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, v -> shows(v, name)) != null);
        View item = find(root, v -> shows(v, name));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        tap(item);
        CommodityDetailActivity detail = follow(main, CommodityDetailActivity.class);
        waitFor(() -> shows(detail.findViewById(R.id.commodity_name), name));
        return detail;
    }

    /** Opens a product's detail as the app does from a list, with extra pairs such as in_go_type and activityId. */
    static CommodityDetailActivity open(String productId, Object... extras) {
        CommodityFragmentFactory.getInstance().clearAllFragment(); // as when the last detail screen closed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("in_int", 1).putExtra("in_string", productId);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.commodity_name) != null && text(detail, R.id.commodity_name).length() > 0);
        return detail;
    }

    /** The popup window in front (the SKU or share panel). */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Taps a control of the SKU panel, which drops taps less than 500 ms after the last one. */
    static void tapLater(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** The text that the view shows, or null while it is out of the screen (its layout loading). */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void opensAProductFromTheHomePage() {
        MainActivity main = signIn("13800000001");
        CommodityDetailActivity detail = openFromHome(main, "赣南脐橙");
        assertEquals("¥29.90", text(detail, R.id.commodity_new_money));
        assertEquals("库存70件", text(detail, R.id.commodity_have_num));
        // a shop owner is offered to save and to earn, with the commission
        assertTrue(detail.findViewById(R.id.commodity_save_text).isShown());
        assertEquals("分享赚¥2.99", text(detail, R.id.commodity_ge_text));
        assertEquals("收藏", text(detail, R.id.commodity_collect_img));

        tap(find(detail.findViewById(R.id.commodity_banner), View::hasOnClickListeners));
        Intent images = nextScreen(detail);
        assertEquals(ImageViewsActivity.class.getName(), images.getComponent().getClassName());
        assertTrue(images.getStringExtra("in_list").contains("/img/p101.jpg"));
        tap(detail.findViewById(R.id.commodity_car_text));
        follow(detail, BuyCarActivity.class);
    }

    /** The buttons follow the role and the product: a customer buys, sold out and delisted goods can't be chosen, cross-border goods show the tax rule. */
    @Test
    public void theButtonsFollowTheRoleAndTheProduct() {
        signIn("13800000002");
        CommodityDetailActivity detail = open("101");
        assertTrue(detail.findViewById(R.id.commodity_buy_text).isShown());
        assertFalse(detail.findViewById(R.id.commodity_ge_text).isShown());

        detail = open("102");
        assertEquals("已售罄", text(detail, R.id.commodity_buy_text));
        tap(detail.findViewById(R.id.commodity_select_other));
        assertFalse(detail.maskView.isShown());

        detail = open("301");
        assertTrue(detail.findViewById(R.id.commodity_invalid_img).isShown());
        tap(detail.findViewById(R.id.commodity_select_other));
        assertFalse(detail.maskView.isShown());

        detail = open("202");
        assertEquals("税费：¥8.92", text(detail, R.id.commodity_have_tax));
        tap(detail.findViewById(R.id.commodity_tax_layout));
        assertEquals(detail.getString(R.string.fee_rule), follow(detail, WebActivity.class).getIntent().getStringExtra("in_url"));
    }

    /** In group-buy mode the stand-in's time and stock say why no group can be opened; a running one opens its SKU panel. */
    @Test
    public void groupBuyModeTellsWhyNoGroupOpens() {
        signIn("13800000002");
        String[][] cases = {{"201", "2", "活动正在预热中，请您耐心等待"}, {"201", "5", "库存不足，无法开团"},
            {"101", "4", "该商品已被抢光"}, {"202", "3", "活动结束，你来晚啊"}};
        for (String[] c : cases) {
            CommodityDetailActivity detail = open(c[0], "in_go_type", 1, "activityId", Integer.parseInt(c[1]));
            waitFor(() -> c[2].equals(lastToast()));
            assertFalse(detail.findViewById(R.id.spell_open_btn).isEnabled());
        }
        CommodityDetailActivity detail = open("101", "in_go_type", 1, "activityId", 1);
        waitFor(() -> detail.findViewById(R.id.spell_open_btn).isEnabled());
        assertEquals("¥23.92\n3人团", text(detail, R.id.spell_open_btn));
        tap(detail.findViewById(R.id.spell_open_btn));
        assertTrue(popup().findViewById(R.id.spell_join_btn).isShown());
    }

    /** Opens the SKU panel from the detail's "选择规格" and picks the option named, if any. */
    static View chooseSku(CommodityDetailActivity detail, String option) {
        tap(detail.findViewById(R.id.commodity_select_other));
        View panel = popup();
        if (option != null) {
            tap(find(panel, v -> shows(v, option)));
        }
        return panel;
    }

    /** Two of a SKU go to the cart, whose badge and tab show the new line; one more is bought now. */
    @Test
    public void addsTwoToTheCartAndBuysOneNow() {
        MainActivity main = signIn("13800000001");
        CommodityDetailActivity detail = openFromHome(main, "赣南脐橙");
        View panel = chooseSku(detail, "10斤装");
        assertEquals("已选：10斤装", text(detail, R.id.commodity_had_checked));
        ((EditText) panel.findViewById(R.id.commodity_edit)).setText("2");
        tapLater(panel.findViewById(R.id.commodity_add_car));
        waitFor(() -> find(detail.getWindow().getDecorView(), v -> v instanceof BadgeView && shows(v, "3")) != null);
        assertEquals(3, UserUtil.getBuyCarNum());

        panel = chooseSku(detail, null);
        ((EditText) panel.findViewById(R.id.commodity_edit)).setText("1");
        tapLater(panel.findViewById(R.id.commodity_buy_now));
        Intent order = nextScreen(detail);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("[{\"1012\":\"1\",\"shareCode\":\"\"}]", order.getStringExtra("in_string"));
        assertEquals(1, order.getIntExtra("in_type", 0));

        tap(main.findViewById(R.id.main_buy_car));
        waitFor(() -> find(main.findViewById(R.id.buy_car_recycle), v -> shows(v, "10斤装")) != null);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.buy_car_recycle)).getAdapter().getItemCount());
    }

    /**
     * The SKU panel's checks: a SKU must be chosen, not sold out, within the stock (also the stock of a
     * SKU chosen after the number) and the buy limit (which the stand-in keeps too), and at least one.
     */
    @Test
    public void theSkuPanelChecksTheChoiceStockAndLimit() {
        signIn("13800000002");
        CommodityDetailActivity detail = open("101");
        View panel = chooseSku(detail, null);
        tapLater(panel.findViewById(R.id.commodity_add_car));
        assertEquals("请选择商品规格", lastToast());
        tap(find(panel, v -> shows(v, "礼盒装")));
        tapLater(panel.findViewById(R.id.commodity_buy_now));
        assertEquals("该商品已售罄", lastToast());
        tap(find(panel, v -> shows(v, "5斤装")));
        EditText number = panel.findViewById(R.id.commodity_edit);
        number.setText("30");
        tap(find(panel, v -> shows(v, "10斤装"))); // 20 in stock
        assertEquals("20", number.getText().toString());
        number.setText("25");
        assertEquals("超出库存数", lastToast());
        assertEquals("20", number.getText().toString());
        number.setText("");
        tapLater(panel.findViewById(R.id.commodity_buy_now));
        assertEquals("请输入购买数量", lastToast());
        assertNull(nextScreen(detail));

        detail = open("201"); // one SKU, chosen already; at most 2 a customer
        panel = chooseSku(detail, null);
        number = panel.findViewById(R.id.commodity_edit);
        number.setText("3");
        assertEquals("已超出限购数量", lastToast());
        assertEquals("2", number.getText().toString());
        tapLater(panel.findViewById(R.id.commodity_add_car));
        waitFor(() -> UserUtil.getBuyCarNum() == 2);
        ShadowToast.reset();
        chooseSku(detail, null);
        tapLater(panel.findViewById(R.id.commodity_add_car));
        waitFor(() -> "已超出限购数量".equals(lastToast()));
    }
}
