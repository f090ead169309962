/*
 * Holds two server base addresses followed by relative endpoint paths, all as plain string
 * constants with no logic. A full request address comes from placing one of these paths after a
 * base: each base ends in a slash and no path begins with one, so simple concatenation leaves
 * exactly one slash at the join. A path that ends in a slash takes one more segment, such as an
 * id, appended directly; one without it is complete as written. Nothing here picks between the two
 * bases.
 */
package com.zalrira.qinjiajia.constant;

public class IpConstant {

    /**
     * Swapping IpAddress for IpAddressDebug changes only the host part; with either base, adding
     * getProduct and then 12 gives the product/getProduct/12 path right below the host. Without
     * the final slash the first path segment would run straight into the host name.
     */
    public static final String IpAddress = "https://api.example/";
    public static final String IpAddressDebug = "https://api-test.example/";


    /**
     * No trailing slash: this path is complete as written, and appending a value would extend its
     * last segment, so bindMobile plus 5 gives login/bindMobile5 rather than a new segment.
     */
    public static final String bindMobile = "login/bindMobile";//绑定手机号
    public static final String userParentShop = "user/getUserParentShop";//获取上级店铺
    public static final String serach = "index/serach";//搜索
    public static final String navList = "index/navList";//导航
    /**
     * The trailing slash marks a path that takes one more segment; appending an id of 42 gives
     * product/getUserImg/42.
     */
    public static final String getUserImg = "product/getUserImg/";//亲家号信息
    public static final String setUserImg = "user/setUserImg/";//亲家头修改
    public static final String setUserShopImg = "user/setUserShopImg/";//修改亲家店铺头像
    public static final String setUserName = "user/setUserName";//亲加号昵称
    public static final String setShopName = "user/setShopName";//亲加店铺名
    public static final String setRealName = "user/setRealName";//真实姓名
    public static final String todayOrder = "order/todayOrder";//今日订单
    public static final String setCollection = "collection/collection";//收藏


    /**
     * 首页的 预约列表
     */
    public static final String appointList = "about/aboutList/";

    /**
     * 首页预约详情
     */
    public static final String appointDetail = "about/aboutDetail/";


    // 首页
    public static final String categoryList = "classes/categoryList";//商品大分类 美食 美食,水果
    /**
     * eventList, categoryProductList, homeDetail and homeProductList end in a slash for an
     * appended segment, while categoryList above is used whole.
     */
    public static final String eventList = "classes/eventProductList/";//根据活动名选择商品
    public static final String categoryProductList = "classes/categoryProductList/";//根据分类id选择下面的商品 美食 美食2级分类 下面商品
    public static final String homeDetail = "index/detailV2/";//首页详情
    public static final String homeProductList = "index/productList/";//首页商品列表
    /**
     * This segment starts with a capital A, while the seckill paths use lowercase activity; URI
     * paths are case-sensitive, so each must keep its own spelling.
     */
    public static final String groupList = "Activity/groupList/";//拼团列表
    public static final String myGroupList = "Activity/myGroupList/";//我的拼团
    public static final String activityTimeList = "index/activityTimeList/";//拼团设置时间
    public static final String eventDetail = "index/eventDetail/";//拼团详情
    /**
     * Within the coupon group, receiveCoupon is complete as written while couponUserList,
     * couponshowlist, cpList and couponList each end in a slash for an appended segment.
     */
    public static final String receiveCoupon = "coupon/receiveCoupon";//领取优惠券
    public static final String couponUserList = "coupon/userList/";//用户领取到优惠券



    //云端素材
    public static final String productMaterialList = "material/productMaterialList/";// 根据产品id分享素材列表
    /**
     * Of the cloud material paths, addMerialAll and forwardCount are used whole; the other three
     * take an appended segment.
     */
    public static final String catMaterialList = "material/catMaterialList/";// 根据素材分类id获取素材列表
    public static final String addMerialAll = "material/addMerialAll";//产品加入素材,合并到本地素材
    public static final String forwardCount = "material/forwardCount";//产品转发次数
    public static final String marterialDetail = "material/marterialDetail/";//根据素材id查询素材详情页


    //本地素材
    public static final String tagList = "material/tagList";//产品加入素材,获取标签
    public static final String myMaterialList = "material/myMaterialList/";//我的素材列表
    public static final String delMaterial = "material/delMaterial/";//本地素材删除

