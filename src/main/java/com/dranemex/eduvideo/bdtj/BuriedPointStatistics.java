/*
 * Holds numeric event ids as strings, grouped by app area under section banners, and a factory
 * that wraps an id, context, message and count in a new BaiduBuriedPoint for the caller to fill.
 * Ids are not unique across constants: several pairs share a value, so events sent under either
 * name of a pair cannot be told apart by id. Everything is reached statically and the class keeps
 * no state.
 */
package com.dranemex.eduvideo.bdtj;

import android.content.Context;

/**
 * All members are static, so the class is used without instances; ids start at 10001 but are not
 * declared in numeric order and leave gaps such as 10016 and 10017.
 */
public class BuriedPointStatistics {
    /*=============================1，登录注册====================================*/
    /**
     * 切换专业点击量
     */
    public static final String SwitchProfessionalHits = "10001";
    /**
     * 切换专业成功
     */
    public static final String SwitchProfessionalSuccess = "10002";
    /**
     * 搜索点击量
     */
    public static final String SearchHits = "10003";
    /**
     * 历史搜索词点击量
     */
    public static final String HitsInHistoricalSearchTerms = "10004";
    /**
     * 热门搜索词点击量
     */
    public static final String HitsInPopularSearchTerms = "10005";
    /**
     * 课程搜索量
     */
    public static final String CourseSearchVolume = "10006";
    /**
     * 小组搜索量
     */
    public static final String GroupSearchVolume = "10007";
    /**
     * 帖子搜索量
     */
    public static final String PostSearchVolume = "10008";
    /**
     * 首页轮播图点击量
     */
    public static final String HomeCarouselFigureHits = "10009";
    /*=============================2，直播课程====================================*/
    /**
     * 课程详情浏览
     */
    public static final String CourseDetailsView = "10010";
    /**
     * 课程点击购买量
     */
    public static final String ClickButtonCoursePlay = "10011";
    /**
     * 课程点击回看地址
     */
    public static final String ClickHitsInTheCourseSection = "10012";
    /**
     * 点击课程简介
     */
    public static final String CourseIntroductionHits = "10013";
    /**
     * 点击课程评价
     */
    public static final String CourseReviewHits = "10014";
    /**
     * 点击课程咨询
     */
    public static final String CourseConsultingHits = "10015";
    /**
     * 点击客服电话
     */
    public static final String CustomerServicePhoneHits = "10018";
    /**
     * 点击拨打客服电话
     */
    public static final String DialUpTheCustomerServicePhone = "10019";
    /**
     * 课程分享点击量
     */
    public static final String CourseShareHits = "10020";
    /**
     * 课程评价数量
     */
    public static final String CourseReleaseReviewHits = "10021";
    /**
     * 元购买量
     */
    public static final String CoursePurchaseHits = "10022";
    /**
     * 待支付下单量
     */
    public static final String OrderToPayHits = "10023";
    /**
     * 支付成功的量
     */
    public static final String PaymentSuccess = "10024";
    /*=============================3，同学组====================================*/
    /**
     * 我的主题点击量
     */
    public static final String MyThemeHits = "10025";
    /**
     * 我的小组点击量
     */
    public static final String MyGroupHits = "10026";
    /**
     * 新建帖子点击量
     */
    public static final String NewPostHits = "10027";
    /**
     * 热门小组点击量
     */
    public static final String HotGroupHits = "10028";
    /**
     * 官方小组点击量
     */
    public static final String OfficialGroupHits = "10029";
    /**
     * 同学组进入
     */
    public static final String GroupHomePageViews = "10030";
    /**
     * 同学组首页主题点击量
     */
    public static final String GroupHomeThemeHits = "10031";
    /**
     * 同学组首页官方小组热门小组点击量（列表点击量）
     */
    public static final String GroupHomeHotHits = "10032";
    /**
     * 同学组首页进入小组（轮播）
     */
    public static final String GroupHomePageHits = "10033";
    /**
     * 同学组首页发帖（轮播）
     */
    public static final String GroupHomepagePosts = "10034";
    /**
     * 帖子点击量
     */
    public static final String ClickOnThePosts = "10035";
    /**
     * Same value as ClickOnThePosts, so both names report event 10035.
     */
    public static final String E_10035 = "10035";
    /**
     * 帖子语音转文字浏览量
     */
    public static final String PostVoiceTurnTextClick = "10036";
    /**
     * 帖子浏览量
     */
    public static final String PostViews = "10037";
    /**
     * 写回复点击量 / 回复帖子量  == 等同于E_10106--添加自定义事件，回复点击
     */
    public static final String PostWritesTheClick = "10038";
    /**
     * 帖子分享量
     **/
    public static final String PostShareClick = "10039";

    /*==============================4，个人中心=====================================*/
    /**
     * 个人中心--待支付
     */
    public static final String MY_UNPAY = "10040";
    /**
     * 我的-课程，未完成课程成功付款 == 等同于E_10041--添加自定义事件，未完成课程成功付款
     */
    public static final String SuccessfulPaymentOfUnpaidCourses = "10041";
    /**
     * 个人中心--成绩分享
     */
    public static final String TranscriptToShare = "10042";
    /**
     * 会员支付成功
     */
    public static final String VIPPaymentSuccess = "10043";
    /**
     * 头像点击量
     */
    public static final String AvatarClick = "10044";
    /**
     * 个人中心--修改头像成功
     */
    public static final String AvatarSuccess = "10045";
    /**
     * 私信发出
     */
    public static final String PrivateLetterClick = "10046";
    /**
     * 关注
     */
    public static final String Follow = "10047";
    /**
     * 取消关注
     */
    public static final String UnFollow = "10048";
    /**
     * 回到首页
     */
    public static final String HomePageHits = "10049";
    /**
     * 回到个人中心做题考试
     */
    public static final String MY_RECORD = "10050";
    /**
     * 我的二维码
     */
    public static final String QRCODE_SCAN = "10051";
    /**
     * 我的主题点击量
     */
    public static final String MY_THEME = "10052";
    /**
     * 我的消息点击量
     */
    public static final String HOME_MESSAGE = "10053";
    /**
     * 观看记录点击
     */
    public static final String HOME_WATCH_RECORD = "10054";
    /**
     *  我的关注统计
     */
    public static final String MY_FOLLOW = "10055";
    /**
     * 购卡中心屏蔽量
     */
    public static final String GOUP_HOME_VIP_BLOCK = "10056";
    /**
     * 优惠券下单量
     */
    public static final String E_COUPON_POST  = "10058";
    /**
    *  购买E会员成功
    */
    public static final String E_VIP_BUY_SUCCESS  = "10057";


