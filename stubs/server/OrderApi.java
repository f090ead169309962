package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.money;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Address;
import server.Store.Coupon;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Product;
import server.Store.RedeemCode;
import server.Store.ServiceStore;
import server.Store.Sku;
import server.Store.User;
import server.Store.UserCoupon;
import server.Store.Waiter;

/**
 * The stand-in's order endpoints up to a new order: the preview of the goods about to be ordered
 * (prices, consignee, coupon, balance), redeem codes, and creating the order, unpaid, for goods
 * or for a service appointment. The order is kept whole in the store for paying and listing it.
 */
final class OrderApi {

    /** How long a new order may wait for payment. */
    static final long PAY_WITHIN = 30 * 60000L;

    private OrderApi() {
    }

    /** order/showV1: the preview of the goods with the coupon, the balance and the address (OrderShowBean). */
    static JsonObject show(Req r, Store s) {
        User u = r.login();
        return ok(preview(s, u, quote(r, s, u, null)));
    }

    /** orders/showBook: the same for a service appointment, with the store and the time booked. */
    static JsonObject showBook(Req r, Store s) {
        User u = r.login();
        Order o = quote(r, s, u, null);
        booking(r, s, o);
        ServiceStore store = store(s, o.storeId);
        JsonObject data = preview(s, u, o);
        data.add("serviceStore", ApiServer.json(store.name + " " + waiter(store, o.waiterId).name));
        data.add("serviceTime", ApiServer.json(o.bookTime));
        data.add("storeAddress", ApiServer.json(store.address));
        data.add("storePhone", ApiServer.json(store.phone));
        return ok(data);
    }

    /**
     * ActRedeemCode/checkRedeemCode: what an unused redeem code takes off and from what amount
     * (CouponCodeBean); one tied to a product must find it among goods_show_id.
     */
    static JsonObject checkRedeemCode(Req r, Store s) {
        r.login();
        RedeemCode code = redeemCode(s, r.str("coupon_code", ""));
        if (!"0".equals(code.productId) && !r.str("goods_show_id", "").contains("\"" + code.productId + "\"")) {
            throw fail("该优惠码不适用于所选商品");
        }
        return ok(obj("product_id", code.productId, "deduction_amount", code.money, "requirement", code.requirement));
    }

    /**
     * order/createV1: the order as previewed, with the redeem code in coupon_code, unpaid: the
     * coupon, the code and the balance used are taken, and goods ordered from the cart (from 1)
     * leave it. Its orderSn and the seconds left to pay it.
     */
    static JsonObject create(Req r, Store s) {
        User u = r.login();
        Order o = quote(r, s, u, r.str("coupon_code", ""));
        if (o.consigneeAddress == null || o.consigneeAddress.isEmpty()) {
            throw fail("收货地址不可为空");
        }
        if (o.lines.stream().anyMatch(l -> l.warehouseType == 3 || l.warehouseType == 4)) {
            if (o.realName.isEmpty() || o.idNumber.isEmpty()) {
                throw fail("需要您对地址进行实名认证");
            }
            if (!o.realName.equals(o.consigneeName)) {
                throw fail("购买跨境商品，实名认证用户信息必须与收货人信息保持一致");
            }
        }
        return place(r, s, u, o);
    }

    /** orders/createBook: an appointment order; it needs no address. */
    static JsonObject createBook(Req r, Store s) {
        User u = r.login();
        Order o = quote(r, s, u, null);
        booking(r, s, o);
        o.orderType = 2;
        return place(r, s, u, o);
    }

    /**
     * Completes an order of the seed given without its amount, made minutesAgo before now: its
     * shop, its consignee (the buyer's first address unless given), its goods lines from their
     * SKUs (skuId, num) at today's prices, its amounts, its time to pay, and its after-sale's time.
     */
    static void seeded(Store s, Order o, long now) {
        if (o.amount != null) {
            return; // given whole
        }
        User u = s.user(o.uid);
        o.shopUid = shopOf(u);
        if (o.consigneeName == null) {
            Address a = AddressApi.of(s, u).get(0);
            o.consigneeName = a.name;
            o.consigneePhone = a.mobile;
            o.consigneeAddress = AddressApi.text(a);
        }
        o.createTime = now - o.minutesAgo * 60000L;
        o.payBy = o.createTime + PAY_WITHIN;
        List<OrderLine> lines = new ArrayList<>(o.lines);
        o.lines.clear();
        lines.forEach(l -> o.lines.add(line(s, l.skuId, l.num)));
        o.goodsPrice = o.lines.stream().map(l -> l.price.multiply(BigDecimal.valueOf(l.num))).reduce(BigDecimal.ZERO, BigDecimal::add);
        o.amount = o.goodsPrice.add(o.shippingCosts);
        if (o.afterSale != null) {
            o.afterSale.time = (o.createTime + now) / 2;
        }
    }

