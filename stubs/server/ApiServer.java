package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: an HTTPS server on 127.0.0.1:443 (or the
 * loopback address in the system property stub.ip) that
 * answers the paths the app calls on https://api.example/ (the JVM maps that name here with
 * -Djdk.net.hosts.file and trusts the certificate with -Djavax.net.ssl.trustStore). Every reply is
 * computed from the in-memory {@link Store}, seeded from the file named by the system property
 * stub.seed (default stubs/server/seed.json), and wrapped in the envelope the app's BaseBean reads:
 * statusCode, errorCode, msg, currentTime, currentTimeStamp and the data. The key store comes from
 * stub.keystore (default target/stub-server.p12, password changeit).
 */
public class ApiServer {

    /** Where the app's image URLs point. */
    static final String BASE = "https://api.example";
    private static final String PASSWORD = "changeit";
    private static final Gson GSON = new Gson();

    /** Answers one request, or throws {@link Fail}. Runs while holding the store's lock. */
    interface Handler {
        JsonObject handle(Req r, Store s);
    }

    /**
     * Path prefix to handler. A key ending in '/' or followed by '/' in the request takes the rest
     * of the path as segments ({@link Req#seg}); the longest matching key wins.
     */
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        route("app/startUp", AccountApi::startUp);
        route("verify", AccountApi::imageCode);
        route("sms/loginSms", AccountApi::sendSms);
        route("sendRegist", AccountApi::sendSms);
        route("login/mobileLogin", AccountApi::mobileLogin);
        route("login/appWxAuth", AccountApi::wechatLogin);
        route("login/bindMobile", AccountApi::bindMobile);
        route("user/fillInviteCode/", AccountApi::fillInviteCode);
        route("user/userInfo", AccountApi::userInfo);
        route("user/logout", AccountApi::logout);
        route("order/todayOrder", AccountApi::todayOrder);

        route("homepage/homepage", ShopApi::homePage);
        route("homepage/flushSaleActivity/", ShopApi::flashSales);
        route("classes/categoryList", ShopApi::categoryList);
        route("classes/categoryProductList/", ShopApi::categoryProducts);
        route("cart/getCartV1", ShopApi::cartCount);
        route("cart/refreshCartV1", ShopApi::refreshCart);
        route("cart/checkCartV1/", ShopApi::checkCart);

        route("snsrecord/querySnsSpecList", CommunityApi::specList);
        route("snsrecord/snsRecordList", CommunityApi::recordList);
        route("snsrecord/snsRecordListFlow", CommunityApi::recordFlow);
        route("snstag/queryTagList", CommunityApi::tagList);

        // product detail, add to cart, favourites, share
        route("product/getProduct/", ProductApi::product);
        route("cart/addcartV1", ProductApi::addToCart);
        route("collection/collection", ProductApi::collect);
        route("goods/goodsCollectionList/", ProductApi::favourites);
        route("share/getQrCode/", ProductApi::qrCode);

        // the cart, confirming an order, addresses
        route("cart/editCartV1", ShopApi::editCart);
        route("cart/delCartV1", ShopApi::deleteCart);
        route("order/showV1", OrderApi::show);
        route("ActRedeemCode/checkRedeemCode", OrderApi::checkRedeemCode);
        route("order/createV1", OrderApi::create);
        route("orders/showBook", OrderApi::showBook);
        route("orders/createBook", OrderApi::createBook);
        route("user/getUserAddress/", AddressApi::list);
        route("user/getProvinces", AddressApi::provinces);
        route("user/saveAddress", AddressApi::save);
        route("user/edit", AddressApi::edit);
        route("user/del", AddressApi::delete);

        // reading a post, comments, likes, publishing, topic and author pages
        route("snsrecord/getSnsContent/", CommunityApi::postDetail);
        route("snsrecord/doFavor/", CommunityApi::favorPost);
        route("snsrecord/deleteSnsRecord/", CommunityApi::deletePost);
        route("snsrecord/getProductsBySnsRecordId/", CommunityApi::postProducts);
        route("snsrecord/uploadImg", CommunityApi::uploadImage);
        route("snsrecord/addSnsContent", CommunityApi::addPost);
        route("snsrecord/snsSpec/", CommunityApi::specHome);
        route("snsreview/queryReviewList", CommunityApi::reviewList);
        route("snsreview/addReview", CommunityApi::addReview);
        route("snsreview/doFavor/", CommunityApi::favorComment);
        route("snstag/getTag/", CommunityApi::tagDetail);

