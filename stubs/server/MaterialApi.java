package server;

import static server.ApiServer.BASE;
import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Material;
import server.Store.Product;
import server.Store.User;

/**
 * The stand-in's material library (素材): posts of pictures and text about a product that shop
 * owners forward to WeChat, listed by library category, by product and as the user's own;
 * uploading one, counting forwards and deleting one's own.
 */
final class MaterialApi {

    private MaterialApi() {
    }

    /** material/catMaterialList/{cat}/{page}/{size}: one category of the library, newest first. */
    static JsonObject byCategory(Req r, Store s) {
        int cat = r.segNum(0, 1);
        return list(s, m -> m.cat == cat, r.segNum(1, 1), r.segNum(2, 10));
    }

    /** material/productMaterialList/{productId}/{page}/{size}: the materials about a product. */
    static JsonObject byProduct(Req r, Store s) {
        String productId = String.valueOf(r.seg(0));
        return list(s, m -> m.productId.equals(productId), r.segNum(1, 1), r.segNum(2, 10));
    }

    /** material/myMaterialList/{page}/{size}: the user's own, with their count and how many were adopted. */
    static JsonObject mine(Req r, Store s) {
        int uid = r.login().uid;
        JsonObject reply = list(s, m -> m.uid == uid, r.segNum(0, 1), r.segNum(1, 10));
        JsonObject data = reply.getAsJsonObject("data");
        data.addProperty("totalRow", s.materials.stream().filter(m -> m.uid == uid).count());
        data.addProperty("pickCnt", s.materials.stream().filter(m -> m.uid == uid && m.isPick == 1).count());
        return reply;
    }

    /** material/marterialDetail/{id} (MarterialDetailBean). */
    static JsonObject detail(Req r, Store s) {
        Material m = material(s, r.seg(0));
        JsonObject o = row(s, m);
        o.add("label", o.remove("tagName"));
        o.add("createTime", o.remove("time"));
        return ok(o);
    }

    /** material/tagList: the labels a material can carry (TagListBean). */
    static JsonObject tags(Req r, Store s) {
        return ok(obj("list", s.materialTags.stream().map(t -> obj("name", t)).collect(Collectors.toList())));
    }

    /**
     * material/addMerialAll: a new material of the user about product pId (title, content, label,
     * and the pictures file0, file1...), in the category 商品素材, not yet adopted.
     */
    static JsonObject add(Req r, Store s) {
        User u = r.login();
        Product p = s.product(r.str("pId", ""));
        if (p == null) {
            throw fail("商品不存在");
        }
        int pictures = (int) r.files.keySet().stream().filter(k -> k.matches("file\\d+")).count();
        if (pictures < 3) {
            throw fail("至少上传3张素材图片");
        }
        Material m = new Material();
        m.id = s.materials.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.title = text(r, "title", "请输入素材标题");
        m.description = text(r, "content", "请输入素材文本");
        m.label = text(r, "label", "请输入素材标签");
        m.uid = u.uid;
        m.cat = 2;
        m.productId = p.id;
        m.createTime = System.currentTimeMillis();
        for (int i = 0; i < pictures; i++) {
            m.images.add("/img/material_" + m.id + "_" + i + ".jpg");
        }
        s.materials.add(m);
        return ok(obj("id", m.id));
    }

    /** material/forwardCount: one more forward of material id. */
    static JsonObject forward(Req r, Store s) {
        Material m = material(s, r.str("id"));
        m.downloadCnt++;
        return ok(obj("downloadCnt", m.downloadCnt));
    }

    /** material/delMaterial/{id}: the user's own material, unless the platform adopted it. */
    static JsonObject delete(Req r, Store s) {
        User u = r.login();
        Material m = material(s, r.seg(0));
        if (m.uid != u.uid) {
            throw fail("只能删除自己的素材");
        }
        if (m.isPick == 1) {
            throw fail("已被采纳的素材不能删除");
        }
        s.materials.remove(m);
        return ok(obj("id", m.id));
    }

    // ---- helpers

    private static Material material(Store s, String id) {
        return s.materials.stream().filter(m -> String.valueOf(m.id).equals(id)).findFirst()
                .orElseThrow(() -> fail("素材不存在"));
    }

    private static String text(Req r, String key, String missing) {
        String v = r.str(key, "").trim();
        if (v.isEmpty()) {
            throw fail(missing);
        }
        return v;
    }

    /** A page of the materials that pass the filter, newest first (MaterialListBean). */
    private static JsonObject list(Store s, Predicate<Material> filter, int pageNo, int size) {
        List<Material> found = s.materials.stream().filter(filter)
                .sorted((a, b) -> Long.compare(b.createTime, a.createTime)).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        for (Material m : page(found, pageNo, size)) {
            list.add(row(s, m));
        }
        return ok(obj("totalPage", pages(found.size(), size), "list", list));
    }

    private static JsonObject row(Store s, Material m) {
        Product p = s.product(m.productId);
        User author = s.user(m.uid);
        return obj("id", String.valueOf(m.id), "title", m.title, "description", m.description, "tagName", m.label,
                "hotTip", m.hotTip, "img", m.images.stream().map(i -> BASE + i).collect(Collectors.toList()),
                "avator", author.avatar, "time", Store.time(m.createTime), "downloadCnt", m.downloadCnt, "isPick", m.isPick,
                "productId", p.id, "productType", 1, "productName", p.name, "productPrice", p.cheapest().salePrice,
                "productImg", BASE + p.img);
    }
}
