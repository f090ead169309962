package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.GroupBuy;
import server.Store.GroupBuyEvent;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Product;
import server.Store.Tuan;
import server.Store.User;

/**
 * The stand-in's group-buy (拼团, Assemble) endpoints: an event's list of group buys, the user's
 * groups and their detail, and dropping a finished one from the list; and, for order/createV1 with
 * type 3, the group-buy price and the group that the order opens or joins. A group is running
 * until its time is up, and succeeds once as many of its orders as its size are paid.
 */
final class GroupBuyApi {

    /** How long a group stays open. */
    static final int GROUP_MINUTES = 24 * 60;

    private GroupBuyApi() {
    }

    /** Assemble/AssembleProductListIndex (activityId, pageSize): the event and the first page of its group buys (SpellListBean). */
    static JsonObject listIndex(Req r, Store s) {
        GroupBuyEvent event = event(s, r);
        List<GroupBuy> shown = shown(s, event);
        long now = System.currentTimeMillis();
        long start = shown.stream().mapToLong(g -> g.start).min().orElse(0);
        long end = shown.stream().mapToLong(g -> g.end).max().orElse(0);
        int preheat = shown.stream().mapToInt(g -> g.preheatMinutes).max().orElse(0);
        JsonObject info = obj("id", event.id, "name", event.name, "startTime", start / 1000, "endTime", end / 1000,
                "preheatSeconds", preheat * 60, "tuanAliveSeconds", GROUP_MINUTES * 60, "createTime", start / 1000,
                "status", start < now && now < end ? 1 : 0, "type", 0, "tuanType", 0);
        JsonObject data = products(s, shown, 1, r.num("pageSize", 10));
        data.add("activityInfo", info);
        return ok(data);
    }

    /** Assemble/AssembleProductList (activityId, pageNum, pageSize): a page of the event's group buys. */
    static JsonObject list(Req r, Store s) {
        return ok(products(s, shown(s, event(s, r)), r.num("pageNum", 1), r.num("pageSize", 10)));
    }

    /**
     * Assemble/UserAssembleList (pageNum, pageSize, status: -1 all, 1 running, 2 succeeded, 0
     * failed): the groups of the user's orders, newest first, but those dropped (SpellOrderBean).
     */
    static JsonObject mine(Req r, Store s) {
        User u = r.login();
        int status = r.num("status", -1);
        long now = System.currentTimeMillis();
        List<Order> all = s.orders.stream().filter(o -> o.uid == u.uid && o.tuanId != 0 && !o.tuanDiscarded && o.status != 4)
                .filter(o -> status == -1 || status(s, tuan(s, o.tuanId), now) == status).collect(Collectors.toList());
        Collections.reverse(all);
        int pageNum = r.num("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : page(all, pageNum, r.num("pageSize", 10))) {
            Tuan t = tuan(s, o.tuanId);
            OrderLine l = o.lines.get(0);
            rows.add(obj("tuanId", t.id, "orderSn", o.orderSn, "name", l.name, "imgActivity", BASE + s.product(l.productId).imgActivity,
                    "tuanPrice", l.price, "salePrice", s.sku(l.skuId).salePrice, "goodsNum", l.num, "isCreator", t.uid == u.uid ? 1 : 0,
                    "status", status(s, t, now), "deficiency", deficiency(s, t), "endTime", t.end / 1000,
                    "relation", Collections.singletonList(obj("txt", l.spec))));
        }
        JsonObject reply = ok(obj("pageNum", pageNum, "assembleList", rows));
        if (all.isEmpty()) {
            reply.addProperty("msg", "您还没有拼团记录哦");
        }
        return reply;
    }

