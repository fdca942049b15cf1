/*
 * Maps the app module's Android layout resources to their data binding classes. A layout resource
 * id is first turned into a small local number from 1 to 56 through a sparse table. That number
 * picks the binding class whose constructor wraps the inflated root view, but only after the
 * root's tag string equals the expected "layout/<name>_0" literal. Reverse tables turn such a tag
 * back into a layout resource id and a small binding-variable index into its variable name. Every
 * table is filled in a static initializer and only read afterwards, so the constants, the tables
 * and the switch cases must be edited together.
 */
package com.dranemex.eduvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.databinding.ActivityRegisterAttentionBindingImpl;
import com.dranemex.eduvideo.databinding.ActivityRegisterInfoBindingImpl;
import com.dranemex.eduvideo.databinding.ActivityUpdateAvatarBindingImpl;
import com.dranemex.eduvideo.databinding.ActivityUserinfoBindingImpl;
import com.dranemex.eduvideo.databinding.BackUpMineActivityLoginBindingImpl;
import com.dranemex.eduvideo.databinding.CcPlayerMenuBindingImpl;
import com.dranemex.eduvideo.databinding.CommonTitleLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.ItemAttentionLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.ItemLiveJianJieBindingImpl;
import com.dranemex.eduvideo.databinding.ItemUserinfoBindingImpl;
import com.dranemex.eduvideo.databinding.JsActivitySmsBindingImpl;
import com.dranemex.eduvideo.databinding.JsActivitySplashBindingImpl;
import com.dranemex.eduvideo.databinding.JsOpenWebviewLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.LessonListActivityLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MainActivityChooseSubjectBindingImpl;
import com.dranemex.eduvideo.databinding.MainActivityInvestigateLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MainActivityMainBindingImpl;
import com.dranemex.eduvideo.databinding.MainChooseSubjectItemBindingImpl;
import com.dranemex.eduvideo.databinding.MainPayLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MainTitleLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivityBindBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivityFolderBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivityLoginBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivityLoginNewBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivityMyDataBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingAccountSafeBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdateEmailBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePhoneBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePwdBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdatePwdNewBindingImpl;
import com.dranemex.eduvideo.databinding.MineActivitySplashBindingImpl;
import com.dranemex.eduvideo.databinding.MineFragmentMineBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemDownloadLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemFolderLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemLayoutOtherBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemParentLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.MineItemVipSpecialBindingImpl;
import com.dranemex.eduvideo.databinding.VideoAcitivitySendQuestionOrPostBindingImpl;
import com.dranemex.eduvideo.databinding.VideoActivityMiediaPlayBindingImpl;
import com.dranemex.eduvideo.databinding.VideoActivityMyVideoBindingImpl;
import com.dranemex.eduvideo.databinding.VideoActivityMyVideoFolderBindingImpl;
import com.dranemex.eduvideo.databinding.VideoActivitySplashBindingImpl;
import com.dranemex.eduvideo.databinding.VideoFragmentJianJieBindingImpl;
import com.dranemex.eduvideo.databinding.VideoItemDownloadLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoItemFolderLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLayoutCoverBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLiveActivityMiediaPlayBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLiveDanmuItemLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLiveDanmuItemVerticalLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLiveLayoutBindingImpl;
import com.dranemex.eduvideo.databinding.VideoLiveLayoutCoverBindingImpl;
import com.dranemex.eduvideo.databinding.VideoQaItemBindingImpl;
import com.dranemex.eduvideo.databinding.VideoQaItemChildLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup is answered from static tables keyed on a layout id, tag or variable index. An
 * instance holds no fields of its own, so any number of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 56, in the alphabetical order of the layout names.
   * Zero is never assigned because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYREGISTERATTENTION = 1;

  /**
   * The constants are private and used only inside this class, in the lookup puts and the case
   * labels. Inserting a layout in the middle of the alphabetical order therefore renumbers later
   * constants without affecting code outside this class.
   */
  private static final int LAYOUT_ACTIVITYREGISTERINFO = 2;

  private static final int LAYOUT_ACTIVITYUPDATEAVATAR = 3;

  private static final int LAYOUT_ACTIVITYUSERINFO = 4;

  private static final int LAYOUT_BACKUPMINEACTIVITYLOGIN = 5;

  private static final int LAYOUT_CCPLAYERMENU = 6;

  private static final int LAYOUT_COMMONTITLELAYOUT = 7;

  private static final int LAYOUT_ITEMATTENTIONLAYOUT = 8;

  private static final int LAYOUT_ITEMLIVEJIANJIE = 9;

  private static final int LAYOUT_ITEMUSERINFO = 10;

  private static final int LAYOUT_JSACTIVITYSMS = 11;

  private static final int LAYOUT_JSACTIVITYSPLASH = 12;

  private static final int LAYOUT_JSOPENWEBVIEWLAYOUT = 13;

  private static final int LAYOUT_LESSONLISTACTIVITYLAYOUT = 14;

  private static final int LAYOUT_MAINACTIVITYCHOOSESUBJECT = 15;

  private static final int LAYOUT_MAINACTIVITYINVESTIGATELAYOUT = 16;

  private static final int LAYOUT_MAINACTIVITYMAIN = 17;

  private static final int LAYOUT_MAINCHOOSESUBJECTITEM = 18;

  private static final int LAYOUT_MAINPAYLAYOUT = 19;

  private static final int LAYOUT_MAINTITLELAYOUT = 20;

  private static final int LAYOUT_MINEACTIVITYBIND = 21;

  private static final int LAYOUT_MINEACTIVITYFOLDER = 22;

  private static final int LAYOUT_MINEACTIVITYLOGIN = 23;

  private static final int LAYOUT_MINEACTIVITYLOGINNEW = 24;

  private static final int LAYOUT_MINEACTIVITYMYDATA = 25;

  private static final int LAYOUT_MINEACTIVITYSETTING = 26;

  private static final int LAYOUT_MINEACTIVITYSETTINGACCOUNTSAFE = 27;

  private static final int LAYOUT_MINEACTIVITYSETTINGUPDATEEMAIL = 28;

  private static final int LAYOUT_MINEACTIVITYSETTINGUPDATEPHONE = 29;

  /**
   * This constant and the next one belong to two distinct layouts whose names differ only by the
   * trailing "new". Each keeps its own number and its own case.
   */
  private static final int LAYOUT_MINEACTIVITYSETTINGUPDATEPWD = 30;

  private static final int LAYOUT_MINEACTIVITYSETTINGUPDATEPWDNEW = 31;

  private static final int LAYOUT_MINEACTIVITYSPLASH = 32;

  private static final int LAYOUT_MINEFRAGMENTMINE = 33;

  private static final int LAYOUT_MINEITEMDOWNLOADLAYOUT = 34;

  private static final int LAYOUT_MINEITEMFOLDERLAYOUT = 35;

  private static final int LAYOUT_MINEITEMLAYOUT = 36;

  private static final int LAYOUT_MINEITEMLAYOUTOTHER = 37;

  private static final int LAYOUT_MINEITEMPARENTLAYOUT = 38;

  private static final int LAYOUT_MINEITEMVIPSPECIAL = 39;

  private static final int LAYOUT_VIDEOACITIVITYSENDQUESTIONORPOST = 40;

  private static final int LAYOUT_VIDEOACTIVITYMIEDIAPLAY = 41;

  private static final int LAYOUT_VIDEOACTIVITYMYVIDEO = 42;

  private static final int LAYOUT_VIDEOACTIVITYMYVIDEOFOLDER = 43;

  private static final int LAYOUT_VIDEOACTIVITYSPLASH = 44;

  private static final int LAYOUT_VIDEOFRAGMENTJIANJIE = 45;

  private static final int LAYOUT_VIDEOITEMDOWNLOADLAYOUT = 46;

  private static final int LAYOUT_VIDEOITEMFOLDERLAYOUT = 47;

  private static final int LAYOUT_VIDEOLAYOUT = 48;

  private static final int LAYOUT_VIDEOLAYOUTCOVER = 49;

  private static final int LAYOUT_VIDEOLIVEACTIVITYMIEDIAPLAY = 50;

  private static final int LAYOUT_VIDEOLIVEDANMUITEMLAYOUT = 51;

  private static final int LAYOUT_VIDEOLIVEDANMUITEMVERTICALLAYOUT = 52;

  private static final int LAYOUT_VIDEOLIVELAYOUT = 53;

  private static final int LAYOUT_VIDEOLIVELAYOUTCOVER = 54;

  private static final int LAYOUT_VIDEOQAITEM = 55;

  /**
   * This is the highest local number and equals the count of layouts, so a newly added layout
   * would take 57.
   */
  private static final int LAYOUT_VIDEOQAITEMCHILDLAYOUT = 56;

  /**
   * Translates a large R.layout value into the local number above, so the switch in getDataBinder
   * can dispatch on small consecutive constants. A key that was never put reads back as 0. The
   * capacity argument 56 is only an initial size and matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one R.layout id with its local constant. A layout missing here is never
    // recognised by getDataBinder even if its switch case exists. Putting the same key twice would
    // keep only the later local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_attention, LAYOUT_ACTIVITYREGISTERATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_info, LAYOUT_ACTIVITYREGISTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_avatar, LAYOUT_ACTIVITYUPDATEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.back_up_mine_activity_login, LAYOUT_BACKUPMINEACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_player_menu, LAYOUT_CCPLAYERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_layout, LAYOUT_COMMONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attention_layout, LAYOUT_ITEMATTENTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_jian_jie, LAYOUT_ITEMLIVEJIANJIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_userinfo, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.js_activity_sms, LAYOUT_JSACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.js_activity_splash, LAYOUT_JSACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.js_open_webview_layout, LAYOUT_JSOPENWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_list_activity_layout, LAYOUT_LESSONLISTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_choose_subject, LAYOUT_MAINACTIVITYCHOOSESUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_investigate_layout, LAYOUT_MAINACTIVITYINVESTIGATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_choose_subject_item, LAYOUT_MAINCHOOSESUBJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_pay_layout, LAYOUT_MAINPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_title_layout, LAYOUT_MAINTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_bind, LAYOUT_MINEACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_folder, LAYOUT_MINEACTIVITYFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_login, LAYOUT_MINEACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_login_new, LAYOUT_MINEACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_my_data, LAYOUT_MINEACTIVITYMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting, LAYOUT_MINEACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_account_safe, LAYOUT_MINEACTIVITYSETTINGACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_update_email, LAYOUT_MINEACTIVITYSETTINGUPDATEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_update_phone, LAYOUT_MINEACTIVITYSETTINGUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_update_pwd, LAYOUT_MINEACTIVITYSETTINGUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting_update_pwd_new, LAYOUT_MINEACTIVITYSETTINGUPDATEPWDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_splash, LAYOUT_MINEACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_mine, LAYOUT_MINEFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_download_layout, LAYOUT_MINEITEMDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_folder_layout, LAYOUT_MINEITEMFOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_layout, LAYOUT_MINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_layout_other, LAYOUT_MINEITEMLAYOUTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_parent_layout, LAYOUT_MINEITEMPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_vip_special, LAYOUT_MINEITEMVIPSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_acitivity_send_question_or_post, LAYOUT_VIDEOACITIVITYSENDQUESTIONORPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_activity_miedia_play, LAYOUT_VIDEOACTIVITYMIEDIAPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_activity_my_video, LAYOUT_VIDEOACTIVITYMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_activity_my_video_folder, LAYOUT_VIDEOACTIVITYMYVIDEOFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_activity_splash, LAYOUT_VIDEOACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment_jian_jie, LAYOUT_VIDEOFRAGMENTJIANJIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_download_layout, LAYOUT_VIDEOITEMDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_folder_layout, LAYOUT_VIDEOITEMFOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_layout, LAYOUT_VIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_layout_cover, LAYOUT_VIDEOLAYOUTCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_live_activity_miedia_play, LAYOUT_VIDEOLIVEACTIVITYMIEDIAPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_live_danmu_item_layout, LAYOUT_VIDEOLIVEDANMUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_live_danmu_item_vertical_layout, LAYOUT_VIDEOLIVEDANMUITEMVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_live_layout, LAYOUT_VIDEOLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_live_layout_cover, LAYOUT_VIDEOLIVELAYOUTCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_qa_item, LAYOUT_VIDEOQAITEM);
    // This is the last of the 56 pairs, ending at the highest local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_qa_item_child_layout, LAYOUT_VIDEOQAITEMCHILDLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root view. For a known layout, the view's tag must
   * equal that layout's "layout/<name>_0" literal, and then a fresh binding object is constructed
   * around the view with the given component. An unknown layout id gives null. A known layout with
   * no tag throws RuntimeException, and one with any other tag throws IllegalArgumentException
   * naming the layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put into the table, including 0 and negative values, reads back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are local layouts, so the tag is inspected only for layouts this
    // mapper owns. Views of other layouts go straight to the final null without their tag being
    // read.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case below. It may be any Object, not only a
      // String.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so the call fails here before
      // any binding object is created.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one literal and then either returns a new binding or
      // throws. No case falls into the next, and none reaches the return null at the end.
      switch(localizedLayoutId) {
        // Example: with layoutId equal to R.layout.activity_register_attention, the lookup yields
        // 1 and this case runs. A tag of "layout/activity_register_attention_0" returns a new
        // ActivityRegisterAttentionBindingImpl. A tag of "layout/activity_register_info_0" throws,
        // even though that string is valid for local number 2.
        case  LAYOUT_ACTIVITYREGISTERATTENTION: {
          // Calling equals on the literal rather than on the tag keeps the test valid for
          // non-String tags, which compare unequal and reach the exception below.
          if ("layout/activity_register_attention_0".equals(tag)) {
            return new ActivityRegisterAttentionBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the wrong tag appears verbatim in
          // the exception message.
          throw new IllegalArgumentException("The tag for activity_register_attention is invalid. Received: " + tag);
        }
        // Every case repeats one pattern. To add a layout, add its constant, its put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case of this shape and a key in InnerLayoutIdLookup.
        // Leaving any one out makes the forward and reverse lookups disagree.
        case  LAYOUT_ACTIVITYREGISTERINFO: {
          if ("layout/activity_register_info_0".equals(tag)) {
            return new ActivityRegisterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEAVATAR: {
          if ("layout/activity_update_avatar_0".equals(tag)) {
            return new ActivityUpdateAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKUPMINEACTIVITYLOGIN: {
          if ("layout/back_up_mine_activity_login_0".equals(tag)) {
            return new BackUpMineActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for back_up_mine_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CCPLAYERMENU: {
          if ("layout/cc_player_menu_0".equals(tag)) {
            return new CcPlayerMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cc_player_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLELAYOUT: {
          if ("layout/common_title_layout_0".equals(tag)) {
            return new CommonTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENTIONLAYOUT: {
          if ("layout/item_attention_layout_0".equals(tag)) {
            return new ItemAttentionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attention_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEJIANJIE: {
          if ("layout/item_live_jian_jie_0".equals(tag)) {
            return new ItemLiveJianJieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_jian_jie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERINFO: {
          if ("layout/item_userinfo_0".equals(tag)) {
            return new ItemUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_JSACTIVITYSMS: {
          if ("layout/js_activity_sms_0".equals(tag)) {
            return new JsActivitySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for js_activity_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_JSACTIVITYSPLASH: {
          if ("layout/js_activity_splash_0".equals(tag)) {
            return new JsActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for js_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_JSOPENWEBVIEWLAYOUT: {
          if ("layout/js_open_webview_layout_0".equals(tag)) {
            return new JsOpenWebviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for js_open_webview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONLISTACTIVITYLAYOUT: {
          if ("layout/lesson_list_activity_layout_0".equals(tag)) {
            return new LessonListActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYCHOOSESUBJECT: {
          if ("layout/main_activity_choose_subject_0".equals(tag)) {
            return new MainActivityChooseSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_choose_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYINVESTIGATELAYOUT: {
          if ("layout/main_activity_investigate_layout_0".equals(tag)) {
            return new MainActivityInvestigateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_investigate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYMAIN: {
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHOOSESUBJECTITEM: {
          if ("layout/main_choose_subject_item_0".equals(tag)) {
            return new MainChooseSubjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_choose_subject_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPAYLAYOUT: {
          if ("layout/main_pay_layout_0".equals(tag)) {
            return new MainPayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_pay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTITLELAYOUT: {
          if ("layout/main_title_layout_0".equals(tag)) {
            return new MainTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYBIND: {
          if ("layout/mine_activity_bind_0".equals(tag)) {
            return new MineActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYFOLDER: {
          if ("layout/mine_activity_folder_0".equals(tag)) {
            return new MineActivityFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_folder is invalid. Received: " + tag);
        }
        // Matching is exact equality, not a prefix test, so the tag
        // "layout/mine_activity_login_new_0" does not satisfy this case. It is accepted only by
        // the case that follows.
        case  LAYOUT_MINEACTIVITYLOGIN: {
          if ("layout/mine_activity_login_0".equals(tag)) {
            return new MineActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYLOGINNEW: {
          if ("layout/mine_activity_login_new_0".equals(tag)) {
            return new MineActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYMYDATA: {
          if ("layout/mine_activity_my_data_0".equals(tag)) {
            return new MineActivityMyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_my_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTING: {
          if ("layout/mine_activity_setting_0".equals(tag)) {
            return new MineActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGACCOUNTSAFE: {
          if ("layout/mine_activity_setting_account_safe_0".equals(tag)) {
            return new MineActivitySettingAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGUPDATEEMAIL: {
          if ("layout/mine_activity_setting_update_email_0".equals(tag)) {
            return new MineActivitySettingUpdateEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_update_email is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGUPDATEPHONE: {
          if ("layout/mine_activity_setting_update_phone_0".equals(tag)) {
            return new MineActivitySettingUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_update_phone is invalid. Received: " + tag);
        }
        // Exact equality also keeps "layout/mine_activity_setting_update_pwd_new_0" from matching
        // here, even though it begins with this case's text. That tag is accepted only by the next
        // case.
        case  LAYOUT_MINEACTIVITYSETTINGUPDATEPWD: {
          if ("layout/mine_activity_setting_update_pwd_0".equals(tag)) {
            return new MineActivitySettingUpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_update_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSETTINGUPDATEPWDNEW: {
          if ("layout/mine_activity_setting_update_pwd_new_0".equals(tag)) {
            return new MineActivitySettingUpdatePwdNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_setting_update_pwd_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYSPLASH: {
          if ("layout/mine_activity_splash_0".equals(tag)) {
            return new MineActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENTMINE: {
          if ("layout/mine_fragment_mine_0".equals(tag)) {
            return new MineFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMDOWNLOADLAYOUT: {
          if ("layout/mine_item_download_layout_0".equals(tag)) {
            return new MineItemDownloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMFOLDERLAYOUT: {
          if ("layout/mine_item_folder_layout_0".equals(tag)) {
            return new MineItemFolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_folder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMLAYOUT: {
          if ("layout/mine_item_layout_0".equals(tag)) {
            return new MineItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMLAYOUTOTHER: {
          if ("layout/mine_item_layout_other_0".equals(tag)) {
            return new MineItemLayoutOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_layout_other is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMPARENTLAYOUT: {
          if ("layout/mine_item_parent_layout_0".equals(tag)) {
            return new MineItemParentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMVIPSPECIAL: {
          if ("layout/mine_item_vip_special_0".equals(tag)) {
            return new MineItemVipSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_vip_special is invalid. Received: " + tag);
        }
        // The literal repeats the resource name letter for letter. If the layout file is renamed,
        // this string, the R.layout reference in the lookup put and the InnerLayoutIdLookup key
        // must all change, or the tag check throws.
        case  LAYOUT_VIDEOACITIVITYSENDQUESTIONORPOST: {
          if ("layout/video_acitivity_send_question_or_post_0".equals(tag)) {
            return new VideoAcitivitySendQuestionOrPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_acitivity_send_question_or_post is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOACTIVITYMIEDIAPLAY: {
          if ("layout/video_activity_miedia_play_0".equals(tag)) {
            return new VideoActivityMiediaPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_activity_miedia_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOACTIVITYMYVIDEO: {
          if ("layout/video_activity_my_video_0".equals(tag)) {
            return new VideoActivityMyVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_activity_my_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOACTIVITYMYVIDEOFOLDER: {
          if ("layout/video_activity_my_video_folder_0".equals(tag)) {
            return new VideoActivityMyVideoFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_activity_my_video_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOACTIVITYSPLASH: {
          if ("layout/video_activity_splash_0".equals(tag)) {
            return new VideoActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAGMENTJIANJIE: {
          if ("layout/video_fragment_jian_jie_0".equals(tag)) {
            return new VideoFragmentJianJieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment_jian_jie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEMDOWNLOADLAYOUT: {
          if ("layout/video_item_download_layout_0".equals(tag)) {
            return new VideoItemDownloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEMFOLDERLAYOUT: {
          if ("layout/video_item_folder_layout_0".equals(tag)) {
            return new VideoItemFolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_folder_layout is invalid. Received: " + tag);
        }
        // The same exact-match rule applies. The video_layout_cover and video_live_layout tags
        // share text with this one but each passes only its own case.
        case  LAYOUT_VIDEOLAYOUT: {
          if ("layout/video_layout_0".equals(tag)) {
            return new VideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLAYOUTCOVER: {
          if ("layout/video_layout_cover_0".equals(tag)) {
            return new VideoLayoutCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_layout_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLIVEACTIVITYMIEDIAPLAY: {
          if ("layout/video_live_activity_miedia_play_0".equals(tag)) {
            return new VideoLiveActivityMiediaPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_live_activity_miedia_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLIVEDANMUITEMLAYOUT: {
          if ("layout/video_live_danmu_item_layout_0".equals(tag)) {
            return new VideoLiveDanmuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_live_danmu_item_layout is invalid. Received: " + tag);
        }
        // This case and the previous one differ only by "vertical" in the name. Each tag is
        // accepted by one case alone.
        case  LAYOUT_VIDEOLIVEDANMUITEMVERTICALLAYOUT: {
          if ("layout/video_live_danmu_item_vertical_layout_0".equals(tag)) {
            return new VideoLiveDanmuItemVerticalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_live_danmu_item_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLIVELAYOUT: {
          if ("layout/video_live_layout_0".equals(tag)) {
            return new VideoLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLIVELAYOUTCOVER: {
          if ("layout/video_live_layout_cover_0".equals(tag)) {
            return new VideoLiveLayoutCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_live_layout_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOQAITEM: {
          if ("layout/video_qa_item_0".equals(tag)) {
            return new VideoQaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_qa_item is invalid. Received: " + tag);
        }
        // This is the last case, local number 56. Every value the lookup can return, 1 through 56,
        // has a case, so the switch needs no default branch.
        case  LAYOUT_VIDEOQAITEMCHILDLAYOUT: {
          if ("layout/video_qa_item_child_layout_0".equals(tag)) {
            return new VideoQaItemChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_qa_item_child_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table. The null tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. It applies the same id lookup
   * and the same tag presence check to the first view. The switch has no cases, so every input
   * that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the remaining views are never inspected. A null element
      // at index 0 throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root is untagged still fails here, before the empty switch is
        // reached.
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so after the tag check every known layout leaves the switch and
      // reaches the null below.
      switch(localizedLayoutId) {
      }
    }
    // This single exit serves unknown layouts, a known layout with a tagged first root, and
    // nothing else, because empty input returned earlier.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/main_pay_layout_0" into
   * R.layout.main_pay_layout. A null tag, or any string not among the 56 keys, gives 0, the same
   * value the forward lookup uses for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered directly with 0 and never reaches the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the tag table is
    // built only when a tag is first resolved, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed value is unboxed only after the null test. Unboxing a missed lookup directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable index to its name: for example, 4 gives "viewModel" and 0 gives
   * "_all". An index outside 0 to 6 gives null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block; later calls only read the
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding four newly constructed mappers in the order added.
   * The capacity 4 matches that count. Callers get their own list, so changing it does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each call builds fresh mapper objects; this class keeps no reference to them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the name table in a nested class defers building it to the first access of sKeys. The
   * JVM's class initialization then runs the static block once.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity 7 matches the seven indices, 0 through 6, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Index 0 holds "_all"; the other six names follow in ascending index order, which is also
      // alphabetical order. Any variable added between them would shift the later indices.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "loginViewModel");
      sKeys.put(3, "mineViewModel");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewModelChild");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Inverse of the getDataBinder tag checks. Each key is the exact literal one case compares
   * against, mapped to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number.
   * Renaming a layout means changing this key, the case literal and both id references together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument is only an initial size for the 56 entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Every key has the form "layout/" plus the resource name plus "_0". Keys are case-sensitive
      // and must equal a view's tag character for character to resolve.
      sKeys.put("layout/activity_register_attention_0", R.layout.activity_register_attention);
      sKeys.put("layout/activity_register_info_0", R.layout.activity_register_info);
      sKeys.put("layout/activity_update_avatar_0", R.layout.activity_update_avatar);
      sKeys.put("layout/activity_userinfo_0", R.layout.activity_userinfo);
      sKeys.put("layout/back_up_mine_activity_login_0", R.layout.back_up_mine_activity_login);
      sKeys.put("layout/cc_player_menu_0", R.layout.cc_player_menu);
      sKeys.put("layout/common_title_layout_0", R.layout.common_title_layout);
      sKeys.put("layout/item_attention_layout_0", R.layout.item_attention_layout);
      sKeys.put("layout/item_live_jian_jie_0", R.layout.item_live_jian_jie);
      sKeys.put("layout/item_userinfo_0", R.layout.item_userinfo);
      sKeys.put("layout/js_activity_sms_0", R.layout.js_activity_sms);
      sKeys.put("layout/js_activity_splash_0", R.layout.js_activity_splash);
      sKeys.put("layout/js_open_webview_layout_0", R.layout.js_open_webview_layout);
      sKeys.put("layout/lesson_list_activity_layout_0", R.layout.lesson_list_activity_layout);
      sKeys.put("layout/main_activity_choose_subject_0", R.layout.main_activity_choose_subject);
      sKeys.put("layout/main_activity_investigate_layout_0", R.layout.main_activity_investigate_layout);
      sKeys.put("layout/main_activity_main_0", R.layout.main_activity_main);
      sKeys.put("layout/main_choose_subject_item_0", R.layout.main_choose_subject_item);
      sKeys.put("layout/main_pay_layout_0", R.layout.main_pay_layout);
      sKeys.put("layout/main_title_layout_0", R.layout.main_title_layout);
      sKeys.put("layout/mine_activity_bind_0", R.layout.mine_activity_bind);
      sKeys.put("layout/mine_activity_folder_0", R.layout.mine_activity_folder);
      sKeys.put("layout/mine_activity_login_0", R.layout.mine_activity_login);
      sKeys.put("layout/mine_activity_login_new_0", R.layout.mine_activity_login_new);
      sKeys.put("layout/mine_activity_my_data_0", R.layout.mine_activity_my_data);
      sKeys.put("layout/mine_activity_setting_0", R.layout.mine_activity_setting);
      sKeys.put("layout/mine_activity_setting_account_safe_0", R.layout.mine_activity_setting_account_safe);
      sKeys.put("layout/mine_activity_setting_update_email_0", R.layout.mine_activity_setting_update_email);
      sKeys.put("layout/mine_activity_setting_update_phone_0", R.layout.mine_activity_setting_update_phone);
      sKeys.put("layout/mine_activity_setting_update_pwd_0", R.layout.mine_activity_setting_update_pwd);
      sKeys.put("layout/mine_activity_setting_update_pwd_new_0", R.layout.mine_activity_setting_update_pwd_new);
      sKeys.put("layout/mine_activity_splash_0", R.layout.mine_activity_splash);
      sKeys.put("layout/mine_fragment_mine_0", R.layout.mine_fragment_mine);
      sKeys.put("layout/mine_item_download_layout_0", R.layout.mine_item_download_layout);
      sKeys.put("layout/mine_item_folder_layout_0", R.layout.mine_item_folder_layout);
      sKeys.put("layout/mine_item_layout_0", R.layout.mine_item_layout);
      sKeys.put("layout/mine_item_layout_other_0", R.layout.mine_item_layout_other);
      sKeys.put("layout/mine_item_parent_layout_0", R.layout.mine_item_parent_layout);
      sKeys.put("layout/mine_item_vip_special_0", R.layout.mine_item_vip_special);
      sKeys.put("layout/video_acitivity_send_question_or_post_0", R.layout.video_acitivity_send_question_or_post);
      sKeys.put("layout/video_activity_miedia_play_0", R.layout.video_activity_miedia_play);
      sKeys.put("layout/video_activity_my_video_0", R.layout.video_activity_my_video);
      sKeys.put("layout/video_activity_my_video_folder_0", R.layout.video_activity_my_video_folder);
      sKeys.put("layout/video_activity_splash_0", R.layout.video_activity_splash);
      sKeys.put("layout/video_fragment_jian_jie_0", R.layout.video_fragment_jian_jie);
      sKeys.put("layout/video_item_download_layout_0", R.layout.video_item_download_layout);
      sKeys.put("layout/video_item_folder_layout_0", R.layout.video_item_folder_layout);
      sKeys.put("layout/video_layout_0", R.layout.video_layout);
      sKeys.put("layout/video_layout_cover_0", R.layout.video_layout_cover);
      sKeys.put("layout/video_live_activity_miedia_play_0", R.layout.video_live_activity_miedia_play);
      sKeys.put("layout/video_live_danmu_item_layout_0", R.layout.video_live_danmu_item_layout);
      sKeys.put("layout/video_live_danmu_item_vertical_layout_0", R.layout.video_live_danmu_item_vertical_layout);
      sKeys.put("layout/video_live_layout_0", R.layout.video_live_layout);
      sKeys.put("layout/video_live_layout_cover_0", R.layout.video_live_layout_cover);
      sKeys.put("layout/video_qa_item_0", R.layout.video_qa_item);
      // This is the last of the 56 pairs and corresponds to the highest local number,
      // LAYOUT_VIDEOQAITEMCHILDLAYOUT.
      sKeys.put("layout/video_qa_item_child_layout_0", R.layout.video_qa_item_child_layout);
    }
  }
}
