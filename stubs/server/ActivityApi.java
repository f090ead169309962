package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.FlashItem;
import server.Store.FlashSale;
import server.Store.GroupBuy;
import server.Store.Order;
import server.Store.Product;
import server.Store.Tuan;
import server.Store.User;

/**
 * The stand-in's endpoints of the older home page's sale screens: the flash-sale sessions (秒杀)
 * and the limited-time sale (限时购), whose sessions and goods are the store's flash sales, and an
 * event's own page of goods (CommodityListActivity).
 */
final class ActivityApi {

    private ActivityApi() {
    }

    /** activity/miaoActivityList/1/{page}/{size}: the sessions not yet over, soonest first (SeckillActivityBean). */
    static JsonObject seckillSessions(Req r, Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = sessions(s).stream().filter(f -> f.end > now)
                .map(f -> obj("id", f.id, "startTime", Store.time(f.start), "endTime", Store.time(f.end)))
                .collect(Collectors.toList());
        return ok(obj("currentTime", Store.time(now), "list", page(list, r.segNum(0, 1), r.segNum(1, 10))));
    }

    /**
     * index/activityTimeList/: every session with its state, status 1 over, 2 on, 3 to come, and
     * the seconds to its end or start (LimitTimeBean).
     */
    static JsonObject limitedSessions(Req r, Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (FlashSale f : sessions(s)) {
            int status = status(f, now);
            list.add(obj("actTime", Store.time(f.start), "txt", status == 1 ? "已结束" : status == 2 ? "抢购中" : "即将开始",
                    "status", status, "dTxt", status == 1 ? "本场已结束" : status == 2 ? "距本场结束" : "距本场开始",
                    "dTime", status == 1 ? 0 : ((status == 2 ? f.end : f.start) - now) / 1000));
        }
        return ok(obj("list", list));
    }

    /**
     * index/eventDetail/{page}/{size}/{actTime}/{status}: the goods of the session that starts at
     * actTime at its price, each with its state: 1 to come, 2 on sale, 3 sold out, 4 over
     * (LimitTimeListBean).
     */
    static JsonObject limitedGoods(Req r, Store s) {
        long now = System.currentTimeMillis();
        FlashSale f = sessions(s).stream().filter(x -> Store.time(x.start).equals(r.seg(2))).findFirst()
                .orElseThrow(() -> fail("活动不存在"));
        int size = r.segNum(1, 20);
        List<JsonObject> list = new ArrayList<>();
        for (FlashItem i : page(f.items, r.segNum(0, 1), size)) {
            Product p = s.productOfSku(i.skuId);
            int status = status(f, now);
            list.add(obj("id", p.id, "name", p.name, "introduce", p.introduce, "img", BASE + p.img, "salePrice", i.price,
                    "commission", ProductApi.commission(i.price), "saleNum", i.sold,
                    "activityStatus", status == 3 ? 1 : status == 1 ? 4 : i.sold >= i.stock ? 3 : 2,
                    "shareImg", BASE + p.imgActivity, "shareUrl", BASE + "/share/product/" + p.id));
        }
        return ok(obj("totalPage", pages(f.items.size(), size), "list", list));
    }

    /**
     * classes/eventProductList/{id}/{kind}/{page}/{size}: kind 0 is the event's own page
     * (HomeRecommendBean: the event and its share link, and one page of its goods as productList,
     * as a search lists them); another kind is the plain list of its goods ({@link BrowseApi#eventById}).
     */
    static JsonObject eventPage(Req r, Store s) {
        if (!"0".equals(r.seg(1))) {
            return BrowseApi.eventById(r, s);
        }
        JsonObject event = BrowseApi.event(s, e -> e.get("id").getAsInt() == r.segNum(0, 0));
        List<Product> all = BrowseApi.eventGoods(s, event);
        int size = r.segNum(3, 10);
        return ok(obj("titleName", event.get("name"), "baseImageUrl", BASE, "totalPage", pages(all.size(), size),
                "shareUrl", BASE + "/h5/event.html?id=" + event.get("id"),
                "event", obj("eventDesc", event.get("name"), "eventImg", event.get("img")),
                "productList", page(all, r.segNum(2, 1), size).stream().map(p -> BrowseApi.listed(p, r.user))
                        .collect(Collectors.toList())));
    }

