/*
 * Loads data for a lesson catalogue and hands the results to its view. One request fills the
 * caller's download entries with playback parameters and then asks the view to start downloading.
 * The other two fetch a chapter test paper and its result report, and pass the parsed entities to
 * the view. The download request edits the passed entries in place, so the caller's list holds the
 * results when startDownload is called. The two exam requests never show the load dialog and only
 * log parse failures.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.json.VideoParamsJson;
import com.dranemex.eduvideo.mvp.contract.LessonCatalogueContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LessonCatalogueContractImpl extends BasePresenterImpl<LessonCatalogueContract.View> implements LessonCatalogueContract.Presenter {



    /**
     * mContext and mView are inherited fields; every request needs both set.
     */
    public LessonCatalogueContractImpl(Context mContext, LessonCatalogueContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    /**
     * 获取视频下载参数
     *
     * @param lesson_id    课程id
     * @param type         类型（为5时不传part_id）
     * @param partId       作为f参数传递，为空时不传
     * @param infoEntities 待下载的条目，结果会写回其中
     */
    @Override
    public void getVideoDownloadParams(String lesson_id, String type, String partId, final ArrayList<DownloadInfoEntity> infoEntities) {
        // The dialog is hidden on each failure path and again in onFinished, so a second hide call
        // must be harmless for the view.
        mView.showLoadDialog();
        // Each part id is followed by a comma, for example "11,12,"; the trailing comma is removed
        // when the parameter is added.
        StringBuilder sbPartIds = new StringBuilder();
        for (DownloadInfoEntity downloadInfo : infoEntities) {
            sbPartIds.append(downloadInfo.getPartid());
            sbPartIds.append(",");
        }
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "play");
        parametersPost.addParameter("lesson_id", lesson_id);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("type", type);
        parametersPost.addParameter("is_down", "1");
        parametersPost.addParameter("is_down_new", "1");
        if (!TextUtils.isEmpty(partId)) {
            parametersPost.addParameter("f", partId);
        }
        if (!TextUtils.equals("5", type)) {
            // With part ids 11 and 12 the builder holds "11,12," (length 6), and substring(0, 5)
            // gives "11,12"; an empty list sends "". Type "5" leaves part_id out entirely.
            parametersPost.addParameter("part_id", sbPartIds.length() > 0 ? sbPartIds.toString().substring(0, sbPartIds.length() - 1) : "");
        }
        DranemexHttp.Post(mContext, "play", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when errNo is missing or not numeric, so such a reply is
                    // taken as success.
                    if (jsonObject.optInt("errNo") == 0) {
                        // An array result means one params object per part; anything else is
                        // parsed as a single object.
                        if (jsonObject.optJSONArray("result") != null) {
                            List<VideoParams> videoParamsList = VideoParamsJson
                                    .fillJsonList(jsonObject
                                            .getString("result"));
                            // Each entry takes its values from the first params item with the same
                            // part id, then breaks; entries with no match keep their old values
                            // and are still passed to startDownload.
                            for (int i = 0; i < infoEntities.size(); i++) {
                                for (int j = 0; j < videoParamsList.size(); j++) {
                                    if (TextUtils.equals(infoEntities.get(i).getPartid(), videoParamsList.get(j).getPart_id())) {
                                        infoEntities.get(i).setUu(videoParamsList.get(j).getUu());
                                        infoEntities.get(i).setVu(videoParamsList.get(j).getVu());
                                        infoEntities.get(i).setPayerName(videoParamsList.get(j).getPayer_name());
                                        infoEntities.get(i).setCheckCode(videoParamsList.get(j).getCheck_code());
                                        // The cc_key, cc_uid and cc_id values arrive encrypted and
                                        // are decrypted with the aes_key string resource before
                                        // they are stored.
                                        infoEntities.get(i).setCc_key(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParamsList.get(j).getCc_key()));
                                        infoEntities.get(i).setCc_uid(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParamsList.get(j).getCc_uid()));
                                        infoEntities.get(i).setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParamsList.get(j).getCc_id()));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A single-object result fills only the first entry; an empty list
                            // throws an IndexOutOfBoundsException here, which the catch turns into
                            // the generic error toast.
                            VideoParams videoParams = GsonUtil.GsonToBean(jsonObject.optString("result"), VideoParams.class);
                            infoEntities.get(0).setUu(videoParams.getUu());
                            infoEntities.get(0).setVu(videoParams.getVu());
                            infoEntities.get(0).setPayerName(videoParams.getPayer_name());
                            infoEntities.get(0).setCheckCode(videoParams.getCheck_code());
                            infoEntities.get(0).setCc_key(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParams.getCc_key()));
                            infoEntities.get(0).setCc_uid(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParams.getCc_uid()));
                            infoEntities.get(0).setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParams.getCc_id()));
                        }
                        // The dialog is not hidden before this call; onFinished hides it
                        // afterwards.
                        mView.startDownload();
                    } else {
                        mView.showToast(jsonObject.optString("msg"));
                        mView.hideLoadDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or decrypt failure shows the generic error toast with type -1 and
                    // closes the dialog.
                    mView.showToast(-1, "出错啦");
                    mView.hideLoadDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(-1, "出错啦");
                mView.hideLoadDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request is only passed to the base class; onFinished still hides the
                // dialog.
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * 获取章节测试的试卷信息
     *
     * @param lessonId 课节ID
     */
    @Override
    public void getPraxisDialog(String lessonId) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "getPraxisList");
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("uname", ApplicationEx.getInstance().getUserName());
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        // The whole reply body, not just its result field, is later parsed into ExamPaperEntity.
        DranemexHttp.Post(mContext, "getPraxisList", mContext.getString(R.string.secrectKey), parametersPost, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when errNo is missing or not numeric; the catch only logs, and
                    // the user sees nothing.
                    if (jsonObject.getInt("errNo") == 0) {
                        Logger.i(result);
                        ExamPaperEntity examPaper = GsonUtil.GsonToBean(result, ExamPaperEntity.class);
                        mView.returnPraxisInfo(examPaper);
                    } else if (jsonObject.getInt("errNo") == 2) {
                        // errNo 2 means the free test attempts are used up; this toast goes
                        // through ToastUtil with a warning icon instead of through the view.
                        ToastUtil.showToast(mContext, R.drawable.ic_toast_warning, "3次免费评测已用完");
                    } else {
                        // For any other errNo the raw reply is logged as an error before the
                        // generic toast.
                        Logger.e(result);
                        mView.showToast("数据获取出现问题");
                        Logger.e("数据获取出现问题");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
    /**
     * 获取试卷结果信息
     *
     * @param paperId 试卷ID
     */
    @Override
    public void getPraxisResultInfo(String paperId) {
        // Unlike the other requests, this one is a GET on the edu_openapi base with only the paper
        // id as a parameter.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi) + "skexam/reportCata");
        parametersGet.addParameter("paper_id", paperId);
        DranemexHttp.Get(mContext, parametersGet, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errNo") == 0) {
                        // Only the result sub-object is parsed here, unlike getPraxisDialog, which
                        // parses the whole body.
                        ExamPaperResultEntity examPaperResult = GsonUtil.GsonToBean(jsonObject.getString("result"), ExamPaperResultEntity.class);
                        mView.returnPraxisResultInfo(examPaperResult);
                    } else {
                        // A missing msg makes getString throw, so the failure is only logged.
                        mView.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures reach the log only; the view gets neither a callback nor a
                    // toast.
                    Logger.e("数据解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network errors show the shared net_error string resource.
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

}
