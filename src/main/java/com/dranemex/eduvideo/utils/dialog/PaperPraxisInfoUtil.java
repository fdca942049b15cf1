/*
 * Loads one exam paper by id and shows its summary in a dialog, with buttons to open the paper,
 * close the dialog, or share the lesson. getPaperShowDialog fetches the paper and, on success,
 * stores it in the paper field before calling returnPaperPraxisInfo, which builds and shows the
 * dialog. The share button calls openBottom, whose content comes from initShareContent reading
 * that stored paper, so sharing needs a successful fetch first. Server, parsing and network errors
 * are shown as toasts through the owning fragment.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamPaperFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import org.json.JSONObject;

/**
 * 试卷的信息
 */

public class PaperPraxisInfoUtil {
    private Context mContext;    // 上下文管理
    private BaseFragment mFragment;
    private AlertDialog mPaperPraxisDialog;
    /**
     * Set only by a successful response and read later by initShareContent.
     */
    private ExamPaperEntity paper;
    public PaperPraxisInfoUtil(Context context, BaseFragment baseFragment){
        this.mContext = context;
        this.mFragment = baseFragment;
    }

    /**
     * 获取试卷信息
     * @param paperId   试卷的ID
     * @param lessonDetail  课程的详情
     */
    public void getPaperShowDialog(String paperId, LessonDetail lessonDetail){
        // The endpoint is the edu_openapi string resource plus this path; the paper id and current
        // user name go as query parameters.
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi) + "skexam/getPaperPraxisList");
        parametersGet.addParameter("paper_id",paperId);
        parametersGet.addParameter("uname",ApplicationEx.getInstance().getUserName());
        DranemexHttp.Get(mContext, parametersGet, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.getInt("errNo");
                    // errNo 0 means the whole response body is mapped onto ExamPaperEntity; any
                    // other value shows the server's msg and no dialog, and a missing errNo throws
                    // into the catch below.
                    if (errNo == 0){
                        Logger.i(result);
                        paper = GsonUtil.GsonToBean(result, ExamPaperEntity.class);
                        returnPaperPraxisInfo(paper,paperId,lessonDetail);
                    }else{
                        String msg = jsonObject.optString("msg");
                        mFragment.showToast(msg);
                    }
                } catch (Exception e) {
                    // Parse failures are logged and shown to the user as a toast.
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                    mFragment.showToast("数据解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failures show the generic net_error text; onFinished adds nothing beyond
                // the base class.
                mFragment.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 试卷详情的UI
     * @param pexamPaperEntity  试卷的信息
     * @param paperId           点击试卷的ID
     * @param lessonDetail      课程的信息
     */
    public void returnPaperPraxisInfo(ExamPaperEntity pexamPaperEntity, String paperId, LessonDetail lessonDetail){
        String paperName = pexamPaperEntity.getPaper_name();
        // Each value is formatted with its unit, e.g. total 20, fraction 100 and len 60 give 20道题,
        // 100分 and 60分钟, then passed with the raw value to getPraxisSpannable2.
        String str_num = String.format("%1$s道题", pexamPaperEntity.getTotal());
        String str_score = String.format("%1$s分", pexamPaperEntity.getFraction());
        String str_time = String.format("%1$s分钟", pexamPaperEntity.getLen());
        // The field holds the dialog returned by show(), which the click handlers below use to
        // dismiss it; each call replaces the previous dialog.
        mPaperPraxisDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_exam_paper)
                .setText(R.id.tv_tip_title, paperName)
                .setText(R.id.tv_num, StringUtils.getPraxisSpannable2(mContext,str_num, pexamPaperEntity.getTotal()))
                .setText(R.id.tv_score, StringUtils.getPraxisSpannable2(mContext,str_score, pexamPaperEntity.getFraction()))
                .setText(R.id.tv_time, StringUtils.getPraxisSpannable2(mContext,str_time, pexamPaperEntity.getLen()))
                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //fragment跳转到试卷
                        Bundle bundle = ExamPaperFragment.newIntent(pexamPaperEntity, paperId,lessonDetail);
                        // Navigation uses the fragment's view, so that fragment must sit in a
                        // navigation host; the summary dialog is dismissed after navigating.
                        Navigation.findNavController(mFragment.view).navigate(R.id.examPaperFragment, bundle);
                        mPaperPraxisDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPaperPraxisDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.tv_button_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is recorded with the statistics helper before the share sheet
                        // opens and this dialog closes.
                        BuriedPointStatistics.get(mContext, "10020", "课程分享点击量", 1).execute();
                        openBottom(lessonDetail);
                        mPaperPraxisDialog.dismiss();
                    }
                }).show();
    }
    /**
     * 课程分享
     */
    public void openBottom(LessonDetail lessonDetail){
        // The share dialog's listener only toasts success or failure and ignores cancel.
        ShareDialog.create(mContext, initShareContent(lessonDetail), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platformName) {
                mFragment.showToast(1, "分享成功");
            }

            @Override
            public void onError(String platformName, Throwable throwable) {
                mFragment.showToast(-1, "分享失败");
                Log.i("为啥", "onError: " + throwable.getMessage());
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
    /**
     * 初始化分享的内容
     *
     * @return 返回一个分享实体
     */
    private ShareEntity initShareContent(LessonDetail lessonDetail) {
        ShareEntity shareEntity = new ShareEntity(0);
        //分享地址
        String path = paper.getTest_url();
        //构建分享内容
        shareEntity.setTitle(lessonDetail.getLesson_name());
        //设置分享的文本
        shareEntity.setText(paper.getPaper_name());
        //分享图标
        shareEntity.setImageUrl(lessonDetail.getThumb());
        //设置分享的URL
        shareEntity.setShareUrl(path);
        //设置跳转的网页地址
        shareEntity.setWebsiturl(path);
        return shareEntity;
    }
}