    // ---- helpers

    /** The shop whose order it is: the buyer's own if they keep one, else the one they came from (0 for none). */
    private static int shopOf(User u) {
        return u.isShop == 1 ? u.uid : u.parentShopId.isEmpty() ? 0 : Integer.parseInt(u.parentShopId);
    }

    private static JsonObject place(Req r, Store s, User u, Order o) {
        long now = System.currentTimeMillis();
        o.orderSn = Store.time(now).replaceAll("\\D", "") + Store.random("0123456789", 6);
        o.createTime = now;
        o.payBy = now + PAY_WITHIN;
        o.status = 1;
        o.shopUid = shopOf(u);
        o.income = BigDecimal.ZERO;
        s.userCoupons.stream().filter(c -> c.id == o.userCouponId).forEach(c -> c.orderSn = o.orderSn);
        s.redeemCodes.stream().filter(c -> c.code.equals(o.redeemCode)).forEach(c -> c.orderSn = o.orderSn);
        u.balance = money(new BigDecimal(u.balance).subtract(o.balance));
        if (r.num("from", 0) == 1) {
            s.cart.removeIf(l -> l.uid == u.uid && o.lines.stream().anyMatch(x -> x.skuId.equals(l.skuId)));
        }
        GroupBuyApi.open(s, u, o);
        s.orders.add(o);
        return ok(obj("orderSn", o.orderSn, "endTime", PAY_WITHIN / 1000, "tuanId", o.tuanId));
    }

