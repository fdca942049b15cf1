/*
 * Presents a message list screen: loadData, refreshData and loadMoreData each post one page
 * request for the current user's messages and pass the parsed MessageData to the view, together
 * with the load type and an error number. The three entry points share the isNetRun flag. It is
 * set before each request and cleared only in onFinished, so a call made while a request runs is
 * dropped. getRemindData fetches reminders and shows the first one. deleteMessage removes the
 * conversation with another user behind a loading dialog. Every result reaches the view through
 * asynchronous callbacks.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MessageData;
import com.dranemex.eduvideo.entity.Remind;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.json.MessagesJson;
import com.dranemex.eduvideo.mvp.contract.MessageListContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListPresenterImpl extends BasePresenterImpl<MessageListContract.View> implements MessageListContract.Presenter {

    private boolean isError;
    /**
     * Guards against overlapping list requests. It is cleared only in the request's onFinished
     * callback, which ends the guard after both success and error.
     */
    private boolean isNetRun = false;
    /**
     * Holds the latest reminder list from getNotifysForMobile. It is reversed after its first
     * entry has been shown.
     */
    private List<Remind> reminds = new ArrayList<>();
    /**
     * Page size sent as count on every list request. It is static, so all instances share it.
     */
    private static int mLimit = 10;
    /**
     * Outcome of the last list request: 0 when the server's errNo is "0", otherwise -1. It is
     * passed to the view with each result.
     */
    private int mErrNo = -1;

    public MessageListPresenterImpl(Context context, MessageListContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(LoadType loadType, String orderType, long timeStamp) {
        System.out.println("z------loadData");
        // Drops the call while a list request is still running. The flag is set before getData, so
        // a call made before the callback arrives is also dropped.
        if (isNetRun)
            return;
        isNetRun = true;
        getData(loadType, orderType, timeStamp);
    }

    @Override
    public void refreshData(LoadType loadType, String orderType, long timeStamp) {
        System.out.println("z------refreshData");
        // Refresh and load-more use the same flag as loadData, so any one of the three blocks the
        // other two.
        if (isNetRun)
            return;
        isNetRun = true;
        getData(loadType, orderType, timeStamp);
    }

    @Override
    public void loadMoreData(LoadType loadType,String orderType, long timeStamp) {
        System.out.println("z------loadMoreData");
        if (isNetRun)
            return;
        isNetRun = true;
        getData(loadType,orderType,timeStamp);
    }

    @Override
    public void getRemindData() {
        getNotifysForMobile();
    }

    @Override
    public void deleteMessage(Message message) {
        delMessage(message);
    }

    /**
     * 加载数据
     */
    private void getData(final LoadType loadType,String orderType,long timeStamp) {
        isError = false;
        String URL = mContext.getString(R.string.message_api) + "getMessagesForMobile";
        ParametersPost postParameters = new ParametersPost(URL);
        postParameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        postParameters.addParameter("count", mLimit);
        // LOAD sends reset=1 and no time anchor. REFRESH and MORE send reset=0 plus orderType as
        // direction and timeStamp as since_time, so the caller picks which side of that time to
        // fetch. A LoadType outside these cases adds none of these parameters.
        switch (loadType) {
            case LOAD:
                postParameters.addParameter("reset", "1");
                break;
            case REFRESH:
            case MORE:
                postParameters.addParameter("reset", "0");
                postParameters.addParameter("direction",orderType);
                postParameters.addParameter("since_time",timeStamp);
                break;
        }
        DranemexHttp.Post(mContext, "getMessagesForMobile", mContext.getString(R.string.secrectKey_message), postParameters, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject result_json = new JSONObject(result);
                    // getString throws when errNo is absent. The catch below then prints the
                    // trace, and the view gets no showMessage call for this request.
                    String errNo = result_json.getString("errNo");
                    if ("0".equals(errNo)) {
                        mErrNo = 0;
                        // result is read with optJSONObject, so a missing result passes null to
                        // fillMessageData instead of throwing here.
                        MessageData data = MessagesJson.fillMessageData(result_json.optJSONObject("result"));
                        mView.showMessage(loadType,mErrNo,data);
                    } else {
                        mErrNo = -1;
                        mView.showMessage(loadType,mErrNo,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // An error raised inside a callback ends here, with no toast and no empty result
                // sent to the view.
                if(isOnCallback){
                    return;
                }
                mView.showToast(mContext.getString(R.string.net_error));
                mErrNo = -1;
                mView.showMessage(loadType,mErrNo,null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clearing the guard here, and not in onSuccess or onError, reopens loading after
                // either outcome.
                isNetRun = false;
            }
        });

    }

    /**
     * 获取提醒信息
     */
    private void getNotifysForMobile() {
        // Asks for page 1 with up to 10 reminders, with the removespan and noupdate flags both
        // sent as 1.
        String URL = mContext.getString(R.string.message_api) + "getNotifysForMObile";
        ParametersPost postParameters = new ParametersPost(URL);
        postParameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        postParameters.addParameter("pagecount", 10);
        postParameters.addParameter("page", 1);
        postParameters.addParameter("removespan", 1);
        postParameters.addParameter("noupdate", 1);
        DranemexHttp.Post(mContext, "getNotifysForMObile", mContext.getString(R.string.secrectKey_message), postParameters, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject result_json = new JSONObject(result);
                    // optString yields an empty string for a missing errNo, which matches neither
                    // branch, so nothing is shown.
                    String errNo = result_json.optString("errNo");

                    if ("0".equals(errNo)) {
                        List<Remind> reminds_tep = MessagesJson.fillRemindData(result_json);
                        reminds = reminds_tep;
                        // Only the first reminder is shown. Html.fromHtml flattens its HTML note
                        // to plain text, and TimeUtil parses its create_time and reformats it for
                        // display.
                        if (reminds != null && reminds.size() > 0) {
                            String remindStr = Html.fromHtml(reminds.get(0).getNote_content()).toString();
                            SpannableString remindSP = new SpannableString(remindStr);
                            mView.showRemind(TimeUtil.timeformat(TimeUtil.parseTime(reminds.get(0).getCreate_time())), remindSP);
                        }
                        // The reversal happens after the view already has the server's first item,
                        // so the stored list ends up in reverse server order.
                        Collections.reverse(reminds);
                    } else if ("8".equals(errNo)) {
                        // errNo "8" reaches the view as the time string "-1" with null content.
                        mView.showRemind("-1", null);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Unlike the list request, a reminder error shows the network toast whatever the
                // value of isOnCallback.
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 删除与某人的会话
     */
    private void delMessage(final Message message) {
        // The dialog is shown before posting and hidden in onFinished, so it closes on success and
        // on error alike.
        mView.showLoadDialog();
        String url = mContext.getString(R.string.message_api) + "delMessageByUidForMobile";
        ParametersPost parametersPost = new ParametersPost(url);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        // touid is the other party of the conversation, taken from the message's uid.
        parametersPost.addParameter("touid", message.getUid());

        DranemexHttp.Post(mContext, "delMessageByUidForMobile", mContext.getString(R.string.secrectKey_message), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String errNo = json.getString("errNo");
                    if ("0".equals(errNo)) {
                        // As used here, the first showToast argument selects the style: 1 for
                        // success, -1 for failure.
                        mView.showToast(1, "删除成功");
                    } else {
                        mView.showToast(-1, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                mView.hideLoadDialog();
            }
        });
    }
}