        // profile, real name, feedback, shop settings, sharing the shop, the update download
        route("user/setUserName", ProfileApi::setUserName);
        route("user/setUserImg/", ProfileApi::setUserImg);
        route("user/wechatbind", ProfileApi::wechatBind);
        route("user/setRealName", ProfileApi::setRealName);
        route("feedback/getFeedbackClassList", ProfileApi::feedbackTypes);
        route("feedback/addFeedbackRecord", ProfileApi::addFeedback);
        route("user/setShopName", ProfileApi::setShopName);
        route("user/setUserShopImg/", ProfileApi::setShopImg);
        route("user/getUserParentShop", ProfileApi::parentShop);
        route("user/getInviteCode", ProfileApi::inviteCode);
        route("app/", AccountApi::downloadApp);

        // browse (search, curated lists, must-buy) and the goalkeeper's service orders
        route("index/serach", BrowseApi::search);
        route("classes/eventProductListByCode/", BrowseApi::eventByCode);
        route("classes/eventProductList/", ActivityApi::eventPage); // kind 0, the event's page
        route("activity/activityProductList/", BrowseApi::activityProducts);
        route("classes/extCategoryListByCode/", BrowseApi::mustBuyTitles);
        route("classes/extCategoryProductList/", ShopApi::categoryProducts);
        route("user/orderConfirm", ServiceOrderApi::confirm);

        // screens that only the host opens (appointments, the material library, the older sale screens)
        route("about/aboutList/", AppointmentApi::events);
        route("about/bookList/", AppointmentApi::eventServices);
        route("about/aboutDetail/", AppointmentApi::detail);
        route("order/bookOrderList/", AppointmentApi::orders);
        route("order/bookSearch", AppointmentApi::search);
        route("material/catMaterialList/", MaterialApi::byCategory);
        route("material/productMaterialList/", MaterialApi::byProduct);
        route("material/myMaterialList/", MaterialApi::mine);
        route("material/marterialDetail/", MaterialApi::detail);
        route("material/tagList", MaterialApi::tags);
        route("material/addMerialAll", MaterialApi::add);
        route("material/forwardCount", MaterialApi::forward);
        route("material/delMaterial/", MaterialApi::delete);
        route("activity/miaoActivityList/1/", ActivityApi::seckillSessions);
        route("index/activityTimeList/", ActivityApi::limitedSessions);
        route("index/eventDetail/", ActivityApi::limitedGoods);
        route("Activity/groupList/", ActivityApi::groupBuys);
        route("Activity/myGroupList/", ActivityApi::myGroupBuys);
        route("product/getUserImg/", ActivityApi::groupMembers);

        // service chat, money and withdrawals, visitors, membership and invitations
        route("onlineservice/queryServiceUserList", ChatApi::userList);
        route("onlineservice/queryServiceMessageListAboutMyForFlow", ChatApi::messageList);
        route("onlineservice/addServiceMessage", ChatApi::addMessage);
        route("money/statistical", MoneyApi::statistical);
        route("money/getIncomList/", MoneyApi::incomeList);
        route("fundout/fundoutApply", MoneyApi::fundoutApply);
        route("fundout/queryUserFundoutListForFlow", MoneyApi::fundoutList);
        route("userbank/userBankList", MoneyApi::bankList);
        route("userbank/userBankDel/", MoneyApi::bankDel);
        route("userbank/bindBank", MoneyApi::bindBank);
        route("user/getUserShopFansList/", VipApi::fans);
        route("userequity/getUserEquity/", VipApi::equity);
        route("userequity/userBecomeShopByRecommendShopDetail/", VipApi::inviteDetail);
        route("user/getUserRecommendShopUserList/", VipApi::invited);
        route("classes/boxProductList/", VipApi::boxes);
        route("subscribe/createSubscribeOrder", VipApi::subscribe);