    /**
     * Assemble/getAssembleDetail (tuanId): the group, its paid members (the opener first) and the
     * goods and order of the user in it, else of its opener (SpellOrderDetailBean).
     */
    static JsonObject detail(Req r, Store s) {
        Tuan t = tuan(s, r.num("tuanId", 0));
        GroupBuy g = groupBuy(s, t.groupBuyId);
        List<Order> members = members(s, t);
        Order mine = members.stream().filter(o -> r.user != null && o.uid == r.user.uid).findFirst()
                .orElse(members.stream().filter(o -> o.uid == t.uid).findFirst().orElse(members.get(0)));
        OrderLine l = mine.lines.get(0);
        Product p = s.product(l.productId);
        long now = System.currentTimeMillis();
        List<Order> paid = paid(s, t);
        JsonObject goods = obj("activityPrice", l.price, "tuanPrice", l.price, "salePrice", s.sku(l.skuId).salePrice, "name", p.name,
                "imgActivity", BASE + p.imgActivity, "introduce", p.introduce, "goodsId", Integer.parseInt(p.id),
                "relationName", "规格", "relationValue", l.spec, "goodsNum", l.num);
        JsonObject tuan = obj("id", t.id, "activityId", g.eventId, "goodsId", Integer.parseInt(p.id), "status", status(s, t, now),
                "tuanLimit", g.size, "assembleUserCount", paid.size(), "tuanNum", paid.size(), "deficiency", deficiency(s, t),
                "createTime", t.createTime / 1000, "endTime", t.end / 1000,
                "hasAssemble", r.user != null && members.stream().anyMatch(o -> o.uid == r.user.uid) ? 1 : 0);
        JsonObject order = obj("orderSn", mine.orderSn, "parentOrderSn", mine.orderSn, "orderStatus", mine.status,
                "goodsShowId", p.id, "orderExpressSn", "");
        List<JsonObject> users = new ArrayList<>();
        for (Order o : paid) {
            User x = s.user(o.uid);
            users.add(obj("id", users.size() + 1, "uid", x.uid, "avator", x.avatar, "is_creator", x.uid == t.uid ? 1 : 0,
                    "create_time", Store.time(o.createTime), "order_sn", o.orderSn, "parent_order_sn", o.orderSn,
                    "status", o.status, "is_virtual", 0));
        }
        return ok(obj("goodsInfo", goods, "tuanInfo", tuan, "orderInfo", order, "tuanUsers", users));
    }

    /** Assemble/discardAssembleRecord (orderSn): drops the group of the user's order from their list, once it has ended. */
    static JsonObject discard(Req r, Store s) {
        User u = r.login();
        Order o = s.orders.stream().filter(x -> x.uid == u.uid && x.tuanId != 0 && !x.tuanDiscarded
                && x.orderSn.equals(r.str("orderSn"))).findFirst().orElseThrow(() -> fail("拼团记录不存在"));
        if (status(s, tuan(s, o.tuanId), System.currentTimeMillis()) == 1) {
            throw fail("拼团进行中，不能删除");
        }
        o.tuanDiscarded = true;
        JsonObject reply = ok(null);
        reply.addProperty("msg", "删除成功");
        return reply;
    }

    /**
     * For a group-buy order being quoted: the group buy (activityId, or that of the group tuanId
     * that it joins, or with neither, as the older group-buy detail sends, the goods' group buy
     * without a group) must be running, hold the goods and stock for them, and a group joined must
     * be running without the user; the goods are priced at the group-buy price.
     */
    static void quote(Req r, Store s, Order o) {
        int tuanId = r.num("tuanId", 0);
        Tuan t = tuanId == 0 ? null : tuan(s, tuanId);
        long now = System.currentTimeMillis();
        GroupBuy g = t == null && r.num("activityId", 0) == 0
                ? ActivityApi.withoutGroup(s, o.lines.get(0).productId, now).orElseThrow(() -> fail("活动不存在"))
                : groupBuy(s, t == null ? r.num("activityId", 0) : t.groupBuyId);
        if (g.start > now) {
            throw fail("活动正在预热中，请您耐心等待");
        } else if (g.end < now) {
            throw fail("活动结束，你来晚啊");
        } else if (t != null && status(s, t, now) != 1) {
            throw fail("该拼团已结束");
        } else if (t != null && members(s, t).stream().anyMatch(x -> x.uid == o.uid)) {
            throw fail("您已参加过该拼团");
        }
        for (OrderLine l : o.lines) {
            if (!l.productId.equals(g.productId)) {
                throw fail("该商品不在拼团活动中");
            } else if (l.num > g.stock) {
                throw fail("库存不足，无法开团");
            }
            l.price = ProductApi.tuanPrice(g, s.sku(l.skuId));
        }
        o.groupBuyId = g.id;
        o.tuanId = tuanId;
    }

