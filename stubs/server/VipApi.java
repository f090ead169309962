package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.Sku;
import server.Store.User;

/**
 * The stand-in's membership endpoints: the membership centre (userequity/getUserEquity), the gift
 * boxes and the subscription order, which waits for payment; the users who belong to a shop, as
 * its fans (user/getUserShopFansList) and as the users it invited (userequity and
 * user/getUserRecommendShopUserList).
 */
final class VipApi {

    private VipApi() {
    }

    /**
     * userequity/getUserEquity/{uid}: the user's class and membership, mobile "T" while the user
     * has no phone (the sleep tab then offers binding one), and a page per tab, where a class B
     * user may apply to become a creator.
     */
    static JsonObject equity(Req r, Store s) {
        User u = r.login();
        if (r.segNum(0, 0) != u.uid) {
            throw fail("用户不存在");
        }
        List<JsonObject> info = new ArrayList<>();
        for (JsonObject tab : s.vip.tabs) {
            JsonObject page = tab.deepCopy();
            page.addProperty("serviceWeChat", s.vip.serviceWeChat);
            page.addProperty("shopCanUpgrade", "B".equals(u.userClass) ? 1 : 0);
            info.add(page);
        }
        boolean noPhone = u.mobile == null || u.mobile.isEmpty();
        return ok(obj("userClass", u.userClass, "isMember", u.isMember, "mobile", noPhone ? "T" : "F", "info", info));
    }

    /** classes/boxProductList/: the gift boxes on sale, their images relative to baseImageUrl. */
    static JsonObject boxes(Req r, Store s) {
        List<JsonObject> list = s.products.stream().filter(p -> p.box == 1 && p.down == 0).map(p -> {
            Sku sku = p.cheapest();
            return obj("id", p.id, "name", p.name, "img", p.img, "salePrice", sku.salePrice,
                    "markPrice", sku.markPrice, "stock", p.stock());
        }).collect(Collectors.toList());
        return ok(obj("baseImageUrl", ApiServer.BASE, "list", list));
    }

    /**
     * subscribe/createSubscribeOrder (userAddress): an unpaid order for the yearly fee, with its
     * number and the seconds left to pay it.
     */
    static JsonObject subscribe(Req r, Store s) {
        User u = r.login();
        Order o = new Order();
        o.createTime = System.currentTimeMillis();
        o.orderSn = "VIP" + Store.time(o.createTime).replaceAll("\\D", "") + Store.random("0123456789", 4);
        o.uid = u.uid;
        o.shopUid = u.parentShopId.isEmpty() ? 0 : Integer.parseInt(u.parentShopId);
        o.amount = s.vip.fee;
        o.income = BigDecimal.ZERO;
        o.status = 1;
        o.payBy = o.createTime + s.vip.payMinutes * 60000L;
        s.orders.add(o);
        return ok(obj("orderSn", o.orderSn, "amount", o.amount, "endTime", s.vip.payMinutes * 60));
    }

    /** user/getUserShopFansList/{type}/{page}/{size}: the users who belong to the user's shop. */
    static JsonObject fans(Req r, Store s) {
        User u = r.login();
        int size = Math.max(1, r.segNum(2, 10));
        List<JsonObject> all = members(s, u).stream()
                .map(f -> obj("nickName", f.nickname, "faceUrl", f.avatar, "userClass", title(f.userClass)))
                .collect(Collectors.toList());
        return ok(obj("count", all.size(), "totalPage", pages(all.size(), size), "list", page(all, r.segNum(1, 1), size)));
    }

    /**
     * userequity/userBecomeShopByRecommendShopDetail/ (uid): the invitation page's pictures, how
     * many the user invited and the share card's image.
     */
    static JsonObject inviteDetail(Req r, Store s) {
        User u = r.login();
        return ok(obj("uid", u.uid, "userRecommendDetails", s.vip.recommendDetails,
                "userRecommendShopUserCount", members(s, u).size(), "userRecommendAppShareImageUrl", s.vip.shareImage));
    }

    /** user/getUserRecommendShopUserList/: the users invited, with when they joined. */
    static JsonObject invited(Req r, Store s) {
        User u = r.login();
        return ok(obj("list", members(s, u).stream().map(m -> obj("nickName", m.nickname, "createTime", m.joined))
                .collect(Collectors.toList())));
    }

    private static List<User> members(Store s, User u) {
        String uid = String.valueOf(u.uid);
        return s.users.stream().filter(x -> uid.equals(x.parentShopId)).collect(Collectors.toList());
    }

    /** The name of a user class, as the Mine tab shows it. */
    private static String title(String userClass) {
        return "A".equals(userClass) ? "造梦师" : "B".equals(userClass) ? "追梦师" : "睡眠师";
    }
}