        // paying, the order lists, search and statistics, the order detail, after-sales
        route("order/getOrderConfirm", PayApi::confirm);
        route("pay/payInfoV1", PayApi::payInfo);
        route("order/orderListV1/", OrderListApi::list);
        route("order/searchV1", OrderListApi::search);
        route("order/statistics", OrderListApi::statistics);
        route("order/orderDetailV1", OrderListApi::orderDetail);
        route("order/cancel/", OrderListApi::cancel);
        route("order/confirmOrderV1", OrderListApi::confirmReceipt);
        route("order/updateOrderAdress", OrderListApi::updateAddress);
        route("refund/reFund", RefundApi::refund);
        route("order/returns", RefundApi::returns);
        route("refund/restoreStatus", RefundApi::restore);
        route("refund/updateExpress", RefundApi::updateExpress);
        route("refund/reFundDetail/", RefundApi::detail);

        // coupons and group buying
        route("coupon/cpList/", CouponApi::userCoupons);
        route("coupon/couponListV1/", CouponApi::shopCoupons);
        route("coupon/couponshowlist/", CouponApi::shownCoupons);
        route("coupon/receiveCoupon", CouponApi::receive);
        route("coupon/userList/", CouponApi::usedBy);
        route("Assemble/AssembleProductListIndex", GroupBuyApi::listIndex);
        route("Assemble/AssembleProductList", GroupBuyApi::list);
        route("Assemble/UserAssembleList", GroupBuyApi::mine);
        route("Assemble/getAssembleDetail", GroupBuyApi::detail);
        route("Assemble/discardAssembleRecord", GroupBuyApi::discard);
    }

    static void route(String prefix, Handler handler) {
        ROUTES.put(prefix, handler);
    }

    private static ApiServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String seedPath;
    private Store store;

    private ApiServer() throws Exception {
        seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        store = Store.load(seedPath);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.createContext("/share/poster/", ex -> ProductApi.poster(ex, store())); // images
        server.createContext("/img/", ex -> ProductApi.image(ex, store()));
        server.createContext("/qr/", ex -> ProductApi.qr(ex, store()));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        // The dispatcher thread takes its daemon flag from the thread that starts it: starting it
        // from a daemon thread lets a test JVM exit without stop().
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (ApiServer.class) {
            server.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    /** Drops every change and session: the state is read again from the seed file. */
    public void reset() {
        Store fresh = Store.load(seedPath);
        synchronized (this) {
            store = fresh;
        }
    }

    /** The last SMS code sent to phone (by sms/loginSms or sendRegist) and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        ApiServer s;
        synchronized (ApiServer.class) {
            s = running;
        }
        if (s == null) {
            return null;
        }
        Store st = s.store();
        synchronized (st) {
            return st.smsCodes.get(phone);
        }
    }

    /**
     * Plays WeChat's sign-in server: a new one-time auth code for the WeChat account openid, which
     * login/appWxAuth and user/wechatbind take in place of asking WeChat.
     */
    public static String wechatCode(String openid) {
        Store st = start().store();
        synchronized (st) {
            String code = Store.random("0123456789abcdef", 32);
            st.wechatCodes.put(code, openid);
            return code;
        }
    }

    /** The status of the order orderSn (1 unpaid ... 6 done), or 0 when there is none: what the app's orders left. */
    public static int orderStatus(String orderSn) {
        Store st = start().store();
        synchronized (st) {
            return st.orders.stream().filter(o -> o.orderSn.equals(orderSn)).mapToInt(o -> o.status).findFirst().orElse(0);
        }
    }

    /**
     * Plays WeChat's pay server telling the backend that the buyer paid this prepay (of
     * pay/payInfoV1): its order becomes paid. Only the WeChat stand-in calls it, when a test has
     * set the payment's answer to paid.
     */
    public static void wechatPaid(String prepayId) {
        Store st = start().store();
        synchronized (st) {
            PayApi.paid(st, prepayId);
        }
    }

    private synchronized Store store() {
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stub-server] listening on https://127.0.0.1:443/ (api.example)");
        Thread.currentThread().join();
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = ROUTES.keySet().stream().filter(k -> matches(k, path))
                    .max((a, b) -> a.length() - b.length()).orElse(null);
            if (key == null) {
                send(ex, 404, GSON.toJson(envelope(404, 1, "Not Found")));
                return;
            }
            Req r = new Req(ex, path, key);
            Store s = store();
            JsonObject reply;
            synchronized (s) {
                r.user = s.userByToken(r.str("token"));
                try {
                    reply = ROUTES.get(key).handle(r, s);
                } catch (Fail f) {
                    reply = envelope(f.status, f.error, f.getMessage());
                }
            }
            if (r.download != null) {
                send(ex, 200, r.download, "application/vnd.android.package-archive");
            } else {
                send(ex, 200, GSON.toJson(reply));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(envelope(500, 1, e.toString())));
        } finally {
            ex.close();
        }
    }

    private static boolean matches(String key, String path) {
        return path.equals(key) || path.startsWith(key.endsWith("/") ? key : key + "/");
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * One request: its path segments after the route, and its parameters from the query string
     * and the body (form, JSON object or multipart text fields; multipart files go to files).
     */
    static class Req {
        final String method;
        final List<String> segs;
        final JsonObject p = new JsonObject();
        final Map<String, List<byte[]>> files = new HashMap<>();
        /** The user whose token came with the request, or null. */
        Store.User user;
        /** A file that a handler answers with in place of its JSON (a download), or null. */
        byte[] download;

        Req(HttpExchange ex, String path, String key) throws IOException {
            method = ex.getRequestMethod();
            String rest = path.substring(Math.min(path.length(), key.length())).replaceFirst("^/", "");
            segs = rest.isEmpty() ? Collections.emptyList() : Arrays.asList(rest.split("/"));
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
                }
            } else if (type.contains("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String k = part.substring(name + 6, part.indexOf('"', name + 6));
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    files.computeIfAbsent(k, x -> new ArrayList<>()).add(value);
                } else {
                    p.addProperty(k, new String(value, StandardCharsets.UTF_8));
                }
            }
        }

        /** A parameter as text (a JSON array or object as its JSON), or null. */
        String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        int num(String k, int def) {
            return toInt(str(k), def);
        }

        /** Path segment i after the route, or null. */
        String seg(int i) {
            return i < segs.size() ? segs.get(i) : null;
        }

        int segNum(int i, int def) {
            return toInt(seg(i), def);
        }

        /** The signed-in user; a request without a valid token gets statusCode 401. */
        Store.User login() {
            if (user == null) {
                throw needLogin();
            }
            return user;
        }

        private static int toInt(String v, int def) {
            try {
                return v == null ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ---- replies

    /** An error reply: statusCode 200 with a non-zero errorCode and the message the app shows, or statusCode 401. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int error;

        Fail(int status, int error, String msg) {
            super(msg);
            this.status = status;
            this.error = error;
        }
    }

    static Fail fail(String msg) {
        return new Fail(200, 1, msg);
    }

    static Fail needLogin() {
        return new Fail(401, 1, "请先登录");
    }

    static JsonObject envelope(int status, int error, String msg) {
        long now = System.currentTimeMillis();
        return obj("statusCode", status, "errorCode", error, "msg", msg,
                "currentTime", Store.time(now), "currentTimeStamp", now / 1000);
    }

    /** A successful reply carrying data under "data". */
    static JsonObject ok(Object data) {
        return ok("data", data);
    }

    /** A successful reply carrying value under key (LoginBean reads "userData"). */
    static JsonObject ok(String key, Object value) {
        JsonObject o = envelope(200, 0, "成功");
        o.add(key, json(value));
        return o;
    }

    /** A JSON object from alternating keys and values; values go through {@link #json}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /**
     * Any value as JSON: null, JSON, strings, numbers, booleans, collections and maps. Money
     * (BigDecimal) becomes text with two decimals, as the beans' price fields are read.
     */
    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof BigDecimal) {
            return new JsonPrimitive(money((BigDecimal) v));
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            ((Collection<?>) v).forEach(x -> a.add(json(x)));
            return a;
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), json(x)));
            return o;
        }
        return new JsonPrimitive(v.toString());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Items of page (from 1) of size, and the page count. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }
}