    /**
     * The order that the request describes, not yet placed: goods (a JSON array of {skuId: number}
     * objects), the consignee (userAddress, else the default address), the user's coupon (coupon),
     * a redeem code if given, shipping, and the balance (balance 1) towards what is left.
     */
    private static Order quote(Req r, Store s, User u, String redeemCode) {
        Order o = new Order();
        o.uid = u.uid;
        for (JsonElement e : new JsonParser().parse(r.str("goods", "[]")).getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> g : e.getAsJsonObject().entrySet()) {
                if (!"shareCode".equals(g.getKey())) {
                    o.lines.add(line(s, g.getKey(), number(g.getValue())));
                }
            }
        }
        if (o.lines.isEmpty()) {
            throw fail("请选择您想购买的商品");
        }
        if (r.num("type", 1) == 3) {
            GroupBuyApi.quote(r, s, o);
        }
        o.goodsPrice = o.lines.stream().map(l -> l.price.multiply(BigDecimal.valueOf(l.num))).reduce(BigDecimal.ZERO, BigDecimal::add);
        consignee(r, s, u, o);
        String couponId = r.str("coupon", "");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            UserCoupon c = usableCoupons(s, o).stream().filter(x -> String.valueOf(x.id).equals(couponId)).findFirst()
                    .orElseThrow(() -> fail("该优惠券不可用"));
            o.userCouponId = c.id;
            o.couponDiscount = new BigDecimal(coupon(s, c).money);
        }
        if (redeemCode != null && !redeemCode.isEmpty()) {
            RedeemCode code = redeemCode(s, redeemCode);
            BigDecimal base = "0".equals(code.productId) ? o.goodsPrice : linesOf(o, code.productId);
            if (base.compareTo(code.requirement) < 0 || base.compareTo(code.money) <= 0) {
                throw fail("订单金额满¥" + money(code.requirement) + "可用此优惠码");
            }
            o.redeemCode = code.code;
            o.codeDiscount = code.money;
        }
        o.amount = o.goodsPrice.add(o.shippingCosts).subtract(o.couponDiscount).subtract(o.codeDiscount).max(BigDecimal.ZERO);
        o.balance = r.num("balance", 0) == 1 ? o.amount.min(new BigDecimal(u.balance)) : BigDecimal.ZERO;
        return o;
    }

    private static int number(JsonElement e) {
        try {
            return e.getAsInt();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private static OrderLine line(Store s, String skuId, int num) {
        Product p = s.productOfSku(skuId);
        if (p == null || p.down == 1) {
            throw fail("商品已失效");
        }
        Sku sku = s.sku(skuId);
        if (num < 1 || num > sku.stock) {
            throw fail(p.name + "库存不足");
        }
        OrderLine l = new OrderLine();
        l.skuId = skuId;
        l.productId = p.id;
        l.name = p.name;
        l.img = BASE + p.img;
        l.spec = sku.spec;
        l.price = sku.salePrice;
        l.num = num;
        l.warehouseType = p.warehouseType;
        return l;
    }

    /** The consignee that the app sent back (ConsigneeBean's JSON), else the user's default address. */
    private static void consignee(Req r, Store s, User u, Order o) {
        JsonObject sent = new JsonParser().parse(r.str("userAddress", "{}")).getAsJsonObject();
        String name = sent.has("consigneeName") ? sent.get("consigneeName").getAsString() : "";
        if (!name.isEmpty()) {
            o.consigneeName = name;
            o.consigneePhone = text(sent, "consigneePhone");
            o.consigneeAddress = text(sent, "consigneeAddress");
            o.realName = text(sent, "realName");
            o.idNumber = text(sent, "idNumber");
            return;
        }
        List<Address> mine = AddressApi.of(s, u);
        Address a = mine.stream().filter(x -> "1".equals(x.defaultAddress)).findFirst()
                .orElse(mine.isEmpty() ? null : mine.get(0));
        if (a != null) {
            o.consigneeName = a.name;
            o.consigneePhone = a.mobile;
            o.consigneeAddress = AddressApi.text(a);
            o.realName = a.realName == null ? "" : a.realName;
            o.idNumber = a.idNumber == null ? "" : a.idNumber;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user's unused coupons, not run out, that the goods reach the threshold of (in the coupon's category, if it has one). */
    private static List<UserCoupon> usableCoupons(Store s, Order o) {
        long now = System.currentTimeMillis();
        return s.userCoupons.stream().filter(c -> c.uid == o.uid && c.orderSn == null && s.expiry(c) > now).filter(c -> {
            Coupon coupon = coupon(s, c);
            BigDecimal base = o.lines.stream()
                    .filter(l -> coupon.categoryId == 0 || s.product(l.productId).categoryId == coupon.categoryId)
                    .map(l -> l.price.multiply(BigDecimal.valueOf(l.num))).reduce(BigDecimal.ZERO, BigDecimal::add);
            return base.compareTo(new BigDecimal(coupon.threshold)) >= 0;
        }).collect(Collectors.toList());
    }

    private static Coupon coupon(Store s, UserCoupon c) {
        return s.coupons.stream().filter(x -> x.id == c.couponId).findFirst().get();
    }

    private static RedeemCode redeemCode(Store s, String text) {
        RedeemCode code = s.redeemCodes.stream().filter(c -> c.code.equalsIgnoreCase(text.trim())).findFirst()
                .orElseThrow(() -> fail("优惠码不存在"));
        if (code.orderSn != null) {
            throw fail("优惠码已被使用");
        }
        return code;
    }

    private static BigDecimal linesOf(Order o, String productId) {
        return o.lines.stream().filter(l -> l.productId.equals(productId))
                .map(l -> l.price.multiply(BigDecimal.valueOf(l.num))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The store, waiter and time of an appointment (storeId, waiterId, bookTime). */
    private static void booking(Req r, Store s, Order o) {
        o.storeId = r.str("storeId", "");
        o.waiterId = r.str("waiterId", "");
        waiter(store(s, o.storeId), o.waiterId);
        o.bookTime = AppointmentApi.slotTime(store(s, o.storeId), r.str("bookTime", ""));
        if (o.bookTime.isEmpty()) {
            throw fail("请预约服务时间");
        }
    }

    private static ServiceStore store(Store s, String id) {
        return s.stores.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("请选择店铺"));
    }

    private static Waiter waiter(ServiceStore store, String id) {
        return store.waiters.stream().filter(w -> w.id.equals(id)).findFirst().orElseThrow(() -> fail("请选择店铺"));
    }

    /** OrderShowBean's data for an order not yet placed. */
    private static JsonObject preview(Store s, User u, Order o) {
        List<JsonObject> lines = new ArrayList<>();
        for (OrderLine l : o.lines) {
            lines.add(obj("id", l.productId, "name", l.name, "label", "", "img", l.img, "goodsNum", String.valueOf(l.num),
                    "salePrice", l.price, "sale_price", l.price, "isAssemble", o.groupBuyId == 0 ? 0 : 1, "tuanPrice", l.price, "warehouseType", l.warehouseType,
                    "info", Collections.singletonList(l.spec)));
        }
        return obj("consignee", obj("consigneeName", o.consigneeName, "consigneePhone", o.consigneePhone,
                        "consigneeAddress", o.consigneeAddress, "realName", o.realName, "idNumber", o.idNumber),
                "list", lines, "totalGoodsPrice", o.goodsPrice, "totalPayPrice", o.toPay(),
                "totalMemberDiscount", BigDecimal.ZERO, "shippingCosts", o.shippingCosts, "counponDiscount", o.couponDiscount,
                "balanceDiscount", o.balance, "userBalance", u.balance, "fees", 0,
                "useCouponCnt", usableCoupons(s, o).size(), "is_box", false);
    }
}
