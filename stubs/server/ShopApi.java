package server;

import static server.ApiServer.BASE;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.CartLine;
import server.Store.FlashItem;
import server.Store.FlashSale;
import server.Store.Product;
import server.Store.Sku;
import server.Store.User;

/**
 * The stand-in's shop endpoints: the home page and its flash sales, categories and the cart.
 */
final class ShopApi {

    private ShopApi() {
    }

    /**
     * homepage/homepage: the seeded layout, each block with its data filled in from the store
     * (banners, entry icons, the products of an event, must-buy categories, running and coming
     * flash sales). HomeFragment parses this by hand: data.pageCSS and data.list of blocks.
     */
    static JsonObject homePage(Req r, Store s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.home.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            switch (b.get("type").getAsString()) {
                case "topBanner":
                case "blockBanner":
                    b.add("blockData", b.remove("banners"));
                    break;
                case "kingList":
                    b.add("blockData", obj("record", b.remove("records")));
                    break;
                case "productEvent":
                    String code = b.get("code").getAsString();
                    b.add("blockData", obj("id", b.get("id"), "code", code, "name", b.get("name"),
                            "img", b.get("img"), "layoutStyle", b.get("layoutStyle"),
                            "product", onSale(s).stream().filter(p -> p.events.contains(code))
                                    .map(ShopApi::homeProduct).collect(Collectors.toList())));
                    break;
                case "mustBuyList":
                    b.add("blockData", ApiServer.json(mustBuyCategories(s, b.remove("categoryIds").getAsJsonArray())));
                    break;
                case "snsList":
                    b.add("blockData", obj("navList", BrowseApi.snsNav(s)));
                    break;
                case "flushSaleActivity":
                    List<JsonObject> sessions = flashSessions(s);
                    if (sessions.isEmpty()) {
                        continue;
                    }
                    b.add("blockData", ApiServer.json(sessions));
                    break;
                default:
                    break;
            }
            list.add(b);
        }
        return ok(obj("pageCSS", s.home.get("pageCSS"), "list", list));
    }

    /** homepage/flushSaleActivity/: FlushSaleBean's data. */
    static JsonObject flashSales(Req r, Store s) {
        return ok(obj("list", flashSessions(s)));
    }

    /** classes/categoryList: the categories and the first page of the first one's products. */
    static JsonObject categoryList(Req r, Store s) {
        List<Product> first = s.categories.isEmpty() ? Collections.emptyList() : inCategory(s, s.categories.get(0).id);
        return ok(obj("baseImageUrl", BASE, "totalPage", pages(first.size(), 10),
                "list", s.categories.stream().map(c -> obj("id", c.id, "categoryName", c.name)).collect(Collectors.toList()),
                "productList", products(page(first, 1, 10))));
    }

    /** classes/categoryProductList/{classId}/1/{page}/{size}: one page of a category's products. */
    static JsonObject categoryProducts(Req r, Store s) {
        List<Product> all = inCategory(s, r.segNum(0, 0));
        int size = r.segNum(3, 10);
        return ok(obj("baseImageUrl", BASE, "totalPage", pages(all.size(), size),
                "list", products(page(all, r.segNum(2, 1), size))));
    }

    /** cart/getCartV1: cnt, the number of lines in the cart (the badge). */
    static JsonObject cartCount(Req r, Store s) {
        return ok(obj("cnt", lines(s, r.login()).size()));
    }

    /** cart/refreshCartV1: drops lines whose goods no longer exist. */
    static JsonObject refreshCart(Req r, Store s) {
        User u = r.login();
        dropMissing(s, u);
        return ok(obj("cnt", lines(s, u).size()));
    }

    /**
     * cart/checkCartV1/{page}/{size}: drops lines whose goods no longer exist, then one page of
     * the cart, newest first, with today's price and stock (BuyCarBean).
     */
    static JsonObject checkCart(Req r, Store s) {
        User u = r.login();
        dropMissing(s, u);
        List<CartLine> lines = lines(s, u);
        Collections.reverse(lines);
        int size = r.segNum(1, 50);
        List<JsonObject> items = new ArrayList<>();
        for (CartLine l : page(lines, r.segNum(0, 1), size)) {
            Product p = s.productOfSku(l.skuId);
            Sku sku = s.sku(l.skuId);
            items.add(obj("goodsId", sku.id, "productId", p.id, "name", p.name, "img", BASE + p.img,
                    "goodsPrice", sku.salePrice, "goodsNum", l.num, "stock", sku.stock,
                    "isCollection", u.favorites.contains(p.id) ? 1 : 0, "isDown", p.down, "shareCode", l.shareCode,
                    "info", Collections.singletonList(obj("txt", sku.spec))));
        }
        return ok(obj("totalPage", pages(lines.size(), size), "list", items));
    }

    /** cart/editCartV1: sets the number of goodsId in the cart, within its stock. */
    static JsonObject editCart(Req r, Store s) {
        User u = r.login();
        String skuId = r.str("goodsId", "");
        CartLine line = lines(s, u).stream().filter(l -> l.skuId.equals(skuId)).findFirst()
                .orElseThrow(() -> ApiServer.fail("购物车中没有该商品"));
        int num = r.num("goodsNum", 0);
        if (num < 1) {
            throw ApiServer.fail("商品数量不能少于1件");
        }
        if (num > s.sku(skuId).stock) {
            throw ApiServer.fail("超出库存数");
        }
        line.num = num;
        return ok(obj("goodsId", skuId, "goodsNum", num));
    }

    /** cart/delCartV1: removes the goods in goodsIds (a JSON array) from the cart. */
    static JsonObject deleteCart(Req r, Store s) {
        User u = r.login();
        JsonArray ids = new JsonParser().parse(r.str("goodsIds", "[]")).getAsJsonArray();
        List<String> skuIds = new ArrayList<>();
        ids.forEach(id -> skuIds.add(id.getAsString()));
        if (skuIds.isEmpty()) {
            throw ApiServer.fail("请选择要删除的商品");
        }
        s.cart.removeIf(l -> l.uid == u.uid && skuIds.contains(l.skuId));
        return ok(obj("cnt", lines(s, u).size()));
    }

    // ---- helpers

    static List<Product> onSale(Store s) {
        return s.products.stream().filter(p -> p.down == 0).collect(Collectors.toList());
    }

    private static List<Product> inCategory(Store s, int categoryId) {
        return onSale(s).stream().filter(p -> p.categoryId == categoryId).collect(Collectors.toList());
    }

    /** The categories of a must-buy block, as its titles (MustBuyTitleBean). */
    static List<JsonObject> mustBuyCategories(Store s, JsonArray ids) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement id : ids) {
            Store.Category c = s.category(id.getAsInt());
            cats.add(obj("id", c.id, "categoryName", c.name, "categoryLogo", c.logo));
        }
        return cats;
    }

    static List<CartLine> lines(Store s, User u) {
        return s.cart.stream().filter(l -> l.uid == u.uid).collect(Collectors.toList());
    }

    private static void dropMissing(Store s, User u) {
        s.cart.removeIf(l -> l.uid == u.uid && s.sku(l.skuId) == null);
    }

    /** ProductBean, priced by its cheapest SKU; img is relative to the list's baseImageUrl. */
    static JsonObject product(Product p) {
        Sku low = p.cheapest();
        return obj("id", p.id, "name", p.name, "introduce", p.introduce, "img", p.img, "imgActivity", p.imgActivity,
                "salePrice", low.salePrice, "markPrice", low.markPrice, "saleNum", p.saleNum, "stock", p.stock());
    }

    static List<JsonObject> products(List<Product> list) {
        return list.stream().map(ShopApi::product).collect(Collectors.toList());
    }

    /** BlockDataBean.HomeProduct, whose image is shown as given. */
    private static JsonObject homeProduct(Product p) {
        Sku low = p.cheapest();
        return obj("id", p.id, "name", p.name, "introduce", p.introduce, "imgActivity", BASE + p.imgActivity,
                "salePrice", low.salePrice, "markPrice", low.markPrice, "stock", p.stock());
    }

    /** Flash sales not yet over, by start time, each with its on-sale goods at the flash price. */
    private static List<JsonObject> flashSessions(Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        s.flashSales.stream().filter(f -> f.end > now).sorted(Comparator.comparingLong((FlashSale f) -> f.start)).forEach(f ->
            list.add(obj("id", f.id, "name", f.name, "startTime", Store.time(f.start), "endTime", Store.time(f.end),
                    "product", flashGoods(s, f))));
        return list;
    }

    /** A flash sale's on-sale goods at the flash price (ProductBean). */
    static List<JsonObject> flashGoods(Store s, FlashSale f) {
        List<JsonObject> goods = new ArrayList<>();
        for (FlashItem i : f.items) {
            Product p = s.productOfSku(i.skuId);
            if (p != null && p.down == 0) {
                goods.add(obj("id", p.id, "name", p.name, "introduce", p.introduce, "img", p.img,
                        "imgActivity", p.imgActivity, "salePrice", i.price, "markPrice", s.sku(i.skuId).salePrice,
                        "saleNum", i.sold, "stock", i.stock));
            }
        }
        return goods;
    }
}
