/*
 * Declares only static final constants: string keys and int codes that other classes refer to by
 * name. A key works only while writer and reader use the same constant, so changing a value here
 * changes both sides at once, and values already stored under the old string are no longer found.
 */
package com.zalrira.qinjiajia.constant;

/**
 * Description ：全局常量
 */
public class Constants {

    public static final String UM_APP_ID = "XXXXXX";//友盟appid
    public static final String TEST_PHONE = "XXXXXX";//测试手机号
    public static final String LOCALE_FILE = "XXXXX_sp";//本地配置文件名



    /**
     * Its value is the same string as the app's Java package name; the RECEIVER_* constants after
     * it are separate key and value strings.
     */
    public static final String RECEIVER_ACTION = "com.zalrira.qinjiajia";
    public static final String RECEIVER_TYPE = "receiver_type";
    public static final String RECEIVER_HOME = "receiver_home";
    public static final String RECEIVER_CLASSIFY = "receiver_classify";
    public static final String RECEIVER_MUST_BUY = "receiver_must_buy";
    public static final String RECEIVER_SNS = "receiver_must_buy";
    public static final String RECEIVER_TOPIC_TAG = "receiver_topic_tag";
    public static final String RECEIVER_TOPIC_TAG_NO = "receiver_topic_tag_no";

    /**
     * Each IN_ value is only a key; the reader must use the same constant and read the same value
     * type that was written.
     */
    public static final String IN_LIST = "in_list";
    public static final String IN_STRING = "in_string";
    public static final String IN_STRING2 = "in_string2";
    public static final String IN_STRING3 = "in_string3";
    public static final String IN_STRING4 = "in_string4";
    public static final String IN_STRING5 = "in_string5";
    public static final String IN_STRING6 = "in_string6";
    public static final String IN_INT = "in_int";
    public static final String IN_WEB_TITLE = "in_web_title";
    public static final String IN_URL = "in_url";
    public static final String IN_SPECID = "in_specid";
    public static final String IN_TYPE = "in_type";
    public static final String IN_ID = "in_id";
    /**
     * The name ends in TYPR but the value is in_record_type; lookups match on the value, so both
     * sides just need this constant.
     */
    public static final String IN_RECORD_TYPR = "in_record_type";
    public static final String IN_BEAN = "in_bean";
    public static final String IN_BOOLEAN = "in_boolean";
    public static final String IN_BITMAP = "in_bitmap";
    public static final String IN_GO_TYPE = "in_go_type";
    public static final String IN_FRAGMENT = "in_fragment";
    public static final String IN_CATEGORYID = "in_categoryId";
    /**
     * These four values are camelCase without the in_ prefix used above, so any code building the
     * key by hand must copy this exact spelling.
     */
    public static final String IN_EVENT_CODE = "eventCode";
    public static final String ACTIVITY_ID = "activityId";
    public static final String TUAN_ID = "tuanId";
    public static final String UPDATE_COUNT = "update_count";


    public static final String CUR_CHANNEL = "weixin";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String PHONE_SYS = "sys";
    public static final String PHONE_NUM = "13800000000";
    public static final String PHONE_NAME = "n";

    // App版本号
    public static final String APP_VERSION = "v";
    // 手机imei
    public static final String APP_IMEI = "imei";
    public static final String APP_UUID = "uuid";
    public static final String FROM_ID = "from_id";


    // 用户是否第一次安装
    public static final String IS_USER_FIRST_USED = "IS_USER_FIRST_USED";

    public static final String USER_FIRST_LOGIN = "user_first_login";
    public static final String IP_DEBUG_MODE = "ip_debug_mode";
    public static final String USER_INFO = "user_info";
    public static final String BANK_INFO = "bank_info";
    public static final String SEARCH_LIST = "search_list";
    public static final String ADDRESS_INFO = "address_info";

    public static final String DEFAULT_ADDRESS = "default_address";
    public static final String BUY_CAR_NUM = "buy_car_num";
    public static final String TOKEN = "token";

    /**
     * A 0/1 flag pair; only these two values are defined here.
     */
    public static final int NO_NEED_TO = 0;
    public static final int NEED_TO = 1;
    /**
     * String comparison on these values is case-sensitive, so all five must be sent and matched in
     * lowercase exactly as written.
     */
    public static final String RECORDTYPR_ALL = "all";
    public static final String RECORDTYPR_VIDEO = "video";
    public static final String RECORDTYPR_AUDIO = "audio";
    public static final String RECORDTYPR_ARTICLE = "article";
    public static final String RECORDTYPR_TOPIC = "topic";

    /**
     * Four layout codes, 1 through 4, with no duplicates, so a switch over them can have one case
     * per value.
     */
    public static final int VERTICAL_VIEW = 1;
    public static final int LINE_VIEW = 2;
    public static final int HORIZONTAL_LINE_VIEW = 3;
    public static final int HORIZONTAL_LINE_VIEWS = 4;

    public static final String PRODUCTEVENT = "productEvent";
    public static final String KINGLIST = "kingList";
    public static final String MUSTBUYLIST = "mustBuyList";
    public static final String SNSLIST = "snsList";
    public static final String TOPBANNER = "topBanner";
    public static final String BLOCKBANNER = "blockBanner";
    public static final String ABOUTBANNER = "aboutBanner";
    public static final String FLUSHSALEACTIVITY = "flushSaleActivity";
    public static final String ISASSEMBLE = "isAssemble";
    /**
     * An int count of 20, distinct from UPDATE_COUNT above, which is a key string and not a
     * number.
     */
    public static final int UPDATE_COUNTS = 20;
    public static final String MATERIAL_INFO = "material_info";
    public static final String LABEL_LIST ="label_list";

    /**
     * Banner codes 1 to 6: SURVEY is 4 and EQUITY is 5 despite their declaration order, so code
     * must match on the values, not on position. No constant here uses 7, 8 or 9.
     */
    public static final int BANNER_TYPE_PRODUCT = 1;
    public static final int BANNER_TYPE_SPECIAL = 2;
    public static final int BANNER_TYPE_ACTIVITY = 3;
    public static final int BANNER_TYPE_EQUITY = 5;
    public static final int BANNER_TYPE_SURVEY = 4;
    public static final int BANNER_SPELL_GROUP = 6;

    /**
     * Community banner codes continue at 10 through 13, above the range 1 to 6 used by the banner
     * codes before them.
     */
    public static final int BANNER_TYPE_COMMUNITY = 10;//跳转社区banner_type标识
    public static final int BANNER_TYPE_COMMUNITY_ACTIVITY = 11;//跳转社区活动banner_type标识
    public static final int BANNER_TYPE_COMMUNITY_TOPIC = 12;//跳转社区话题列表banner_type标识
    public static final int BANNER_TYPE_COMMUNITY_SPECIAL = 13;//跳转社区话题专题

    public static final int GET_UNKNOWN_APP_SOURCES = 452;

}
