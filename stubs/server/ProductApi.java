package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import server.ApiServer.Req;
import server.Store.CartLine;
import server.Store.GroupBuy;
import server.Store.Product;
import server.Store.Sku;
import server.Store.Tuan;
import server.Store.User;

/**
 * The stand-in's product endpoints: the product detail with its SKUs and group buy, adding to the
 * cart, favourites, and the share QR poster.
 */
final class ProductApi {

    /** What a shop owner earns on a sale, as a share of the price. */
    private static final BigDecimal COMMISSION = new BigDecimal("0.10");
    /** The import tax on cross-border goods, as a share of the price. */
    private static final BigDecimal TAX = new BigDecimal("0.091");
    /** The three service lines under the price. */
    private static final List<String> SERVICES = Arrays.asList("正品保障", "产地直发", "售后无忧");

    private ProductApi() {
    }

    /**
     * product/getProduct/{id}/{tuanId}/0/{activityId}: CommodityDetailsBean, for the signed-in
     * user if any; activityId names a group buy of the product (0: the one running or coming), and
     * a tuanId not 0 a group of it, whose paid members are the userList. The older group-buy
     * detail's product/getProduct/{id}/{tuanId}/{status} names its row's group buy: the group's, or
     * for tuanId 0 {@link ActivityApi#withoutGroup}. Times are in seconds, compared with data.currentTime.
     */
    static JsonObject product(Req r, Store s) {
        Product p = existing(s, r.seg(0));
        Sku low = p.cheapest();
        int activityId = r.segNum(3, 0);
        long now = System.currentTimeMillis();
        Tuan tuan = r.segNum(1, 0) == 0 ? null : GroupBuyApi.tuan(s, r.segNum(1, 0)); // the group that the older group-buy detail shows
        GroupBuy g = tuan != null ? GroupBuyApi.groupBuy(s, tuan.groupBuyId) : r.seg(3) == null ? ActivityApi.withoutGroup(s, p.id, now).orElse(null)
                : s.groupBuys.stream().filter(x -> x.productId.equals(p.id)
                && (activityId == 0 ? x.end > now && x.start - x.preheatMinutes * 60000L < now : x.id == activityId))
                .findFirst().orElse(null);
        int groupStock = g == null ? 0 : g.stock;
        long downTime = g == null ? 0 : Math.max(0, (tuan == null ? g.end : tuan.end) - now) / 1000;
        boolean joined = tuan != null && r.user != null && GroupBuyApi.members(s, tuan).stream().anyMatch(o -> o.uid == r.user.uid);
        User sharer = tuan == null ? r.user : s.user(tuan.uid);
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> options = new ArrayList<>();
        for (Sku k : p.skus) {
            goods.add(obj("id", k.id, "img", BASE + p.img, "sale_price", k.salePrice, "commission", commission(k.salePrice),
                    "stock", k.stock, "tuanPrice", tuanPrice(g, k), "tuanCommission", commission(tuanPrice(g, k)),
                    "assembleStock", Math.min(groupStock, k.stock),
                    "info", Collections.singletonList(obj("txt", k.spec, "v", k.id))));
            options.add(obj("k", k.id, "name", k.spec));
        }
        List<JsonObject> standard = Collections.singletonList(obj("name", "规格", "list", options));
        JsonObject assemble = obj("startTime", g == null ? 0 : g.start / 1000, "endTime", g == null ? 0 : g.end / 1000,
                "preheatSeconds", g == null ? 0 : g.preheatMinutes * 60, "assembleStock", groupStock,
                "assembleUserCount", 0, "tuanLimit", g == null ? 0 : g.size, "discount", g == null ? null : g.discount,
                "assembleRelation", standard);
        String img = BASE + p.img;
        JsonObject list = obj("id", p.id, "name", p.name, "introduce", p.introduce, "label", "", "baseImageUrl", BASE,
                "banner", Arrays.asList(img, BASE + p.imgActivity), "description", SERVICES,
                "salePrice", low.salePrice, "sale_price", low.salePrice, "markPrice", low.markPrice, "mark_price", low.markPrice,
                "commission", commission(low.salePrice),
                "fees", p.warehouseType == 3 || p.warehouseType == 4 ? low.salePrice.multiply(TAX) : BigDecimal.ZERO, "saleNum", p.saleNum, "stock", p.stock(),
                "isDown", p.down, "isBuy", p.down == 0 ? 1 : 0, "isCan", 1,
                "isCollection", r.user != null && r.user.favorites.contains(p.id) ? 1 : 0,
                "isLimit", p.limit > 0 ? 1 : 0, "byLimit", r.user == null ? p.limit : Math.max(0, p.limit - inCart(s, r.user, p)),
                "is_box", 0, "isHotEvent", 0, "warehouseType", p.warehouseType,
                "isActiveStockLack", g != null && groupStock > 0 && groupStock < g.size ? 1 : 0,
                "shareUrl", BASE + "/h5/product.html?id=" + p.id, "shareImg", img, "shareCode", "",
                "isAssemble", g == null ? 0 : 1, "assemble", assemble, "tuanId", tuan == null ? "0" : String.valueOf(tuan.id),
                "actNum", g == null ? 0 : g.size, "surplus", tuan != null ? GroupBuyApi.deficiency(s, tuan) : g == null ? 0 : g.size,
                "downTime", downTime, "isKai", g != null && g.start <= now && now < g.end && g.stock > 0
                        && (tuan == null || GroupBuyApi.status(s, tuan, now) == 1 && !joined) ? 1 : 0,
                "prize", g == null ? null : g.size + "人成团，" + Store.time(g.end) + "前未成团的全额退款",
                "qrCode", sharer == null ? null : BASE + "/qr/" + sharer.inviteCode + ".png",
                "tuanPrice", tuanPrice(g, low), "tuanCommission", commission(tuanPrice(g, low)),
                "userList", tuan == null ? Collections.emptyList() : ActivityApi.joined(s, tuan), "goods", goods, "standard", standard,
                "detail", Arrays.asList(obj("url", img), obj("url", BASE + p.imgActivity)));
        return ok(obj("currentTime", now / 1000, "list", list));
    }

