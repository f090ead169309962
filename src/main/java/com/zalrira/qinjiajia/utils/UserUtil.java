/*
 * Stores the user's session, identity, profile, addresses, bank card, cart count, search and label
 * lists, material data and update-reminder count under DataStoreUtils keys. Objects are saved as
 * Gson JSON strings and read back by the matching getter, which returns null when the stored
 * string is empty. cleanUserData blanks session, IMEI, profile, guid, default address, cart count,
 * search list, bank card and the update counter. It leaves address_info, label_list, material_info
 * and the first-use and first-login flags unchanged.
 */
package com.zalrira.qinjiajia.utils;

import com.zalrira.qinjiajia.bean.AddressInfoBean;
import com.zalrira.qinjiajia.bean.BankBean;
import com.zalrira.qinjiajia.bean.SaveMaterialData;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.Constants;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {

    /**
     * The flag defaults to true when the key is missing, so isFirstUsed stays true until this has
     * been called once.
     */
    public static void setFirstUsed() {
        DataStoreUtils.put("IS_USER_FIRST_USED", false);
    }

    public static boolean isFirstUsed() {
        return DataStoreUtils.getBoolean("IS_USER_FIRST_USED", true);
    }

    public static UserInfo.DataBean.UserBean getUserBean() {
        // An empty stored string, which is what cleanUserData writes, gives null. Otherwise the
        // stored JSON is read and parsed again on every call.
        if ("".equals(getUserInfo())) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(getUserInfo(),
                    UserInfo.DataBean.UserBean.class);
        }
    }

    public static AddressInfoBean getAddressInfo() {
        if ("".equals(getAddressfo())) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(getAddressfo(),
                    AddressInfoBean.class);
        }
    }

    /**
     * Defaults to false; setFirstLogin can only change it to true.
     */
    public static boolean getFirstLogin() {
        return DataStoreUtils.getBoolean("user_first_login", false);
    }


    public static void setFirstLogin() {
        DataStoreUtils.put("user_first_login", true);
    }

    public static String getSession() {
        return DataStoreUtils.getString("token");
    }

    public static void setSession(String token) {
        DataStoreUtils.put("token", token);
    }

    public static String getIMEI() {
        return DataStoreUtils.getString("imei");
    }

    public static void setIMEI(String imei) {
        DataStoreUtils.put("imei", imei);
    }

    /**
     * Uses the same key as setUserBean, so raw JSON saved here is what getUserBean parses.
     */
    public static void saveUserInfo(String info) {
        DataStoreUtils.put("user_info", info);
    }

    public static String getGuid() {
        return DataStoreUtils.getString("uuid");
    }

    public static void setGuid(String guid) {
        DataStoreUtils.put("uuid", guid);
    }

    public static String getUserInfo() {
        return DataStoreUtils.getString("user_info");
    }

    public static void cleanUserData() {
        UserUtil.setSession("");
        UserUtil.setIMEI("");
        UserUtil.saveUserInfo("");
        UserUtil.setGuid("");
        DataStoreUtils.put("default_address", "");
        UserUtil.setBuyCarNum(0);
        UserUtil.saveSearchList("");
        UserUtil.setUpdateCount(0);
        // Gson turns null into the text "null", which getBankInfo's fromJson reads back as null,
        // so the card still counts as absent.
        UserUtil.setBankInfo(null);
    }

    public static String getUserDefaultAddress() {
        return DataStoreUtils.getString("default_address");
    }

    public static void setAddressBean(AddressInfoBean addressinfo) {
        Gson gson = new Gson();
        String addressInfoJson = gson.toJson(addressinfo);
        DataStoreUtils.put("address_info", addressInfoJson);
    }

    public static void setBankInfo(BankBean.DataBean.ListBean bankBean) {
        Gson gson = new Gson();
        String bankInfoJson = gson.toJson(bankBean);
        DataStoreUtils.put("bank_info", bankInfoJson);
    }

    public static BankBean.DataBean.ListBean getBankInfo() {
        if ("".equals(DataStoreUtils.getString("bank_info"))) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(DataStoreUtils.getString("bank_info"),
                    BankBean.DataBean.ListBean.class);
        }
    }  public static void setUserBean(UserInfo.DataBean.UserBean userBean) {
        // Writes under user_info, replacing any string saved earlier by saveUserInfo.
        Gson gson = new Gson();
        String user = gson.toJson(userBean);
        DataStoreUtils.put("user_info", user);
    }
    /**
     * Raw JSON written by setAddressBean; getAddressInfo parses it and returns null when it is
     * empty.
     */
    public static String getAddressfo() {
        return DataStoreUtils.getString("address_info");
    }

    /**
     * Stored as a JSON object with consigneeName, consigneePhone and consigneeAddress.
     * getUserDefaultAddress returns that string without parsing it. The JSONException declared by
     * put is passed on to the caller.
     */
    public static void setUserDefaultAddress(String consigneeName, String consignePhone, String consigneeAddress) throws JSONException {
        org.json.JSONObject address = new org.json.JSONObject();
        address.put("consigneeName", consigneeName);
        address.put("consigneePhone", consignePhone);
        address.put("consigneeAddress", consigneeAddress);
        DataStoreUtils.put("default_address", address.toString());
    }

    public static void setBuyCarNum(int num) {
        DataStoreUtils.put("buy_car_num", num);
    }

    public static int getBuyCarNum() {
        return DataStoreUtils.getInt("buy_car_num", 0);
    }

    public static void saveSearchList(String list) {
        DataStoreUtils.put("search_list", list);
    }

    public static String getSearchList() {
        return DataStoreUtils.getString("search_list");
    }

    public static void saveLabelList(String list) {
        DataStoreUtils.put("label_list", list);
    }

    public static String getLabelList() {
        return DataStoreUtils.getString("label_list");
    }

    /**
     * An empty stored string gives null; otherwise the JSON is parsed into SaveMaterialData on
     * each call.
     */
    public static SaveMaterialData getMaterialData() {
        String s = DataStoreUtils.getString("material_info");
        if ("".equals(s)){
            return null;
        }else {
            Gson gson = new Gson();
            return gson.fromJson(s, SaveMaterialData.class);
        }
    }
    public static void setMaterialData(SaveMaterialData data) {
        Gson gson = new Gson();
        String materialJson = gson.toJson(data);
        DataStoreUtils.put("material_info", materialJson);
    }
    public static void setUpdateCount(int updateCount) {
        DataStoreUtils.put("update_count", updateCount);
    }

    public static int  getUpdateCount() {
        // A missing value defaults to UPDATE_COUNTS, so on a fresh install the first automatic
        // update check prompts at once instead of waiting out the counter.
        return   DataStoreUtils.getInt("update_count", Constants.UPDATE_COUNTS);
    }

    public static boolean getIpMode() {
        // Defaults to false when the key has never been written.
        return DataStoreUtils.getBoolean("ip_debug_mode", false);
    }

    public static void setIpMode(boolean b) {
        DataStoreUtils.put("ip_debug_mode", false);
    }
}
