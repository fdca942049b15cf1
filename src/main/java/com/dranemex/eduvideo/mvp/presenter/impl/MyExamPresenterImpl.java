/*
 * Drives the "my exams" screen: it pages through the user's exam records, deletes a record, opens
 * a report, and starts a retake. The list follows the same pattern as the other list presenters:
 * isNetRun admits one request, page picks REFRESH or MORE, and onFinished notifies the view before
 * releasing the flag. checkReport, testAgain and removeTest forward to the private request
 * methods. Report and retake responses navigate from the view's fragment, which requires the view
 * to be a MyExamFragment. The retake path builds a pop-up and keeps the dialog and paper in fields
 * for its click handlers.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.navigation.Navigation;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EvaluateResultEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.MyExamEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.contract.MyExamContract;
import com.dranemex.eduvideo.mvp.fragment.parent.EvaluateResultFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.MyExamFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExamPresenterImpl extends BasePresenterImpl<MyExamContract.View> implements MyExamContract.Presenter {
    /**
     * Shared with the view through onLoadComplete, so later loads mutate the list the view already
     * holds.
     */
    public List<MyExamEntity> dataList = new ArrayList<>();
    /**
     * Sent as the page size on every list request.
     */
    private static int limit = 10;
    private int page  = 1;
    private boolean isError;
    /**
     * Holds the most recent pop-up; each click handler dismisses whatever this field points to
     * when clicked.
     */
    private AlertDialog dialog;
    /**
     * Set from a successful retake response and read later by the start-exam click handler, not at
     * dialog creation.
     */
    private ExamPaperEntity paper;
    private boolean isNetRun = false;
    public MyExamPresenterImpl(Context mContext, MyExamContract.View mView) {
        this.mContext=mContext;
        this.mView=mView;
    }
    @Override
    public void refreshData() {
        // A call made while a list request is in flight is ignored rather than queued.
        if(isNetRun) return;
        isNetRun = true;
        // Restarting at page 1 makes the completed load replace the list and report REFRESH.
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if(isNetRun) return;
        isNetRun = true;
        // page keeps its value, and the success path clears only on page 1, so after this call the
        // view gets just the newly fetched page.
        dataList.clear();
        getData();
    }

    @Override
    public void checkReport(String pager_id, String lesson_id, String lesson_name, String lessonType) {
        getSkexamreport(pager_id, lesson_id,lesson_name, lessonType);
    }

    @Override
    public void testAgain(String lessonType,String lessonId,String lessonName) {
        getPraxisList(lessonType,lessonId,lessonName);
    }

    @Override
    public void removeTest(String pager_id, int pos) {
        delSkexam(pager_id,pos);
    }

    /**
     * pager_id is sent as lesson_id. Only errNo 0 removes row pos from the view; other codes and
     * parse failures leave the list unchanged without a message.
     */
    private void delSkexam(String pager_id, int pos) {
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.edu_api) + "delSkexamlistuid");
        // Uses the uid from the user info object, while the other requests here use
        // ApplicationEx.getUid().
        parameters.addParameter("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        parameters.addParameter("lesson_id",pager_id);
        DranemexHttp.Post(mContext, "delSkexamlistuid", mContext.getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);

                try {
                    JSONObject object = new JSONObject(o);
                    if(object.optInt("errNo")== 0){
                        mView.removeData(pos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // Only transport failures produce a toast here.
                mView.showToast(mContext.getString(R.string.net_error));
            }
        });

    }

    /**
     * With no logged-in user this opens the login screen, but the request below is still sent with
     * whatever uid is current.
     */
    private void getData(){
        if(!ApplicationEx.getInstance().isLogin()){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        isError = false;
        // Captured before the request, since page is incremented on success before onFinished
        // reports this type.
        final LoadType loadType = page == 1 ? LoadType.REFRESH:LoadType.MORE;
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.edu_openapi) + "skexam/getSkexamlistuid");
        parameters.addParameter("uid",ApplicationEx.getInstance().getUid());
        parameters.addParameter("page",page);
        parameters.addParameter("limit",limit);
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
               try {
                   JSONObject jsonObject = new JSONObject(o);
                   int code = jsonObject.optInt("errNo");
                   if (code == 0) {
                       List<MyExamEntity> entity=null;
                       // The result field is read as a string and parsed as a JSON array of
                       // MyExamEntity; a null parse leaves the list and page as they were.
                       String result=jsonObject.optString("result");
                       entity=GsonUtil.jsonToList(result,MyExamEntity.class);
                       if(entity!=null){
                           if(page ==1){
                               dataList.clear();
                           }
                           dataList.addAll(entity);
                           // page moves forward only when a list was parsed; an empty list still
                           // advances it.
                           page++;
                       }
                   }else{
                       int errNo = jsonObject.optInt("errNo");
                       // Any nonzero errNo marks the load as failed; the code itself is not passed
                       // on.
                       isError = true;
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
                   isError = true;
               }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The view is notified before isNetRun is released, so a reload started from
                // onLoadComplete is dropped.
                mView.onLoadComplete(isError,loadType,dataList);
                isNetRun = false;
            }
        });

    }


    /**
     * Shows the loading dialog, which onFinished hides on every outcome. errNo 0 parses the report
     * and navigates to the result screen, and any other code shows the server's msg as a toast.
     */
    public void getSkexamreport(String paper_id, final String lesson_id, final String lesson_name, final String lessonType) {
        mView.showLoadDialog();
        ParametersGet parameters = new ParametersGet(mContext.getString(R.string.edu_openapi)+"skexam/getSkexamreport");
        parameters.addParameter("uid",ApplicationEx.getInstance().getUid());
        parameters.addParameter("paper_id",paper_id);
        parameters.addParameter("lesson_id", lesson_id);
        DranemexHttp.Get(mContext, parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                Logger.e(o);
                try {
                    JSONObject object = new JSONObject(o);
                    // getInt throws when errNo is missing or not numeric; the catch below then
                    // only logs, so the user sees nothing besides the dialog closing.
                    if(object.getInt("errNo") == 0){
                        EvaluateResultEntity result = GsonUtil.GsonToBean(object.getString("result"),EvaluateResultEntity.class);
                        Bundle bundle = EvaluateResultFragment.newIntent(mContext, lesson_name, result, lesson_id, lessonType);
                        System.out.println("----------------action_myExamFragment_to_evaluateResultFragment");
                        // The cast needs mView to be a MyExamFragment whose view field is
                        // attached, or this throws outside the JSONException catch.
                        Navigation.findNavController(((MyExamFragment)mView).view).navigate(R.id.action_myExamFragment_to_evaluateResultFragment, bundle);
                    }else{
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });

    }

    /**
     * 评测按钮效果
     *
     * @param lessonId
     */
    public void getPraxisList(final String lessonType, final String lessonId, final String lessonName) {
        //再次进入评测课程
        mView.showLoadDialog();
        // errNo 0 shows the exam-info pop-up, errNo 2 shows the out-of-attempts pop-up, and any
        // other code logs and shows a generic toast. The catch takes every Exception, so
        // number-format and span errors are also only logged.
        ParametersPost parameters = new ParametersPost(mContext.getString(R.string.edu_api)+"getPraxisList");
        parameters.addParameter("lesson_id",lessonId);
        parameters.addParameter("uname",ApplicationEx.getInstance().getUserName());
        parameters.addParameter("uid",ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(mContext, "getPraxisList", mContext.getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                try {
                    JSONObject object = new JSONObject(o);
                    if(object.getInt("errNo")==0){
                        Logger.i(o);
                        // The whole response, not just its result field, is parsed into the paper
                        // and kept in the field for the start button.
                        paper = GsonUtil.GsonToBean(o,ExamPaperEntity.class);
                        String titleStr = String.format("卷名：%1$s",lessonName);
                        String itemStr = String.format("%1$s道",paper.getCount());
                        String scoreStr = String.format("%1$s分",100);
                        // getTime() is taken as seconds and turned into whole minutes by integer
                        // division: "1800" gives 30 and "90" gives 1. A non-numeric value throws
                        // NumberFormatException, caught below.
                        String timeStr = String.format("%1$s分钟",String.valueOf(Integer.parseInt(paper.getTime())/60));
                        dialog =  new AlertDialog.Builder(mContext)
                                .setContentView(R.layout.layout_test_pop_up) //设置布局ID
                                .setText(R.id.tv_tip_title,titleStr)
                                .setText(R.id.tv_num,getSpannable(mContext,itemStr,paper.getCount()))
                                .setText(R.id.tv_score,getSpannable(mContext,scoreStr,String.valueOf(100)))
                                .setText(R.id.tv_time,getSpannable(mContext,timeStr,String.valueOf(Integer.parseInt(paper.getTime())/60)))
                                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //进入考试页面
                                        Bundle bundle = ExamFragment.newIntent(mContext,lessonId,lessonName,paper,lessonType);
                                        // Same MyExamFragment cast as the report path; the dialog
                                        // is dismissed only after navigation returns.
                                        Navigation.findNavController(((MyExamFragment)mView).view).navigate(R.id.action_myExamFragment_to_examFragment,bundle);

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

                    }
                    else if(object.getInt("errNo")==2){
                        // The attempt count inserted into the string resource is the fixed value
                        // "3".
                        String tipStr = String.format(mContext.getString(R.string.test_chance),"3");
                        SpannableString spannableString = new SpannableString(tipStr);
                        // Colors the characters at indexes 2 and 3; a formatted string shorter
                        // than 4 characters makes setSpan throw, which the catch below swallows.
                        spannableString.setSpan(new ForegroundColorSpan(0xffffff00), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        dialog =  new AlertDialog.Builder(mContext)
                                .setContentView(R.layout.layout_chance_pop_up) //设置布局ID
                                .setText(R.id.tv_chance_text,spannableString)
                                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                      // A statistics event is recorded before navigating, tagged
                                      // with the page it came from.
                                      BuriedPointStatistics.get(mContext,"10010","课程详情浏览量",1)
                                              .addParams("from","我的评测页面")
                                              .execute();
                                        // The lesson detail screen is reached by destination id
                                        // directly, with lesson type, id and title plus fixed
                                        // record and f values.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("lessonType",lessonType);
                                        bundle.putString("lessonId",lessonId);
                                        bundle.putString("title",lessonName);
                                        bundle.putString("record","0");
                                        bundle.putString("f","1010");
                                      Navigation.findNavController(((MyExamFragment)mView).view).navigate(R.id.lesson_detail_new,bundle);
                                        dialog.dismiss();
                                    }
                                })
                                .setOnClickLisenter(R.id.iv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                    }
                    else
                    {
                        Logger.e(o);
                        mView.showToast("数据获取出现问题");
                        Logger.e("数据获取出现问题");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after every outcome, pairing with the showLoadDialog at the start.
                mView.hideLoadDialog();
            }
        });

    }
    /**
     * 改变字符串开头数字部分的颜色和大小
     */
    public static SpannableString getSpannable(Context mContext,String original,String replaceStr){
        // Precondition: replaceStr must be the leading text of original and no longer than it, or
        // the spans cover the wrong characters or setSpan throws.
        SpannableString spannableString = new SpannableString(original);
        //设置字段颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorPrimaryRed)),0,replaceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,replaceStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans run from 0 to replaceStr.length() with exclusive bounds, so text typed at
        // either edge would not inherit the styling.
        return spannableString;
    }
}
