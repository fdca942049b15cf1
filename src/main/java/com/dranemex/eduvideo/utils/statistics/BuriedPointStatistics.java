/*
 * Holds the string event ids used for custom statistics events, plus two factories that build
 * BaiduBuriedPoint events from them. Each constant is a number in string form that ends up as the
 * eventId argument of StatService.onEvent, so the value, not the name, is what the reports count.
 * Several names share one value, and events sent under those names are counted together. get
 * returns an unsent builder for the caller to fill and execute, while executeWithSubId builds,
 * fills and sends an event in one call.
 */
package com.dranemex.eduvideo.utils.statistics;

import android.content.Context;

/**
 * 自定义事件常量类
 */
public class BuriedPointStatistics {
    /**
     * 切换专业点击量
     */
    public static final String SwitchProfessionalHits = "10001";

    /**
     * 切换专业成功量（在切换专业点击量的基础上，该专业有商品）
     */
    public static final String SwitchProfessionalSuccess = "10002";

    /**
     * 搜索点击量（点击搜索的按钮，该埋点要加入搜索类型参数，1点击搜索标签，2点击搜索框，3，顶部搜索）
     */
    public static final String SearchHits = "10003";

    /**
     * 历史搜索词的点击量（点击搜索历史那几个词语，搜索发生时去匹配商品库）
     */
    public static final String HitsInHistoricalSearchTerms = "10004";

    /**
     * 推荐搜索词的点击量（点击推荐搜索那几个词语，搜索发生时去匹配商品库）
     */
    public static final String HitsInPopularSearchTerms = "10005";

    /**
     * 课程搜索量（每一次搜索发生，就算作一次点击量的发生，用来统计搜索的总量）
     */
    public static final String CourseSearchVolume = "10006";

    /**
     * 圈子搜索量
     */
    public static final String GroupSearchVolume = "10007";

    /**
     * 帖子搜索量
     */
    public static final String PostSearchVolume = "10008";

    /**
     * 轮播图点击量(轮播图整体没有很多点，所以我们统计首页轮播图的点击量，直播界面的轮播图直播没写，不需要了)
     */
    public static final String HomeCarouselFigureHits = "10009";

    /**
     * 课程详情浏览量
     */
    public static final String CourseDetailsView = "10010";

    /**
     * 课程详情内的点击按钮播放（支持移动端的试听按钮、视频、音频、点击哪一个播放）
     */
    public static final String ClickButtonCoursePlay = "10011";

    /**
     * 课程详情内的点击章节（内容）item标题
     */
    public static final String ClickHitsInTheCourseSection = "10012";

    /**
     * 课程详情内的点击课程简介
     */
    public static final String CourseIntroductionHits = "10013";

    /**
     * 课程详情内的课程评价点击量（课程详情内的评价点击量）
     */
    public static final String CourseReviewHits = "10014";

    /**
     * 课程详情内的课程咨询内容点击量（这个是在课程详情内的，和专业页面的区分开来，注意和【专业页面内的咨询点击量】进行区分）
     */
    public static final String CourseConsultingHits = "10015";

    /**
     * 课程详情内的客服内的QQ点击量（跳QQ界面就算是一次点击量）
     */
    public static final String CustomerServiceQQHits = "10016";

    /**
     * 课程详情内的客服内的QQ成功打开量（支持移动客户端，调起QQ界面成功算作一个成功量， 与点击量统计数的比例，即可计算出成功率）
     */
    public static final String CustomerServiceQQOpenVolume = "10017";

    /**
     * 课程详情内的客服内的呼叫客服电话点击量（打开拨号界面，算作一次点击量）
     */
    public static final String CustomerServicePhoneHits = "10018";

    /**
     * 课程详情内的拨打客服电话成功量（支持移动客户端，调起拨号界面成功算作一个成功量），与点击量统计数的比例，即可计算出成功率
     */
    public static final String DialUpTheCustomerServicePhone = "10019";

    /**
     * 课程详情内的分享内的分享课程点击量
     */
    public static final String CourseShareHits = "10020";

    /**
     * 课程详情内的分享内的课程发表评论（课程详情内部的分享内部的课程评论）
     */
    public static final String CourseReleaseReviewHits = "10021";

    /**
     * 购买课程点击量（课程详情内的购买课程的点击量（单独统计课程详情内的购买点击量））
     */
    public static final String CoursePurchaseHits = "10022";