    //领地专享
    public static final String seckillActivity = "activity/miaoActivityList/";//秒杀活动
    public static final String seckillProductList = "activity/activityProductList/";//秒杀商品列表

    //亲家圈
    public static final String uploadImg = "snsrecord/uploadImg";//亲家圈动态添加图片
    public static final String communityTitle = "snsrecord/querySnsSpecList";//亲家圈title
    public static final String communityTopic = "snstag/queryTagList";//亲家圈话题
    public static final String communityHome = "snsrecord/snsRecordList";//亲家圈首页
    public static final String communityNew = "snsrecord/snsRecordListFlow";//亲家圈最新
    public static final String communitySpecHome = "snsrecord/snsSpec/";//用户亲家圈主页
    public static final String communityTagDetail = "snstag/getTag/";//亲家圈话题
    /**
     * Same path as communityTopic, so both constants reach one endpoint and any change to that
     * path must be made in both.
     */
    public static final String communityTopicTag = "snstag/queryTagList";//亲家圈话题标签列表
    public static final String communityTopicAdd = "snsrecord/addSnsContent";//添加亲家圈动态
    public static final String communityDeleteContent = "snsrecord/deleteSnsRecord/";//删除亲家圈动态
    public static final String communityContentDetail = "snsrecord/getSnsContent/";//亲家圈详情
    public static final String communityCommentList = "snsreview/queryReviewList";//亲家圈评论列表
    public static final String communityFavor = "snsrecord/doFavor/";//亲家圈发生/取消点赞
    public static final String communityReviewFavor = "snsreview/doFavor";//评论点赞
    public static final String communityAddReview = "snsreview/addReview";//添加评论
    public static final String communityProducts = "snsrecord/getProductsBySnsRecordId/";//亲家圈关联商品

    //陪产品专题
    public static final String flushSale = "homepage/flushSaleActivity/";//抢购活动
    public static final String homePage = "homepage/homepage";//3个接口 专属礼,抢购 ,广告批栏,
    public static final String inviteUser = "user/getUserRecommendShopUserList/";//查看邀请服务商用户列表
    public static final String invitePusuer = "userequity/userBecomeShopByRecommendShopDetail/";//授权店铺详情


    public static final String bookOrderList = "order/bookOrderList/";//精品预定
    public static final String bookSearchOrder = "order/bookSearch";//精品预定查询
    public static final String vipGift = "classes/boxProductList/";//vip预定

    // 购物车界面
    public static final String checkCart = "cart/checkCartV1/";// 对购物车商品进行校验，无效则删除
    public static final String addcart = "cart/addcartV1";// 新增购物车商品
    public static final String editCart = "cart/editCartV1";// 编辑购物车商品
    public static final String delCart = "cart/delCartV1";// 删除购物车商品
    public static final String refreshCart = "cart/refreshCartV1";// 刷新购物车，删除原有购物车数据，重新添加
    public static final String getCart = "cart/getCartV1";// 获取购物车商品数量


    //地址
    public static final String getUserAddress = "user/getUserAddress/";//根据用户id获取地址
    public static final String saveAddress = "user/saveAddress";//地址保存
    public static final String getProvinces = "user/getProvinces";//获取省市区数据
    public static final String delAddress = "user/del";//地址删除
    public static final String editAddress = "user/edit";//地址编辑


    /**
     * 用户信息
     */
    public static final String inviteCode = "user/getInviteCode";//获取邀请码
    public static final String getQrCode = "share/getQrCode/";//二维码生成地址
    public static final String getUserInfo = "user/userInfo";//个人资料
    public static final String updateExpress = "refund/updateExpress";//退款物流
    /**
     * 退货
     */
    public static final String refundShop = "order/returns";//退货
    public static final String confirmOrderFinish = "order/confirmOrderV1";//确认完成订单
    public static final String refundMoney = "refund/reFund";//退款
    public static final String reFundDetail = "refund/reFundDetail/";//退款详情
    public static final String cancelApplyRefund = "refund/restoreStatus";//取消申请退款

    //订单
    public static final String statistics = "order/statistics";//订单统计数目
    public static final String updateOrderAdress = "order/updateOrderAdress";//修改订单收货地址
    public static final String payOrderInfo = "order/getOrderConfirm";//付款界面数据
    public static final String fillInviteCode = "user/fillInviteCode/";//补填邀请码
    public static final String adviceType = "feedback/getFeedbackClassList";//意见反馈列表
    public static final String adviceSub = "feedback/addFeedbackRecord";//提交反馈意见
    public static final String messageList = "onlineservice/queryServiceMessageListAboutMyForFlow";//亲加服务中心消息列表
    public static final String onlineservice = "onlineservice/queryServiceUserList";//在线服务
    public static final String addMessage = "onlineservice/addServiceMessage";//在线服务发送消息

