package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.User;

/**
 * The stand-in's order detail and the goalkeeper's side of a service appointment: the detail of an
 * order (for its buyer, its shop, or a goalkeeper who has scanned the customer's code) and the
 * goalkeeper confirming that the service was given.
 */
final class ServiceOrderApi {

    private ServiceOrderApi() {
    }

    /** order/orderDetailV1 (orderSn): the order (OrderDetailBean), its goods as one parcel. */
    static JsonObject detail(Req r, Store s) {
        User u = r.login();
        Order o = order(s, r.str("orderSn", ""));
        if (u.uid != o.uid && u.uid != o.shopUid && u.isGoalkeeper != 1) {
            throw fail("订单不存在");
        }
        List<JsonObject> goods = o.lines.stream().map(l -> obj("id", l.skuId, "goodsId", l.productId, "name", l.name,
                "img", l.img, "salePrice", l.price, "goodsNum", l.num,
                "goodsReal", Collections.singletonList(obj("txt", l.spec)))).collect(Collectors.toList());
        long payIn = o.status == 1 ? Math.max(0, o.payBy - System.currentTimeMillis()) / 1000 : 0;
        return ok(obj("orderSn", o.orderSn, "parentOrderSn", o.orderSn, "status", o.status, "type", o.orderType,
                "orderType", o.orderType, "createTime", Store.time(o.createTime), "endTime", payIn, "refundEndTime", 0,
                "consigneeName", o.consigneeName, "consigneePhone", o.consigneePhone, "consigneeAddress", o.consigneeAddress,
                "consigneeFee", o.shippingCosts, "salePrice", o.goodsPrice, "originPrice", o.goodsPrice,
                "payPrice", o.toPay(), "fees", BigDecimal.ZERO, "coupon", o.couponDiscount.add(o.codeDiscount),
                "balance", o.balance, "commission", o.income, "isOwnOrder", o.uid == u.uid ? 1 : 0,
                "express", Collections.singletonList(obj("goods", goods))));
    }

    /** user/orderConfirm (orderSn): a goalkeeper marks a paid service appointment as served (status 6). */
    static JsonObject confirm(Req r, Store s) {
        User u = r.login();
        if (u.isGoalkeeper != 1) {
            throw fail("只有守门员可以确认服务");
        }
        Order o = order(s, r.str("orderSn", ""));
        if (o.orderType != 2) {
            throw fail("该订单不是服务订单");
        } else if (o.status == 6) {
            throw fail("该订单已完成服务");
        } else if (o.status != 2) {
            throw fail("该订单还不能确认服务");
        }
        o.status = 6;
        return ok(obj("orderSn", o.orderSn, "status", o.status));
    }

    private static Order order(Store s, String orderSn) {
        return s.orders.stream().filter(o -> orderSn.equals(o.orderSn)).findFirst().orElseThrow(() -> fail("订单不存在"));
    }
}
