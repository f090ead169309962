package server;

import static server.ApiServer.BASE;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ApiServer.Req;
import server.Store.Post;
import server.Store.Tag;
import server.Store.User;

/**
 * The stand-in's community endpoints: the authors with pages of their own, the feeds of posts and
 * the topics (tags). The JSON bodies carry pageNum and pageSize; isFavor is for the signed-in user.
 */
final class CommunityApi {

    private CommunityApi() {
    }

    /** snsrecord/querySnsSpecList: the authors (RecommendTitleBean). */
    static JsonObject specList(Req r, Store s) {
        List<User> specs = s.users.stream().filter(u -> u.spec != null).collect(Collectors.toList());
        int pageNum = r.num("pageNum", 1);
        int size = r.num("pageSize", 20);
        return ok(obj("baseImageUrl", BASE, "ext", 0, "page", pageNum, "size", size, "totalCount", specs.size(),
                "totalPage", pages(specs.size(), size),
                "list", page(specs, pageNum, size).stream().map(u -> obj("id", u.uid, "name", u.nickname,
                        "photo", u.avatar, "specialistImage", u.spec.image, "specialistIntro", u.spec.intro,
                        "specialistName", u.nickname, "specialistSlogan", u.spec.slogan,
                        "specialistTitle", u.spec.title, "specialistType", u.spec.type)).collect(Collectors.toList())));
    }

    /**
     * snsrecord/snsRecordList: one page of posts, optionally of one recordType, tagId or author
     * (specUid); orderType 1 hot first then newest, 2 most read, 3 newest (RecommendBean).
     */
    static JsonObject recordList(Req r, Store s) {
        Comparator<Post> newest = Comparator.comparingLong((Post p) -> p.createTime).reversed();
        Comparator<Post> order;
        switch (r.num("orderType", 1)) {
            case 2:
                order = Comparator.comparingInt((Post p) -> p.visitCount).reversed();
                break;
            case 3:
                order = newest;
                break;
            default:
                order = Comparator.comparingInt((Post p) -> p.isHot).reversed().thenComparing(newest);
                break;
        }
        int tagId = r.num("tagId", 0);
        List<Post> posts = posts(r, s).filter(p -> tagId == 0 || p.tagId == tagId).sorted(order).collect(Collectors.toList());
        int pageNum = r.num("pageNum", 1);
        int size = r.num("pageSize", 20);
        return ok(obj("page", pageNum, "totalPage", pages(posts.size(), size),
                "list", page(posts, pageNum, size).stream().map(p -> content(r, s, p)).collect(Collectors.toList())));
    }

    /** snsrecord/snsRecordListFlow: the newest posts below the cursor id (condOp less; id 0 = from the top). */
    static JsonObject recordFlow(Req r, Store s) {
        int cursor = r.num("id", 0);
        List<Post> posts = posts(r, s).filter(p -> cursor == 0 || p.id < cursor)
                .sorted(Comparator.comparingInt((Post p) -> p.id).reversed())
                .limit(r.num("pageSize", 20)).collect(Collectors.toList());
        return ok(obj("list", posts.stream().map(p -> content(r, s, p)).collect(Collectors.toList())));
    }

    /** snstag/queryTagList: topics whose name holds tagName; orderType 2 most posts, 3 newest, else hot first. */
    static JsonObject tagList(Req r, Store s) {
        String name = r.str("tagName", "");
        Comparator<Tag> order;
        switch (r.num("orderType", 1)) {
            case 2:
                order = Comparator.comparingLong((Tag t) -> recordCount(s, t)).reversed();
                break;
            case 3:
                order = Comparator.comparingInt((Tag t) -> t.id).reversed();
                break;
            default:
                order = Comparator.comparingInt((Tag t) -> t.isHot).reversed();
                break;
        }
        List<Tag> tags = s.tags.stream().filter(t -> t.name.contains(name)).sorted(order).collect(Collectors.toList());
        int pageNum = r.num("pageNum", 1);
        int size = r.num("pageSize", 20);
        return ok(obj("page", pageNum, "totalPage", pages(tags.size(), size),
                "list", page(tags, pageNum, size).stream().map(t -> obj("id", t.id, "uid", t.uid, "tagName", t.name,
                        "tagIntro", t.intro, "tagLogo", t.logo, "isHot", t.isHot, "visitCount", t.visitCount,
                        "recordCount", recordCount(s, t), "degree", List.of())).collect(Collectors.toList())));
    }

    // ---- helpers

    /** Posts of the request's recordType and author (specUid), when given. */
    private static Stream<Post> posts(Req r, Store s) {
        String type = r.str("recordType", "");
        int author = r.num("specUid", 0);
        return s.posts.stream().filter(p -> (type.isEmpty() || type.equals(p.recordType)) && (author == 0 || p.uid == author));
    }

    private static long recordCount(Store s, Tag t) {
        return s.posts.stream().filter(p -> p.tagId == t.id).count();
    }

    /** ContentBean of a post. */
    static JsonObject content(Req r, Store s, Post p) {
        User author = s.user(p.uid);
        Tag tag = s.tag(p.tagId);
        return obj("id", p.id, "uid", p.uid, "recordType", p.recordType, "subjectName", p.subjectName,
                "intro", p.intro, "content", p.content, "imageUrls", p.imageUrls, "createTime", Store.time(p.createTime),
                "wxName", author.nickname, "wxAvator", author.avatar, "isVip", p.isVip,
                "degree", author.badges.stream().map(b -> obj("logo", b)).collect(Collectors.toList()),
                "tagId", p.tagId, "tagName", tag == null ? null : tag.name,
                "commentCount", s.comments.stream().filter(c -> c.recordId == p.id).count(),
                "visitCount", p.visitCount, "favorCount", p.favorUids.size(),
                "isFavor", r.user != null && p.favorUids.contains(r.user.uid) ? 1 : 0,
                "isHot", p.isHot, "isSpecialist", author.spec == null ? 0 : 1);
    }
}