    /**
     * Activity/groupList/{page}/{size}: the group buys on now (GroupBuyListBean), each running
     * (status 0) with its newest running group (tuanId, 0 for none), what that still needs and
     * the seconds to the group buy's end.
     */
    static JsonObject groupBuys(Req r, Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (GroupBuy g : s.groupBuys) {
            if (g.start <= now && now < g.end) {
                rows.add(groupRow(s, g, runningGroup(s, g, now), 0, (g.end - now) / 1000));
            }
        }
        return groupPage(r, s, rows);
    }

    /**
     * Activity/myGroupList/{page}/{size}: the groups of the user's group-buy orders, newest first,
     * each with its state: 0 running (with the seconds to its end), 1 failed, 2 succeeded.
     */
    static JsonObject myGroupBuys(Req r, Store s) {
        User u = r.login();
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.uid == u.uid && o.tuanId != 0 && o.status != 4) {
                Tuan t = GroupBuyApi.tuan(s, o.tuanId);
                int status = GroupBuyApi.status(s, t, now);
                rows.add(0, groupRow(s, GroupBuyApi.groupBuy(s, t.groupBuyId), t, status == 1 ? 0 : status == 0 ? 1 : 2,
                        status == 1 ? (t.end - now) / 1000 : 0));
            }
        }
        return groupPage(r, s, rows);
    }

    /** The product's group buy that Activity/groupList lists without a group (tuanId 0): running, with no group running. */
    static Optional<GroupBuy> withoutGroup(Store s, String productId, long now) {
        return s.groupBuys.stream().filter(g -> g.productId.equals(productId) && g.start <= now && now < g.end
                && runningGroup(s, g, now) == null).findFirst();
    }

    /** The group buy's newest running group, or null. */
    private static Tuan runningGroup(Store s, GroupBuy g, long now) {
        Tuan open = null;
        for (Tuan t : s.tuans) {
            if (t.groupBuyId == g.id && GroupBuyApi.status(s, t, now) == 1) {
                open = t;
            }
        }
        return open;
    }

    /** product/getUserImg/{tuanId}/{page}/{size}: who joined the group, its paid members (JoinPersonBean). */
    static JsonObject groupMembers(Req r, Store s) {
        List<JsonObject> all = joined(s, GroupBuyApi.tuan(s, r.segNum(0, 0)));
        int size = r.segNum(2, 21);
        return ok(obj("number", all.size(), "totalPage", pages(all.size(), size), "list", page(all, r.segNum(1, 1), size)));
    }

    /** The avatars of the group's paid members, the opener's first (JoinPersonBean and CommodityDetailsBean's userList). */
    static List<JsonObject> joined(Store s, Tuan t) {
        return GroupBuyApi.paid(s, t).stream().map(o -> obj("avator", s.user(o.uid).avatar)).collect(Collectors.toList());
    }

    private static JsonObject groupRow(Store s, GroupBuy g, Tuan t, int status, long endTime) {
        Product p = s.product(g.productId);
        return obj("id", p.id, "tuanId", String.valueOf(t == null ? 0 : t.id), "name", p.name, "img", BASE + p.img,
                "salePrice", ProductApi.tuanPrice(g, p.cheapest()), "markPrice", p.cheapest().salePrice, "actNum", g.size,
                "surplus", t == null ? g.size : GroupBuyApi.deficiency(s, t), "status", status, "endTime", endTime,
                "tuanNum", s.tuans.stream().filter(x -> x.groupBuyId == g.id && GroupBuyApi.deficiency(s, x) == 0).count());
    }

    private static JsonObject groupPage(Req r, Store s, List<JsonObject> rows) {
        int size = r.segNum(1, 10);
        String banner = rows.isEmpty() ? null : BASE + s.product(rows.get(0).get("id").getAsString()).imgActivity;
        return ok(obj("banner", banner, "totalPage", pages(rows.size(), size), "list", page(rows, r.segNum(0, 1), size)));
    }

    private static List<FlashSale> sessions(Store s) {
        return s.flashSales.stream().sorted(Comparator.comparingLong((FlashSale f) -> f.start)).collect(Collectors.toList());
    }

    private static int status(FlashSale f, long now) {
        return now >= f.end ? 1 : now >= f.start ? 2 : 3;
    }
}
