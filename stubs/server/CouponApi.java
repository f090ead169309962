package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Coupon;
import server.Store.User;
import server.Store.UserCoupon;

/**
 * The stand-in's coupon endpoints: a user's coupons by status (unused, used, run out); for a shop
 * owner, the coupons to hand out (我的), those received through their shares (已分享) and their own
 * (已领取), receiving a coupon, and who used one shared.
 */
final class CouponApi {

    /** How many coupons a group on the shop owner's tabs shows before its detail. */
    private static final int GROUP_ROWS = 3;
    /** The groups' titles by tab (1 shared, 2 received) and status (0 unused, 1 used, 2 run out). */
    private static final List<List<String>> TITLES = Arrays.asList(null,
            Arrays.asList("已领取", "已使用", "已过期"), Arrays.asList("未使用", "已使用", "已过期"));

    private CouponApi() {
    }

    /** coupon/cpList/{status}/{page}/{size}: the user's coupons in that status, newest first (UserCouponBean). */
    static JsonObject userCoupons(Req r, Store s) {
        User u = r.login();
        List<JsonObject> all = rows(s, u, 2, r.segNum(0, 0));
        int size = r.segNum(2, 10);
        return ok(obj("totalPage", pages(all.size(), size), "page", String.valueOf(r.segNum(1, 1)),
                "list", page(all, r.segNum(1, 1), size)));
    }

    /**
     * coupon/couponListV1/{type}: a shop owner's tab as groups of coupons (ShopCouponBean): 0 the
     * coupons to hand out in one group, 1 those received through their shares and 2 their own,
     * grouped by status; empty groups are left out.
     */
    static JsonObject shopCoupons(Req r, Store s) {
        User u = r.login();
        int type = r.segNum(0, 0);
        List<JsonObject> groups = new ArrayList<>();
        for (int status = 0; status < (type == 0 ? 1 : 3); status++) {
            List<JsonObject> all = rows(s, u, type, status);
            if (!all.isEmpty()) {
                groups.add(obj("title", type == 0 ? "可分享的优惠券" : TITLES.get(type).get(status), "status", status,
                        "total", all.size(), "list", all.subList(0, Math.min(GROUP_ROWS, all.size()))));
            }
        }
        return ok(groups);
    }

    /** coupon/couponshowlist/{type}/{status}/{page}/{size}: one group of a shop owner's tab, whole, by page (CouponShowBean). */
    static JsonObject shownCoupons(Req r, Store s) {
        User u = r.login();
        List<JsonObject> all = rows(s, u, r.segNum(0, 0), r.segNum(1, 0));
        int size = r.segNum(3, 10);
        return ok(obj("totalPage", pages(all.size(), size), "list", page(all, r.segNum(2, 1), size)));
    }

    /** coupon/receiveCoupon (cpId): the user receives a coupon, once. */
    static JsonObject receive(Req r, Store s) {
        User u = r.login();
        Coupon coupon = s.coupon(r.num("cpId", 0));
        if (coupon == null) {
            throw fail("优惠券不存在");
        }
        if (s.userCoupons.stream().anyMatch(c -> c.uid == u.uid && c.couponId == coupon.id)) {
            throw fail("您已领取过该优惠券");
        }
        UserCoupon c = new UserCoupon();
        c.id = s.userCoupons.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.uid = u.uid;
        c.couponId = coupon.id;
        c.receivedAt = System.currentTimeMillis();
        s.userCoupons.add(c);
        return ok(obj("couponListId", String.valueOf(c.id)));
    }

    /** coupon/userList/{cpId}/{page}/{size}: who used the coupon received through the shop owner's shares (VisitBean). */
    static JsonObject usedBy(Req r, Store s) {
        User u = r.login();
        int cpId = r.segNum(0, 0);
        List<JsonObject> all = s.userCoupons.stream()
                .filter(c -> c.sharerUid == u.uid && c.couponId == cpId && c.orderSn != null)
                .map(c -> s.user(c.uid)).distinct()
                .map(x -> obj("nickName", x.nickname, "faceUrl", x.avatar, "userClass", x.userClass))
                .collect(Collectors.toList());
        int size = r.segNum(2, 10);
        return ok(obj("count", all.size(), "totalPage", pages(all.size(), size), "list", page(all, r.segNum(1, 1), size)));
    }

    // ---- helpers

    /**
     * The rows of a tab in a status: for type 0 every coupon, as it would be if received now
     * (hasLed 1 once the user has received it); for 1 the coupons received through the user's
     * shares, for 2 the user's own, newest first.
     */
    private static List<JsonObject> rows(Store s, User u, int type, int status) {
        long now = System.currentTimeMillis();
        if (type == 0) {
            return s.coupons.stream().map(c -> row(s, u, c, null, now, now + c.days * Store.DAY,
                    s.userCoupons.stream().anyMatch(x -> x.uid == u.uid && x.couponId == c.id) ? 1 : 0))
                    .collect(Collectors.toList());
        }
        List<UserCoupon> mine = s.userCoupons.stream()
                .filter(c -> type == 1 ? c.sharerUid == u.uid : c.uid == u.uid)
                .filter(c -> status(s, c, now) == status).collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            UserCoupon c = mine.get(i);
            rows.add(row(s, u, s.coupon(c.couponId), c, c.receivedAt, s.expiry(c), 1));
        }
        return rows;
    }

    /** 0 unused, 1 used, 2 run out. */
    private static int status(Store s, UserCoupon c, long now) {
        return c.orderSn != null ? 1 : s.expiry(c) > now ? 0 : 2;
    }

    /** A coupon as the beans read it; held, when the user holds it, is theirs (couponListId). */
    private static JsonObject row(Store s, User u, Coupon c, UserCoupon held, long start, long end, int hasLed) {
        return obj("couponListId", held == null ? "" : String.valueOf(held.id), "cpId", String.valueOf(c.id),
                "couponId", c.id, "name", c.name, "money", c.money, "condition", "满" + c.threshold + "元",
                "thresholdVal", c.threshold, "categoryId", String.valueOf(c.categoryId), "uid", held == null ? u.uid : held.uid,
                "startTime", Store.time(start), "endTime", Store.time(end), "hasLed", hasLed,
                "shareUrl", BASE + "/h5/coupon.html?id=" + c.id + "&code=" + u.inviteCode);
    }
}
