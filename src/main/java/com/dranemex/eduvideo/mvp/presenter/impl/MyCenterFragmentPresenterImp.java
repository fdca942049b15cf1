/*
 * Presenter for the personal-center screen: it loads the user's live list, rebuilds the profile
 * header into the app-wide user info, fetches a session id when none is stored, reads gift and
 * balance data, and runs the avatar change flow. Changing the avatar goes from an action sheet to
 * either the camera or the gallery, then to onActivityResult, which starts a square crop. The
 * cropped file is uploaded, and the view is updated with the returned URL. The camera path keeps
 * its output file in photoPathFile between launching the camera and the result, so both steps must
 * run on the same instance. Network replies arrive through HttpCallBack callbacks, which call back
 * into the view and into the ApplicationEx singleton.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import android.text.TextUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.ActivityRequestCode;
import com.dranemex.eduvideo.crop.Crop;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.entity.MyLiveEntity;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.PersonHeaderTow;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.contract.MyCenterFragmentContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyCenterFragmentPresenterImp extends BasePresenterImpl<MyCenterFragmentContract.View> implements MyCenterFragmentContract.Presenter {
    /**
     * Target for startActivityForResult and for Crop, so camera, pick and crop results are
     * delivered to this fragment rather than to its activity.
     */
    private Fragment fragment;
    /**
     * Set by takePhotoFromCamera before the camera starts and read again when the REQUSET_CAPTURE
     * result arrives; it is the only place the captured image's location is kept.
     */
    private File photoPathFile;

    /**
     * mContext and mView are inherited from BasePresenterImpl; every request and view callback in
     * this class uses them.
     */
    public MyCenterFragmentPresenterImp(Context mContext, Fragment fragment, MyCenterFragmentContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.fragment = fragment;
    }

    @Override
    public void getMyLiveList() {
        // GET with the current uid. On errNo "0" the result array becomes MyLiveEntity objects,
        // canLive is set true and the list is shown. Any other errNo sets canLive false and shows
        // null. A parse exception is only printed and leaves both the view and canLive unchanged.
        String url = mContext.getString(R.string.edu_openapi) + "lesson/getMyliveList";
        ParametersGet params = new ParametersGet(url);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        HttpCallBack httpCall = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        List<MyLiveEntity> lives = GsonUtil.jsonToList(jsonObject.getJSONArray("result").toString(), MyLiveEntity.class);
                        ApplicationEx.getInstance().getAppConfig().setCanLive(true);
                        mView.liveListShow(lives);
                    } else {
                        ApplicationEx.getInstance().getAppConfig().setCanLive(false);
                        mView.liveListShow(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(mContext, params, httpCall);
    }

    @Override
    public void changeAvatar() {
        // The action sheet lists capture at position 0 and gallery at position 1. Any other
        // position, such as the cancel button, matches neither branch and does nothing.
        new AlertView(null, null, mContext.getString(R.string.cancel), null, new String[]{mContext.getString(R.string.person_take_capture), mContext.getString(R.string.person_pick_photo)}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    takePhotoFromCamera();
                } else if (position == 1) {
                    pickPhotoFromDisk();
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void getHeader(final UserInfo userInfo) {
        // POST signed with the passport secret key, sending the user's uid as both zuid and uid.
        // The reply is turned into a new PersonHeader and attached to userInfo, which then
        // replaces the app-wide user info. onFinished may then chain getSessionID.
        String url = mContext.getString(R.string.passport_api) + "getUserHeaderForMobile";
        ParametersPost params = new ParametersPost(url);
        params.addParameter("zuid", userInfo.getUid());
        params.addParameter("uid", userInfo.getUid());
        HttpCallBack httpCall = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        // getJSONObject throws when "result" is missing or is not an object, so
                        // this check never sees null. The exception lands in the catch, and
                        // initLoginView is skipped.
                        if (jsonObject1 != null) {
                            // The same result object is parsed a second time with Gson only to get
                            // the typed gift list; every other field is copied by hand below.
                            PersonHeader personHeaderTow = GsonUtil.GsonToBean(jsonObject.getString("result"), PersonHeader.class);
                            List<PersonHeaderTow.GiftsBean> giftsBeans = personHeaderTow.getGifts();
                            PersonHeader personHeader = new PersonHeader();
                            // optString and optInt return "" and 0 for missing keys, so absent
                            // fields become empty strings or zero, never null.
                            personHeader.setAvatar(jsonObject1.optString("avatar"));
                            personHeader.setCity(jsonObject1.optString("city"));
                            personHeader.setFansnum(jsonObject1.optString("fansnum"));
                            personHeader.setFriendnum(jsonObject1.optString("friendnum"));
                            personHeader.setGender(jsonObject1.optString("gender"));
                            personHeader.setIdolnum(jsonObject1.optString("idolnum"));
                            personHeader.setIs_sina(jsonObject1.optString("is_sina"));
                            personHeader.setIs_tx(jsonObject1.optString("is_tx"));
                            personHeader.setProvince(jsonObject1.optString("province"));
                            personHeader.setSina_utime(jsonObject1.optString("sina_utime"));
                            personHeader.setSpecialty(jsonObject1.optString("specialty"));
                            personHeader.setSpecialty_id(jsonObject1.optString("specialty_id"));
                            personHeader.setStar(jsonObject1.optString("star"));
                            personHeader.setTag(jsonObject1.optString("tag"));
                            personHeader.setUid(jsonObject1.optString("uid"));
                            personHeader.setUsername(jsonObject1.optString("username"));
                            personHeader.setWeibonum(jsonObject1.optString("weibonum"));
                            personHeader.setCoin(jsonObject1.optInt("coin"));
                            personHeader.setIs_sign(jsonObject1.optInt("is_sign"));
                            personHeader.setIs_vip(jsonObject1.optString("is_vip"));
                            personHeader.setRealName(jsonObject1.optString("realname"));
                            personHeader.setVip_level(jsonObject1.optString("vip_level"));
                            personHeader.setVip_start_time(jsonObject1.optString("vip_start_time"));
                            personHeader.setVip_end_time(jsonObject1.optString("vip_end_time"));
                            personHeader.setVoucher(jsonObject1.optString("voucher"));
                            personHeader.setLessonTime(jsonObject1.optString("lessonTime"));
                            personHeader.setThreadnum(jsonObject1.optString("threadnum"));
                            personHeader.setIs_avatar(jsonObject1.optString("is_avatar"));
                            personHeader.setMobail(jsonObject1.optString("mobile"));
                            personHeader.setEmail(jsonObject1.optString("email"));
                            personHeader.setProvince_id(jsonObject1.optString("province_id"));
                            personHeader.setCity_id(jsonObject1.optString("city_id"));
                            personHeader.setCoupon_num(jsonObject1.optInt("coupon_num"));
                            personHeader.setMail_num(jsonObject1.optInt("mail_num"));
                            personHeader.setBalance(jsonObject1.optInt("balance"));
                            personHeader.setGrouptitle(jsonObject1.optString("grouptitle"));
                            personHeader.setCredit(jsonObject1.optString("credit"));
                            personHeader.setShequn_url(jsonObject1.optString("shequn_url"));
                            personHeader.setE_end_time(jsonObject1.optString("e_end_time"));
                            personHeader.setServices_link(jsonObject1.optString("services_link"));
                            // The service link is also persisted to preferences under "kefu_link",
                            // outside the PersonHeader.
                            SharePreferencesUtils.putString(mContext, "kefu_link", jsonObject1.optString("services_link"));
                            personHeader.setGifts(giftsBeans);
                            // The four gift images and ids are stored only when at least four
                            // gifts are present.
                            if (giftsBeans != null && giftsBeans.size() > 3) {
                                SharePreferencesUtils.putString(mContext, "iv_one", giftsBeans.get(0).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_tow", giftsBeans.get(1).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_three", giftsBeans.get(2).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_four", giftsBeans.get(3).getImg());

                                // 存4个 id 到  SharePreferencesUtils
                                SharePreferencesUtils.putString(mContext, "iv_oneid", giftsBeans.get(0).getId());
                                SharePreferencesUtils.putString(mContext, "iv_towid", giftsBeans.get(1).getId());
                                SharePreferencesUtils.putString(mContext, "iv_threeid", giftsBeans.get(2).getId());
                                SharePreferencesUtils.putString(mContext, "iv_fourid", giftsBeans.get(3).getId());
                            }
                            userInfo.setUsername(jsonObject1.optString("username"));
                            userInfo.setPersonHeader(personHeader);
                            // Reads the user info that ApplicationEx holds at this point, before
                            // setLoginChanged replaces it. Event 211 is posted only when the
                            // stored is_avatar is "0" and the new reply says "1". If the stored
                            // user info or header is null, this throws and the catch skips
                            // initLoginView.
                            if ("0".equals(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_avatar()) && "1".equals(jsonObject1.optString("is_avatar"))) {
                                EventBus.getDefault().post(new EventBusMessage<>(211, null));
                            }
                            System.out.println("userInfo+++++" + userInfo.toString());
                            // Both branches install userInfo the same way; only a bound mobile
                            // (is_real_mobile == 1) also sets autologin to true, and the other
                            // branch leaves that flag as it was.
                            if (jsonObject1.optInt("is_real_mobile") == 1) { //已绑定手机
                                setLoginChanged(userInfo);
                                SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            } else {
                                setLoginChanged(userInfo);
                            }
                        }
                    } else {// 头像框数据没获取到 才需要重新设置
                        PersonHeader personHeader = new PersonHeader();
                        personHeader.setAvatar(SystemUtils.getAvatarByUid(userInfo.getUid()));
                        userInfo.setPersonHeader(personHeader);
                        setLoginChanged(userInfo);
                    }
                    // Runs after either errNo branch, but not when an exception was thrown above.
                    mView.initLoginView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error. A session id is requested only while none is
                // stored, so once getSessionID has saved one, later getHeader calls do not fetch
                // it again.
                if (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    getSessionID();
                }
            }
        };
        // 获取账户余额 金币个数
        DranemexHttp.Post(mContext, "getUserHeaderForMobile", mContext.getString(R.string.secrectKey_passport), params, httpCall);
    }

    /**
     * GET with startsession=1. On errNo 0 the result string is stored as the session id. Any
     * failure leaves it empty, so the next getHeader tries again.
     */
    private void getSessionID() {
        String url = mContext.getString(R.string.passport_openapi) + "user/getsessionid";
        ParametersGet params = new ParametersGet(url);
        params.addParameter("startsession", 1);
        HttpCallBack httpCall = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (0 == jsonObject.optInt("errNo")) {
                        String sessionId = jsonObject.optString("result");
                        ApplicationEx.getInstance().getAppConfig().setZlSessionID(sessionId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(mContext, params, httpCall);
    }

    /**
     * Checks that some app can handle ACTION_IMAGE_CAPTURE, creates a temporary file, and launches
     * the camera to write into it. If file creation throws, the error is logged and the exists
     * check below decides whether to show the temp-file toast.
     */
    private void takePhotoFromCamera() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePicture.resolveActivity(mContext.getPackageManager()) != null) {
            try {
                photoPathFile = FileUtils.createTmpFile(mContext);
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }
            if (photoPathFile != null && photoPathFile.exists()) {
                //output 必须指定为FileProvider 并且path和manifest中的对应
                Uri photoURI = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".fileprovider",
                        photoPathFile);
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // This request code is matched in onActivityResult, which sends this file on to
                // cropping.
                fragment.startActivityForResult(takePicture, ActivityRequestCode.REQUSET_CAPTURE);
            } else {
                mView.showToast(mContext.getString(R.string.camera_temp_file_error));
            }
        } else {
            mView.showToast(mContext.getString(R.string.msg_no_camera));
        }
    }

    /**
     * The picked image comes back under Crop.REQUEST_PICK, and onActivityResult sends its Uri on
     * to cropPhoto.
     */
    private void pickPhotoFromDisk() {
        Crop.pickImage(fragment.getActivity(), fragment);
    }


    /**
     * Each crop writes to a new file, "cropped_<millis>.jpg", in the crop directory. asSquare
     * fixes a 1:1 aspect ratio, and the result returns under Crop.REQUEST_CROP.
     */
    private void cropPhoto(Uri fileUri) {
        Uri croppedUri = Uri.fromFile(new File(getFilePath(), "cropped_" + System.currentTimeMillis()
                + ".jpg"));

        Crop.of(fileUri, croppedUri).asSquare().start(mContext, fragment);
    }

    /**
     * Crop returns a Uri; FileUtils.getFilePath turns its string form into a filesystem path,
     * because uploadImag builds a File from a plain path.
     */
    private void handleCropedPhoto(Intent result) {
        Uri cropUri = Crop.getOutput(result);
        String photoPath = cropUri.toString();
        photoPath = FileUtils.getFilePath(photoPath);
        uploadImag(photoPath);
    }

    /**
     * Creates <package dir>/crop on first use; the mkdirs result is not checked, and the path is
     * returned either way.
     */
    private String getFilePath() {
        String path = FileUtils.getPathPackage() + File.separator + "crop";
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return path;
    }

    /**
     * Shows the loading dialog, then POSTs the file with the uid. onFinished hides the dialog
     * whatever the outcome. A non-zero errNo shows nothing, while a network error shows the
     * net_error toast.
     */
    private void uploadImag(String bitmapPath) {
        mView.showLoadDialog();
        String url = mContext.getString(R.string.passport_api) + "uploadAvatarForMoblile";
        ParametersPost params = new ParametersPost(url);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("file", new File(bitmapPath));
        HttpCallBack httpCall = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        //埋点统计
                        BuriedPointStatistics.get(mContext, "10045", "换头像成功", 1).execute();
                        // The returned URL replaces the avatar in the app-wide user info and is
                        // shown in the view, so the screen and the stored profile stay in step.
                        String url = jsonObject.getString("result");
                        ApplicationEx.getInstance().getUserInfo().getPersonHeader().setAvatar(url);
                        mView.avatarShow(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }
        };
        DranemexHttp.Post(mContext, "uploadAvatarForMoblile", mContext.getString(R.string.secrectKey_passport), params, httpCall);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Activity.RESULT_OK is handled, so cancelled results match no branch. REQUSET_CAPTURE
        // reads the file saved by takePhotoFromCamera on this same instance, not the result intent.
        if (requestCode == ActivityRequestCode.REQUSET_CAPTURE && resultCode == Activity.RESULT_OK && photoPathFile != null) {
            Uri uri = Uri.fromFile(photoPathFile);
            cropPhoto(uri);
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // For a gallery pick the result intent carries the chosen image's Uri, unlike the
            // camera case, which uses photoPathFile.
            cropPhoto(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            handleCropedPhoto(data);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 在直播回调上刷新下（空列表的接口）
            mView.liveListShow(null);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            getMyLiveList();
        }
    }


    /**
     * Replaces the app-wide user info with this object; getHeader calls it on every path that
     * finishes parsing.
     */
    private void setLoginChanged(UserInfo userInfo) {
        ApplicationEx.getInstance().setUserInfo(userInfo);
    }

    /**
     * GET with the given uid; every callback only delegates to super, so the reply is not read.
     */
    private void setOnline(String uid) {
        String url = mContext.getString(R.string.passport_openapi) + "user/setUserOnline";
        ParametersGet params = new ParametersGet(url);
        params.addParameter("uid", uid);
        HttpCallBack httpCall = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(mContext, params, httpCall);
    }

    @Override
    public void getPicData() {
        // GET for the first page of at most 10 gifts. The userinfo block becomes a GiftUserInfo
        // with balance, allow and VIP flags, and it is sent to the view before the gift list is
        // scanned.
        String url = mContext.getString(R.string.passport_openapi) + "score/getGiftList";
        ParametersGet parametersGet = new ParametersGet(url);
        parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("num", 10);
        parametersGet.addParameter("page", 1);
        DranemexHttp.Get(mContext, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject demoject = new JSONObject(s);
                    int errNo = demoject.optInt("errNo");
                    if (errNo == 0) {
                        // optJSONObject returns null when a key is missing; the next dereference
                        // then throws into the catch, and the view gets nothing.
                        JSONObject result = demoject.optJSONObject("result");
                        JSONArray list = result.optJSONArray("list");
                        JSONObject userinfo = result.optJSONObject("userinfo");
                        int balance = userinfo.optInt("balance");
                        // allow and isVip are true only for an exact 1; 0, a missing key or any
                        // other number gives false.
                        boolean allow = userinfo.optInt("allow") == 1;
                        boolean isVip = userinfo.optInt("is_vip") == 1;
                        GiftUserInfo info = new GiftUserInfo();
                        info.setBalance(balance);
                        info.setAllow(allow);
                        info.setVip(isVip);
                        mView.getGiftPic(info);
                        List<String> giftImages = new ArrayList<>();
                        // Collects at most four non-empty img values, and empty ones are skipped
                        // without counting. For example, with five valid images, the fifth sees a
                        // size of 4, which is more than 3, and the loop stops.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject objectlist = list.optJSONObject(i);
                            String img = objectlist.optString("img");
                            if (TextUtils.isEmpty(img)) {
                                continue;
                            }
                            if (giftImages.size() > 3) {
                                break;
                            }
                            giftImages.add(img);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error shows the net_error toast only when isOnCallback is false.
                if (isOnCallback) {
                    return;
                }
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
