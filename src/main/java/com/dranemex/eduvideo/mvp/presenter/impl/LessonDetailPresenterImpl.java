/*
 * Presenter for the lesson play screen. Each public method builds one request against an API base
 * URL from resources, sends it through the app's HTTP helper, and turns the JSON reply into calls
 * on the view held in mFragment. Replies use an errNo field where 0 means success. Other values,
 * parse failures and network errors become toasts, log lines, dialogs or numeric result codes
 * passed to the view's callbacks. getPraxisDialog shares the parsed paper with its exam button
 * through a field, and every getVideoParamsForPart reply shares videoParamsPart. The constructor
 * needs a MainActivity as context, and several handlers cast the view to MediaPlayFragment.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.navigation.Navigation;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.entity.VideoParams;
import com.dranemex.eduvideo.json.VideoParamsJson;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.LessonDetailContract;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 课程详情 Presenter 层
 */

public class LessonDetailPresenterImpl extends BasePresenterImpl<LessonDetailContract.ILessonDetailActivity> implements
        LessonDetailContract.LessonDetailPresenter {
    /**
     * Context from the constructor. Resource strings, base URLs and the exam dialog all use it,
     * and the constructor casts it to MainActivity, so it must be that activity.
     */
    private Context mContext;
    /**
     * Exam prompt dialog built in getPraxisDialog. It is kept in a field so both button listeners
     * can dismiss it, and each successful call replaces it.
     */
    private AlertDialog dialog;
    /**
     * Target of all view callbacks. Handlers cast it to MediaPlayFragment to get its view for
     * navigation and to check isAdded, so the view passed in must be that fragment.
     */
    private LessonDetailContract.ILessonDetailActivity mFragment;
    /**
     * Set once in the constructor: the display width run through DensityUtil.px2dip minus 40, or
     * 340 if that step throws.
     */
    private int mDisplayWidth;
    /**
     * Paper parsed from the latest getPraxisList reply. The exam button reads this field when
     * clicked, so a newer reply replaces what an older dialog's button opens.
     */
    private ExamPaperEntity paper;
    /**
     * Play parameters shared by all getVideoParamsForPart replies and passed with every result
     * code. A failed reply leaves the previous values in place, and the value stays null until the
     * first successful reply.
     */
    private VideoParams videoParamsPart;

    /**
     * Fetches the practice paper for a lesson. On errNo 0 it shows a dialog with the lesson name,
     * the question count, a fixed score of 100 and the time, and the check button opens the exam
     * screen with the parsed paper. errNo 2 shows a warning toast, other codes show a view toast,
     * and any exception while parsing or building the dialog is only logged.
     */
    @Override
    public void getPraxisDialog(final LessonDetail lessonDetail) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "getPraxisList");
        post.addParameter("lesson_id", lessonDetail.getLesson_id());
        post.addParameter("uname", ApplicationEx.getInstance().getUserName());
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(mContext, "getPraxisList", mContext.getString(R.string.secrectKey), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject job = new JSONObject(result);
                    if (job.getInt("errNo") == 0) {
                        Logger.i(result);
                        // The whole reply is mapped to ExamPaperEntity, not just a result field.
                        // Its count and time feed the dialog texts below.
                        paper = GsonUtil.GsonToBean(result, ExamPaperEntity.class);

                        String title = String.format("卷名：%1$s", lessonDetail.getLesson_name());
                        String num = String.format("%1$s道题", paper.getCount());
                        String score = String.format("%1$s分", 100);
                        // paper.getTime() is parsed as an int and divided by 60 with integer
                        // division, so "1800" shows 30 and "90" shows 1. A non-numeric value
                        // throws NumberFormatException, which the catch below turns into a log
                        // line with no dialog.
                        String time = String.format("%1$s分钟", String.valueOf(Integer.parseInt(paper.getTime()) / 60));
                        // Each number is passed to getSpannable with the same digits that start
                        // its text, so only that leading number gets the color and size spans. For
                        // a count of 12, the characters "12" at the start of the count text are
                        // styled.
                        dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.layout_test_pop_up)
                                .setText(R.id.tv_tip_title, title)
                                .setText(R.id.tv_num, getSpannable(mContext, num, paper.getCount()))
                                .setText(R.id.tv_score, getSpannable(mContext, score, String.valueOf(100)))
                                .setText(R.id.tv_time, getSpannable(mContext, time, String.valueOf(Integer.parseInt
                                        (paper.getTime()) / 60)))
                                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Bundles the lesson id, name and type with the paper
                                        // field for the exam screen. The paper is read when the
                                        // button is clicked, not when the dialog is built.
                                        Bundle bundle = ExamFragment.newIntent(mContext, lessonDetail

                                                .getLesson_id(), lessonDetail.getLesson_name(), paper, lessonDetail
                                                .getType());
                                        mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                                        // Navigation starts from the play fragment's own view, so
                                        // mFragment must be a MediaPlayFragment that still has a
                                        // view. The dialog is dismissed only after navigate
                                        // returns.
                                        Navigation.findNavController(((MediaPlayFragment) mFragment).getView())
                                                .navigate(R.id.examFragment, bundle);
                                        dialog.dismiss();
                                    }
                                })
                                .setOnClickLisenter(R.id.iv_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (job.getInt("errNo") == 2) {
                        // errNo 2 is handled apart from other failures. It shows a warning toast
                        // through ToastUtil instead of the view's showToast.
                        ToastUtil.showToast(mContext, R.drawable.ic_toast_warning, "3次免费评测已用完");
                    } else {
                        Logger.e(result);
                        mFragment.showToast("数据获取出现问题");
                        Logger.e("数据获取出现问题");
                    }
                } catch (Exception e) {
                    // This catches Exception, not just JSONException. A bad count or time value,
                    // or a failure while building the dialog, therefore ends here with only a log
                    // line.
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure shows the generic network error string. No dialog is built and
                // paper keeps its old value.
                mFragment.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Requests play parameters for a lesson part. live_id and f are sent only when non-empty, and
     * part_id only when partId is non-empty and type is not "5", so type "5" never sends a part.
     * The reply's result is either one object or an array, and both forms are copied into
     * videoParamsPart.
     */
    @Override
    public void getVideoParamsForPart(String partId, String liveId, String lessonId, String type, String f) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "play");
        params.addParameter("lesson_id", lessonId);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("type", type);
        if (!TextUtils.isEmpty(liveId)) {
            params.addParameter("live_id", liveId);
        }
        if (!TextUtils.isEmpty(f)) {
            params.addParameter("f", f);
        }
        if (!TextUtils.equals("5", type) && !TextUtils.isEmpty(partId)) {
            params.addParameter("part_id", partId);
        }
        DranemexHttp.Post(mContext, "play", mContext.getString(R.string.secrectKey), params, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // optInt gives 0 when errNo is missing, so a reply with no errNo takes the
                    // success path.
                    if (jobj.optInt("errNo") == 0) {
                        // optJSONArray returns null when result is an object or absent, and that
                        // case takes the single-object branch.
                        if (jobj.optJSONArray("result") == null) {
                            VideoParams videoParams = GsonUtil.GsonToBean(jobj.optString("result"), VideoParams.class);
                            // This branch always builds a fresh VideoParams, dropping fields from
                            // any earlier reply. The array branch below reuses the existing
                            // object.
                            videoParamsPart = new VideoParams();
                            videoParamsPart.setUu(videoParams.getUu());
                            videoParamsPart.setVu(videoParams.getVu());
                            videoParamsPart.setPayer_name(videoParams.getPayer_name());
                            videoParamsPart.setCheck_code(videoParams.getCheck_code());
                            videoParamsPart.setPlay_url(videoParams.getPlay_url());
                            // cc_id is the only field decrypted, with AESUtils and the key string
                            // from resources. The other fields are copied as received.
                            videoParamsPart.setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), videoParams.getCc_id()));
                            videoParamsPart.setCc_key(videoParams.getCc_key());
                            videoParamsPart.setCc_uid(videoParams.getCc_uid());
                        } else {
                            // Only the first entry of the parsed list is used, so the array must
                            // hold at least one element.
                            List<VideoParams> list = VideoParamsJson.fillJsonList(jobj.optString("result"));
                            if (videoParamsPart == null) {
                                videoParamsPart = new VideoParams();
                            }
                            videoParamsPart.setUu(list.get(0).getUu());
                            videoParamsPart.setVu(list.get(0).getVu());
                            videoParamsPart.setPayer_name(list.get(0).getPayer_name());
                            videoParamsPart.setCheck_code(list.get(0).getCheck_code());
                            videoParamsPart.setPlay_url(list.get(0).getPlay_url());
                            videoParamsPart.setCc_id(AESUtils.decrypt(mContext.getString(R.string.aes_key), list.get(0).getCc_id()));
                            videoParamsPart.setCc_key(list.get(0).getCc_key());
                            videoParamsPart.setCc_uid(list.get(0).getCc_uid());
                        }

                        // On success the loading view is hidden and playback starts with the
                        // shared parameters. No success code is sent to
                        // getVideoParamsForPartCallback on this path.
                        mFragment.hideLoadingView();
                        mFragment.playVideoWithParams(videoParamsPart);
                    } else {
                        mFragment.showToast(jobj.optString("msg"));
                        // Result codes, each sent with the current videoParamsPart: 101 for a
                        // non-zero errNo (after the server's msg toast), 102 for unparseable JSON,
                        // 201 for a network error, and 400 from onFinished.
                        mFragment.getVideoParamsForPartCallback(101, videoParamsPart);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mFragment.getVideoParamsForPartCallback(102, videoParamsPart);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mFragment.getVideoParamsForPartCallback(201, videoParamsPart);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This code comes from onFinished and is separate from any code sent on the
                // success or error paths.
                mFragment.getVideoParamsForPartCallback(400, videoParamsPart);
            }
        });
    }

    /**
     * Reports progress on a lesson part, sending uid, part, part id and the user's zlid. On errNo
     * 0, a lesson of type "1" restarts the view's timer with the reply's result string, and other
     * types ignore the result. errNo 1 makes the view show an alert dialog.
     */
    @Override
    public void sendLearnRecord(final LessonPartEntity part, final String lessonType) {
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "updateAppReportLog");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addParameter("part", part.getPart());
        post.addParameter("part_id", part.getId());
        post.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(mContext, "updateAppReportLog", mContext.getString(R.string.secrectKey), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException when errNo is missing or not a number, and the
                    // catch below only prints it.
                    if (jsonObject.getInt("errNo") == 0) {
                        if (TextUtils.equals(lessonType, "1")) {
                            String results = jsonObject.getString("result");
                            mFragment.stopAndInitTimer(results);
                        }
                    } else if (jsonObject.getInt("errNo") == 1) {
                        mFragment.showAlertDialog();
                    } else {
                        // Any errNo other than 0 or 1 is logged and not re-sent. A JSON
                        // parse failure is not re-sent either.
                        Logger.e(result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error re-sends the same record with the same arguments 5 s later,
                // while the play screen is still added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast means mFragment must be a MediaPlayFragment. Once the fragment
                        // is no longer added, isAdded ends the retries; until then each new
                        // network error schedules another attempt.
                        if (((MediaPlayFragment) mFragment).isAdded()) {
                            sendLearnRecord(part, lessonType);
                        }
                    }
                }, 5000);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Sends a lesson-time record built from the given fields plus the display width, and ignores
     * the reply body.
     */
    @Override
    public void getUserlessontime(final String lesson_id, final String lesson_name, final String uid, final String
            usname, final String part_id, final String part_name, final String front_min, final String from_type) {
        System.out.println("getUserlessontime-----" + lesson_id + "----" + lesson_name + "---" + uid + "---" + usname
                + "---" + part_id + "---" + part_name + "---" + front_min + "---" + from_type);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.edu_api) + "getUserlessontime");
        post.addParameter("lesson_id", lesson_id);
        post.addParameter("lesson_name", lesson_name);
        post.addParameter("uid", uid);
        post.addParameter("usname", usname);
        post.addParameter("part_id", part_id);
        post.addParameter("part_name", part_name);
        post.addParameter("front_min", front_min);
        post.addParameter("from_type", from_type);
        // The width is the raw x of DensityUtil.getDisplaySize, not the value kept in
        // mDisplayWidth.
        post.addParameter("width", DensityUtil.getDisplaySize(mContext).x);
        DranemexHttp.Post(mContext, "getUserlessontime", mContext.getString(R.string.secrectKey), post, new
                HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A network error re-sends the same request at once with the same
                        // arguments. There is no delay here, unlike the 5 s wait in
                        // sendLearnRecord.
                        getUserlessontime(lesson_id, lesson_name, uid, usname, part_id, part_name, front_min,
                                from_type);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        super.onCancelled(cex);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Removes the lesson from the user's collection. The view gets 101 when errNo is 0, or when it
     * is missing because optInt defaults to 0. It gets 102 for any other errNo, bad JSON or a
     * network error, and 103 when the request is cancelled.
     */
    @Override
    public void cancelCollect(String lessonId) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "cancelCollectLesson");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("lesson_id", lessonId);
        DranemexHttp.Post(mContext, "cancelCollectLesson", mContext.getString(R.string.secrectKey), params, new
                HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("errNo") != 0) {
                        mFragment.cancelCollectCallback(102);
                    } else {
                        mFragment.cancelCollectCallback(101);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mFragment.cancelCollectCallback(102);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mFragment.cancelCollectCallback(102);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                mFragment.cancelCollectCallback(103);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Adds the lesson to the collection with the given type. Results go to collectLessonCallback
     * with the same codes as cancelCollect: 101 success, 102 failure, 103 cancelled.
     */
    @Override
    public void collectLesson(String lessonId, String type) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.edu_api) + "lessonCollect");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("lesson_id", lessonId);
        params.addParameter("type", type);
        DranemexHttp.Post(mContext, "lessonCollect", mContext.getString(R.string.secrectKey), params, new
                HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.optInt("errNo") != 0) {
                                mFragment.collectLessonCallback(102);
                            } else {
                                mFragment.collectLessonCallback(101);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mFragment.collectLessonCallback(102);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        mFragment.collectLessonCallback(102);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        super.onCancelled(cex);
                        mFragment.collectLessonCallback(103);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    /**
     * Reads the share count for a lesson part with a GET to the open API base. Unlike the POST
     * calls, no key string is passed.
     */
    @Override
    public void getCourseShareCount(String lessonId, String partId) {
        ParametersGet get = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getcountcourse");
        get.addParameter("lesson_id", lessonId);
        get.addParameter("part_id", partId);
        get.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Get(mContext, get, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject job = null;
                try {
                    job = new JSONObject(result);
                    if (job.optInt("errNo") == 0) {
                        // optInt returns 0 when result is missing or not a number, so a successful
                        // reply can also report 0. A non-zero errNo reports 0 as well, and a parse
                        // failure makes no callback at all.
                        int realnum = job.optInt("result");
                        mFragment.returnCourseShareResult(realnum);
                    } else {
                        mFragment.returnCourseShareResult(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * context must be the MainActivity, because it is cast here and the exam button uses that
     * activity's views.
     */
    public LessonDetailPresenterImpl(Context context, LessonDetailContract.ILessonDetailActivity fragment) {
        mContext = context;
        mainActivity = (MainActivity) mContext;
        mFragment = fragment;
        try {
            // If px2dip or getDisplaySize throws, the catch sets 340, so mDisplayWidth is assigned
            // on every construction path.
            int width = DensityUtil.px2dip(mContext, DensityUtil.getDisplaySize(mContext).x) - 40;
            mDisplayWidth = width;
        } catch (Exception e) {
            mDisplayWidth = 340;
        }

    }

    /**
     * Assigned once in the constructor from the same context. The exam button uses it to reach the
     * activity's views before navigating.
     */
    private final MainActivity mainActivity;


    /**
     * Colors the first key.length() characters of target with colorPrimaryRed and draws them at
     * three times the size. key is used only for its length, so it must match the start of target
     * and be no longer than it, or setSpan throws. With target "30" followed by a unit and key
     * "30", characters 0 and 1 get both spans.
     */
    public static SpannableString getSpannable(Context context, String target, String key) {
        SpannableString ss = new SpannableString(target);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryRed)), 0, key.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(3f), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
