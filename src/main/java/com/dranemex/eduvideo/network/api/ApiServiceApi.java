/*
 * Declares the Retrofit endpoints the app calls for password reset, login and account binding,
 * profile and registration data, lessons and playback, live rooms, payments, pop-ups and menus.
 * Each method maps one relative path to an Observable of a typed response bean. Most are
 * form-encoded POSTs that take either a Map of field names to values or a few named @Field values.
 * A few are GETs or POSTs with no body. The methods share no state: Retrofit builds the
 * implementation, and the returned Observable carries out the HTTP request.
 */
package com.dranemex.eduvideo.network.api;

import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.BaseBeanNew;
import com.dranemex.eduvideo.network.bean.DownInfoBean;
import com.dranemex.eduvideo.network.bean.FzbStatusBean;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.SignBean;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;
import com.dranemex.eduvideo.network.bean.main.AdBean;
import com.dranemex.eduvideo.network.bean.main.CheckAppUpdateBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;
import com.dranemex.eduvideo.network.bean.main.SplahAdBean;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;
import com.dranemex.eduvideo.network.bean.mine.login.SaveWxInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.EduBackBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewMineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewbieTaskBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserRegisterInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;
import com.dranemex.eduvideo.network.bean.pay.CreateOrderBean;
import com.dranemex.eduvideo.network.bean.video.LessonListBean;
import com.dranemex.eduvideo.network.bean.video.LessonVideoDownMsg;
import com.dranemex.eduvideo.network.bean.video.LessonVideoListBean;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime. Adding an endpoint only needs annotations and a
 * return type, and each response bean must be decodable by the converter the Retrofit instance was
 * built with.
 */
public interface ApiServiceApi {

    @FormUrlEncoded
    @POST("ucenter/prod-api/user/pwd/sendMobile")
    Observable<BaseBean> sendMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/user/pwd/vertifyMobile")
    Observable<BaseBean> vertifyMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/user/pwd/updatePwd")
    Observable<BaseBean> updatePwdNew(@FieldMap Map<String, String> map);

    @POST("ucenter/prod-api/personal/myinfo/getUserInfo")
    Observable<UserInfoBean> getUserInfo();

    @POST("ucenter/prod-api/personal/Myinfo/getRegisInfo")
    Observable<UserRegisterInfo> getUserRegisterInfo();

    @POST("ucenter/prod-api/personal/Myinfo/getNewRegisInfo")
    Observable<NewRegisterInfo> getNewRegisInfo();

    @POST("bbs/prod-api/api/api/getAppCommon")
    Observable<MainTopAndBottomData> getMainMenuData();