    /** For a group-buy order being placed: opens its group, unless it joins one. */
    static void open(Store s, User u, Order o) {
        if (o.groupBuyId == 0 || o.tuanId != 0) {
            return;
        }
        Tuan t = new Tuan();
        t.id = s.tuans.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        t.groupBuyId = o.groupBuyId;
        t.uid = u.uid;
        t.createTime = o.createTime;
        t.end = t.createTime + GROUP_MINUTES * 60000L;
        s.tuans.add(t);
        o.tuanId = t.id;
    }

    // ---- helpers

    private static GroupBuyEvent event(Store s, Req r) {
        return s.groupBuyEvents.stream().filter(e -> String.valueOf(e.id).equals(r.str("activityId"))).findFirst()
                .orElseThrow(() -> fail("活动不存在"));
    }

    /** The event's group buys that are running or about to (within their preheat). */
    private static List<GroupBuy> shown(Store s, GroupBuyEvent event) {
        long now = System.currentTimeMillis();
        return s.groupBuys.stream().filter(g -> g.eventId == event.id && g.end > now && g.start - g.preheatMinutes * 60000L < now)
                .collect(Collectors.toList());
    }

    /** A page of group buys as ProductBean rows (imgActivity relative: the list puts its image host before it). */
    private static JsonObject products(Store s, List<GroupBuy> all, int pageNum, int size) {
        List<JsonObject> rows = new ArrayList<>();
        for (GroupBuy g : page(all, pageNum, size)) {
            Product p = s.product(g.productId);
            int joined = s.tuans.stream().filter(t -> t.groupBuyId == g.id).mapToInt(t -> paid(s, t).size()).sum();
            rows.add(obj("id", p.id, "activityId", g.id, "name", p.name, "introduce", p.introduce, "img", p.img,
                    "imgActivity", p.imgActivity, "salePrice", p.cheapest().salePrice, "markPrice", p.cheapest().markPrice,
                    "tuanPrice", ProductApi.tuanPrice(g, p.cheapest()), "saleNum", p.saleNum, "stock", g.stock,
                    "tuanLimit", g.size, "assembleUserCount", joined));
        }
        return obj("pageNum", pageNum, "productList", rows);
    }

    static GroupBuy groupBuy(Store s, int id) {
        return s.groupBuys.stream().filter(g -> g.id == id).findFirst().orElseThrow(() -> fail("活动不存在"));
    }

    static Tuan tuan(Store s, int id) {
        return s.tuans.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> fail("拼团不存在"));
    }

    /** The group's orders not cancelled, in the order made. */
    static List<Order> members(Store s, Tuan t) {
        return s.orders.stream().filter(o -> o.tuanId == t.id && o.status != 4).collect(Collectors.toList());
    }

    /** The group's paid orders, the opener's first. */
    static List<Order> paid(Store s, Tuan t) {
        return members(s, t).stream().filter(o -> o.status == 2 || o.status == 3 || o.status == 5 || o.status == 6)
                .sorted(Comparator.comparing((Order o) -> o.uid != t.uid)).collect(Collectors.toList());
    }

    static int deficiency(Store s, Tuan t) {
        return Math.max(0, groupBuy(s, t.groupBuyId).size - paid(s, t).size());
    }

    /** The state of the group now, as {@link #status(Store, Tuan, long)} tells it. */
    static int status(Store s, int tuanId) {
        return status(s, tuan(s, tuanId), System.currentTimeMillis());
    }

    /** 2 succeeded (as many paid as its size), 1 running, 0 failed (time up first). */
    static int status(Store s, Tuan t, long now) {
        return deficiency(s, t) == 0 ? 2 : now < t.end ? 1 : 0;
    }
}