    /**
     * 下订单，去支付点击量（每个需要支付的商品，都有一个点击量的发生，比如; 单个付款一个点击量， 去支付一个点击量；当商品发生到产生订单时， 购买的每个商品，都有一个付款点击量，用户点击去付款） 支付的点击量，也是一个周期， 走到支付界面点击去支付， 是一次点击量的发生， 但是点4次就去付款呢， 也是一次点击量
     */
    public static final String OrderToPayHits = "10023";

    /**
     * 支付成功量（在支付点击量的基础上，点击去支付后，支付成功，就算作一个成功量，如果没有支付成功，那么只算作一个点击量，单独切换支付方式失败 不算入成功量）
     */
    public static final String PaymentSuccess = "10024";

    /**
     * 我的主题点击量
     */
    public static final String MyThemeHits = "10025";

    /**
     * 我的圈子点击量（从专业页面到圈子页面，这个页面的点击量，这个除了首页点击，其他点击都属于内部跳转）
     */
    public static final String MyGroupHits = "10026";

    /**
     * 最新帖子点击量（需要注意的是，圈子页面的公告和热门帖子点击量均属于内部点击，注意区分）
     */
    public static final String NewPostHits = "10027";

    /**
     * 热门圈子点击量（首页点击量）
     */
    public static final String HotGroupHits = "10028";

    /**
     * 官方圈子点击量（首页点击量）
     */
    public static final String OfficialGroupHits = "10029";

    /**
     * 圈子首页浏览量(从首页到圈子页面的浏览量)
     */
    public static final String GroupHomePageViews = "10030";

    /**
     * 主题点击量
     */
    public static final String GroupHomeThemeHits = "10031";

    /**
     * 热门贴点击量
     */
    public static final String GroupHomeHotHits = "10032";

    /**
     * 热门贴点击量首页点击量
     */
    public static final String GroupHomePageHits = "10033";

    /**
     * 圈子首页的帖子点击（发帖以后也会跳转，发帖成功量（含支付），需要后台做一下支持）
     */
    public static final String GroupHomepagePosts = "10034";

    /**
     * 帖子界面的帖子点击量,后台添加帖子接口，添加一个参数，做适配（也就是主题帖和评论， 点击之后的量，做一下统计）
     */
    public static final String ClickOnThePosts = "10035";

    /**
     * 帖子语音播放点击量
     */
    public static final String PostVoiceTurnTextClick = "10036";

    /**
     * 帖子浏览量(详情内部算作浏览量访问接口)
     */
    public static final String PostViews = "10037";

    /**
     * 帖子评论的点击量（跳转回复页面）
     */
    public static final String PostWritesTheClick = "10038";

    /**
     * 帖子详情内的分享点击量
     */
    public static final String PostShareClick = "10039";

    /**
     * 未付款课程点击量（个人界面内的未付款课程，和主页和专业页面内的购物车去支付， 购物车去支付等，做一下区分）
     */
    public static final String MY_UNPAY = "10040";

    /**
     * 未付款课程成功支付量
     */
    public static final String SuccessfulPaymentOfUnpaidCourses = "10041";

    /**
     * 点击转写分享的按钮，该方法只运作于录播课程内
     */
    public static final String TranscriptToShare = "10042";

    /**
     * 客户端VIP开通成功数据填写（就是用户状态改为是VIP）
     */
    public static final String VIPPaymentSuccess = "10043";

    /**
     * 我的界面内部头像点击量（个人信息界面外面的头像点击量算作点击量，上传，洗掉算作点击量；）
     */
    public static final String AvatarClick = "10044";

    /**
     * 我的界面内部昵称等参数修改成功量
     */
    public static final String AvatarSuccess = "10045";

    /**
     * 考生点击量（点击后埋点上报，原本的私信功能不上报）
     */
    public static final String PrivateLetterClick = "10046";

    /**
     * 我的界面内关注某人（点击关注成功，算作成功量）
     */
    public static final String Follow = "10047";

    /**
     * 我的界面内取消关注某人（点击取消关注，取消成功，算作成功量）
     */
    public static final String UnFollow = "10048";

    /**
     * 个人中心的首页点击量（个人中心首页），这里与我的首页内部点击量区分开了，注意需求一点是主动点击。
     */
    public static final String HomePageHits = "10049";