    public static final String userequity = "userequity/getUserEquity";//权益信息 包括亲加号和 店铺信息
    public static final String orderShow = "order/showV1";//订单创建预览
    public static final String orderCreate = "order/createV1";//创建订单
    public static final String orderDetail = "order/orderDetailV1";//订单详情
    /**
     * removeOrder ends in a slash and so takes one appended segment, as does orderOrderList; the
     * other order paths here are complete as written.
     */
    public static final String removeOrder = "order/cancel/";//删除订单
    public static final String searchOrder = "order/searchV1";//订单搜索
    public static final String orderOrderList = "order/orderListV1/";//订单列表
    public static final String vipOrderCreate = "subscribe/createSubscribeOrder";//专享礼包创建订单


    /*
        精品预定
     */
    public static final String orderAppointShow = "orders/showBook";//精品预定预览
    public static final String orderAppointCreate = "orders/createBook";//精品预定创建
    public static final String orderAppointConfirm = "user/orderConfirm";//精品预定提交表单
    public static final String bookList = "about/bookList/";//精品预定预约列表



    // 登录
    public static final String getCode = "sendSMS";//获取验证码
    public static final String getVerify = "verify";//验证验证码
    public static final String login = "login/logina";//登陆
    public static final String wechatLogin = "login/appWxAuth";//微信登陆 post
    public static final String loginMobile = "login/mobileLogin";//微信手机登陆 post


    public static final String wechatbind = "user/wechatbind";//微信绑定 post
    public static final String checkMobile = "login/checkMobile";//微信注册验证码
    public static final String getBindPhoneCode = "sendRegist";//根据手机号码获取验证码

    public static final String logout = "user/logout";//退出登陆
    public static final String loginSms = "sms/loginSms";//登陆验证码


    //收益
    public static final String getIncomList = "money/getIncomList/";//获取收益记录
    public static final String statistical = "money/statistical";//获取可提现收益
    public static final String getVisitlist = "user/getUserShopFansList/";//访客记录


    // 提现
    public static final String tiXianApply = "fundout/fundoutApply";// 提现申请

    public static final String userBankList = "userbank/userBankList";// 银行卡列表
    public static final String bindBank = "userbank/bindBank";// 注册银行卡

    public static final String applyList = "fundout/queryUserFundoutListForFlow";// 提现审核列表
    /**
     * Only the delete path in the bank group ends in a slash, so it takes one appended segment.
     */
    public static final String userBankDel = "userbank/userBankDel/";// 删除银行卡


    //下载安装APK
    public static final String updateApk = "app/startUp";//检查更新

    public static final String goodsCollectionList = "goods/goodsCollectionList/";//商品收藏列表

    //商品详情
    public static final String getProduct = "product/getProduct/";//商品详情




    //优惠券
    public static final String couponshowlist = "coupon/couponshowlist/";//查看单个商品优惠券
    public static final String cpList = "coupon/cpList/";//获取优惠券参加商品 coupon/cpList/2  2表示id
    public static final String couponList = "coupon/couponListV1/";//优惠券列表
    public static final String mustBuyList = "classes/extCategoryProductList/";//领地必买
    public static final String productListByCode = "classes/eventProductListByCode/";//陪产品专题标题列表
    public static final String mustBuyTitle = "classes/extCategoryListByCode/";//领地必买标题

    public static final String pay = "pay/payInfoV1";// 支付信息



    //拼团
    public static final String spellProductList = "Assemble/AssembleProductList";//拼团商品列表
    public static final String spellProductListIndex = "Assemble/AssembleProductListIndex";//拼团商品列表(首页)
    public static final String userAssembleList = "Assemble/UserAssembleList";//我的拼团商品列表
    public static final String assembleDetail = "Assemble/getAssembleDetail";//拼团商品详情
    public static final String assembleDelete = "Assemble/discardAssembleRecord";//废弃拼团记录


    //优惠码兑换
    public static final String couponCodeConvert = "ActRedeemCode/checkRedeemCode";//优惠码兑换



}
