package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's whole state, in memory: read from the seed file (stubs/server/seed.json)
 * and changed by the requests. Field names of the nested classes are those of the seed. Every
 * handler runs while holding this object's lock.
 */
public class Store {

    static final long DAY = 24 * 3600000L;
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    static class App {
        String version;
        String url;
        /** The oldest version still served: an older app must update (update_type 1, isforceUp). */
        String minVersion;
    }

    static class User {
        int uid;
        String uuid;
        String mobile;
        /** The WeChat account signed in with, or null. */
        String openid;
        String nickname;
        String avatar;
        String userClass = "C";
        int isShop;
        int isMember;
        int isGoalkeeper;
        int isBindWeChat;
        /** 0 for a WeChat user who has not bound a phone yet. */
        int registered = 1;
        int needInvitationCode;
        String inviteCode;
        String parentShopId = "";
        String balance = "0.00";
        String idName;
        String idNumber;
        /** When the user joined, as the invite list shows it. */
        String joined;
        Shop shop;
        Spec spec;
        List<String> badges = new ArrayList<>();
        Set<String> favorites = new LinkedHashSet<>();
    }

    static class Shop {
        String name;
        String code;
        String avatar;
        String image;
        String description;
    }

    /** A type of feedback that users pick. */
    static class FeedbackType {
        int id;
        String name;
    }

    /** Feedback that a user sent. */
    static class Feedback {
        int id;
        int uid;
        int typeId;
        String content;
    }

    /** A community author with a page of their own (a "spec"). */
    static class Spec {
        String title;
        String slogan;
        String intro;
        String image;
        int type;
    }

    static class Category {
        int id;
        String name;
        String logo;
    }

    static class Product {
        String id;
        String name;
        String introduce;
        String img;
        String imgActivity;
        int categoryId;
        int saleNum;
        /** 1 when taken off sale. */
        int down;
        /** The most one user may have of it in the cart, 0 for no limit. */
        int limit;
        /** 3 or 4 for cross-border goods: they pay import tax, and the buyer's real name must go with them. */
        int warehouseType;
        /** 1 for a membership gift box (classes/boxProductList/). */
        int box;
        List<String> events = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();

        int stock() {
            return skus.stream().mapToInt(s -> s.stock).sum();
        }

        Sku cheapest() {
            return skus.stream().min((a, b) -> a.salePrice.compareTo(b.salePrice)).orElse(null);
        }
    }

    static class Sku {
        String id;
        String spec;
        BigDecimal salePrice;
        BigDecimal markPrice;
        int stock;
    }

    /** A flash-sale session; its times are set relative to the moment the seed is loaded. */
    static class FlashSale {
        int id;
        String name;
        int startInMinutes;
        int minutes;
        List<FlashItem> items = new ArrayList<>();
        transient long start;
        transient long end;
    }

    static class FlashItem {
        String skuId;
        BigDecimal price;
        int stock;
        int sold;
    }

    /**
     * A group buy (拼团) of a product: groups of size at a discount (in tenths, "8" is 20% off),
     * from stock; its times are set relative to the moment the seed is loaded, and it is shown
     * preheatMinutes before it starts.
     */
    static class GroupBuy {
        int id;
        String productId;
        String discount;
        int size;
        int stock;
        int startInMinutes;
        int minutes;
        int preheatMinutes;
        /** The group-buy event (a home banner's list) that shows it, 0 for none. */
        int eventId;
        transient long start;
        transient long end;
    }

    /** A group-buy event (拼团活动): a named list of the group buys that carry its id. */
    static class GroupBuyEvent {
        int id;
        String name;
    }

    /**
     * A group (团) opened in a group buy by uid; its members are the orders made with its id, and
     * it succeeds once size of them are paid before end.
     */
    static class Tuan {
        int id;
        int groupBuyId;
        int uid;
        int minutesAgo;
        transient long createTime;
        transient long end;
    }

    static class Tag {
        int id;
        String name;
        String intro;
        String logo;
        int isHot;
        int uid;
        int visitCount;
    }

    static class Post {
        int id;
        int uid;
        String recordType;
        String subjectName;
        String intro;
        String content;
        List<String> imageUrls = new ArrayList<>();
        int tagId;
        int minutesAgo;
        int visitCount;
        int isHot;
        int isVip;
        Set<Integer> favorUids = new LinkedHashSet<>();
        /** The products linked from the post. */
        List<String> productIds = new ArrayList<>();
        transient long createTime;
    }

