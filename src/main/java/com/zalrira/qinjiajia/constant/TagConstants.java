package com.zalrira.qinjiajia.constant;

/**
 * Description ：唯一标识网络请求中的返回的tag
 */
public class TagConstants {

    /**
     * Each tag tells apart which request a returned response belongs to, so two requests handled
     * by the same callback need different values. Values are grouped by leading digits: 100xxx
     * login, 110xxx, 120xxx search, 130xxx income, 140xxx bank and withdrawal, 150xxx material,
     * 160xxx category, 170xxx mixed, 180xxx activities, 200xxx home, 300xxx appointments, 400xxx
     * cart, 500xxx address, 600xxx orders, 700xxx coupons, 800xxx pay, and 900xxx profile.
     */
    public final static int getCode = 100001;//获取验证码
    public final static int login = 100002;//登陆
    public final static int imgCode = 100003;
    public final static int wechatLogin = 100004;//微信登陆
    public final static int wechatbind = 100005;//微信绑定
    public final static int getUserInfo = 100006;//用户信息
    public final static int checkMobile = 100007;//微信注册验证码
    public final static int logout = 100008;//退出登陆
    public final static int bindMobile = 100009;//绑定手机号
    /**
     * This sits at 110001, beside getQrCode's 110000, not in the 100xxx login block.
     */
    public final static int getBindPhoneCode = 110001;//根据手机号码获取验证码

    //分享
    public final static int getQrCode = 110000;
    //分享

    public final static int search = 120000;//搜索
    public final static int getIncomList = 130000;//收益记录
    public final static int statistical = 130001;//可提现金额
    public final static int getVisitlist = 130002;//访客记录
    //首页
    public final static int homeNavList = 200001;//导航
    public final static int homeDetail = 200002;//详情
    public final static int homeProductList = 200003;//商品列表
    public final static int eventList = 200004;//陪产品 拼团 专属商品 预定商品 avip商品
    public final static int groupList = 200005;//拼团列表
    public final static int appointList = 200006;//预定列表
    public final static int bookList = 200007;//精品预约列表
    public final static int myGroupList = 200008;//我的拼团列表
    public final static int activityTimeList = 200009; //特定活动一天中各时间段
    public final static int eventDetail = 200010; //特定活动详情
    //素材
    public final static int marterialDetail = 150001;   //素材详情
    public final static int productMaterialList = 150000;
    public final static int addMerialAll = 150002;
    public final static int tagList = 150003;
    public final static int myMaterialList = 150004;
    public final static int delMaterial = 150005;
    public final static int catMaterialList = 150006;
    //素材结束
    //地址
    public final static int getUserAddress = 500001;//地址
    public final static int getProvinces = 500002;//省市地址获取
    public final static int saveAddress = 500003;//地址保存
    public final static int editAddress = 500004;//地址编辑
    public final static int delAddress = 500005;//地址删除
    //地址

    //购物车
    public final static int checkCart = 400001;//校验购物车
    public final static int addcart = 400002;//新增购物车商品
    public final static int delCart = 400003;//删除购物车商品
    public final static int editCart = 400004;//编辑购物车商品
    public final static int refreshCart = 400005;//刷新购物车
    public final static int getCart = 400006;//获取购物车商品数量
    //购物车结束

    //订单
    public final static int orderShow = 600001;//订单创建预览
    public final static int orderCreate = 600002;//订单创建
    public final static int showOrderList = 600003;//创建订单后预览
    public final static int orderDetail = 600004;//订单详情
    public final static int removeOrder = 600005;//订单删除
    public final static int searchOrder = 600006;//订单查询
    public final static int updateExpress = 600015;//退款物流
    public final static int payOrderInfo = 600018;//付款界面
    public final static int orderAppointShow = 600007;//精品预定预览
    public final static int orderAppointConfirm = 600008;//精品预定提交
    public final static int bookOrderList = 600009;//精品预定列表
    public final static int refundMoney = 600010;//退款
    public final static int confirmOrderFinish = 600011;//确认完成订单
    public final static int refundShop = 600012;//退货
    public final static int reFundDetail = 600013;//退款详情
    public final static int cancelApplyRefund = 600014;//取消申请退款
    public final static int statistics = 600016;//订单统计数目
    public final static int updateOrderAdress = 600017;//修改订单收货地址
    //订单结束

    //支付
    public final static int  payInfo = 800001; // 支付
    //支付结束

    // 优惠券
    public final static int  couponshowlist = 700002; // 查看商品优惠券券
    public final static int  couponList = 700001; // 查看专属优惠券列表
    public final static int  receiveCoupon = 700003; // 领取优惠券
    public final static int  couponUserList = 700004; // 用户领取到的优惠券
    public final static int  cpList = 700005; // 获取优惠券参加商品
    //优惠券

