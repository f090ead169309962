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
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.FlashItem;
import server.Store.FlashSale;
import server.Store.Product;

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

    private static List<FlashSale> sessions(Store s) {
        return s.flashSales.stream().sorted(Comparator.comparingLong((FlashSale f) -> f.start)).collect(Collectors.toList());
    }

    private static int status(FlashSale f, long now) {
        return now >= f.end ? 1 : now >= f.start ? 2 : 3;
    }
}
