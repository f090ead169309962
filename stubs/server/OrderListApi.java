package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.User;

/**
 * The stand-in's endpoints for orders once made: a buyer's orders and a shop's (the orders of the
 * shop's customers and its own), by status, searched and counted by date; an order's detail; and
 * what the buyer does with it: cancel it unpaid, change its address before it ships, confirm
 * receipt.
 */
final class OrderListApi {

    /** How long after it is made a paid order may still be cancelled before it ships. */
    static final long REFUND_WITHIN = 48 * 3600000L;
    /** The phone of the carrier's customer service, which the logistics screen calls. */
    private static final String EXPRESS_PHONE = "95338";

    private OrderListApi() {
    }

    /**
     * order/orderListV1/{source}/{status}/{page}/{size}: source 0 the buyer's own orders, 1 the
     * shop's; status 0 all, 12 the refunds before shipping (8, 12), 11 the after-sales (7, 10,
     * 11), else that status; newest first (OrderListBean).
     */
    static JsonObject list(Req r, Store s) {
        User u = r.login();
        int tab = r.segNum(1, 0);
        return page(r, s, of(s, u, r.segNum(0, 0)).filter(o -> inTab(o.status, tab)), r.segNum(2, 1), r.segNum(3, 20));
    }

    private static boolean inTab(int status, int tab) {
        switch (tab) {
            case 0:
                return true;
            case 12:
                return status == 8 || status == 12;
            case 11:
                return status == 7 || status == 10 || status == 11;
            default:
                return status == tab;
        }
    }

    /** order/searchV1: the orders of source (as above) whose number or goods name holds searchName. */
    static JsonObject search(Req r, Store s) {
        User u = r.login();
        String text = r.str("searchName", "").trim();
        if (text.isEmpty()) {
            throw fail("请输入订单信息");
        }
        return page(r, s, of(s, u, r.num("source", 0)).filter(o -> o.orderSn.contains(text)
                || o.lines.stream().anyMatch(l -> l.name.contains(text))), r.num("page", 1), r.num("size", 10));
    }

    /**
     * order/statistics: the shop's paid orders made between startTime and endTime: count, those of
     * its customers (shareOrderCount) and its own (orderCount).
     */
    static JsonObject statistics(Req r, Store s) {
        User u = r.login();
        long start = time(r.str("startTime", ""));
        long end = time(r.str("endTime", ""));
        if (start > end) {
            throw fail("开始时间不能大于结束时间");
        }
        List<Order> paid = of(s, u, 1).filter(o -> o.status != 1 && o.status != 4 && o.status != 8 && o.status != 12
                && o.createTime >= start && o.createTime <= end).collect(Collectors.toList());
        long own = paid.stream().filter(o -> o.uid == u.uid).count();
        return ok(obj("count", paid.size(), "shareOrderCount", paid.size() - own, "orderCount", own));
    }

    /**
     * order/orderDetailV1: an order, for its buyer, its shop, or a goalkeeper who has scanned the
     * customer's code (OrderDetailBean).
     */
    static JsonObject orderDetail(Req r, Store s) {
        User u = r.login();
        Order o = find(s, r.str("orderSn", ""));
        if (o.uid != u.uid && o.shopUid != u.uid && u.isGoalkeeper != 1) {
            throw fail("订单不存在");
        }
        return ok(detail(u, o));
    }

    /** order/cancel/{orderSn}: the buyer cancels an unpaid order; the balance, coupon and code it took come back. */
    static JsonObject cancel(Req r, Store s) {
        User u = r.login();
        Order o = find(s, r.seg(0));
        if (o.uid != u.uid) {
            throw fail("订单不存在");
        }
        if (o.status != 1) {
            throw fail("订单状态已改变");
        }
        o.status = 4;
        u.balance = ApiServer.money(new BigDecimal(u.balance).add(o.balance));
        s.userCoupons.stream().filter(c -> o.orderSn.equals(c.orderSn)).forEach(c -> c.orderSn = null);
        s.redeemCodes.stream().filter(c -> o.orderSn.equals(c.orderSn)).forEach(c -> c.orderSn = null);
        return ok(obj());
    }

    /** order/confirmOrderV1: the buyer has received a shipped order (signed, 5). */
    static JsonObject confirmReceipt(Req r, Store s) {
        Order o = mine(r, s);
        if (o.status != 3) {
            throw fail("订单状态已改变");
        }
        o.status = 5;
        return ok(obj());
    }