    static class Comment {
        int id;
        int recordId;
        /** The comment this one replies to, or 0. */
        int parentId;
        int uid;
        String content;
        int minutesAgo;
        Set<Integer> favorUids = new LinkedHashSet<>();
        transient long createTime;
    }

    static class Coupon {
        int id;
        String name;
        String money;
        String threshold;
        int days;
        int categoryId;
    }

    /** A coupon that a user holds; id is the app's couponListId. */
    static class UserCoupon {
        int id;
        int uid;
        int couponId;
        /** The order that used it, or null. */
        String orderSn;
        /** The shop owner whose share it was received from, 0 for none. */
        int sharerUid;
        int daysAgo;
        transient long receivedAt;
    }

    /** A redeem code typed on the order screen: money off an order (or one product) of at least requirement. */
    static class RedeemCode {
        String code;
        BigDecimal money;
        BigDecimal requirement;
        /** "0" for any goods. */
        String productId = "0";
        /** The order that used it, or null. */
        String orderSn;
    }

    static class Address {
        String id;
        int uid;
        String name;
        String mobile;
        String province;
        String city;
        String area;
        String street;
        String defaultAddress;
        String realName;
        String idNumber;
    }

    static class CartLine {
        int uid;
        String skuId;
        int num;
        String shareCode;
    }

    /**
     * An order; status as in AppCommonUtils.getOrderStatus (1 unpaid ... 6 done). amount is what
     * the buyer owes after the discounts, balance the part of it taken from their balance; the
     * rest is paid.
     */
    static class Order {
        String orderSn;
        int uid;
        int shopUid;
        BigDecimal amount;
        BigDecimal income = BigDecimal.ZERO;
        int status;
        long createTime;
        /** In the seed: how long ago the order was made. */
        int minutesAgo;
        /** 1 goods, 2 a service appointment. */
        int orderType = 1;
        List<OrderLine> lines = new ArrayList<>();
        String consigneeName;
        String consigneePhone;
        String consigneeAddress;
        String realName;
        String idNumber;
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal shippingCosts = BigDecimal.ZERO;
        /** The UserCoupon used (0 for none) and what it took off. */
        int userCouponId;
        BigDecimal couponDiscount = BigDecimal.ZERO;
        /** The RedeemCode used (null for none) and what it took off. */
        String redeemCode;
        BigDecimal codeDiscount = BigDecimal.ZERO;
        BigDecimal balance = BigDecimal.ZERO;
        /** The time by which an unpaid order must be paid. */
        long payBy;
        /** For an appointment: the store, the waiter and the time booked. */
        String storeId;
        String waiterId;
        String bookTime;
        /**
         * The parcel once shipped: the carrier, its waybill and its tracking steps, newest first,
         * an hour apart (none yet when empty).
         */
        String expressName;
        String expressSn;
        List<String> track = new ArrayList<>();
        /** The after-sale asked for on one of its goods, or null. */
        AfterSale afterSale;
        /** For a group-buy order: the group buy, the group joined or opened, and whether the buyer dropped it from their list. */
        int groupBuyId;
        int tuanId;
        boolean tuanDiscarded;

        BigDecimal toPay() {
            return amount.subtract(balance);
        }
    }

    /** One goods line of an order, at the price of the moment it was made. */
    static class OrderLine {
        String skuId;
        String productId;
        String name;
        String img;
        String spec;
        BigDecimal price;
        int num;
        int warehouseType;
    }

    /**
     * An after-sale of an order: a refund before shipping (type 0, of the whole order) or a return
     * (1) or an exchange (2) of one of its goods, with the order's status before it, the buyer's
     * reason, the photos sent and the waybill of the parcel sent back.
     */
    static class AfterSale {
        String goodsId;
        int type;
        int statusBefore;
        String askDetail;
        int photos;
        long time;
        String expressSn;
    }

    /** A store that takes appointments, with its waiters. */
    static class ServiceStore {
        String id;
        String name;
        String address;
        String phone;
        List<Waiter> waiters = new ArrayList<>();
        /** The services (SKU ids) it offers, and its morning, noon and night hours ("09:00-12:00"). */
        List<String> services = new ArrayList<>();
        List<String> hours = new ArrayList<>();
    }

