package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

import com.google.gson.JsonObject;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Feedback;
import server.Store.User;

/**
 * The stand-in's profile and shop endpoints: the nickname, the avatar, binding WeChat, the real
 * name, feedback, the shop's name, description and images, the parent shop and the invitation code
 * to share. Uploaded images are kept by path, as the image host would keep them.
 */
final class ProfileApi {

    private ProfileApi() {
    }

    /** user/setUserName (name): the nickname. */
    static JsonObject setUserName(Req r, Store s) {
        User u = r.login();
        u.nickname = text(r, "name", 20);
        return ok(obj("name", u.nickname));
    }

    /** user/setUserImg/ (file): the avatar; imgPath is its new address. */
    static JsonObject setUserImg(Req r, Store s) {
        User u = r.login();
        u.avatar = upload(r, s, "avatar");
        return ok(obj("imgPath", u.avatar));
    }

    /** user/wechatbind (code): binds the WeChat account that the code stands for (LoginBean). */
    static JsonObject wechatBind(Req r, Store s) {
        User u = r.login();
        String openid = AccountApi.wechatAccount(r, s);
        User owner = s.userByOpenid(openid);
        if (owner != null && owner != u) {
            throw fail("该微信已绑定其他账号");
        }
        u.openid = openid;
        u.isBindWeChat = 1;
        return ok("userData", AccountApi.loginUser(u, r.str("token")));
    }

    /** user/setRealName (idName, idNumber): the name and an ID number by the national rule (the app's own check). */
    static JsonObject setRealName(Req r, Store s) {
        User u = r.login();
        String name = r.str("idName", "").trim();
        String number = r.str("idNumber", "").trim().toUpperCase();
        if (name.isEmpty() || !AppCommonUtils.verForm(number)) {
            throw fail("请输入正确的信息");
        }
        u.idName = name;
        u.idNumber = number;
        return ok(obj("idName", name));
    }

    /** feedback/getFeedbackClassList: the feedback types (AdviceBean). */
    static JsonObject feedbackTypes(Req r, Store s) {
        return ok(obj("feedBack", s.feedbackTypes.stream().map(t -> obj("id", t.id, "feedbackType", t.name))
                .collect(Collectors.toList())));
    }

    /** feedback/addFeedbackRecord (feedbackId, feedbackContent: the type's name, feedbackAdvise: 10 to 500 characters). */
    static JsonObject addFeedback(Req r, Store s) {
        User u = r.login();
        String advise = r.str("feedbackAdvise", "").trim();
        if (advise.isEmpty()) {
            throw fail("请输入您的投诉/建议内容");
        }
        if (advise.length() < 10 || advise.length() > 500) {
            throw fail("请输入10~500个字的内容");
        }
        int type = r.num("feedbackId", 0);
        if (s.feedbackTypes.stream().noneMatch(t -> t.id == type)) {
            throw fail("请选择您要反馈的类型");
        }
        Feedback f = new Feedback();
        f.id = s.feedbacks.size() + 1;
        f.uid = u.uid;
        f.typeId = type;
        f.content = advise;
        s.feedbacks.add(f);
        return ok(obj("id", f.id));
    }

    /** user/setShopName (name, type 1 the name, at most 19 characters, or 2 the description, at most 300). */
    static JsonObject setShopName(Req r, Store s) {
        User u = shopOwner(r);
        if (r.num("type", 1) == 2) {
            u.shop.description = text(r, "name", 300);
        } else {
            u.shop.name = text(r, "name", 19);
        }
        return ok(obj("name", r.str("name")));
    }

    /** user/setUserShopImg/{1 logo | 2 banner} (file): imgPath is the image's new address. */
    static JsonObject setShopImg(Req r, Store s) {
        User u = shopOwner(r);
        String path = upload(r, s, "shop");
        if (r.segNum(0, 1) == 2) {
            u.shop.image = path;
        } else {
            u.shop.avatar = path;
        }
        return ok(obj("imgPath", path));
    }

    /** user/getUserParentShop: the shop that the user belongs to (ParentShopBean). */
    static JsonObject parentShop(Req r, Store s) {
        User u = r.login();
        User parent = u.parentShopId.isEmpty() ? null : s.user(Integer.parseInt(u.parentShopId));
        if (parent == null || parent.shop == null) {
            throw fail("您还没有上级店铺");
        }
        String level = "A".equals(parent.userClass) ? "造梦师" : "B".equals(parent.userClass) ? "追梦师" : "睡眠师";
        return ok(obj("parent", obj("uid", parent.uid, "shopName", parent.shop.name, "shopClass", level,
                "shopLogo", parent.shop.avatar, "description", parent.shop.description)));
    }

    /** user/getInviteCode: the user's invitation code, the link that carries it and its QR code (InviteCodeDate). */
    static JsonObject inviteCode(Req r, Store s) {
        User u = r.login();
        return ok(obj("invite_code", u.inviteCode, "share_uri", shareUri(u),
                "qr_img", BASE + "/qr/" + u.inviteCode + ".png"));
    }

    /** The link that carries the user's invitation code, which its QR code holds ({@link ProductApi#qr}). */
    static String shareUri(User u) {
        return BASE + "/share/shop?invite_code=" + u.inviteCode;
    }

    // ---- helpers

    private static User shopOwner(Req r) {
        User u = r.login();
        if (u.isShop == 0 || u.shop == null) {
            throw fail("您还没有店铺");
        }
        return u;
    }

    /** The parameter k, not blank and at most max characters. */
    private static String text(Req r, String k, int max) {
        String v = r.str(k, "");
        if (v.trim().isEmpty() || v.length() > max) {
            throw fail("请输入正确的内容");
        }
        return v;
    }

    /** Keeps the uploaded image (file) and returns its address. */
    private static String upload(Req r, Store s, String kind) {
        List<byte[]> files = r.files.get("file");
        if (files == null || files.isEmpty() || files.get(0).length == 0) {
            throw fail("请选择图片");
        }
        String path = "/img/" + kind + "_" + Store.random("0123456789abcdef", 12) + ".jpg";
        s.images.put(path, files.get(0));
        return BASE + path;
    }
}
