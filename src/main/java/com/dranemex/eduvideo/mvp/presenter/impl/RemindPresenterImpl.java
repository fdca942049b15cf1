/*
 * Loads the user's reminder notifications and can clear them all, using POST calls to the message
 * service. loadData sends one page request. Its REFRESH or MORE type is fixed before the call, and
 * the page number moves on only after a non-null list is parsed. Each such list replaces dataList
 * instead of being appended. The callbacks share isError and mErrNo, and onFinished hands both to
 * the view with dataList. clearAllRemid posts a delete and, once the server confirms it, navigates
 * up from the fragment's view.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Remind;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.json.MessagesJson;
import com.dranemex.eduvideo.mvp.contract.RemindContract;
import com.dranemex.eduvideo.mvp.fragment.parent.RemindFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindPresenterImpl extends BasePresenterImpl<RemindContract.View> implements RemindContract.Presenter {
    public List<Remind> dataList=new ArrayList<>();
    /**
     * Static, so every instance shares it; sent as pagecount, so each request asks for 10
     * reminders.
     */
    private static int limit = 10;
    /**
     * Starts at 1 and rises by one after each parsed page; nothing in this class resets it, so
     * repeated loads ask for later pages.
     */
    private int page = 1;
    private boolean isNetRun = false;
    private boolean isError;
    /**
     * Stays -1 until a response with errNo "0" arrives; a network error leaves the previous value
     * unchanged.
     */
    private int mErrNo = -1;
    private RemindFragment mFragment;

    public RemindPresenterImpl(RemindFragment fragment, Context context, RemindContract.View view) {
        this.mFragment = fragment;
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(String uid) {
        isNetRun = true;
        getNotifysForMobile(uid);
    }

    @Override
    public void clearAllRemid(String uid) {
        deleteNotifyAll(uid);
    }

    private void getNotifysForMobile(final String uid) {
        isError=false;
        // Fixed before the request, so the first call reports REFRESH and every later call reports
        // MORE, even if the server returns nothing.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;
        ParametersPost parameters=new ParametersPost(mContext.getString(R.string.message_api) + "getNotifysForMObile");
        parameters.addParameter("uid",uid);
        parameters.addParameter("pagecount",limit);
        parameters.addParameter("page",page);
        parameters.addParameter("removespan",1);
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject data = new JSONObject(result);
                    if ("0".equals(data.optString("errNo"))) {
                        mErrNo = 0;
                        List<Remind> reminds=MessagesJson.fillRemindData(data);
                        if (reminds!=null){
                            dataList.clear();
                            dataList.addAll(reminds);
                            // Runs only when fillRemindData returned a list; a null result keeps
                            // the same page, so the next call asks for it again.
                            page++;
                        }
                    } else {
                        // A JSONException skips both branches and is handled in the catch,
                        // which also sets mErrNo to -1.
                        mErrNo = -1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mErrNo = -1;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hands the view the error flag, load type, current list and error code after the
                // success or error callback, then clears isNetRun.
                mView.onLoadComplete(isError, loadType, dataList, mErrNo);
                isNetRun=false;
            }
        };
        DranemexHttp.Post(mContext,"getNotifysForMObile",mContext.getString(R.string.secrectKey_message),parameters,callBack);

    }

    private void deleteNotifyAll(String uid){
        ParametersPost parametersPost=new ParametersPost(mContext.getString(R.string.message_api) + "deleteNotifyAll");
        parametersPost.addParameter("uid",uid);
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject data = new JSONObject(result);
                    // getString and getBoolean throw when errNo or result is missing; the catch
                    // only logs, so the user sees nothing.
                    String errNo=data.getString("errNo");
                    boolean mResult=data.getBoolean("result");
                    if ("0".equals(errNo)&&mResult) {
                        mView.showToast(1,"清除已完成");
                        // Leaves the screen only after the server confirms the deletion;
                        // mFragment.view must be set by then.
                        Navigation.findNavController(mFragment.view).navigateUp();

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
            }
        };
        DranemexHttp.Post(mContext,"deleteNotifyAll",mContext.getString(R.string.secrectKey_message),parametersPost,callBack);
    }


}
