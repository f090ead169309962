package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Message;
import server.Store.User;

/**
 * The stand-in's service chat (onlineservice/*): whom the user chats with, the messages with one
 * of them, paged by message id, and sending. The app names the user's own service as destUid 0:
 * the shop that the user belongs to (parentShopId), or the platform's service (uid 0) for a user
 * without one.
 */
final class ChatApi {

    private static final String SERVICE_NAME = "亲家家客服";
    private static final String SERVICE_AVATAR = ApiServer.BASE + "/img/service.png";

    private ChatApi() {
    }

    /** onlineservice/queryServiceUserList (pageNum, pageSize): the others in the user's chats, latest first. */
    static JsonObject userList(Req r, Store s) {
        User u = r.login();
        Map<Integer, Message> latest = new LinkedHashMap<>();
        s.messages.stream().filter(m -> m.uid == u.uid || m.destUid == u.uid)
                .sorted(Comparator.comparingInt((Message m) -> m.id).reversed())
                .forEach(m -> latest.putIfAbsent(m.uid == u.uid ? m.destUid : m.uid, m));
        List<JsonObject> all = new ArrayList<>();
        latest.forEach((other, m) -> all.add(obj("uid", other, "nickName", name(s, other), "faceUrl", avatar(s, other),
                "createTime", Store.time(m.createTime))));
        int size = Math.max(1, r.num("pageSize", 20));
        return ok(obj("totalPage", pages(all.size(), size), "list", page(all, r.num("pageNum", 1), size)));
    }

    /**
     * onlineservice/queryServiceMessageListAboutMyForFlow (destUid, id, condOp, sortArrow,
     * pageSize): the messages between the user and destUid, see {@link #flow}.
     */
    static JsonObject messageList(Req r, Store s) {
        User u = r.login();
        int other = other(s, u, r.num("destUid", 0));
        List<Message> talk = s.messages.stream()
                .filter(m -> m.uid == u.uid && m.destUid == other || m.uid == other && m.destUid == u.uid)
                .collect(Collectors.toList());
        return ok(obj("list", flow(r, talk, m -> m.id).stream().map(m -> message(s, m)).collect(Collectors.toList())));
    }

    /** onlineservice/addServiceMessage (content, destUid): the message stored, as AddMessageBean's record. */
    static JsonObject addMessage(Req r, Store s) {
        User u = r.login();
        String content = r.str("content", "");
        if (content.trim().isEmpty()) {
            throw fail("消息不能为空");
        }
        Message m = new Message();
        m.id = s.messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.uid = u.uid;
        m.destUid = other(s, u, r.num("destUid", 0));
        m.content = content;
        m.createTime = System.currentTimeMillis();
        s.messages.add(m);
        return ok(obj("record", obj("id", String.valueOf(m.id), "uid", String.valueOf(m.uid),
                "destUid", String.valueOf(m.destUid), "content", m.content, "createTime", Store.time(m.createTime))));
    }

    /**
     * One page of a list read "for flow", by a cursor: the pageSize items nearest the cursor id on
     * condOp's side ("less" or "greater"), in id order ascending for sortArrow 1 and descending
     * for 2. An id of 0 or below is no cursor: "less" then starts from the newest, "greater" from
     * the oldest.
     */
    static <T> List<T> flow(Req r, List<T> items, ToIntFunction<T> id) {
        int cursor = r.num("id", 0);
        boolean less = "less".equals(r.str("condOp", "less"));
        List<T> side = items.stream()
                .filter(x -> cursor <= 0 || (less ? id.applyAsInt(x) < cursor : id.applyAsInt(x) > cursor))
                .sorted(less ? Comparator.comparingInt(id).reversed() : Comparator.comparingInt(id))
                .limit(Math.max(1, r.num("pageSize", 10)))
                .collect(Collectors.toList());
        side.sort(r.num("sortArrow", 1) == 2 ? Comparator.comparingInt(id).reversed() : Comparator.comparingInt(id));
        return side;
    }

    /** The one chatted with: destUid, or for 0 the user's shop, or the platform's service without one. */
    private static int other(Store s, User u, int destUid) {
        if (destUid != 0) {
            if (s.user(destUid) == null) {
                throw fail("用户不存在");
            }
            return destUid;
        }
        User shop = u.parentShopId.isEmpty() ? null : s.user(Integer.parseInt(u.parentShopId));
        return shop == null ? 0 : shop.uid;
    }

    /** MessageBean: faceUrl is the sender's avatar, destFaceUrl the receiver's. */
    private static JsonObject message(Store s, Message m) {
        return obj("id", m.id, "uid", m.uid, "destUid", String.valueOf(m.destUid), "content", m.content,
                "createTime", Store.time(m.createTime), "faceUrl", avatar(s, m.uid), "destFaceUrl", avatar(s, m.destUid));
    }

    private static String name(Store s, int uid) {
        User u = s.user(uid);
        return u == null ? SERVICE_NAME : u.shop != null ? u.shop.name : u.nickname;
    }

    private static String avatar(Store s, int uid) {
        User u = s.user(uid);
        return u == null ? SERVICE_AVATAR : u.avatar;
    }
}