    /**
     * cart/addcartV1 (goodsId: a SKU, goodsNum, shareCode): adds to the user's line of that SKU,
     * within the stock and the product's limit; cnt, the number of lines.
     */
    static JsonObject addToCart(Req r, Store s) {
        User u = r.login();
        Sku k = s.sku(r.str("goodsId", ""));
        Product p = k == null ? null : s.productOfSku(k.id);
        int num = r.num("goodsNum", 0);
        if (p == null || p.down == 1) {
            throw fail("商品已下架");
        } else if (k.stock == 0) {
            throw fail("该商品已售罄");
        } else if (num < 1) {
            throw fail("请选择购买数量");
        }
        CartLine line = ShopApi.lines(s, u).stream().filter(l -> l.skuId.equals(k.id)).findFirst().orElse(null);
        if (p.limit > 0 && inCart(s, u, p) + num > p.limit) {
            throw fail("已超出限购数量");
        } else if ((line == null ? 0 : line.num) + num > k.stock) {
            throw fail("超出库存数");
        }
        if (line == null) {
            line = new CartLine();
            line.uid = u.uid;
            line.skuId = k.id;
            s.cart.add(line);
        }
        line.num += num;
        line.shareCode = r.str("shareCode");
        return ok(obj("cnt", ShopApi.lines(s, u).size()));
    }

    /** collection/collection (goods_id): collects the product or un-collects it; status 1 when collected. */
    static JsonObject collect(Req r, Store s) {
        User u = r.login();
        Product p = existing(s, r.str("goods_id"));
        if (!u.favorites.remove(p.id)) {
            u.favorites.add(p.id);
        }
        return ok(obj("status", u.favorites.contains(p.id) ? 1 : 0));
    }

    /** goods/goodsCollectionList/{page}/{size}: the user's favourites, last collected first (CollectionBean). */
    static JsonObject favourites(Req r, Store s) {
        List<Product> all = collected(r, s);
        int size = r.segNum(1, 10);
        return ok(obj("totalPage", pages(all.size(), size), "list", page(all, r.segNum(0, 1), size).stream().map(p -> {
            Sku low = p.cheapest();
            return obj("id", p.id, "name", p.name, "introduce", p.introduce, "img1", BASE + p.img,
                    "salePrice", low.salePrice, "markPrice", low.markPrice, "commission", commission(low.salePrice),
                    "stock", p.stock(), "label", "", "type", 0, "userNumber", "0",
                    "shareUrl", BASE + "/h5/product.html?id=" + p.id, "shareImg", BASE + p.img);
        }).collect(Collectors.toList())));
    }

