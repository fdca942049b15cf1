/*
 * Holds, as constants, the relative request paths used by the app's network calls, grouped by
 * their comments into editing, gift, question, group, photo and open endpoints. As interface
 * fields they are implicitly public, static and final. Callers read them as HttpUrl constants
 * without implementing the interface, and the compiler inlines each string into the code that uses
 * it.
 */
package com.dranemex.eduvideo.mvpbase;

/**
 * 类描述：接口链接
 */
public interface HttpUrl {

    //修改
    String EDIT_POST = "api/editThreadForMobileNew"; //修改帖子
    String EDIT_REPLY_POST = "api/editPostForMobileNew"; //编辑回贴
    String PUBLISH_POST = "api/insertThreadForMobile"; //楼主发帖
    String REPLY_POST = "api/addpost"; //回帖
    String POST_DETAIL = "api/getThreadForEditNew"; //帖子详情页
    String REPLY_POST_DETAIL = "api/getPostForEditNew";
    String OPEN_ESSENCE_POST = "openapi/group/getThreadEssence";//加精帖子列表


    String GIFT_INDEX = "gift/index";//首页礼物


    String ASK_QUESTION = "api/addQuestion";//随时问


    String GROUP_CLICK_POINT = "api/setClickNum";//小组点击次数


    String CLASS_QUESTION = "api/classPostThread";//课程的问答小组


    String API_PHOTO_LIST = "api/photo"; //相册列表


    /**
     * Though it sits in its own group, this path lives under api/thread/.
     */
    String API_THREAD_BY_FID = "api/thread/getThreadByFidForMobile"; //分区详情


    //云盘接口
    String OPEN_GET_PHOTO_LIST = "openapi/project/getPhotoList"; /*读取相册*/


    String OPEN_QA_GROUP_POST_LIST = "openapi/group/qagroupdetail";//问答分区    帖子列表
    String OPEN_NEW_GROUP_LIST = "openapi/group/getGroupList";//新分区接口 最高2级


    //open接口
    String OPEN_GROUP_POST_LIST = "openapi/group/getGroupThreadList";// 帖子列表
    String OPEN_GROUP_LIST = "openapi/user/getMoveGroups";
    String OPEN_LESSON_LIST = "openapi/lesson/getLessonListForApi";
    String OPEN_LESSON_LIVES = "openapi/lesson/getCarouselphoto";

    /**
     * Despite the OPEN_ prefix, these two paths sit under api/ rather than openapi/.
     */
    String OPEN_MOVE_THREAD = "api/moveThread";//帖子 移动到其他分区
    String OPEN_THREAD_ADD_TOP = "api/ThreadaddTop";//帖子 推荐到问答


    String OPENAPI_GROUP_ATTENTION_BY_UID = "openapi/user/getAttentionGroupsByUidForMobile"; // 关注的分区列表
    String OPENAPI_GROUPS = "openapi/group/getGroupsForMobile"; // 所有的分区
    String OPENAPI_GROUPS_LIST = "openapi/group/getGroupsNewForMobile"; // 所有分区列表(分组显示)
    String OPENAPI_GROUP_BY_GID = "openapi/group/getGroupIndexByGidForMobile"; //分区首页
    String OPENAPI_GROUP_HOT_BY_GID = "openapi/group/getGroupHotIndexByGidForMobile"; //分区热帖
    String OPENAPI_GET_NEED_SECCODE = "openapi/user/needSeccode";//判断发帖是否需要验证码
    String OPENAPI_USER_THREAD_BY_UID = "openapi/user/getThreadByUidForMobile"; //我的其他___主题贴,回复

    String REMOVE_RECORD = "api/delViewLog";
    String CONCREN_ABOUT_LIST = "openapi/user/getUserChatGroup";
    String OPENAPI_USER_CLASS_MATE = "/openapi/user/getClassmateForApp";
    String OPENAPI_ORDER_BUY_LESSON = "openapi/order/getBuyLesson";
    String OPENAPI_LESSON_LOG = "openapi/lesson/getViewLogList";
}