    /*=============================5,其他======================*/

    public static final String COURSE_JIINGPINKE = "10086";
    /**
     * With COURSE_JIINGPINKE above, these take 10085 to 10087, declared out of numeric order.
     */
    public static final String COURSE_GONGKAIKE = "10087";
    public static final String COURSE_XUNLIANYING = "10085";

    /**
     * The ids from here on mostly leave the section grouping and stand alone.
     */
    public static final String CurriculumListShow = "10059";//课表大列表

    /**
     * List display and list click ids pair up: 10059 and 10061 for the curriculum list, 10060 and
     * 10062 for posts.
     */
    public static final String PostsListShow  = "10060";

    public static final String CurriculumItemClcik  = "10061";//课表大列表点击

    public static final String PostsListItemClick = "10062";//帖子列表点击

    /**
     * MainFragment shares 10063 with HomeAdpageShow, so events sent under either name carry the
     * same id.
     */
    public static final String MainFragment   = "10063";
    public static final String CurriculumFragment   = "10064";
    /**
     * Shares 10064 with CurriculumFragment.
     */
    public static final String HomeBottomLookNotes   = "10064";

    public static final String VipFragment   = "10065";
    public static final String CommunityFragment   = "10066";
    public static final String MyCenterFragment   = "10067";

    /**
     * Same value as MainFragment above.
     */
    public static final String HomeAdpageShow   = "10063";//首页广告

    /**
     * The six home entry ids count down from 10079 to 10074 in declaration order.
     */
    public static final String HOME_ZILIAOKU   = "10079";
    public static final String HOME_TAOLUNZU   = "10078";
    public static final String HOME_JIANGZUO   = "10077";
    public static final String HOME_TUKU   = "10076";
    public static final String HOME_JINGPINKE   = "10075";
    public static final String HOME_XUNLIANYING   = "10074";


    /**
     * The splash ad display and click ids are consecutive, 10072 then 10073.
     */
    public static final String LAUNCHER_AD_SHOW   = "10072"; //闪屏广告统计
    public static final String LAUNCHER_AD_CLICK   = "10073"; //闪屏广告点击


    public static final String REGISTER_SUCCESS   = "10071"; //注册成功



    /**
     * No constant in this class uses 10069, which lies between these two values.
     */
    public static final String E_VIP_BUY_DIALOG = "10070";
    public static final String BrowserFileDownload = "10068";

    /**
     * One id per tab name, consecutive from 10080 to 10084.
     */
    public static final String HOME_TAB_MAIN   = "10080";
    public static final String HOME_TAB_COUSE   = "10081";
    public static final String HOME_TAB_VIP   = "10082";
    public static final String HOME_TAB_GROUP   = "10083";
    public static final String HOME_TAB_MY_CENTER  = "10084";

    /**
     * Shares 10058 with E_COUPON_POST, declared earlier.
     */
    public static final String CLICK_AUTH_E_VIP   = "10058";

    public static final String VIP_JIANGZUO   = "10088";

    /**
     * The constants from MY_BOUGHT to MY_EVIP_PAY take 10089 to 10101, with 10099 left unused
     * here.
     */
    public static final String MY_BOUGHT   = "10089";
    public static final String MY_OFFLINE   = "10090";
    public static final String MY_COLLECTION   = "10091";

    public static final String MY_DATA   = "10092";

    public static final String MY_EVLUATE   = "10093";

    public static final String MY_GIFT   = "10094";

    public static final String MY_COUPON   = "10095";
    public static final String MY_SETTING   = "10096";

    public static final String VIP_ZILIAO   = "10097";

    public static final String MY_FATIE   = "10098";
    public static final String MY_ATTENTION_GROUP   = "10100";
    public static final String MY_EVIP_PAY   = "10101";

    /**
     * Consecutive from 10102 to 10106, after which TASK_CENTER jumps to 10109.
     */
    public static final String KUAI_DI   = "10102";
    public static final String ZHENG_SHU_CHA_XUN   = "10103";
    public static final String SHANG_CHUAN   = "10104";
    public static final String XIA_ZAI   = "10105";
    /**
     * The note on PostWritesTheClick treats 10038 as equal to this reply id, yet the values
     * differ, so the two are recorded as separate events.
     */
    public static final String HUI_FU   = "10106";
    public static final String TASK_CENTER   = "10109";

    /**
     * Each call returns a fresh BaiduBuriedPoint with an empty attribute map, so attributes from
     * one event do not carry into the next; a typical chain is get(context, HUI_FU, message,
     * 1).from(source).execute().
     */
    public static BaiduBuriedPoint get(Context context, String eventId, String eventMessage, int count) {
        return new BaiduBuriedPoint(context, eventId, eventMessage, count);
    }
}
