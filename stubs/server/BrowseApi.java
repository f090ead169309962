package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.FlashSale;
import server.Store.Post;
import server.Store.Product;
import server.Store.User;

/**
 * The stand-in's browse endpoints: the home page's community block, search, the curated product
 * lists (events, activities) and the must-buy titles.
 */
final class BrowseApi {

    /** The page size of the lists whose path does not give one. */
    private static final int SIZE = 10;

    private BrowseApi() {
    }

    /**
     * index/serach (name, page, size): one page of the goods on sale whose name holds the keyword
     * (HomeRecommendBean), each marked when the user has collected it, with what sharing it earns.
     */
    static JsonObject search(Req r, Store s) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("请输入您想搜索的商品");
        }
        List<Product> all = ShopApi.onSale(s).stream().filter(p -> p.name.contains(name)).collect(Collectors.toList());
        int size = r.num("size", SIZE);
        return ok(obj("baseImageUrl", BASE, "totalPage", pages(all.size(), size),
                "list", page(all, r.num("page", 1), size).stream().map(p -> listed(p, r.user)).collect(Collectors.toList())));
    }

    /** A product of a list (HomeRecommendBean), marked when the user has collected it, with what sharing it earns. */
    static JsonObject listed(Product p, User u) {
        JsonObject o = ShopApi.product(p);
        o.addProperty("isCollection", u != null && u.favorites.contains(p.id) ? 1 : 0);
        o.add("commission", ApiServer.json(ProductApi.commission(p.cheapest().salePrice)));
        o.addProperty("shareUrl", BASE + "/h5/product.html?id=" + p.id);
        o.addProperty("shareImg", BASE + p.img);
        return o;
    }

    /** classes/eventProductListByCode/{code}/1/{page}: one page of an event's goods, found by its code. */
    static JsonObject eventByCode(Req r, Store s) {
        return eventProducts(r, s, e -> e.get("code").getAsString().equals(r.seg(0)));
    }

    /** classes/eventProductList/{id}/1/{page}/{size}: one page of an event's goods, found by its id. */
    static JsonObject eventById(Req r, Store s) {
        return eventProducts(r, s, e -> e.get("id").getAsInt() == r.segNum(0, 0));
    }

    /** An event is a productEvent block of the home page; its goods are those tagged with its code (NewProductBean). */
    private static JsonObject eventProducts(Req r, Store s, Predicate<JsonObject> which) {
        JsonObject event = event(s, which);
        List<Product> all = eventGoods(s, event);
        int size = r.segNum(3, SIZE);
        return ok(obj("titleName", event.get("name"), "baseImageUrl", BASE, "totalPage", pages(all.size(), size),
                "list", ShopApi.products(page(all, r.segNum(2, 1), size))));
    }

    /** The home page's productEvent block that the test accepts. */
    static JsonObject event(Store s, Predicate<JsonObject> which) {
        JsonObject event = null;
        for (JsonElement e : s.home.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            if ("productEvent".equals(b.get("type").getAsString()) && which.test(b)) {
                event = b;
            }
        }
        if (event == null) {
            throw fail("活动不存在");
        }
        return event;
    }

    /** The goods on sale tagged with the event's code. */
    static List<Product> eventGoods(Store s, JsonObject event) {
        String code = event.get("code").getAsString();
        return ShopApi.onSale(s).stream().filter(p -> p.events.contains(code)).collect(Collectors.toList());
    }

    /**
     * activity/activityProductList/{id}/1/{page}/{size}: one page of a flash sale's goods at its
     * price (NewProductBean and SeckillProductBean).
     */
    static JsonObject activityProducts(Req r, Store s) {
        FlashSale f = s.flashSales.stream().filter(x -> x.id == r.segNum(0, 0)).findFirst().orElse(null);
        if (f == null) {
            throw fail("活动不存在");
        }
        List<JsonObject> all = ShopApi.flashGoods(s, f);
        int size = r.segNum(3, SIZE);
        int pageNum = r.segNum(2, 1);
        return ok(obj("titleName", f.name, "baseImageUrl", BASE, "page", pageNum, "totalPage", pages(all.size(), size),
                "list", page(all, pageNum, size)));
    }

    /** classes/extCategoryListByCode/{code}/0: the categories of the must-buy block with that code (MustBuyBean). */
    static JsonObject mustBuyTitles(Req r, Store s) {
        for (JsonElement e : s.home.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            if ("mustBuyList".equals(b.get("type").getAsString()) && b.get("code").getAsString().equals(r.seg(0))) {
                return ok(obj("list", ShopApi.mustBuyCategories(s, b.getAsJsonArray("categoryIds"))));
            }
        }
        throw fail("清单不存在");
    }

    /**
     * The home page's community block (NavListBean): the newest videos and articles and the most
     * visited topics, three of each.
     */
    static List<JsonObject> snsNav(Store s) {
        return Arrays.asList(posts(s, "video", "视频"), posts(s, "article", "文章"),
                obj("type", "topic", "navName", "话题", "data", s.tags.stream()
                        .sorted((a, b) -> b.visitCount - a.visitCount).limit(3)
                        .map(t -> obj("id", t.id, "tagName", t.name, "tagLogo", Collections.singletonList(t.logo)))
                        .collect(Collectors.toList())));
    }

    private static JsonObject posts(Store s, String type, String title) {
        return obj("type", type, "navName", title, "data", s.posts.stream().filter(p -> type.equals(p.recordType))
                .sorted((a, b) -> Long.compare(b.createTime, a.createTime)).limit(3)
                .map((Post p) -> obj("id", p.id, "recordType", p.recordType, "subjectName", p.subjectName,
                        "content", p.content, "imageUrls", p.imageUrls))
                .collect(Collectors.toList()));
    }
}
