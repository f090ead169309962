package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.User;

/**
 * The stand-in's goalkeeper's side of a service appointment: confirming that the service was given.
 * The order's detail, which a goalkeeper sees once they have scanned the customer's code, is
 * OrderListApi's.
 */
final class ServiceOrderApi {

    private ServiceOrderApi() {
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