    static class Waiter {
        String id;
        String name;
        String avatar;
    }

    /**
     * A group of bookable services (爱预约) with its cover. A service is a product of one SKU,
     * booked by that SKU's id; description gives its three selling points.
     */
    static class ServiceEvent {
        String id;
        String name;
        String image;
        List<Service> services = new ArrayList<>();
    }

    static class Service {
        String skuId;
        String label;
        List<String> description = new ArrayList<>();
    }

    /**
     * A material post (素材) that shop owners forward: in one library category (1 每日热推,
     * 2 商品素材, 3 帮你销售, 4 平台宣传; uploads go to 2), for a product. isPick 1 when the
     * platform adopted it.
     */
    static class Material {
        int id;
        int uid;
        int cat;
        String productId;
        String title;
        String description;
        String label;
        String hotTip = "";
        List<String> images = new ArrayList<>();
        int downloadCnt;
        int isPick;
        int minutesAgo;
        transient long createTime;
    }

    /** A service chat message; destUid 0 is the platform's service, for a user without a parent shop. */
    static class Message {
        int id;
        int uid;
        int destUid;
        String content;
        int minutesAgo;
        transient long createTime;
    }

    /** A shop owner's income from an order: settled (1) once the order is done, else pending. */
    static class Income {
        int uid;
        String name;
        BigDecimal income;
        String orderSn;
        int settled;
        int minutesAgo;
        transient long createTime;
    }

    /** A bank card bound for withdrawals. */
    static class BankCard {
        int id;
        int uid;
        String idName;
        String idNumber;
        String number;
        String bankName;
        String mobile;
    }

    /** A withdrawal: channel 2 WeChat, 3 a bank card; status 1 in progress, 2 paid, 3 failed. */
    static class Fundout {
        int id;
        String fundoutNo;
        int uid;
        BigDecimal amount;
        int channel;
        BankCard card;
        int status = 1;
        long applyTime;
    }

    /**
     * The membership programme: the yearly fee and how long its order waits for payment, the
     * service's WeChat, the invitation pictures and share image, and the page of each tab of the
     * membership centre (0 sleep, 1 pursuer, 2 creator: LeaderBean.DataBean.Info's images).
     */
    static class Vip {
        BigDecimal fee;
        int payMinutes;
        String serviceWeChat;
        String shareImage = "";
        List<String> recommendDetails = new ArrayList<>();
        List<JsonObject> tabs = new ArrayList<>();
    }

    App app;
    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<FlashSale> flashSales = new ArrayList<>();
    List<GroupBuy> groupBuys = new ArrayList<>();
    List<GroupBuyEvent> groupBuyEvents = new ArrayList<>();
    List<Tuan> tuans = new ArrayList<>();
    /** Home page layout: pageCSS and the blocks in order; their data is filled in per request. */
    JsonObject home;
    List<Tag> tags = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    /** How many images have been uploaded, for the names of new ones. */
    transient int uploads;
    List<Coupon> coupons = new ArrayList<>();
    List<UserCoupon> userCoupons = new ArrayList<>();
    List<RedeemCode> redeemCodes = new ArrayList<>();
    /** Regions for addresses, as AddressInfoBean lists them: province, its cities, their areas. */
    JsonArray provinces = new JsonArray();
    List<Address> addresses = new ArrayList<>();
    List<CartLine> cart = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<FeedbackType> feedbackTypes = new ArrayList<>();
    List<Feedback> feedbacks = new ArrayList<>();
    /** Uploaded images by path. */
    transient Map<String, byte[]> images = new HashMap<>();
    List<ServiceStore> stores = new ArrayList<>();
    List<ServiceEvent> serviceEvents = new ArrayList<>();
    List<Material> materials = new ArrayList<>();
    /** The labels offered for a material. */
    List<String> materialTags = new ArrayList<>();

    List<Message> messages = new ArrayList<>();
    List<Income> incomes = new ArrayList<>();
    List<BankCard> bankCards = new ArrayList<>();
    List<Fundout> fundouts = new ArrayList<>();
    Vip vip;