    @POST("shouye/prod-api/index/index/getCategoryList")
    Observable<MajorBeanNew> getCategoryList( );

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * segment of the base URL. For example, with a base URL whose path is /api/, this request
     * loses /api/, while the unslashed updatePwd below keeps it.
     */
    @FormUrlEncoded
    @POST("/ucenter/prod-api/ucenter/user/setCategory")
    Observable<BaseBean> setCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/user/changePwd")
    Observable<BaseBean> updatePwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/user/resetPwd")
    Observable<BaseBean> resetPwdNew(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/myInfo/directSetEmail")
    Observable<OpenBean> updateEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/user/bindMobile")
    Observable<BaseBean> bindPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/sendMobileCode")
    Observable<BaseBean> getLoginCode(@FieldMap Map<String, String> map);

    /**
     * Both login calls wrap LoginBean in the generic BaseBeanNew. The three account-binding calls
     * further down return the same wrapped type, so the same response handling can read the login
     * payload from all of them.
     */
    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/loginByPhone")
    Observable<BaseBeanNew<LoginBean>> doLoginByCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api//ucenter/login/loginByUserName")
    Observable<BaseBeanNew<LoginBean>> doLoginByAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/logOut")
    Observable<BaseBean> doSignOut(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/Myinfo/setAvatar")
    Observable<BaseBean> setAvatar(@Field("filename") String filename);

    /**
     * The query string is fixed in the path with an empty limit value. Retrofit keeps a static
     * query in the relative URL, and because the method takes no parameters, the limit cannot be
     * set per call.
     */
    @GET("ucenter/prod-api/personal/Myinfo/getVipCardCollection?limit=")
    Observable<VipCollectionBean> getVipCardCollection();

    @FormUrlEncoded
    @POST("bbs/prod-api/admin/Appset/addScore")
    Observable<OpenBean> getFzbScore(@FieldMap Map<String, String> map);

    @GET("ucenter/prod-api/personal/Task/index")
    Observable<NewbieTaskBean> getNewbieTask();

    @POST("/ucenter/prod-api/personal/Task/followGetScore")
    Observable<OpenBean> getRegisterScore();

    /**
     * This reaches the same Task/index path as getNewbieTask, but as a POST with a leading slash
     * and parsed as RegisterConfigBean. The two differ in method and in how the URL is resolved,
     * so changing one does not affect the other.
     */
    @POST("/ucenter/prod-api/personal/Task/index")
    Observable<RegisterConfigBean> getRegisterConfig();

    /**
     * The limit is sent as a String form field, and a null limit leaves the field out of the
     * request.
     */
    @FormUrlEncoded
    @POST("/ucenter/prod-api/personal/Task/followList")
    Observable<AttentionListBean> getAttentionList(@Field("limit") String limit);

    /**
     * createVipOrder and createOrder call different pay paths but both decode into
     * CreateOrderBean, so both replies must fit that bean's fields.
     */
    @FormUrlEncoded
    @POST("pay/prod-api/pay/money/getPageOptionMember")
    Observable<CreateOrderBean> createVipOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/prod-api/pay/order/createOrder")
    Observable<CreateOrderBean> createOrder(@FieldMap Map<String, String> map);

    @POST("pay/prod-api/pay/address/getDistrict")
    Observable<AddressInfoBean> getAddressInfo();

    @POST("ucenter/prod-api/personal/Myinfo/getEduBackList")
    Observable<EduBackBean> getEduBackList();

    /**
     * The is_old flag is sent as a string form field. Its value decides nothing in this interface;
     * only the server interprets it.
     */
    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/Myinfo/getMajorList")
    Observable<MajorBean> getMajorList(@Field("is_old") String is_old);

    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/Myinfo/regisInfo")
    Observable<OpenBean> saveRegisterInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/Myinfo/newRegisInfo")
    Observable<OpenBean> newRegisInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/getScheduleByLessonId")
    Observable<LessonVideoListBean> getLessonVideoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/getScheduleVideo")
    Observable<LessonListBean> getVideoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/play")
    Observable<PlayVideoInfo> getPlayVideoInfo(@FieldMap Map<String, String> map);

    /**
     * updatePlayTime and getPlayVideoInfo share no state here. Any link between a play session and
     * the time reported for it must travel in the map fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/statistic")
    Observable<OpenBean> updatePlayTime(@FieldMap Map<String, String> map);

    /**
     * IsSign and doSign send the same single uid field to different paths and share the SignBean
     * response type, so one parser covers both the status query and the sign action.
     */
    @FormUrlEncoded
    @POST("ucenter/prod-api/api/user/getSignin")
    Observable<SignBean> IsSign(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("ucenter/prod-api/api/user/sign")
    Observable<SignBean> doSign(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("bbs/prod-api/attachment/attachment/downDirect")
    Observable<DownInfoBean> getDownInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/collectLesson")
    Observable<OpenBean> collectLesson(@Field("lesson_id") String lesson_id);

    /**
     * getAdData and getAd hit neighbouring pop-up paths but decode into different beans
     * (SplahAdBean and AdBean), so their replies are not interchangeable.
     */
    @FormUrlEncoded
    @POST("bbs/prod-api/admin/appSet/startLogoPop")
    Observable<SplahAdBean> getAdData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bbs/prod-api/admin/appSet/popWindowPop")
    Observable<AdBean> getAd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/livePlay")
    Observable<LiveInfoBean> getLiveInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/getDownVideo")
    Observable<LessonVideoDownMsg> getVideoDownParams(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bbs/prod-api/admin/appSet/appVersionPop")
    Observable<CheckAppUpdateBean> checkAppUpdate(@FieldMap Map<String,String> parameter);

    /**
     * A null uid removes the only field, so the request goes out with an empty form body.
     */
    @FormUrlEncoded
    @POST("bbs/prod-api/user/follow/follow")
    Observable<OpenBean> doAttention(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/device/save")
    Observable<OpenBean> saveJgAlias(@FieldMap Map<String,String> map);

    /**
     * The four binding calls all post form maps. Three return BaseBeanNew<LoginBean>, like the
     * login calls, while saveWeixinUserInfo returns BaseBeanNew<SaveWxInfo>.
     */
    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/changeAccountWeixinBindByUuidToken")
    Observable<BaseBeanNew<LoginBean>> changeAccountWeixinBindByUuidToken(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/checkWeixinBindByUnionid")
    Observable<BaseBeanNew<LoginBean>> checkWeixinBindByUnionid(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/saveWeixinUserInfo")
    Observable<BaseBeanNew<SaveWxInfo>> saveWeixinUserInfo(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("ucenter/prod-api/ucenter/login/setAccountWeixinBind")
    Observable<BaseBeanNew<LoginBean>> setAccountWeixinBind(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/getLiveLesson")
    Observable<ShoppingCarBean> getLiveLesson(@FieldMap Map<String,String> map);

    /**
     * getLiveListenerDialog and getVideoListenerDialog use different pop-up paths but share
     * LiveListenerDialogBean, so a change to that bean affects both the live and the video
     * dialogs.
     */
    @FormUrlEncoded
    @POST("bbs/prod-api/admin/appSet/livePop")
    Observable<LiveListenerDialogBean> getLiveListenerDialog(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("bbs/prod-api/admin/appSet/videoPop")
    Observable<LiveListenerDialogBean> getVideoListenerDialog(@FieldMap Map<String,String> map);

    //評論
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/saveQa")
    Observable<OpenBean> saveQa(@FieldMap Map<String,String> map);

    //获取評論數據
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/getQaList")
    Observable<VideoQaListBean> getVideoQaList(@FieldMap Map<String,String> map);

    //送礼物
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/sendLiveGift")
    Observable<OpenBean> rewardGifts(@FieldMap Map<String,String> map);

    //点赞
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/sendLiveLike")
    Observable<OpenBean> doDianZan(@FieldMap Map<String,String> map);

    //弹幕
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/sendBarrage")
    Observable<OpenBean> sendDanMu(@FieldMap Map<String,String> map);

    //弹幕列表获取
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/liveBarrageList")
    Observable<LiveDanMuBean> getDanMuListInfo(@FieldMap Map<String,String> map);

    //直播禁言
    @FormUrlEncoded
    @POST("edu/prod-api/lesson/lesson/saveLiveUserBanned")
    Observable<OpenBean> saveLiveUserBanned(@Field("uid") String uid,@Field("live_id") String live_id);

    //菜单
    @FormUrlEncoded
    @POST("edu/prod-api/zkb/index/getMenuList")
    Observable<NewMineTabDataBean> getMenuList(@Field("position") String position, @Field("type") int type);

    //是否显示我的
    @FormUrlEncoded
    @POST("ucenter/prod-api/personal/myinfo/getAPPUcenter")
    Observable<MineTabDataBean> getMenuTabData(@Field("app") String app);

    //是否显示蜂助宝
    @GET("ucenter/prod-api/personal/Myinfo/getUserPopup ")
    Observable<BaseBeanNew<FzbStatusBean>> fzbTurnOffStatus();

    //蜂助宝開關
    @GET("ucenter/prod-api/personal/Myinfo/setUserPopup")
    Observable<BaseBeanNew<List<Object>>>  fzbTurnOff(@Query("is_popup") String is_popup);

    //直播观看记录
    @FormUrlEncoded
    @POST("edu/prod-api/live/liveview/saveLiveViewLog")
    Observable<OpenBean> saveLiveViewLog(@Field("live_id") String live_id );

}
