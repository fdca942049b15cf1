/*
 * Fetches the playback parameters needed before lesson parts can be downloaded, and builds wrapped
 * part and directory objects that pair each part with a matching existing download record.
 * getPartListInfo posts the selected part ids to the play endpoint. It copies the returned ids,
 * keys and decrypted cc_id onto the caller's DownloadInfoEntity objects in place, then signals the
 * caller through IPresenterNetCallback using the caller's resultCode. getWeikeVideoParamsForPart
 * makes the same request without part ids and hands the raw response to the callback.
 * extractDirectory wraps each part of a catalogue through extractPartList, which sets availability
 * from purchase, status, trial-part and VIP rules.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.os.Parcel;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonDirectory;
import com.dranemex.eduvideo.entity.LessonPart;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.json.VideoParamsJson;
import com.dranemex.eduvideo.mvp.contract.DownloadPartContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.WrappedLessonDirectory;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 章节下载列表
 */
public class DownloadPartPresenterImpl extends BasePresenterImpl<DownloadPartContract.IDownloadPartView> {

    public DownloadPartPresenterImpl(Context mContext, DownloadPartContract.IDownloadPartView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 请求到章节的点播信息
     */
    public void getPartListInfo(String lesson_id, String type, final ArrayList<DownloadInfoEntity> downloadInfoEntities, final int resultCode, final IPresenterNetCallback netCallback) {
        // An empty selection stops here with a toast and no callback, so the caller receives
        // neither onSuccess nor onFinish.
        if (downloadInfoEntities.size() == 0) {
            mView.showToast("无可下载项");
            return;
        }
        mView.showLoadDialog();
        // Joins part ids with a trailing comma. For example, ids 7 and 9 build "7,9,", which is
        // sent as "7,9" after the last character is cut.
        final StringBuilder stringBuilder = new StringBuilder();
        for (DownloadInfoEntity entityTemp : downloadInfoEntities) {
            stringBuilder.append(entityTemp.getPartid());
            stringBuilder.append(",");
        }

        if (stringBuilder.length() == 0) {
            mView.startLoad();
            return;
        }
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "play");
        parametersPost.addParameter("lesson_id", lesson_id);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("type", type);
        parametersPost.addParameter("is_down", "1");
        // Type "5" sends no part_id. Its response can then be a single object, which the non-array
        // branch below handles.
        if (!TextUtils.equals("5", type)) {
            parametersPost.addParameter("part_id", stringBuilder.length() > 0 ? stringBuilder.toString().substring(0, stringBuilder.length() - 1) : "");
        }
        // The caller's entities are updated in place; the caller reads them after
        // netCallback.onSuccess.
        DranemexHttp.Post(mContext, "play", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errNo") == 0) {
                        // An array result carries one entry per part and is matched to the
                        // entities by part id.
                        if (jsonObject.optJSONArray("result")!=null){
                            List<VideoParams> videos = VideoParamsJson.fillJsonList(jsonObject.getString("result"));
                            // Each entity takes values from the first video with the same part id.
                            // Entities with no match keep whatever values they already had.
                            for (int j = 0; j < downloadInfoEntities.size(); j++) {
                                for (int i = 0; i < videos.size(); i++) {
                                    if (TextUtils.equals(downloadInfoEntities.get(j).getPartid(), videos.get(i).getPart_id())) {
                                        downloadInfoEntities.get(j).setUu(videos.get(i).getUu());
                                        downloadInfoEntities.get(j).setVu(videos.get(i).getVu());
                                        downloadInfoEntities.get(j).setPayerName(videos.get(i).getPayer_name());
                                        downloadInfoEntities.get(j).setCheckCode(videos.get(i).getCheck_code());
                                        downloadInfoEntities.get(j).setCc_key(videos.get(i).getCc_key());
                                        downloadInfoEntities.get(j).setCc_uid(videos.get(i).getCc_uid());
                                        // cc_id arrives encrypted and is stored decrypted with the
                                        // app's AES key.
                                        downloadInfoEntities.get(j).setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), videos.get(i).getCc_id()));
                                        break;
                                    }
                                }
                            }
                        }else {
                            // A non-array result is parsed as one VideoParams and applied only to
                            // the first entity.
                            VideoParams videoParams = GsonUtil.GsonToBean(jsonObject.optString("result"),VideoParams.class);
                            downloadInfoEntities.get(0).setUu(videoParams.getUu());
                            downloadInfoEntities.get(0).setVu(videoParams.getVu());
                            downloadInfoEntities.get(0).setPayerName(videoParams.getPayer_name());
                            downloadInfoEntities.get(0).setCheckCode(videoParams.getCheck_code());
                            downloadInfoEntities.get(0).setCc_key(videoParams.getCc_key());
                            downloadInfoEntities.get(0).setCc_uid(videoParams.getCc_uid());
                            downloadInfoEntities.get(0).setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParams.getCc_id()));
                        }
                        // Success carries null data; the caller works from the entities filled
                        // above.
                        netCallback.onSuccess(resultCode, null);
                    } else {
                        // A server error shows its msg and hides the dialog without calling
                        // onSuccess or onFail. onFinish is still reported from onFinished.
                        mView.showToast(jsonObject.optString("msg"));
                        mView.hideLoadDialog();
                    }
                } catch (JSONException e) {
                    // Only JSONException is handled here; the error toast replaces any callback to
                    // the caller.
                    e.printStackTrace();
                    mView.showToast(-1, "出错啦");
                    mView.hideLoadDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(-1, "出错啦");
                mView.hideLoadDialog();
                // The caller gets onFail with the same resultCode after the error toast and dialog
                // hide.
                netCallback.onFail(resultCode, ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Reported after the success or error handling so the caller can finish up for
                // this resultCode.
                netCallback.onFinish(resultCode);
            }
        });
    }


    public void getWeikeVideoParamsForPart(String lesson_id, String type, final int resultCode, final IPresenterNetCallback callback) {
        // Returns with no request and no callback when authLogin reports true.
        if (mView.authLogin()) return;
        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "play");
        parametersPost.addParameter("lesson_id", lesson_id);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("type", type);
        parametersPost.addParameter("is_down", "1");
        DranemexHttp.Post(mContext, "play", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // The raw response string is passed on unparsed. A JSONException thrown by the
                    // callback's parsing is caught here and shown as a generic error.
                    callback.onSuccess(resultCode, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showToast(-1, "出错啦");
                    mView.hideLoadDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(-1, "出错啦");
                mView.hideLoadDialog();
                callback.onFail(resultCode, ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinish(resultCode);
            }
        });
    }

    /**
     * 解析出课件列表
     */
    private WrappedLessonPart extractPartList(LessonPart lessonPart, LessonDetail lessonDetail, List<DownloadInfo> downloadInfoList) {
        // The wrapper is created through its Parcelable CREATOR from an empty Parcel, then filled
        // field by field from lessonPart.
        WrappedLessonPart wrappedLessonPart = WrappedLessonPart.CREATOR.createFromParcel(Parcel.obtain());
        wrappedLessonPart.setId(lessonPart.getId());
        wrappedLessonPart.setPartName(lessonPart.getPart_name());
        wrappedLessonPart.setIndex(lessonPart.getPart());
        wrappedLessonPart.setPayerName(lessonPart.getPayer_name());
        wrappedLessonPart.setCheckCode(lessonPart.getCheck_code());
        wrappedLessonPart.setUu(lessonPart.getUu());
        wrappedLessonPart.setVu(lessonPart.getVu());
        wrappedLessonPart.setPlayUrl(lessonPart.getPlay_url());
        wrappedLessonPart.setTime(lessonPart.getMins());
        wrappedLessonPart.setIsDome(lessonPart.getIs_dome());
        wrappedLessonPart.setIsCharge(lessonPart.getIs_charge());
        // Stored decrypted, so the match against download records below compares decrypted video
        // ids.
        wrappedLessonPart.setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), lessonPart.getCc_id()));
        wrappedLessonPart.setCc_key(lessonPart.getCc_key());
        wrappedLessonPart.setCc_uid(lessonPart.getCc_uid());
        wrappedLessonPart.setLetv_id(lessonPart.getLetv_id());
        boolean isAvailable = false;
        // This rule grants access only when the lesson's amiba id is "112" and the current user is
        // a VIP.
        if ((lessonDetail.getAmiba_id() != null && "112".equals(lessonDetail.getAmiba_id()) && ApplicationEx.getInstance().isVip())) {
            isAvailable = true;
        }
        // Because && binds tighter than ||, this reads as bought, or (status "1" and a trial
        // part), or the VIP rule. A part that passes is marked available only if it has an
        // encrypted cc_id; otherwise availability is left as the Parcel-created default.
        if (lessonDetail.isBought() || TextUtils.equals("1", lessonDetail.getStatus()) && StringUtils.isPartDome(lessonPart) || isAvailable) {
            if (!TextUtils.isEmpty(lessonPart.getCc_id())) {
                wrappedLessonPart.setAvailable(true);
            } else {
                wrappedLessonPart.setAvailable(false);
            }
        }
        // Attaches the first download record whose string4 equals the current uid and whose video
        // id equals the decrypted cc_id, so records from another account are not attached.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            if (TextUtils.equals(downloadInfo.getString4(), getUid()) && TextUtils.equals(downloadInfo.getVideoId(), wrappedLessonPart.getCc_id())) {
                wrappedLessonPart.setDownloadInfo(downloadInfo);
                break;
            }
        }
        return wrappedLessonPart;
    }

    /**
     * 解析出课件的目录列表
     */
    @NonNull
    private WrappedLessonDirectory extractDirectory(LessonDirectory lessonDirectory, int level, LessonDetail lessonDetail, List<DownloadInfo> downloadInfoList) {
        // Directories are expanded by default, and each part is placed one level below the
        // directory's level, in catalogue order.
        WrappedLessonDirectory wrappedLessonDirectory = new WrappedLessonDirectory();
        wrappedLessonDirectory.setName(lessonDirectory.getCatalogue_name());
        wrappedLessonDirectory.setExpanded(true);
        List<WrappedLessonPart> WrappedLessonPartList = new ArrayList<>();
        for (LessonPart lessonPart : lessonDirectory.getPart_list()) {
            WrappedLessonPart wrappedLessonPart = extractPartList(lessonPart, lessonDetail, downloadInfoList);
            // The lesson id and level come from the caller's context rather than from the part
            // data.
            wrappedLessonPart.setLesson_id(lessonDetail.getLesson_id());
            wrappedLessonPart.setLevel(level + 1);
            mView.getDownloadList();
            WrappedLessonPartList.add(wrappedLessonPart);
        }
        wrappedLessonDirectory.setWrappedLessonPartList(WrappedLessonPartList);
        return wrappedLessonDirectory;
    }

    /**
     * Uses the logged-in uid when available. Otherwise it falls back to the uid saved in shared
     * preferences, or "" when none is stored.
     */
    public String getUid() {
        if (ApplicationEx.getInstance().isLogin()) {
            return ApplicationEx.getInstance().getUid();
        } else {
            return SharePreferencesUtils.getString(mContext, "uid", "");
        }
    }

    public boolean createCatalogue(LessonDetail lessonDetail, List<DownloadInfo> downloadInfoList) {
        return false;
    }
}