    //个人信息
    public final static int  setUserImg = 900001; // 修改头像
    /**
     * Tag names do not always match IpConstant: collection pairs with setCollection, setShopImg
     * with setUserShopImg, payInfo with pay, search with serach, and homeNavList with navList.
     */
    public final static int  collection= 900003; // 商品收和店铺

    public final static int  goodsCollectionList= 900002; // 商品收

    public final static int  setShopImg= 900004; // 亲加号店铺
    public final static int  setShopName= 900006; // 亲加号店铺名称
    public final static int  setUserName= 900005; // 亲加号昵称
    public final static int  setRealName= 900007; // 亲加号真实姓名
    public final static int  todayOrder= 900008; // 今日订单


    //个人信息结束

    // 提现
    public final static int  tiXianApply = 140002; // 提现申请
    public final static int  userequity = 170001; // 获取申请权益信息
    public final static int  userParentShop = 170005; // 获取用户上级的店铺
    //亲加币账户

    public final static int  userBankList = 140001; // 银行卡列表
    public final static int  userBankDel = 140003; // 删除银行卡
    public final static int  bindBank = 140000; // 注册银行卡
    public final static int  applyList = 140003; // 提现审核列表


    //活动
    public final static int  flushSale = 180032; // 抢购页面
    public final static int  categoryList = 160001; // 大品类 美食 美食
    public final static int  categoryProductList = 160002; // 根据品类id 获取商品 美食2级
    public final static int  homePage = 180028; // 首页 3个广告
    public final static int  mustBuyTitle = 180029; // 领地必买 标题
    public final static int  mustBuyList = 180030; // 领地必买 列表
    public final static int  productListByCode = 180031; // 领地必买 列表
    public final static int  vipGift = 180035; // vip专享礼遇 礼遇-商品表
    public final static int  loginSms = 180034; // 登陆获取验证码
    public final static int  loginMobile = 180033; // 手机登陆



    //邀请服务商
    public final static int  inviteUser = 180036; // 查看我邀请的服务商列表
    public final static int  invitePusuer = 180037; // 查看我邀请的服务商详情


    //秒杀

    public final static int  seckillActivity = 170010; // 秒杀活动列表
    public final static int  seckillProductList = 170011; // 秒杀活动商品列表
    public final static int  vipOrderCreate = 170008; // 专享礼包创建订单
    public final static int  fillInviteCode = 170012; // 补填邀请码



    public final static int  inviteCode = 170009; // 获取亲加号的邀请码



    //预约

    public final static int  appointDetail = 300002; // 预约预览
    public final static int  getProduct = 300001; // 商品详情
    public final static int  getUserImg = 300003; // 根据用户id查找图片


    //亲加圈

    public final static int  communityTitle = 170013; // 亲加圈 title
    public final static int  communityHome = 170014; // 亲加圈 广场
    public final static int  communityNew = 170015; // 亲加圈 最新
    public final static int  communityTopic = 170016; // 亲加圈 话题
    public final static int  communitySpecHome = 170017; // 亲加圈 个人主播页面
    public final static int  communityTagDetail = 170027; // 亲加圈 话题详情
    public final static int  communityTopicTag = 170018; // 亲加圈 话题标签列表
    public final static int  communityTopicAdd = 170019; // 亲加圈 话题添加动态
    public final static int  communityDeleteContent = 170020; // 亲加圈 根据id删除动态
    public final static int  uploadImg = 170021; // 亲加圈 上传图片
    public final static int  communityContentDetail = 170022; // 亲加圈 详情动态
    public final static int  communityCommentList = 170023; // 亲加圈 评论列表
    public final static int  communityFavor = 170024; // 亲加圈动态点赞
    public final static int  communityAddReview = 170025; // 亲加圈添加评论
    public final static int  communityReviewFavor = 170026; // 亲加圈评论点赞
    public final static int  communityProducts = 170028; // 亲加圈关联产品列表


    //领地信息
    public final static int  messageList = 170004; // 在线客服服务列表
    public final static int  onlineservice = 170006; // 在线客服
    public final static int  addMessage = 170007; // 在线客服发送消息


    //意见反馈

    public final static int  adviceSub = 170003; // 提交意见反馈
    public final static int  adviceType = 170002; // 获取意见反馈类型


    //拼团

    public final static int  spellProductList = 2000379; // 拼团列表
    public final static int  spellProductListIndex = 2000380; // 拼团列表(首页)
    public final static int  userAssembleList = 2000381; // 用户拼团列表
    public final static int  assembleDetail = 2000382; // 拼团商品详情
    public final static int  assembleDelete = 2000383; // 废弃拼团记录


    //优惠码兑换
    public final static int  couponCodeConvert = 1900378; // 优惠码兑换





}
