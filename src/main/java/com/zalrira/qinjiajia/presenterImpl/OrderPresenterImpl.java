/*
 * Builds and sends the order requests for a screen. It covers listing and searching orders,
 * previewing and creating normal, group and appointment orders, loading payment details, changing
 * the address, and the after-sales refund steps. Each public method fills an OkGo HttpParams or a
 * JSONObject body and hands it to HttpLoader with an endpoint path and a TagConstants value. Its
 * success callback then passes the result to the inherited view through updateUI. Results arrive
 * either as typed beans cast from IResponse or as raw strings, and some methods first parse those
 * strings with JsonUtils.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.bean.OrderListBean;
import com.zalrira.qinjiajia.bean.OrderShowBean;
import com.zalrira.qinjiajia.bean.RefundScheduleBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.utils.lubanImg.LubanImgManager;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderPresenterImpl extends BasePresenterImpl {
    public OrderPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }


    /**
     * 订单列表
     */
    public void orderList(int status, int page, int request, boolean isShowDialog) {
        // Every filter travels in the URL path, so the params stay empty. For example, status 1,
        // page 2 and request 3 give order/orderListV1/1/2/3/20, with the trailing 20 fixed.
        HttpParams params = new HttpParams();
        HttpLoader.doHttp(false, isShowDialog ? activity : null, "order/orderListV1/" + status + "/" + page + "/" + request + "/20", params, OrderListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                // The bean reaches the view only when isContentDestroy() returns true; otherwise
                // the reply is dropped without any update.
                if (isContentDestroy()) {
                    OrderListBean bean = (OrderListBean) response;
                    // This request is the callback's own argument, which shadows the method
                    // parameter of the same name that was put into the path.
                    view.updateUI(bean, request);
                }
            }
        }, TagConstants.showOrderList);
    }

    /**
     * 预约订单列表
     */
    public void bookOrderList(int status, int page, boolean isShowDialog) {
        HttpParams params = new HttpParams();

        // Same shape as orderList, but with no request segment: status 0 and page 1 give
        // order/bookOrderList/0/1/20.
        HttpLoader.doHttp(false, isShowDialog ? activity : null, "order/bookOrderList/" + status + "/" + page + "/20", params, OrderListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                if (isContentDestroy()) {
                    OrderListBean bean = (OrderListBean) response;
                    view.updateUI(bean, request);
                }
            }
        }, TagConstants.bookOrderList);
    }

    /**
     * 订单详情
     */
    public void orderDetail(String orderNo, String fromPage, String typeFlag, String tag, String goodsId, int type,boolean isShowDialog) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNo, new boolean[0]);
        // orderStatus is sent only for type 7, 8 or 10. Any other type leaves it out, so type 3
        // sends no orderStatus at all.
        if (type == 7 || type == 8 || type == 10)
            params.put("orderStatus", "" + type, new boolean[0]);
        params.put("fromPage", fromPage, new boolean[0]);
        // The tag argument goes to the server as expressSn.
        params.put("expressSn", tag, new boolean[0]);
        params.put("goodsId", goodsId, new boolean[0]);
        // Any non-null typeFlag, whatever its content, sends type=2, and null sends no type
        // parameter.
        if (typeFlag != null) {
            params.put("type", "2", new boolean[0]);

        }
        HttpLoader.doHttp(true, isShowDialog ? activity : null, "order/orderDetailV1", params, OrderDetailBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                // Unlike the list methods, this callback has no isContentDestroy check before
                // updating the view.
                OrderDetailBean bean = (OrderDetailBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.orderDetail);
    }

    /**
     * 预约订单确认
     */
    public void orderAppointConfirm(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNo, new boolean[0]);
        // The reply is passed to the view as the raw string, without JSON parsing.
        HttpLoader.doHttp(true, activity, "user/orderConfirm", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int tag) {
                view.updateUI(result, tag);
            }
        }, TagConstants.orderAppointConfirm);
    }

    /**
     * 获取预约订单详情
     */
    public void showAppointmentOrderInfo(String goodsList, String offsetForm, int PredepositedForm, String addressForm, String waiterId, String storeExt, String bookTime) {
        HttpParams params = new HttpParams();
        params.put("goods", goodsList, new boolean[0]);
        // An offsetForm of "0" becomes an empty coupon, and any other value is sent unchanged.
        params.put("coupon", "0".equals(offsetForm) ? "" : offsetForm, new boolean[0]);
        // -1 means no balance and is sent as an empty string. Any other number is sent as text, so
        // 30 becomes "30".
        params.put("balance", (PredepositedForm == -1) ? "" : PredepositedForm + "", new boolean[0]);
        // The address is left out when it is null or exactly the string "{}"; an empty JSON object
        // therefore never reaches the server.
        if (addressForm != null && !"{}".equals(addressForm)) {
            params.put("userAddress", addressForm, new boolean[0]);
        }
        params.put("waiterId", waiterId, new boolean[0]);
        params.put("storeId", storeExt, new boolean[0]);
        params.put("bookTime", bookTime, new boolean[0]);
        HttpLoader.doHttp(true, activity, "orders/showBook", params, OrderShowBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                OrderShowBean bean = (OrderShowBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.orderAppointShow);
    }

    /**
     * 获取普通订单/拼团订单详情
     */
    public void showOrderInfo(String goodsList, String offsetForm, int PredepositedForm, String addressForm, int type, String tagForm, int activityId) {
        HttpParams params = new HttpParams();
        params.put("goods", goodsList, new boolean[0]);
        params.put("coupon", "0".equals(offsetForm) ? "" : offsetForm, new boolean[0]);
        params.put("balance", (PredepositedForm == -1) ? "" : PredepositedForm + "", new boolean[0]);
        if (addressForm != null && !"{}".equals(addressForm)) {
            params.put("userAddress", addressForm, new boolean[0]);
        }
        // type and activityId are put as ints, and tagForm is sent under the name tuanId.
        params.put("type", type, new boolean[0]);
        params.put("tuanId", tagForm, new boolean[0]);
        params.put("activityId", activityId, new boolean[0]);

        HttpLoader.doHttp(true, activity, "order/showV1", params, OrderShowBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                OrderShowBean bean = (OrderShowBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.orderShow);
    }

    /**
     * 获取支付详情
     */
    public void payOrderInfo(String orderNumber) {
        // Instead of form params, the body here is JSON built from a map holding the order number
        // and the current user's uuid, posted with empty HttpParams.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("orderSn", orderNumber);
        // getUserBean() is dereferenced directly, so a current user bean must exist before this is
        // called.
        parameter.put("uuid", UserUtil.getUserBean().getUuid());
        JSONObject jsonObject = new JSONObject(parameter);
        HttpLoader.doHttpPost(activity, "order/getOrderConfirm", new HttpParams(), jsonObject, OrderDetailBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                OrderDetailBean bean = (OrderDetailBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.payOrderInfo);
    }

    /**
     * 提交普通或拼团订单 type表示订单类型
     */
    public void submitOrder(String goodsList, String offsetForm, int predepositForm, String addressForm, int tagForm, int type, String tuanId, String couponCode, int activityId) {
        HttpParams params = new HttpParams();
        params.put("goods", goodsList, new boolean[0]);
        // couponCode is always sent, while offsetForm and predepositForm follow the same "0" and
        // -1 rules as the preview methods.
        params.put("coupon_code", couponCode, new boolean[0]);
        params.put("coupon", "0".equals(offsetForm) ? "" : offsetForm, new boolean[0]);
        params.put("balance", (predepositForm == -1) ? "" : predepositForm + "", new boolean[0]);
        // Unlike showOrderInfo, userAddress is sent unconditionally here, even when it is null or
        // "{}".
        params.put("userAddress", addressForm, new boolean[0]);
        params.put("a", "android", new boolean[0]);
        // tagForm goes out as from, and a fixed a=android marks the client.
        params.put("from", tagForm, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("activityId", activityId, new boolean[0]);
        // tuanId is added only when it is non-null, so a null tuanId omits the key rather than
        // sending an empty value.
        if (tuanId != null)
            params.put("tuanId", tuanId, new boolean[0]);
        HttpLoader.doHttp(true, activity, "order/createV1", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                // No context is passed to JsonUtils here, and the view is updated only from
                // onHttpSuccess, so a reply that JsonUtils does not accept never reaches the view.
                JsonUtils.stringJsonHandle(null, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.orderCreate);
    }

    /**
     * 提交预约订单
     */
    public void submitAppointOrder(String goodsList, String offsetForm, int predepositForm, String addressForm, int tagForm, String waiterId, String storeExt, String bookTime) {
        HttpParams params = new HttpParams();
        params.put("goods", goodsList, new boolean[0]);
        params.put("coupon", "0".equals(offsetForm) ? "" : offsetForm, new boolean[0]);
        params.put("balance", (predepositForm == -1) ? "" : predepositForm + "", new boolean[0]);
        params.put("userAddress", addressForm, new boolean[0]);
        params.put("a", "android", new boolean[0]);
        params.put("from", tagForm, new boolean[0]);
        // The share code is read from the current user's bean, which must exist.
        params.put("shareCode", UserUtil.getUserBean().getShopCode(), new boolean[0]);
        params.put("waiterId", waiterId, new boolean[0]);
        params.put("storeId", storeExt, new boolean[0]);
        params.put("bookTime", bookTime, new boolean[0]);

        // This reuses TagConstants.orderCreate, the same tag as submitOrder.
        HttpLoader.doHttp(true, activity, "orders/createBook", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                JsonUtils.stringJsonHandle(null, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.orderCreate);
    }


    /**
     * 更新订单的地址
     */
    public void updateOrderAdress(final String orderSn, String consigneeAddress, String consigneeName, String consigneePhone, String consigneeId, String consigneeRealname) {

        HttpParams params = new HttpParams();
        params.put("orderSn", orderSn, new boolean[0]);
        params.put("consigneeAddress", consigneeAddress, new boolean[0]);
        params.put("consigneeName", consigneeName, new boolean[0]);
        params.put("consigneePhone", consigneePhone, new boolean[0]);
        // consigneeId and consigneeRealname are optional and are sent only when non-null; the
        // other three fields are always sent.
        if (consigneeId != null) {
            params.put("consigneeId", consigneeId, new boolean[0]);
        }
        if (consigneeRealname != null) {
            params.put("consigneeRealname", consigneeRealname, new boolean[0]);
        }
        HttpLoader.doHttp(true, activity, "order/updateOrderAdress", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                // Here the activity is passed to JsonUtils, unlike the order-creation methods,
                // which pass null.
                JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.updateOrderAdress);
    }

    /**
     * 为统计搜索订单
     */
    public void findOrderByTimes(String startTime, String endTime) {
        HttpParams params = new HttpParams();
        // Both times are sent exactly as the caller formats them.
        params.put("startTime", startTime, new boolean[0]);
        params.put("endTime", endTime, new boolean[0]);
        HttpLoader.doHttp(true, activity, "order/statistics", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.statistics);
    }

    /**
     * 搜索订单
     */
    public void searchOrder(int buyType, int page, String searchKeyWords, boolean isShowDialog, boolean isBook) {
        HttpParams params = new HttpParams();
        // buyType is sent as source, and page size is fixed at "10".
        params.put("source", "" + buyType, new boolean[0]);
        params.put("page", "" + page, new boolean[0]);
        params.put("searchName", searchKeyWords, new boolean[0]);
        params.put("size", "10", new boolean[0]);
        // isBook chooses between the appointment search endpoint and the normal one, with the same
        // params and bean type.
        HttpLoader.doHttp(true, isShowDialog ? activity : null, isBook ? "order/bookSearch" : "order/searchV1", params, OrderListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                OrderListBean bean = (OrderListBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.searchOrder);
    }

    /**
     * 取消退款申请
     */
    public void cancelApplyRefund(final String orderNumber, String goodsId) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        params.put("goodsId", goodsId, new boolean[0]);
        // The view receives the raw response string without JSON parsing.
        HttpLoader.doHttp(true, activity, "refund/restoreStatus", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int tag) {
                view.updateUI(response, tag);
            }
        }, TagConstants.cancelApplyRefund);
    }

    /**
     * 售后申请
     */
    public void refundShop(final String orderNumber, final String goodsId, final String type, final
    String reason, List<String> filePath) {
        // Loading is shown before any work, and both branches below hide it before the upload
        // starts.
        if (activity != null)
            activity.showLoading();
        final HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        params.put("goodsId", goodsId, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("askDetail", reason, new boolean[0]);
        // When images are given, they are compressed first and the upload runs only inside the
        // compression callback; a null or empty list skips straight to the upload.
        if (filePath != null && filePath.size() != 0) {
            new LubanImgManager(filePath).doCompressImg(activity, FileUtils.getImgDir(), new LubanImgManager.compressSuccessCallBack() {//调用压缩图片的工具 并传入图片路径和保存路径

                @Override
                public void onCompressFinish(List<File> filePathList) {
                    if (activity != null)
                        activity.hideLoading();

                    // Compressed files are added under indexed keys, so three images become file0,
                    // file1 and file2 in the multipart request.
                    for (int i = 0; i < filePathList.size(); i++) {

                        params.put("file" + i, filePathList.get(i));
                    }
                    HttpLoader.uploadFile(activity, "order/returns", params, TagConstants.refundShop, new HttpLoader.HttpStringCallback() {
                        @Override
                        public void onSuccess(final String response, final int tag) {
                            JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                                @Override
                                public void onHttpSuccess(JSONObject json) {
                                    // The view gets the raw response string rather than the parsed
                                    // json, and only after JsonUtils calls onHttpSuccess.
                                    view.updateUI(response, tag);
                                }
                            });
                        }
                    });
                }
            }, "售后申请_");
        } else {
            if (activity != null)
                activity.hideLoading();
            // Sends the same text fields as the image branch, but with no file entries.
            HttpLoader.uploadFile(activity, "order/returns", params, TagConstants.refundShop, new HttpLoader.HttpStringCallback() {
                @Override
                public void onSuccess(final String response, final int tag) {
                    JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject json) {
                            view.updateUI(response, tag);
                        }
                    });
                }
            });
        }
    }

    /**
     * 更新物流
     */
    public void updateExpress(String orderNumber, String goodsId, String expressCode) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        params.put("goodsId", goodsId, new boolean[0]);
        // The new tracking code is sent as expressSn.
        params.put("expressSn", expressCode, new boolean[0]);
        HttpLoader.doHttp(true, activity, "refund/updateExpress", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.updateExpress);
    }

    /**
     * 确认订单完成
     */
    public void confirmOrderFinish(String orderNumber, String tagForm) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        // tagForm is sent as expressSn.
        params.put("expressSn", tagForm, new boolean[0]);
        HttpLoader.doHttp(true, activity, "order/confirmOrderV1", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int tag) {
                view.updateUI(response, tag);
            }
        }, TagConstants.confirmOrderFinish);
    }

    /**
     * 确认退款
     */
    public void refundMoney(String orderNumber, String reason) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        // The reason text is sent as cause.
        params.put("cause", reason, new boolean[0]);
        HttpLoader.doHttp(true, activity, "refund/reFund", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int tag) {
                view.updateUI(response, tag);
            }
        }, TagConstants.refundMoney);
    }

    /**
     * 售后详情
     */
    public void reFundDetail(String orderNumber, String goodsId) {
        // The order number and goodsId go in the path, and the activity is always passed, whatever
        // the caller shows.
        HttpLoader.doHttp(false, activity, "refund/reFundDetail/" + orderNumber + "/" + goodsId, new HttpParams(), RefundScheduleBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                RefundScheduleBean bean = (RefundScheduleBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.reFundDetail);
    }
}
