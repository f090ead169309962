package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.Address;
import server.Store.User;

/**
 * The stand-in's delivery address endpoints: a user's addresses (one of them the default), with
 * the real name and ID number that cross-border goods need, and the regions to pick from.
 */
final class AddressApi {

    private static final String ID_WEIGHTS = "7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2";
    private static final String ID_CHECKS = "10X98765432";

    private AddressApi() {
    }

    /** user/getUserAddress/{page}/{size}: the user's addresses, the default first (AddressBean). */
    static JsonObject list(Req r, Store s) {
        List<Address> all = of(s, r.login()).stream()
                .sorted(Comparator.comparing((Address a) -> !"1".equals(a.defaultAddress))).collect(Collectors.toList());
        int size = r.segNum(1, 10);
        return ok(obj("totalPage", pages(all.size(), size), "list", page(all, r.segNum(0, 1), size).stream()
                .map(a -> obj("id", a.id, "name", a.name, "mobile", a.mobile, "province", a.province, "city", a.city,
                        "area", a.area, "street", a.street, "address", text(a), "defaultAddress", a.defaultAddress,
                        "realName", a.realName == null ? "" : a.realName, "idNumber", a.idNumber == null ? "" : a.idNumber))
                .collect(Collectors.toList())));
    }

    /** user/getProvinces: the provinces with their cities and areas (AddressInfoBean). */
    static JsonObject provinces(Req r, Store s) {
        return ok(obj("list", s.provinces));
    }

    /** user/saveAddress: a new address; the user's first, or one marked so, becomes the default. */
    static JsonObject save(Req r, Store s) {
        User u = r.login();
        Address a = new Address();
        a.id = String.valueOf(s.addresses.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        a.uid = u.uid;
        fill(a, r, s);
        if (of(s, u).isEmpty()) {
            a.defaultAddress = "1";
        }
        s.addresses.add(a);
        keepOneDefault(s, a);
        return ok(obj("id", a.id));
    }

    /** user/edit: changes the user's address id (also to make it the default). */
    static JsonObject edit(Req r, Store s) {
        Address a = own(r, s);
        fill(a, r, s);
        keepOneDefault(s, a);
        return ok(obj("id", a.id));
    }

    /** user/del: removes the user's address id. */
    static JsonObject delete(Req r, Store s) {
        s.addresses.remove(own(r, s));
        return ok(obj("id", r.str("id")));
    }

    /** The address as one line: province, city, area and street. */
    static String text(Address a) {
        return a.province + a.city + a.area + a.street;
    }

    static List<Address> of(Store s, User u) {
        return s.addresses.stream().filter(a -> a.uid == u.uid).collect(Collectors.toList());
    }

    private static Address own(Req r, Store s) {
        User u = r.login();
        String id = r.str("id", "");
        return of(s, u).stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    /** Checks the form as AddAddressActivity does, and the region against the regions served. */
    private static void fill(Address a, Req r, Store s) {
        String name = r.str("name", "").trim();
        String mobile = r.str("mobile", "");
        String realName = r.str("realName", "");
        String idNumber = r.str("idNumber", "");
        if (name.length() < 2 || name.length() > 25) {
            throw fail("收货人姓名长度需在2--25个字符之间，不能包含非法字符");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请填写正确手机号码");
        }
        if (!inRegions(s, r.str("province"), r.str("city"), r.str("district"))) {
            throw fail("请选择所在地区");
        }
        if (r.str("street", "").trim().isEmpty()) {
            throw fail("请填写详细地址");
        }
        if (!(realName.isEmpty() && idNumber.isEmpty())) {
            if (!isIdNumber(idNumber)) {
                throw fail("请填写正确身份证号");
            }
            if (!realName.equals(name)) {
                throw fail("购买跨境商品，实名认证用户信息必须与收货人信息保持一致");
            }
        }
        a.name = name;
        a.mobile = mobile;
        a.province = r.str("province");
        a.city = r.str("city");
        a.area = r.str("district");
        a.street = r.str("street").trim();
        a.defaultAddress = "1".equals(r.str("defaultAddress")) ? "1" : a.defaultAddress == null ? "0" : a.defaultAddress;
        a.realName = realName;
        a.idNumber = idNumber;
    }

    private static void keepOneDefault(Store s, Address chosen) {
        if ("1".equals(chosen.defaultAddress)) {
            s.addresses.stream().filter(a -> a.uid == chosen.uid && a != chosen).forEach(a -> a.defaultAddress = "0");
        }
    }

    private static boolean inRegions(Store s, String province, String city, String area) {
        for (JsonElement p : s.provinces) {
            if (!p.getAsJsonObject().get("province").getAsString().equals(province)) {
                continue;
            }
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                if (c.getAsJsonObject().get("city").getAsString().equals(city)) {
                    for (JsonElement x : c.getAsJsonObject().getAsJsonArray("area")) {
                        if (x.getAsJsonObject().get("area").getAsString().equals(area)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** 18 characters whose last is the check character of the first 17 (GB 11643). */
    private static boolean isIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        String[] weights = ID_WEIGHTS.split(" ");
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += Character.digit(id.charAt(i), 10) * Integer.parseInt(weights[i]);
        }
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
