package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Product;
import server.Store.Service;
import server.Store.ServiceEvent;
import server.Store.ServiceStore;
import server.Store.Sku;
import server.Store.Waiter;

/**
 * The stand-in's appointment endpoints (爱预约): the groups of bookable services, a group's
 * services, a service's detail with the stores and waiters that offer it and the periods still
 * free over three days, and the user's appointment orders by state and by search. Booking itself
 * is the order screen's appointment mode (OrderApi).
 */
final class AppointmentApi {

    /** The days a period can be booked for, from today. */
    private static final List<String> DAYS = Arrays.asList("today", "tomorrow", "after_tomorrow");
    private static final List<String> PERIODS = Arrays.asList("morning", "noon", "evening");

    private AppointmentApi() {
    }

    /** about/aboutList/{page}/{size}: the groups, each with its services (AppointmentListBean). */
    static JsonObject events(Req r, Store s) {
        int size = r.segNum(1, 10);
        List<JsonObject> list = new ArrayList<>();
        for (ServiceEvent e : page(s.serviceEvents, r.segNum(0, 1), size)) {
            List<JsonObject> products = e.services.stream().map(x -> service(s, x.skuId)).collect(Collectors.toList());
            list.add(obj("evtId", e.id, "name", e.name, "image", BASE + e.image, "product", products));
        }
        return ok(obj("totalPage", pages(s.serviceEvents.size(), size), "list", list));
    }

    /** about/bookList/{evtId}/{page}/{size}: the services of one group (AppointmentTypeListBean). */
    static JsonObject eventServices(Req r, Store s) {
        ServiceEvent e = s.serviceEvents.stream().filter(x -> x.id.equals(r.seg(0))).findFirst()
                .orElseThrow(() -> fail("活动不存在"));
        int size = r.segNum(2, 10);
        List<JsonObject> list = new ArrayList<>();
        for (Service x : page(e.services, r.segNum(1, 1), size)) {
            JsonObject o = service(s, x.skuId);
            o.addProperty("isCollection", r.user != null && r.user.favorites.contains(s.productOfSku(x.skuId).id) ? 1 : 0);
            list.add(o);
        }
        return ok(obj("totalPage", pages(e.services.size(), size), "list", list));
    }

    /**
     * about/aboutDetail/{skuId}: a service (AppointmentDetailBean). Each waiter of a store that
     * offers it is one entry of shopList, with the periods that nobody has booked and have not
     * passed; the service can be booked (isBook 1) while it is in stock.
     */
    static JsonObject detail(Req r, Store s) {
        String skuId = r.seg(0);
        Service service = s.serviceEvents.stream().flatMap(e -> e.services.stream()).filter(x -> x.skuId.equals(skuId))
                .findFirst().orElseThrow(() -> fail("服务不存在"));
        Product p = s.productOfSku(skuId);
        Sku sku = s.sku(skuId);
        List<JsonObject> shops = new ArrayList<>();
        for (ServiceStore store : s.stores) {
            if (!store.services.contains(skuId)) {
                continue;
            }
            for (Waiter w : store.waiters) {
                JsonObject free = new JsonObject();
                boolean any = false;
                for (int day = 0; day < DAYS.size(); day++) {
                    JsonObject periods = new JsonObject();
                    for (int period = 0; period < PERIODS.size(); period++) {
                        boolean open = isFree(s, store, w, String.valueOf(day * 3 + period + 1));
                        periods.addProperty(PERIODS.get(period), open ? 1 : 0);
                        any |= open;
                    }
                    free.add(DAYS.get(day), periods);
                }
                String[] morning = store.hours.get(0).split("-");
                String[] noon = store.hours.get(1).split("-");
                String[] night = store.hours.get(2).split("-");
                shops.add(obj("id", store.id, "storeName", store.name, "address", store.address, "avator", BASE + w.avatar,
                        "waiterId", w.id, "waiterName", w.name, "isBook", any ? 1 : 0,
                        "bookMorningStart", morning[0], "bookMorningStop", morning[1], "bookNoonStart", noon[0],
                        "bookNoonStop", noon[1], "bookNightStart", night[0], "bookNightStop", night[1], "bookTime", free));
            }
        }
        long sold = s.orders.stream().filter(o -> o.orderType == 2).flatMap(o -> o.lines.stream())
                .filter(l -> l.skuId.equals(skuId)).mapToInt(l -> l.num).sum();
        return ok(obj("list", obj("id", skuId, "serviceName", p.name, "content", p.introduce, "labeName", service.label,
                "image", BASE + p.img, "salePrice", sku.salePrice, "markPrice", sku.markPrice, "favoriteCnt", sold,
                "isBook", sku.stock > 0 ? 1 : 0, "shareUrl", BASE + "/share/service/" + skuId,
                "banner", Arrays.asList(BASE + p.img, BASE + p.imgActivity), "description", service.description,
                "detail", Arrays.asList(obj("image", BASE + p.imgActivity)), "shopList", shops)));
    }

