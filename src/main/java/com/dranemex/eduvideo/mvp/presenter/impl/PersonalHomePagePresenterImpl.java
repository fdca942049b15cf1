/*
 * Issues the network requests behind a user's personal page: their threads, their header image
 * path, the chat channel id, follow or unfollow, and the chat URL. getData, getUserHeader,
 * getChannelId and doFollow only build parameters and hand the reply to a callback from
 * generationHttpCallback, built from the caller's requestCode and IPresenterNetCallback.
 * getChatUrl handles its reply itself: it opens PrivacyPolicyActivitySiXin with the returned URL
 * or shows the server message, then hides the loading dialog. getChannelId and getChatUrl show the
 * loading dialog before posting.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.NewSixinEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivitySiXin;
import com.dranemex.eduvideo.mvp.fragment.parent.PersonalHomePageFragment;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;

import org.json.JSONObject;

/**
 * Context and view come from BasePresenterAdapter, which the constructor fills through super.
 */
public class PersonalHomePagePresenterImpl extends BasePresenterAdapter<IBaseView> {


    public PersonalHomePagePresenterImpl(Context mContext, IBaseView mView) {
        super(mContext, mView);
    }


    /**
     * description: 获取用户发表的帖子
     * @param   loadType 请求类型
     * @param   sinceTime 填写时间戳，传最新的请填：0
     * @param   viewUid 被查看人的uid
     * @param   requestCode 请求类型
     * @param   callback 数据回显借口
     */
    public void getData(LoadType loadType, String sinceTime, String viewUid, int requestCode, IPresenterNetCallback callback) {
        // A GET request: the logged-in uid is sent as uid, the profile owner as viewuid, and
        // pageNum as the fixed string 10.
        ParametersGet params = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "user/getThreadByUidForMobile");
        params.addParameter("uid", ApplicationEx.getInstance().getUid()); //登录的uid
        params.addParameter("viewuid", viewUid);
        params.addParameter("pageNum", "10");
        // LOAD and MORE both send direct=2; any other LoadType, such as REFRESH, sends no direct
        // parameter at all.
        switch (loadType){
            case LOAD:
                params.addParameter("direct", 2); //第一次请求为2
                break;
            case MORE:
                params.addParameter("direct", 2);
                break;
            default:
                break;
        }
        params.addParameter("sinceTime", sinceTime); //第一次请求为0
        DranemexHttp.Get(mContext, params, generationHttpCallback(requestCode, callback, loadType));
    }

    /**
     * description: 获取用户图片构成的访问路径
     * @param   zuid 被点击人
     * @param   requestCode 请求类型
     * @param   callback 数据回显借口
     */
    public void getUserHeader(String zuid, int requestCode, IPresenterNetCallback callback) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api) + "getUserHeaderForMobile");
        params.addParameter("zuid", zuid);
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        // zuid names the user whose header is wanted, while uid is the logged-in user making the
        // request.
        DranemexHttp.Post(mContext, "getUserHeaderForMobile", mContext.getString(R.string.secrectKey_passport), params, generationHttpCallback(requestCode, callback));
    }


    /**
     * description: 获取用户channelId
     * @param   touid 用户uid
     * @param   requestCode 请求类型
     * @param   callback 数据回显借口
     */
    public void getChannelId(String touid, int requestCode, IPresenterNetCallback callback) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.message_api) + "getChannelId");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("touid", touid);

        // Shown before the request; this method has no matching hideLoadDialog call of its own.
        mView.showLoadDialog();
        DranemexHttp.Post(mContext, "getChannelId", mContext.getString(R.string.secrectKey_message), params,
                generationHttpCallback(requestCode, callback));
    }

    /**
     * description: 关注 取消关注
     * @param fuid 关注的人的uid
     * @param type 1:关注 0：取消关注
     */
    public void doFollow(int type, String fuid, int requestCode, IPresenterNetCallback callback) {
        ParametersPost params = new ParametersPost(mContext.getString(R.string.weibo_api) + "follow");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("fuid", fuid);
        // The same type value is also given to generationHttpCallback, next to requestCode and
        // callback.
        params.addParameter("type", type);
        DranemexHttp.Post(mContext, "follow", mContext.getString(R.string.secrectKey_weibo4a), params, true,
                generationHttpCallback(requestCode, callback, type));
    }

    /**
     * description: 获取聊天渠道url连接 并启动intent 进行跳转
     */
    public void getChatUrl(String to_uid, int requestCode, PersonalHomePageFragment callback) {
        // The endpoint is a fixed absolute URL rather than one built from a string resource as in
        // the other requests, while Post below still gets the passport key.
        ParametersPost params = new ParametersPost("https://sms.service.example/im/chat/getChatUrl");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("to_uid", to_uid);

        // Paired with hideLoadDialog in onFinished below.
        mView.showLoadDialog();
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo is read as a string and compared with "0"; a reply without errNo makes
                    // getString throw, the catch below only prints it, and no toast is shown.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        Log.i("Success", "onSuccess: ");
                        // The result object is parsed on its own into ResultBean, and its url
                        // becomes the url extra of the activity started next.
                        NewSixinEntity.ResultBean resultBean = GsonUtil.GsonToBean(jsonObject.getString("result"), NewSixinEntity.ResultBean.class);
                        String urll = resultBean.getUrl();
                        Intent intent = new Intent(mContext, PrivacyPolicyActivitySiXin.class);
                        intent.putExtra("url", urll);
                        mContext.startActivity(intent);
                        Log.i("TestUrl", "onSuccess: " + urll);
                    }else {
                        // On a non-zero errNo the result object is parsed as a full NewSixinEntity
                        // and its msg is shown as a toast.
                        NewSixinEntity bean = GsonUtil.GsonToBean(jsonObject.getString("result"), NewSixinEntity.class);
                        mView.showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the branches above ends here and is only
                    // printed, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                super.onError(ex, isOnCallBack);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog opened before the request.
                mView.hideLoadDialog();
            }
        };
        // Sent with the passport key, the same key getUserHeader uses.
        DranemexHttp.Post(mContext, "getChatUrl", mContext.getString(R.string.secrectKey_passport), params, httpCallBack);
    }

}