    /**
     * 我的界面内记录点击量（错题的点击量统计方式）
     */
    public static final String MY_RECORD = "10050";
    public static final String QRCODE_SCAN = "10051";
    public static final String MY_THEME = "10052";
    public static final String HOME_MESSAGE = "10053";
    public static final String HOME_WATCH_RECORD = "10054";
    public static final String MY_FOLLOW = "10055";
    public static final String GOUP_HOME_VIP_BLOCK = "10056";
    public static final String E_VIP_BUY_SUCCESS = "10057";
    /**
     * CLICK_AUTH_E_VIP and E_COUPON_POST both hold "10058", so the statistics backend counts the
     * two names as a single event.
     */
    public static final String CLICK_AUTH_E_VIP = "10058";
    public static final String E_COUPON_POST = "10058";
    /**
     * Same value as ClickOnThePosts; events sent under either name land on one id.
     */
    public static final String E_10035 = "10035";
    /**
     * Shares "10064" with HomeBottomLookNotes, so the reports cannot tell these two apart.
     */
    public static final String CurriculumFragment = "10064";
    public static final String VipFragment = "10065";
    public static final String CommunityFragment = "10066";
    /**
     * Shares "10063" with HomeAdpageShow, so both feed one counter.
     */
    public static final String MainFragment = "10063";
    public static final String HomeBottomLookNotes = "10064";
    public static final String MyCenterFragment = "10067";
    public static final String HomeAdpageShow = "10063";
    /**
     * Values here drop back to 10059 after 10067, so the list is not sorted; search the whole
     * class before choosing a new id, or two events will merge under one value.
     */
    public static final String CurriculumListShow = "10059";
    public static final String PostsListShow = "10060";
    public static final String CurriculumItemClcik = "10061";
    public static final String PostsListItemClick = "10062";
    public static final String E_VIP_BUY_DIALOG = "10070";
    public static final String REGISTER_SUCCESS = "10071";
    public static final String LAUNCHER_AD_SHOW = "10072";
    public static final String LAUNCHER_AD_CLICK = "10073";
    public static final String HOME_XUNLIANYING = "10074";
    public static final String HOME_JINGPINKE = "10075";
    public static final String HOME_TUKU = "10076";
    public static final String HOME_JIANGZUO = "10077";
    public static final String HOME_TAOLUNZU = "10078";
    public static final String HOME_ZILIAOKU = "10079";
    public static final String HOME_TAB_MAIN = "10080";
    public static final String HOME_TAB_COUSE = "10081";
    public static final String HOME_TAB_VIP = "10082";
    public static final String HOME_TAB_GROUP = "10083";
    public static final String HOME_TAB_MY_CENTER = "10084";
    public static final String COURSE_XUNLIANYING = "10085";
    public static final String COURSE_JIINGPINKE = "10086";
    public static final String COURSE_GONGKAIKE = "10087";
    public static final String VIP_JIANGZUO = "10088";
    public static final String MY_BOUGHT = "10089";
    public static final String MY_OFFLINE = "10090";
    public static final String MY_COLLECTION = "10091";
    public static final String MY_DATA = "10092";
    public static final String MY_EVLUATE = "10093";
    public static final String MY_GIFT = "10094";
    public static final String MY_COUPON = "10095";
    public static final String MY_SETTING = "10096";
    public static final String VIP_ZILIAO = "10097";
    public static final String BrowserFileDownload = "10068";
    public static final String MY_FATIE = "10098";
    public static final String MY_ATTENTION_GROUP = "10100";
    public static final String MY_EVIP_PAY = "10101";

    /**
     * Only builds the event; nothing reaches StatService until execute is called on the returned
     * object, so attributes can be chained first. For example, get(ctx, SearchHits, "",
     * 1).addParams("k", "v").execute() sends id "10003" with a count of 1 and a map holding k plus
     * specialty from preferences when ctx is non-null. Without execute, nothing is sent.
     */
    public static BaiduBuriedPoint get(android.content.Context context, String eventId, String
            eventMessage, int count) {
        // A new builder on each call, so attribute maps are not shared between events.
        return new BaiduBuriedPoint(context, eventId, eventMessage, count);
    }

    /**
     * Sends at once with an empty message and a count of 1. With a non-null context the map holds
     * sub_id read from preferences, from, and specialty; with a null context only from is set, and
     * it is put even when from itself is null, since HashMap accepts null values. The context is
     * passed to StatService.onEvent either way.
     */
    public static void executeWithSubId(Context context, String eventId, String from) {
        // execute has to come last; addSubId and from only put into the map.
        new BaiduBuriedPoint(context, eventId, "", 1).addSubId().from(from).execute();
    }
}
