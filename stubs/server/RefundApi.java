package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer.Req;
import server.Store.AfterSale;
import server.Store.Order;

/**
 * The stand-in's after-sale endpoints: cancelling a paid order before it ships (a refund, 8 "退款中"),
 * asking to return or exchange a received good with photos (7 "售后中"), sending the return's
 * waybill (10 "退货中"), withdrawing a request not yet sent back, and the progress of each. The
 * platform's side (refunding, receiving a return) is not played: those steps stay to come unless
 * the seed has them done.
 */
final class RefundApi {

    /** Where returns and exchanges are sent. */
    private static final String RETURN_ADDRESS = "浙江省杭州市余杭区仓前街道文一西路1号 亲家家售后仓";
    private static final String RETURN_NAME = "亲家家售后";
    private static final String RETURN_PHONE = "0571-88880000";

    private RefundApi() {
    }

    /** refund/reFund: the buyer cancels a paid order before it ships, in time, for a reason (cause). */
    static JsonObject refund(Req r, Store s) {
        Order o = OrderListApi.mine(r, s);
        String cause = r.str("cause", "").trim();
        if (cause.isEmpty()) {
            throw fail("请选择退款原因");
        }
        if (OrderListApi.refundSeconds(o) == 0) {
            throw fail("订单已不能取消");
        }
        ask(o, "", 0, cause);
        return ok(obj());
    }

    /**
     * order/returns: a return (type 1) or an exchange (2) of one good (goodsId) of a shipped or
     * received order, for a reason (askDetail), with up to 3 photos (file0..file2).
     */
    static JsonObject returns(Req r, Store s) {
        Order o = OrderListApi.mine(r, s);
        String goodsId = r.str("goodsId", "");
        int type = r.num("type", 0);
        String reason = r.str("askDetail", "").trim();
        if (reason.isEmpty()) {
            throw fail("请输入退款原因");
        }
        if (o.status != 3 && o.status != 5 || o.lines.stream().noneMatch(l -> l.skuId.equals(goodsId))) {
            throw fail("该商品不能申请售后");
        }
        if (type != 1 && type != 2 || r.files.size() > 3) {
            throw fail("请选择退货或换货");
        }
        ask(o, goodsId, type, reason).photos = r.files.size();
        return ok(obj());
    }

    /** refund/restoreStatus: the buyer withdraws a return or exchange not yet sent back; the order is as before. */
    static JsonObject restore(Req r, Store s) {
        Order o = OrderListApi.mine(r, s);
        AfterSale a = asked(o, r.str("goodsId", ""));
        if (o.status != 7) {
            throw fail("售后已不能取消");
        }
        o.status = a.statusBefore;
        o.afterSale = null;
        return ok(obj());
    }

    /** refund/updateExpress: the waybill (expressSn) of the good sent back; the return is on its way. */
    static JsonObject updateExpress(Req r, Store s) {
        Order o = OrderListApi.mine(r, s);
        AfterSale a = asked(o, r.str("goodsId", ""));
        String waybill = r.str("expressSn", "").trim();
        if (waybill.isEmpty()) {
            throw fail("请输入快递单号");
        }
        if (a.type == 0 || o.status != 7 && o.status != 10) {
            throw fail("该售后无需寄回商品");
        }
        a.expressSn = waybill;
        o.status = 10;
        return ok(obj());
    }

    /**
     * refund/reFundDetail/{orderSn}/{goodsId}: the after-sale's progress (RefundScheduleBean): its
     * steps, the return address and the waybill when goods go back (flag 1), the reason.
     */
    static JsonObject detail(Req r, Store s) {
        r.login();
        Order o = OrderListApi.find(s, r.seg(0));
        if (o.uid != r.user.uid) {
            throw fail("订单不存在");
        }
        AfterSale a = asked(o, r.seg(1) == null ? "" : r.seg(1));
        boolean back = a.type != 0;
        String[] titles = back ? new String[] {"提交申请", "寄回商品", a.type == 1 ? "退款完成" : "换货完成"}
                : new String[] {"提交申请", "退款中", "退款完成"};
        int reached = o.status == 11 || o.status == 12 ? 3 : o.status == 10 || o.status == 8 ? 2 : 1;
        List<JsonObject> steps = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            boolean done = i < reached;
            steps.add(obj("title", titles[i], "createTime", done ? Store.time(a.time) : "", "status", done ? 1 : 0));
        }
        return ok(obj("orderSn", o.orderSn, "refundTime", Store.time(a.time), "askDetail", a.askDetail,
                "message", "", "audit", titles[reached - 1], "expressSn", a.expressSn == null ? "" : a.expressSn,
                "address", back ? RETURN_ADDRESS : "", "name", back ? RETURN_NAME : "", "phone", back ? RETURN_PHONE : "",
                "type", a.type, "flag", back && o.status != 11 ? 1 : 0, "status", steps));
    }

    // ---- helpers

    private static AfterSale ask(Order o, String goodsId, int type, String reason) {
        AfterSale a = new AfterSale();
        a.goodsId = goodsId;
        a.type = type;
        a.statusBefore = o.status;
        a.askDetail = reason;
        a.time = System.currentTimeMillis();
        o.afterSale = a;
        o.status = type == 0 ? 8 : 7;
        return a;
    }

    /** The order's after-sale of goodsId ("" for a whole-order refund). */
    private static AfterSale asked(Order o, String goodsId) {
        if (o.afterSale == null || !o.afterSale.goodsId.equals(goodsId) && !goodsId.isEmpty()) {
            throw fail("售后记录不存在");
        }
        return o.afterSale;
    }
}