    /**
     * share/getQrCode/{type}/{id}: the poster of what the user shares (1 a product, 2 their shop, 4
     * a product event), which {@link #poster} draws; shareCodeImg is its address.
     */
    static JsonObject qrCode(Req r, Store s) {
        User u = r.login();
        String type = r.seg(0);
        String id = r.seg(1);
        shareUrl(s, type, id, u);
        return ok(obj("shareCodeImg", BASE + "/share/poster/" + type + "_" + id + "_" + u.inviteCode + ".png"));
    }

    /**
     * share/poster/{type}_{id}_{inviteCode}.png: the poster as a PNG, a banner over a grid of
     * squares drawn from the bits of the share's address (with the sharer's code), standing for its
     * QR code; 404 for a share that doesn't exist.
     */
    static void poster(HttpExchange ex, Store s) throws IOException {
        String[] name = ex.getRequestURI().getPath().replaceFirst(".*/", "").replace(".png", "").split("_");
        String url;
        synchronized (s) {
            User u = name.length == 3 ? s.userByInviteCode(name[2]) : null;
            url = u == null ? null : shareUrl(s, name[0], name[1], u);
        }
        if (url == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(new Color(0xFF5A5F));
        g.fillRect(0, 0, 300, 100);
        g.setColor(Color.BLACK);
        byte[] bits = url.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 400; i++) {
            if ((bits[i % bits.length] >> (i % 7) & 1) == 1) {
                g.fillRect(50 + i % 20 * 10, 150 + i / 20 * 10, 10, 10);
            }
        }
        g.dispose();
        sendPng(ex, image);
    }

    /**
     * img/...: an uploaded picture as it was uploaded; any other (products', the seed's) a plain
     * square of one colour.
     */
    static void image(HttpExchange ex, Store s) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] uploaded;
        synchronized (s) {
            uploaded = s.images.get(path);
        }
        if (uploaded != null) {
            ex.sendResponseHeaders(200, uploaded.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(uploaded);
            }
            return;
        }
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        sendPng(ex, image);
    }

    /** qr/{inviteCode}.png: the QR code of the user's shop link; 404 for a code that nobody has. */
    static void qr(HttpExchange ex, Store s) throws IOException {
        String code = ex.getRequestURI().getPath().replaceFirst(".*/", "").replace(".png", "");
        User u;
        synchronized (s) {
            u = s.userByInviteCode(code);
        }
        if (u == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(ProfileApi.shareUri(u), BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        sendPng(ex, image);
    }

    private static void sendPng(HttpExchange ex, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    // ---- helpers

    /** The address a share opens, with the sharer's code; fails for what can't be shared. */
    private static String shareUrl(Store s, String type, String id, User u) {
        String code = "&code=" + u.inviteCode;
        switch (String.valueOf(type)) {
            case "1":
                return BASE + "/h5/product.html?id=" + existing(s, id).id + code;
            case "2":
                if (u.shop == null) {
                    throw fail("您还没有店铺");
                }
                return BASE + "/h5/shop.html?id=" + u.uid + code;
            case "4":
                if (StreamSupport.stream(s.home.getAsJsonArray("blocks").spliterator(), false)
                        .noneMatch(b -> id.equals(String.valueOf(b.getAsJsonObject().get("id"))))) {
                    throw fail("活动不存在");
                }
                return BASE + "/h5/event.html?id=" + id + code;
            default:
                throw fail("该功能暂未开放");
        }
    }

    private static List<Product> collected(Req r, Store s) {
        List<Product> list = r.login().favorites.stream().map(s::product).filter(p -> p != null).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private static Product existing(Store s, String id) {
        Product p = id == null ? null : s.product(id);
        if (p == null) {
            throw fail("商品不存在");
        }
        return p;
    }

    /** How many of the product's SKUs the user has in the cart. */
    private static int inCart(Store s, User u, Product p) {
        return ShopApi.lines(s, u).stream().filter(l -> p.skus.stream().anyMatch(k -> k.id.equals(l.skuId)))
                .mapToInt(l -> l.num).sum();
    }

    static BigDecimal commission(BigDecimal price) {
        return price == null ? null : price.multiply(COMMISSION);
    }

    static BigDecimal tuanPrice(GroupBuy g, Sku k) {
        return g == null ? null : k.salePrice.multiply(new BigDecimal(g.discount)).divide(BigDecimal.TEN);
    }
}