    transient Map<String, Integer> tokens = new HashMap<>();
    /** The last SMS code sent to each phone. */
    transient Map<String, String> smsCodes = new HashMap<>();
    /** The last image code handed to each device (uuid). */
    transient Map<String, String> imageCodes = new HashMap<>();
    /** WeChat auth codes not yet used, and the openid each stands for. */
    transient Map<String, String> wechatCodes = new HashMap<>();
    /** WeChat Pay's prepay ids handed out, and the order each pays. */
    transient Map<String, String> prepayIds = new HashMap<>();

    static Store load(String seedPath) {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            long now = System.currentTimeMillis();
            for (User u : s.users) {
                u.uuid = UUID.randomUUID().toString();
            }
            for (FlashSale f : s.flashSales) {
                f.start = now + f.startInMinutes * 60000L;
                f.end = f.start + f.minutes * 60000L;
            }
            for (GroupBuy g : s.groupBuys) {
                g.start = now + g.startInMinutes * 60000L;
                g.end = g.start + g.minutes * 60000L;
            }
            for (Tuan t : s.tuans) {
                t.createTime = now - t.minutesAgo * 60000L;
                t.end = t.createTime + GroupBuyApi.GROUP_MINUTES * 60000L;
            }
            for (UserCoupon c : s.userCoupons) {
                c.receivedAt = now - c.daysAgo * DAY;
            }
            for (Post p : s.posts) {
                p.createTime = now - p.minutesAgo * 60000L;
            }
            for (Comment c : s.comments) {
                c.createTime = now - c.minutesAgo * 60000L;
            }
            for (Material m : s.materials) {
                m.createTime = now - m.minutesAgo * 60000L;
            }
            for (Order o : s.orders) {
                OrderApi.seeded(s, o, now);
            }
            for (Message m : s.messages) {
                m.createTime = now - m.minutesAgo * 60000L;
            }
            for (Income i : s.incomes) {
                i.createTime = now - i.minutesAgo * 60000L;
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath, e);
        }
    }

    static String time(long millis) {
        synchronized (TIME) {
            return TIME.format(new Date(millis));
        }
    }

    /** n characters drawn at random from chars. */
    static String random(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- users and sessions

    User user(int uid) {
        return users.stream().filter(u -> u.uid == uid).findFirst().orElse(null);
    }

    User userByMobile(String mobile) {
        return users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    User userByUuid(String uuid) {
        return users.stream().filter(u -> u.uuid.equals(uuid)).findFirst().orElse(null);
    }

    User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : user(uid);
    }

    User userByOpenid(String openid) {
        return users.stream().filter(u -> openid.equals(u.openid)).findFirst().orElse(null);
    }

    User userByInviteCode(String code) {
        return users.stream().filter(u -> code.equalsIgnoreCase(u.inviteCode)).findFirst().orElse(null);
    }

    /** A new user with a fresh uid, uuid and invite code; registered users must still give an invite code. */
    User newUser(String mobile, String nickname) {
        User u = new User();
        u.uid = users.stream().mapToInt(x -> x.uid).max().orElse(10000) + 1;
        u.uuid = UUID.randomUUID().toString();
        u.mobile = mobile;
        u.nickname = nickname;
        u.avatar = "https://api.example/img/avatar_default.png";
        u.inviteCode = "QJ" + u.uid;
        u.needInvitationCode = 1;
        u.joined = time(System.currentTimeMillis());
        users.add(u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    // ---- catalogue

    Product product(String id) {
        return products.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    Product productOfSku(String skuId) {
        return products.stream().filter(p -> p.skus.stream().anyMatch(s -> s.id.equals(skuId))).findFirst().orElse(null);
    }

    Sku sku(String skuId) {
        Product p = productOfSku(skuId);
        return p == null ? null : p.skus.stream().filter(s -> s.id.equals(skuId)).findFirst().get();
    }

    Category category(int id) {
        return categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Coupon coupon(int id) {
        return coupons.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** When a user's coupon runs out: the coupon's days after it was received. */
    long expiry(UserCoupon c) {
        return c.receivedAt + coupon(c.couponId).days * DAY;
    }

    // ---- community

    Tag tag(int id) {
        return tags.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    Post post(int id) {
        return posts.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Comment comment(int id) {
        return comments.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }
}