    /**
     * order/bookOrderList/{status}/{page}/{size}: the user's appointment orders in one state:
     * 2 still to be served (paid or not), 5 served, 9 whose period passed unserved (OrderListBean).
     */
    static JsonObject orders(Req r, Store s) {
        int uid = r.login().uid;
        int wanted = r.segNum(0, 2);
        int size = r.segNum(2, 20);
        List<Order> mine = s.orders.stream().filter(o -> o.uid == uid && o.orderType == 2 && state(o) == wanted)
                .sorted((a, b) -> Long.compare(b.createTime, a.createTime)).collect(Collectors.toList());
        return rows(r, mine, r.segNum(1, 1), size);
    }

    /** order/bookSearch: the user's appointment orders whose number or service name holds searchName. */
    static JsonObject search(Req r, Store s) {
        int uid = r.login().uid;
        String text = r.str("searchName", "").trim();
        List<Order> found = s.orders.stream().filter(o -> o.uid == uid && o.orderType == 2)
                .filter(o -> o.orderSn.contains(text) || o.lines.stream().anyMatch(l -> l.name.contains(text)))
                .sorted((a, b) -> Long.compare(b.createTime, a.createTime)).collect(Collectors.toList());
        return rows(r, found, r.num("page", 1), r.num("size", 10));
    }

    /**
     * The text of a period booked on the order screen: the app sends day * 3 + period (1 to 9,
     * from this morning); the order keeps the date and the store's hours, "2026-06-01 09:00-12:00".
     */
    static String slotTime(ServiceStore store, String slot) {
        if (!slot.matches("[1-9]")) {
            return slot;
        }
        int n = Integer.parseInt(slot) - 1;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, n / 3);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + store.hours.get(n % 3);
    }

    // ---- helpers

    private static JsonObject service(Store s, String skuId) {
        Product p = s.productOfSku(skuId);
        Sku sku = s.sku(skuId);
        return obj("id", skuId, "img", BASE + p.img, "introduce", p.name, "salePrice", sku.salePrice, "markPrice", sku.markPrice);
    }

    /** Whether the period has not ended and no order other than a cancelled one holds it. */
    private static boolean isFree(Store s, ServiceStore store, Waiter w, String slot) {
        String time = slotTime(store, slot);
        return end(time) > System.currentTimeMillis() && s.orders.stream().noneMatch(o -> o.orderType == 2
                && o.status != 4 && store.id.equals(o.storeId) && w.id.equals(o.waiterId) && time.equals(o.bookTime));
    }

    /** When a booked period ends, or never for a time not in the form of {@link #slotTime}. */
    private static long end(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.replaceFirst(" .*-", " ")).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** An appointment's state as the lists ask for it (see {@link #orders}), or 0 for a cancelled one. */
    private static int state(Order o) {
        if (o.status == 5 || o.status == 6) {
            return 5;
        }
        if (o.status != 1 && o.status != 2) {
            return 0;
        }
        return end(o.bookTime) < System.currentTimeMillis() ? 9 : 2;
    }

    /** A page of the user's own orders: the buyer is the user, with the token of the request. */
    private static JsonObject rows(Req r, List<Order> orders, int pageNo, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : page(orders, pageNo, size)) {
            List<JsonObject> goods = new ArrayList<>();
            for (OrderLine l : o.lines) {
                goods.add(obj("goodsId", l.skuId, "name", l.name, "label", "", "img", l.img, "salePrice", l.price,
                        "goodsNum", l.num, "goodsReal", Arrays.asList(obj("txt", o.bookTime))));
            }
            long left = Math.max(0, (o.payBy - System.currentTimeMillis()) / 1000);
            list.add(obj("orderSn", o.orderSn, "parentOrderSn", o.orderSn, "expressSn", "", "status", o.status,
                    "orderType", o.orderType, "createTime", Store.time(o.createTime), "name", r.user.nickname,
                    "photo", r.user.avatar, "token", r.str("token"), "endTime", o.status == 1 ? left : 0,
                    "payPrice", o.toPay(), "originPrice", o.goodsPrice, "postPrice", o.shippingCosts, "commission", o.income,
                    "goods", goods));
        }
        return ok(obj("totalPage", pages(orders.size(), size), "list", list));
    }
}