    /**
     * order/updateOrderAdress: the consignee of an order not yet shipped (consigneeName,
     * consigneePhone, consigneeAddress; consigneeRealname and consigneeId, the ID number, if given).
     */
    static JsonObject updateAddress(Req r, Store s) {
        Order o = mine(r, s);
        if (o.status != 1 && (o.status != 2 || refundSeconds(o) == 0)) {
            throw fail("订单已不能修改地址");
        }
        String name = r.str("consigneeName", "").trim();
        String phone = r.str("consigneePhone", "").trim();
        String address = r.str("consigneeAddress", "").trim();
        if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            throw fail("收货地址不可为空");
        }
        o.consigneeName = name;
        o.consigneePhone = phone;
        o.consigneeAddress = address;
        o.realName = r.str("consigneeRealname", o.realName);
        o.idNumber = r.str("consigneeId", o.idNumber);
        return ok(obj());
    }

    // ---- helpers

    /** The signed-in buyer's order named by orderSn. */
    static Order mine(Req r, Store s) {
        User u = r.login();
        Order o = find(s, r.str("orderSn", ""));
        if (o.uid != u.uid) {
            throw fail("订单不存在");
        }
        return o;
    }

    static Order find(Store s, String orderSn) {
        return s.orders.stream().filter(o -> o.orderSn.equals(orderSn)).findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    /** Seconds left to pay an unpaid order; 0 once the time is over or when it is not unpaid. */
    static long secondsToPay(Order o) {
        return o.status == 1 ? Math.max(0, (o.payBy - System.currentTimeMillis()) / 1000) : 0;
    }

    /** Seconds left to cancel a paid order before it ships. */
    static long refundSeconds(Order o) {
        return o.status == 2 ? Math.max(0, (o.createTime + REFUND_WITHIN - System.currentTimeMillis()) / 1000) : 0;
    }

    /** The user's own orders (source 0) or their shop's (1), newest first. */
    private static Stream<Order> of(Store s, User u, int source) {
        Predicate<Order> whose = source == 0 ? o -> o.uid == u.uid : o -> o.shopUid == u.uid;
        return s.orders.stream().filter(whose).sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed());
    }

    private static JsonObject page(Req r, Store s, Stream<Order> orders, int page, int size) {
        List<Order> all = orders.collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : ApiServer.page(all, page, size)) {
            rows.add(row(r, s, o));
        }
        return ok(obj("totalPage", ApiServer.pages(all.size(), size), "list", rows));
    }

    private static long time(String text) {
        try {
            synchronized (Store.TIME) {
                return Store.TIME.parse(text).getTime();
            }
        } catch (ParseException e) {
            throw fail("请选择时间");
        }
    }

    /** OrderListBean's row: the buyer's name and photo, the token only on the buyer's own orders. */
    private static JsonObject row(Req r, Store s, Order o) {
        User buyer = s.user(o.uid);
        return obj("orderSn", o.orderSn, "parentOrderSn", o.orderSn, "expressSn", o.expressSn == null ? "" : o.expressSn,
                "status", o.status, "orderType", o.orderType, "groupStatus", o.tuanId == 0 ? 0 : GroupBuyApi.status(s, o.tuanId),
                "isAssemble", o.tuanId == 0 ? 0 : 1, "isCancelOrder", o.afterSale != null && o.afterSale.type == 0 ? 1 : 0, "tuanId", o.tuanId,
                "createTime", Store.time(o.createTime), "endTime", secondsToPay(o),
                "name", buyer.nickname, "photo", buyer.avatar,
                "token", o.uid == r.user.uid ? r.str("token") : "", "payPrice", o.toPay(), "originPrice", o.amount,
                "postPrice", o.shippingCosts, "commission", o.income, "goods", goods(o, false));
    }

    /** The order's goods as the beans read them (id, the product, only in the detail). */
    private static List<JsonObject> goods(Order o, boolean withProduct) {
        List<JsonObject> goods = new ArrayList<>();
        for (OrderLine l : o.lines) {
            JsonObject g = obj("goodsId", l.skuId, "name", l.name, "label", "", "img", l.img, "salePrice", l.price,
                    "goodsNum", l.num, "tuanId", o.tuanId, "goodsReal", Collections.singletonList(obj("txt", l.spec)));
            if (withProduct) {
                g.addProperty("id", l.productId);
            }
            goods.add(g);
        }
        return goods;
    }

    /** OrderDetailBean's data: the order, its amounts, its time to pay or to cancel, and its parcel with the goods. */
    static JsonObject detail(User u, Order o) {
        JsonObject express = obj("expressName", o.expressName == null ? "" : o.expressName, "expressPhone", EXPRESS_PHONE,
                "nu", o.expressSn == null ? "" : o.expressSn, "data", null);
        if (!o.track.isEmpty()) {
            List<JsonObject> steps = new ArrayList<>();
            for (int i = 0; i < o.track.size(); i++) {
                long time = o.createTime + (o.track.size() - i) * 3600000L;
                steps.add(obj("time", Store.time(time), "context", o.track.get(i)));
            }
            express.add("data", ApiServer.json(steps));
        }
        return obj("orderSn", o.orderSn, "parentOrderSn", o.orderSn, "status", o.status, "type", o.orderType,
                "orderType", o.orderType, "createTime", Store.time(o.createTime), "endTime", secondsToPay(o),
                "refundEndTime", refundSeconds(o), "cause", o.afterSale == null ? "" : o.afterSale.askDetail,
                "consigneeName", o.consigneeName, "consigneePhone", o.consigneePhone, "consigneeAddress", o.consigneeAddress,
                "consigneeFee", o.shippingCosts, "salePrice", o.goodsPrice, "originPrice", o.amount, "payPrice", o.toPay(),
                "fees", "0", "coupon", o.couponDiscount.add(o.codeDiscount), "balance", o.balance, "commission", o.income,
                "isOwnOrder", o.uid == u.uid ? 1 : 0, "is_member", 0, "isGift", 0, "isAssemble", o.tuanId == 0 ? 0 : 1, "groupStatus", 0,
                "activityId", 0, "tuanId", o.tuanId,
                "express", Collections.singletonList(obj("expressInfo", express, "goods", goods(o, true))));
    }
}
