package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;
import com.zalrira.qinjiajia.utils.UpdateUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Order;
import server.Store.User;

/**
 * The stand-in's account endpoints: version check and download, image and SMS codes, sign-in by phone or
 * WeChat, binding a phone, the invitation code, the profile, today's figures and sign-out.
 */
final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private AccountApi() {
    }

    /**
     * app/startUp (v, the app's version): the latest version and where to get it; an app older
     * than the oldest version still served must update.
     */
    static JsonObject startUp(Req r, Store s) {
        boolean forced = new UpdateUtils().isNeedUpdate(s.app.minVersion, r.str("v", ""));
        return ok(obj("update_type", forced ? 1 : 0, "update_version", s.app.version, "update_url", s.app.url,
                "isforceUp", forced));
    }

    /** app/{file}: the package of the latest version (the app's build, the file in stub.apk). */
    static JsonObject downloadApp(Req r, Store s) {
        if (!s.app.url.endsWith("/app/" + r.seg(0))) {
            throw fail("Not Found");
        }
        try {
            r.download = Files.readAllBytes(Paths.get(System.getProperty("stub.apk", "target/app-res.apk")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ok(obj());
    }

    /** verify: a new 4-character image code for this device (uuid). */
    static JsonObject imageCode(Req r, Store s) {
        String code = Store.random(CODE_CHARS, 4);
        s.imageCodes.put(r.str("uuid", ""), code);
        return ok(obj("code", code));
    }

    /** sms/loginSms and sendRegist: a new 6-digit code for the phone, "sent" to stdout. */
    static JsonObject sendSms(Req r, Store s) {
        String mobile = mobile(r);
        String code = Store.random("0123456789", 6);
        s.smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return ok(obj("mobile", mobile));
    }

    /** login/mobileLogin (mobile, tel_code): signs in, creating the user on the first login. */
    static JsonObject mobileLogin(Req r, Store s) {
        String mobile = mobile(r);
        useSmsCode(s, mobile, r.str("tel_code"));
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = s.newUser(mobile, "亲家" + mobile.substring(7));
        }
        return signedIn(s, u);
    }

    /**
     * login/appWxAuth (code): signs in the WeChat account that the code stands for. An account seen
     * for the first time becomes a new user who has not bound a phone yet (isRegistered 0, no
     * token); binding finds it again by its uuid.
     */
    static JsonObject wechatLogin(Req r, Store s) {
        String openid = wechatAccount(r, s);
        User u = s.userByOpenid(openid);
        if (u == null) {
            u = s.newUser(null, "微信用户");
            u.openid = openid;
            u.registered = 0;
            u.isBindWeChat = 1;
        }
        return u.registered == 1 ? signedIn(s, u) : ok("userData", loginUser(u, ""));
    }

    /**
     * login/bindMobile (mobile, code): binds the phone to the signed-in user or to the WeChat user
     * of this device (uuid). A WeChat user whose phone already has an account joins that account.
     */
    static JsonObject bindMobile(Req r, Store s) {
        User u = r.user != null ? r.user : s.userByUuid(r.str("uuid", ""));
        if (u == null) {
            throw ApiServer.needLogin();
        }
        String mobile = mobile(r);
        User owner = s.userByMobile(mobile);
        if (owner != null && owner != u && u.registered == 1) {
            throw fail("该手机号已绑定其他账号");
        }
        useSmsCode(s, mobile, r.str("code"));
        if (owner != null && owner != u) {
            s.users.remove(u);
            owner.isBindWeChat = 1;
            owner.openid = u.openid;
            u = owner;
        } else {
            u.mobile = mobile;
            u.registered = 1;
        }
        return signedIn(s, u);
    }

    /** user/fillInviteCode/ (invite_code): another user's invite code makes that user the parent. */
    static JsonObject fillInviteCode(Req r, Store s) {
        User u = r.login();
        String code = r.str("invite_code", "").trim();
        if (code.isEmpty()) {
            throw fail("请输入邀请码");
        }
        User inviter = s.userByInviteCode(code);
        if (inviter == null || inviter == u) {
            throw fail("邀请码无效");
        }
        u.parentShopId = String.valueOf(inviter.uid);
        u.needInvitationCode = 0;
        return ok(userInfo(r, s, u));
    }

    /** user/userInfo: UserInfo's data. */
    static JsonObject userInfo(Req r, Store s) {
        return ok(userInfo(r, s, r.login()));
    }

    /** user/logout: ends the session of the token, if any. */
    static JsonObject logout(Req r, Store s) {
        s.tokens.remove(r.str("token", ""));
        return ok(obj());
    }

    /** order/todayOrder: the shop's paid orders of today and of this month, and the balance. */
    static JsonObject todayOrder(Req r, Store s) {
        User u = r.login();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        List<Order> paid = s.orders.stream()
                .filter(o -> o.shopUid == u.uid && o.status >= 2 && o.status <= 6 && o.status != 4 && o.createTime >= month)
                .collect(Collectors.toList());
        List<Order> ofToday = paid.stream().filter(o -> o.createTime >= today).collect(Collectors.toList());
        return ok(obj("todayIncome", sum(ofToday, true), "todayOrderCount", ofToday.size(),
                "monthOrderMoney", sum(paid, false), "monthOrderCount", paid.size(), "balance", u.balance));
    }

    // ---- helpers

    private static String mobile(Req r) {
        String mobile = r.str("mobile", "").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw fail("请输入正确的手机号");
        }
        return mobile;
    }

    /** The openid that the WeChat auth code (code) stands for; the code is used up. */
    static String wechatAccount(Req r, Store s) {
        String openid = s.wechatCodes.remove(r.str("code", ""));
        if (openid == null) {
            throw fail("微信授权失败");
        }
        return openid;
    }

    /** Checks the code last sent to mobile and uses it up. */
    private static void useSmsCode(Store s, String mobile, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw fail("请输入验证码");
        }
        if (!code.trim().equals(s.smsCodes.get(mobile))) {
            throw fail("验证码错误");
        }
        s.smsCodes.remove(mobile);
    }

    private static JsonObject signedIn(Store s, User u) {
        return ok("userData", loginUser(u, s.newToken(u)));
    }

    /** LoginBean.UserBean. */
    static JsonObject loginUser(User u, String token) {
        return obj("uid", u.uid, "udid", u.uid, "uuid", u.uuid, "token", token, "mobile", u.mobile,
                "userNickName", u.nickname, "userAvatar", u.avatar, "userClass", u.userClass,
                "isRegistered", u.registered, "isBindWeChat", u.isBindWeChat, "isShop", u.isShop,
                "isMember", u.isMember, "isGoalkeeper", u.isGoalkeeper,
                "parentShopId", u.parentShopId, "invitation_code", u.inviteCode,
                "need_invitation_code", u.needInvitationCode,
                "shopInfo", u.shop == null ? null : obj("shopName", u.shop.name, "shopCode", u.shop.code,
                        "shopAvatar", u.shop.avatar, "shopImage", u.shop.image, "description", u.shop.description,
                        "balance", u.balance));
    }

    /** UserInfo.DataBean with its UserBean. */
    static JsonObject userInfo(Req r, Store s, User u) {
        String token = r.str("token");
        BigDecimal spent = s.orders.stream().filter(o -> o.uid == u.uid && o.status == 6)
                .map(o -> o.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        long invited = s.users.stream().filter(x -> String.valueOf(u.uid).equals(x.parentShopId)).count();
        JsonObject user = obj("uid", u.uid, "udid", u.uid, "uuid", u.uuid, "token", token, "mobile", u.mobile,
                "userNickName", u.nickname, "userAvatar", u.avatar, "userClass", u.userClass,
                "isRegistered", u.registered, "isBindWeChat", u.isBindWeChat, "isShop", u.isShop,
                "isMember", u.isMember, "isGoalkeeper", u.isGoalkeeper, "parentShopId", u.parentShopId,
                "invitation_code", u.inviteCode, "need_invitation_code", u.needInvitationCode,
                "balance", u.balance, "idName", u.idName, "idNumber", u.idNumber,
                "userCompletedOrderAmount", spent, "userRecommendMessage", "您已累计消费¥" + ApiServer.money(spent),
                "userRecommendShopUserCount", invited);
        if (u.shop != null) {
            user.addProperty("shopName", u.shop.name);
            user.addProperty("shopCode", u.shop.code);
            user.addProperty("shopAvatar", u.shop.avatar);
            user.addProperty("shopImage", u.shop.image);
            user.addProperty("dsc", u.shop.description);
        }
        return obj("ext", 0, "isRegistered", u.registered, "token", token, "uuid", u.uuid, "user", user);
    }

    private static BigDecimal sum(List<Order> orders, boolean income) {
        return orders.stream().map(o -> income ? o.income : o.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
