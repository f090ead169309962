/*
 * Drives a purchase from the order screen into the coupon screen and back, checking that a picked
 * coupon lowers the order total. Each test opens SubmitOrderActivity with a goods JSON and waits
 * for its total. It then builds CouponManageActivity from the exact intent the order screen
 * started for a result. A coupon is found by its name text on a chosen pager tab, and the coupon
 * screen's result is delivered back with receiveResult, as a real return would deliver it. The
 * shop owner's run also goes through the share popup, the list of users and the coupon detail
 * screen, feeding each result one level up.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.popup;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.CouponFragment;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Coupons, chosen from the order screen's coupon row; a shop owner's tabs receive, share and show who used them. */
public class CouponManageActivityTest extends AppTest {

    /** The order screen for these goods, once its preview has come. */
    private static SubmitOrderActivity order(String goods) {
        // The goods string goes in unchanged as the in_string extra; the tests pass a JSON array
        // holding a single object.
        Intent intent = new Intent().putExtra("in_string", goods);
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        // setup() returns before the order preview has arrived, so the total is polled until it
        // carries the currency sign instead of being asserted at once.
        waitFor(() -> text(order, R.id.order_all_moneys).startsWith("¥"));
        return order;
    }

    /** The list of the coupon screen's tab i, once the row naming this coupon has come. */
    private static ViewGroup tab(CouponManageActivity coupons, int i, String coupon) {
        ((ViewPager) coupons.findViewById(R.id.coupon_view_pager)).setCurrentItem(i);
        // Fragments are matched by their in_int argument equal to i, not by their index in the
        // fragment manager's list.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getInt("in_int") == i) {
                // Selecting the page does not mean its rows have loaded, so this polls until the
                // list view exists and holds the named row.
                waitFor(() -> f.getView().findViewById(R.id.coupon_recycle) != null && row(f.getView().findViewById(R.id.coupon_recycle), coupon) != null);
                return f.getView().findViewById(R.id.coupon_recycle);
            }
        }
        // Reached when no CouponFragment carries index i among the manager's fragments.
        throw new AssertionError("no tab " + i);
    }

    /** The coupon row under root (inside the shop owner's groups too) that names this coupon, or null (also while root is loading). */
    private static View row(View root, String coupon) {
        // A null root answers null, so the polls here and in the detail check can call this before
        // the list view exists.
        View name = root == null ? null : CommodityDetailTest.find(root, v -> v.getId() == R.id.item_coupon_type_text && CommodityDetailTest.shows(v, coupon));
        // Climbs from the name text to the enclosing whole-row layout, so callers can reach the
        // row's use, share, status and expand views from the result.
        while (name != null && name.getId() != R.id.item_coupon_all_layout) {
            name = (View) name.getParent();
        }
        return name;
    }

    /** The group card of the shop owner's tab titled so. */
    private static View group(ViewGroup list, String title) {
        // A group card is matched by its title text through the shared rowWith helper.
        return rowWith(list, R.id.item_coupon_title, title);
    }

    @Test
    public void aUserPicksACouponAndTheTotalDrops() {
        // The plain user's account; the other test signs in as the shop owner, whose coupon screen
        // opens on a different tab.
        signIn("13800000002");
        SubmitOrderActivity order = order("[{\"1011\":\"2\"}]");
        // With this goods request the order totals 59.80 with one usable coupon, the base from
        // which the later 5.00 cut is measured.
        assertEquals("¥59.80", text(order, R.id.order_all_moneys));
        assertEquals("1张可用", text(order, R.id.order_coupon_num));
        tap(order.findViewById(R.id.order_coupon_num));
        // The coupon screen is built from the intent the order screen really started, so it gets
        // the same extras as in normal navigation.
        Intent toCoupons = shadowOf(order).getNextStartedActivityForResult().intent;
        CouponManageActivity coupons = Robolectric.buildActivity(CouponManageActivity.class, toCoupons).setup().get();

        // On tab 1 the 新人满99减10 coupon carries its status image, and on tab 2 the fruit coupon has
        // no use button.
        assertTrue(row(tab(coupons, 1, "新人满99减10"), "新人满99减10").findViewById(R.id.coupon_statue_img).isShown());
        assertFalse(row(tab(coupons, 2, "水果满50减5"), "水果满50减5").findViewById(R.id.item_coupon_used).isShown());
        // Tapping the use button on tab 0 picks the coupon and closes the screen.
        tap(row(tab(coupons, 0, "水果满50减5"), "水果满50减5").findViewById(R.id.item_coupon_used));
        assertTrue(coupons.isFinishing());
        // Robolectric does not return results between activities by itself, so the coupon screen's
        // result intent is handed to the order screen here.
        shadowOf(order).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The total is recomputed after a reply: 59.80 minus the 5.00 coupon gives 54.80. The
        // coupon row then names the coupon instead of counting usable ones.
        waitFor(() -> "¥54.80".equals(text(order, R.id.order_all_moneys)));
        assertEquals("-¥5.00", text(order, R.id.order_coupon_cut));
        assertEquals("水果满50减5", text(order, R.id.order_coupon_num));
    }

    /**
     * A shop owner's coupon screen opens on their own coupons; on 我的 they receive one and share
     * another to WeChat, on 已分享 they see who used one, and a group's detail picks the coupon
     * received for the order.
     */
    @Test
    public void aShopOwnerReceivesSharesAndSeesWhoUsedACoupon() {
        // The shop owner's account, whose coupon screen has the receive, share and used-by views.
        signIn("13800000001");
        SubmitOrderActivity order = order("[{\"1011\":\"4\"}]");
        tap(order.findViewById(R.id.order_coupon_num));
        Intent toCoupons = shadowOf(order).getNextStartedActivityForResult().intent;
        CouponManageActivity coupons = Robolectric.buildActivity(CouponManageActivity.class, toCoupons).setup().get();
        // The owner's coupon screen opens on tab 2 rather than tab 0.
        assertEquals(2, ((ViewPager) coupons.findViewById(R.id.coupon_view_pager)).getCurrentItem());
        ViewGroup received = tab(coupons, 2, "新人满99减10");
        // The 未使用 group card counts its coupons, one here.
        assertEquals("共1件", ((android.widget.TextView) group(received, "未使用").findViewById(R.id.item_coupon_num)).getText().toString());

        ViewGroup mine = tab(coupons, 0, "水果满50减5");
        // On tab 0 the newcomer coupon has no receive button while the fruit coupon has one.
        // Receiving the fruit coupon shows a success toast once the reply lands.
        assertFalse(row(mine, "新人满99减10").findViewById(R.id.item_coupon_used).isShown());
        tap(row(mine, "水果满50减5").findViewById(R.id.item_coupon_used));
        waitFor(() -> "领取成功,快去选您喜爱的宝贝吧~".equals(lastToast()));
        tap(row(mine, "新人满99减10").findViewById(R.id.item_coupon_share));
        tap(popup().findViewById(R.id.popup_wx));
        // The shadowed WeChat API keeps the requests it is given in its sent list, which is polled
        // until the share request appears.
        waitFor(() -> !ShadowWXAPIFactory.sent.isEmpty());
        SendMessageToWX.Req share = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0);
        // The shared page address carries the coupon's id and code, and the description states the
        // threshold and the discount.
        assertEquals("https://api.example/h5/coupon.html?id=1&code=QJ10001", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        assertEquals("满99元减¥10", share.message.description);

        ViewGroup shared = tab(coupons, 1, "新人满99减10");
        // Tapping the used area of the coupon in the 已使用 group starts the list of users, with
        // in_type 4 in its intent.
        tap(row(group(shared, "已使用"), "新人满99减10").findViewById(R.id.item_coupon_used_layout));
        Intent toUsers = nextScreen(coupons);
        assertEquals(4, toUsers.getIntExtra("in_type", 0));
        VisitListActivity users = Robolectric.buildActivity(VisitListActivity.class, toUsers).setup().get();
        // The visit list's header counts one user, and that user's row is present.
        waitFor(() -> "已使用：1人".equals(text(users, R.id.visit_list_size)));
        assertNotNull(CommodityDetailTest.find(users.findViewById(R.id.visit_list), v -> CommodityDetailTest.shows(v, "李阿姨")));

        // Expanding the 未使用 group starts the coupon detail for a result.
        tap(group(tab(coupons, 2, "新人满99减10"), "未使用").findViewById(R.id.item_coupon_expand));
        Intent toDetail = shadowOf(coupons).getNextStartedActivityForResult().intent;
        // A detail built and destroyed at once lets its list reply arrive after the screen is
        // gone. waitForReplies lets that reply land before a second detail is built from the same
        // intent.
        Robolectric.buildActivity(CouponDetailActivity.class, toDetail).create().destroy(); // left before its list came
        waitForReplies();
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, toDetail).setup().get();
        waitFor(() -> row(detail.findViewById(R.id.coupon_recycle), "水果满50减5") != null);
        tap(row(detail.findViewById(R.id.coupon_recycle), "水果满50减5").findViewById(R.id.item_coupon_used));
        // The detail's pick is passed to the coupon screen, which finishes and passes it on to the
        // order screen.
        shadowOf(coupons).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(coupons.isFinishing());
        shadowOf(order).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // With the received coupon applied, the order total becomes 114.60.
        waitFor(() -> "¥114.60".equals(text(order, R.id.order_all_moneys)));
    }
}
