package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;

import server.ApiServer.Req;
import server.Store.Order;

/**
 * The stand-in's payment endpoints: the order about to be paid and WeChat Pay's prepay, which
 * stands in for the backend's call to WeChat's pay server. An order is paid only when WeChat's pay
 * server says so ({@link #paid}); nothing here answers paid on its own.
 */
final class PayApi {

    /** The app's WeChat app id and the merchant's account at WeChat Pay. */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "1900000000";

    private PayApi() {
    }

    /** order/getOrderConfirm: the order to pay (OrderDetailBean), with the seconds left to pay it. */
    static JsonObject confirm(Req r, Store s) {
        return ok(OrderListApi.detail(r.login(), OrderListApi.mine(r, s)));
    }

    /**
     * pay/payInfoV1: the fields of WeChat Pay's PayReq for an unpaid order in time (type 1); the
     * prepay id is kept to know which order WeChat's answer is for.
     */
    static JsonObject payInfo(Req r, Store s) {
        Order o = OrderListApi.mine(r, s);
        if (r.num("type", 1) != 1) {
            throw fail("暂不支持支付宝支付");
        }
        if (o.status != 1) {
            throw fail("订单状态已改变");
        }
        if (OrderListApi.secondsToPay(o) == 0) {
            throw fail("订单已超时");
        }
        String prepayId = "wx" + Store.random("0123456789abcdef", 30);
        s.prepayIds.put(prepayId, o.orderSn);
        String nonce = Store.random("0123456789abcdefghijklmnopqrstuvwxyz", 32);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + time;
        return ok(obj("appid", APP_ID, "partnerid", PARTNER_ID, "prepayid", prepayId,
                "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay",
                "sign", String.format("%08X", signed.hashCode())));
    }

    /**
     * What WeChat's pay server tells the backend when the buyer has paid the prepay: the order,
     * still unpaid and in time, becomes paid (waiting to be shipped).
     */
    static void paid(Store s, String prepayId) {
        String orderSn = s.prepayIds.remove(prepayId);
        s.orders.stream().filter(o -> o.orderSn.equals(orderSn) && o.status == 1 && OrderListApi.secondsToPay(o) > 0)
                .forEach(o -> o.status = 2);
    }
}
