package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ApiServer.Req;
import server.Store.Comment;
import server.Store.Post;
import server.Store.Product;
import server.Store.Tag;
import server.Store.User;

/**
 * The stand-in's community endpoints: the authors with pages of their own, the feeds of posts and
 * the topics (tags), reading a post with its comments and linked products, likes, publishing and
 * deleting posts. The JSON bodies carry pageNum and pageSize; isFavor is for the signed-in user.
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
                "list", page(specs, pageNum, size).stream().map(CommunityApi::spec).collect(Collectors.toList())));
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

    /** snsrecord/getSnsContent/{id}: one post, read once more (ArticleDetailsBean); it links to no activity. */
    static JsonObject postDetail(Req r, Store s) {
        Post p = post(r, s, 0);
        p.visitCount++;
        return ok(obj("snsDetail", content(r, s, p), "activity", null));
    }

    /**
     * snsrecord/doFavor/{id}/{1|2} and snsreview/doFavor/{id}/{1|2}: the signed-in user likes (1)
     * or no longer likes (2) a post or a comment; favorAction repeats the action.
     */
    static JsonObject favorPost(Req r, Store s) {
        return favor(r, post(r, s, 0).favorUids);
    }

    static JsonObject favorComment(Req r, Store s) {
        Comment c = s.comment(r.segNum(0, 0));
        if (c == null) {
            throw fail("评论不存在");
        }
        return favor(r, c.favorUids);
    }

    /** snsrecord/deleteSnsRecord/{id}: the author deletes a post, with its comments. */
    static JsonObject deletePost(Req r, Store s) {
        User u = r.login();
        Post p = post(r, s, 0);
        if (p.uid != u.uid) {
            throw fail("只能删除自己的微话");
        }
        s.posts.remove(p);
        s.comments.removeIf(c -> c.recordId == p.id);
        return ok(obj("id", p.id));
    }

    /** snsreview/queryReviewList (recordId): a post's comments, newest first, each with the one it replies to (dest*). */
    static JsonObject reviewList(Req r, Store s) {
        int recordId = r.num("recordId", 0);
        List<Comment> all = s.comments.stream().filter(c -> c.recordId == recordId)
                .sorted(Comparator.comparingLong((Comment c) -> c.createTime).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList());
        int pageNum = r.num("pageNum", 1);
        int size = r.num("pageSize", 20);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(all, pageNum, size)) {
            JsonObject o = comment(r, s, c, "");
            Comment dest = s.comment(c.parentId);
            if (dest != null) {
                comment(r, s, dest, "dest").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            }
            list.add(o);
        }
        return ok(obj("page", pageNum, "totalPage", pages(all.size(), size), "totalCount", all.size(), "list", list));
    }

    /** snsreview/addReview (recordId, content, id): a comment on a post, or a reply to its comment id. */
    static JsonObject addReview(Req r, Store s) {
        User u = r.login();
        Post p = s.post(r.num("recordId", 0));
        if (p == null) {
            throw fail("微话不存在");
        }
        String text = r.str("content", "").trim();
        if (text.isEmpty()) {
            throw fail("请输入留言内容");
        }
        int parentId = r.num("id", 0);
        Comment parent = s.comment(parentId);
        if (parentId != 0 && (parent == null || parent.recordId != p.id)) {
            throw fail("评论不存在");
        }
        Comment c = new Comment();
        c.id = s.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.recordId = p.id;
        c.parentId = parentId;
        c.uid = u.uid;
        c.content = text;
        c.createTime = System.currentTimeMillis();
        s.comments.add(c);
        return ok(comment(r, s, c, ""));
    }

    /** snsrecord/getProductsBySnsRecordId/{id}/{type}/{pageNum}/{pageSize}: the products on sale that a post links to. */
    static JsonObject postProducts(Req r, Store s) {
        List<Product> linked = post(r, s, 0).productIds.stream().map(s::product)
                .filter(x -> x != null && x.down == 0).collect(Collectors.toList());
        int size = r.segNum(3, 10);
        return ok(obj("totalCount", linked.size(), "list", page(linked, r.segNum(2, 1), size).stream()
                .map(x -> obj("id", x.id, "name", x.name, "introduce", x.introduce, "img", BASE + x.img,
                        "salePrice", x.cheapest().salePrice)).collect(Collectors.toList())));
    }

    /** snsrecord/uploadImg (file): keeps the image and gives its address (imgPath). */
    static JsonObject uploadImage(Req r, Store s) {
        User u = r.login();
        List<byte[]> files = r.files.get("file");
        if (files == null || files.isEmpty() || files.get(0).length == 0) {
            throw fail("请选择图片");
        }
        String path = "/img/upload/" + u.uid + "_" + (++s.uploads) + ".jpg";
        s.images.put(path, files.get(0));
        return ok(obj("imgPath", BASE + path));
    }

    /** snsrecord/addSnsContent (content, tagId, imageUrls): the signed-in user's new post. */
    static JsonObject addPost(Req r, Store s) {
        User u = r.login();
        String text = r.str("content", "").trim();
        List<String> images = Arrays.stream(r.str("imageUrls", "").split(","))
                .map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        if (text.isEmpty() && images.isEmpty()) {
            throw fail("请输入您的微话内容(图片/文字)");
        }
        int tagId = r.num("tagId", 0);
        if (tagId > 0 && s.tag(tagId) == null) {
            throw fail("话题不存在");
        }
        Post p = new Post();
        p.id = s.posts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        p.uid = u.uid;
        p.recordType = r.str("recordType", "topic");
        p.content = text;
        p.imageUrls = images;
        p.tagId = Math.max(tagId, 0);
        p.createTime = System.currentTimeMillis();
        s.posts.add(p);
        return ok(obj("page", 1, "totalPage", 1, "list", List.of(content(r, s, p))));
    }

    /** snstag/getTag/{tagId}: one topic with its counts (TagDetailInfo). */
    static JsonObject tagDetail(Req r, Store s) {
        Tag t = s.tag(r.segNum(0, 0));
        if (t == null) {
            throw fail("话题不存在");
        }
        return ok(obj("baseImageUrl", BASE, "ext", 0, "tagInfo", obj("id", t.id, "uid", t.uid, "tagName", t.name,
                "tagIntro", t.intro, "tagLogo", t.logo, "isHot", t.isHot, "visitCount", t.visitCount,
                "recordCount", recordCount(s, t), "comeFrom", 0, "createTime", null,
                "userCount", s.posts.stream().filter(p -> p.tagId == t.id).map(p -> p.uid).distinct().count())));
    }

    /**
     * snsrecord/snsSpec/{uid}: an author's page (SpecHomeBean): the author, and a tab for all their
     * posts and one for each kind of post they have written.
     */
    static JsonObject specHome(Req r, Store s) {
        User a = s.user(r.segNum(0, 0));
        if (a == null || a.spec == null) {
            throw fail("达人不存在");
        }
        List<Post> own = s.posts.stream().filter(p -> p.uid == a.uid).collect(Collectors.toList());
        Map<String, String> kinds = new LinkedHashMap<>();
        kinds.put("", "全部");
        kinds.put("article", "文章");
        kinds.put("video", "视频");
        kinds.put("audio", "音频");
        kinds.put("topic", "微话");
        List<JsonObject> nav = new ArrayList<>();
        kinds.forEach((type, name) -> {
            long count = own.stream().filter(p -> type.isEmpty() || type.equals(p.recordType)).count();
            if (type.isEmpty() || count > 0) {
                nav.add(obj("navName", name, "type", type, "recordCount", String.valueOf(count)));
            }
        });
        return ok(obj("baseImageUrl", BASE, "defaultNav", "", "ext", 0,
                "isCurrentSpecUser", r.user != null && r.user.uid == a.uid ? 1 : 0,
                "specInfo", spec(a), "specNavList", nav));
    }

    // ---- helpers

    /** An author with a page of their own (RecommendTitleBean's SpecBean, SpecHomeBean's SpecInfo). */
    private static JsonObject spec(User u) {
        return obj("id", u.uid, "name", u.nickname, "photo", u.avatar, "specialistImage", u.spec.image,
                "specialistIntro", u.spec.intro, "specialistName", u.nickname, "specialistSlogan", u.spec.slogan,
                "specialistTitle", u.spec.title, "specialistType", u.spec.type);
    }

    /** The post whose id is path segment i. */
    private static Post post(Req r, Store s, int i) {
        Post p = s.post(r.segNum(i, 0));
        if (p == null) {
            throw fail("微话不存在");
        }
        return p;
    }

    /** Path segment 1 is 1 to like, 2 to take the like back. */
    private static JsonObject favor(Req r, Set<Integer> uids) {
        User u = r.login();
        int action = r.segNum(1, 0);
        if (action == 1) {
            uids.add(u.uid);
        } else if (action == 2) {
            uids.remove(u.uid);
        } else {
            throw fail("参数错误");
        }
        return ok(obj("favorAction", action, "favorCount", uids.size()));
    }

    /** A comment's fields, their names led by prefix (dest for the comment replied to). */
    private static JsonObject comment(Req r, Store s, Comment c, String prefix) {
        User author = s.user(c.uid);
        JsonObject o = obj("wxName", author.nickname, "wxAvator", author.avatar, "content", c.content,
                "createTime", Store.time(c.createTime),
                "commentCount", s.comments.stream().filter(x -> x.parentId == c.id).count(),
                "favorCount", c.favorUids.size(), "isFavor", r.user != null && c.favorUids.contains(r.user.uid) ? 1 : 0);
        if (!prefix.isEmpty()) {
            JsonObject named = new JsonObject();
            o.entrySet().forEach(e -> named.add(prefix + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue()));
            return named;
        }
        o.addProperty("id", c.id);
        o.addProperty("parentId", c.parentId);
        o.addProperty("recordId", c.recordId);
        return o;
    }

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
