/*
 * Sends the post detail screen's forum, follow and VIP-order requests and turns each JSON reply
 * into calls on the view held in mView. Each public method reads the signed-in user from
 * ApplicationEx where it needs one, fills a ParametersPost, and passes it to DranemexHttp.Post
 * together with an anonymous HttpCallBack that parses the reply with org.json. Most methods turn a
 * progress indicator on before sending and off in onFinished rather than in onSuccess, so hiding
 * it does not depend on which reply branch ran. Some successes also post an EventBusMessage on the
 * default EventBus, and review sets the host activity's result. Calls are independent of one
 * another; the only state they share is mView, mContext and mActivity.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.DownLoadPostFileEntity;
import com.dranemex.eduvideo.mvp.presenter.BrowserPostPresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IBrowserPostFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the post browser screen. Each method builds a ParametersPost against an API base
 * string plus a method name, sends it through DranemexHttp with a key resource, and reports the
 * parsed reply to the IBrowserPostFragment. Success is the errNo string "0"; any other value takes
 * the failure branch.
 */
public class BrowserPostPresenterImpl extends BasePresenterImpl<IBrowserPostFragment> implements BrowserPostPresenter {

    /**
     * Host activity, kept apart from mContext because review calls setResult on it and several
     * requests pass it to DranemexHttp.Post as their context.
     */
    private Activity mActivity;

    /**
     * Assigns mContext and mView, which are inherited from BasePresenterImpl; every method
     * dereferences mView at once, so the view passed here must not be null.
     */
    public BrowserPostPresenterImpl(Activity activity, Context context, IBrowserPostFragment view) {
        super();
        this.mContext = context;
        this.mView = view;
        this.mActivity = activity;
    }

    /* 帖子详情*/
    @Override
    public void getThreadForMobile(String uid, String tid, String f) {
        // Progress is switched on before the request and switched off again in onFinished below.
        mView.showDownload(true);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "getThreadForMobile");
        post.addParameter("uid", uid);
        post.addParameter("tid", tid);
        // e_v is always sent as 1 for this endpoint.
        post.addParameter("e_v", 1);
        // f is optional: a null or empty string leaves the key out of the request entirely instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(f))
            post.addParameter("f", f);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The catch takes any Exception, so a reply that is not JSON, a missing errNo
                // (getString throws) or an exception thrown inside returnPostData all end at the
                // log line, and the view receives nothing.
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    // Unlike the other methods, errNo is not checked here; it goes to the view
                    // unchanged along with the whole reply object, and the view decides what a
                    // non-zero code means.
                    mView.returnPostData(errNo, object);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("=============数据解析出错=====================");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the progress shown at the start of the method.
                mView.showDownload(false);
            }
        };
        // The name passed as the second argument is the same string as the URL suffix above, and
        // the key is the posting key resource used by every bbs_api call in this class.
        DranemexHttp.Post(mContext, "getThreadForMobile", mContext.getString(R.string.secrectKey_posting), post, callBack);
    }

    /* 取消收藏 */
    @Override
    public void cancelFavroite(String itemId, String uid) {
        mView.showDownload(true);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "cancelFavroite");
        post.addParameter("uid", itemId);
        post.addParameter("itemid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    // On errNo "0" the view is updated first, then an EventBusMessage with code
                    // 281 and a null payload goes to the default bus, then an icon toast is shown.
                    // Any other code shows a fixed failure text and ignores the reply's msg.
                    if ("0".equals(errNo)) {
                        mView.successCancelFavroite();
                        EventBus.getDefault().post(new EventBusMessage<Object>(281, null));
                        ToastUtil.showToast(mContext, R.drawable.ic_uncollection, "已取消收藏");
                    } else {
                        mView.showToast("取消收藏失败");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks errNo is only printed. The view gets no
                    // toast, but onFinished still clears the progress.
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "cancelFavroite", mContext.getString(R.string.secrectKey_posting), post, callBack);
    }

    /* 加入收藏 */
    @Override
    public void favroite(String itemId, String uid) {
        mView.showDownload(true);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "favroite");
        post.addParameter("uid", itemId);
        post.addParameter("itemid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    // Unlike cancelFavroite, success here posts no EventBus message; it only calls
                    // the view and shows an icon toast.
                    if ("0".equals(errNo)) {
                        mView.successFavroite();
                        ToastUtil.showToast(mContext, R.drawable.ic_collect_selected, "收藏成功");
                    } else {
                        mView.showToast("收藏失败");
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "favroite", mContext.getString(R.string.secrectKey_posting), post, callBack);

    }

    /* 取消加热*/
    @Override
    public void threadCancelHot(String itemId, String uid) {
        mView.showDownload(true);
        // Endpoint cancelLike. The same string is repeated as the second Post argument below, so
        // renaming one means renaming both.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "cancelLike");
        post.addParameter("uid", itemId);
        post.addParameter("itemid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    // Success order is view callback, toast, then EventBusMessage code 291. This
                    // is the reverse of cancelFavroite, where the bus message comes before the
                    // toast.
                    if ("0".equals(errNo)) {
                        mView.successccancelHot();
                        ToastUtil.showToast(mContext, R.drawable.ic_post_hot_white, "已取消加热");
                        EventBus.getDefault().post(new EventBusMessage<Object>(291, null));
                    } else {
                        mView.showToast("取消加热失败");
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "cancelLike", mContext.getString(R.string.secrectKey_posting), post, callBack);

    }

    /* 沙发，加热*/
    @Override
    public void threadAddHot(String itemId, String uid) {
        mView.showDownload(true);
        // Endpoint likeToGz, with the same uid and itemid keys as threadCancelHot.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "likeToGz");
        post.addParameter("uid", itemId);
        post.addParameter("itemid", uid);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.successAddHot();
                        ToastUtil.showToast(mContext, R.drawable.ic_post_hot, "加热成功");
                        // Subscribers receive code 290 here and 291 from threadCancelHot. The code
                        // is the only difference between the two messages, since both carry a null
                        // payload.
                        EventBus.getDefault().post(new EventBusMessage<Object>(290, null));
                    } else {
                        mView.showToast("加热失败");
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "likeToGz", mContext.getString(R.string.secrectKey_posting), post, callBack);
    }

    /* 加入小组*/
    @Override
    public void joinGroup(String itemId, String gid, String token) {
        mView.showDownload(true);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "joingroup");
        post.addParameter("uid", itemId);
        post.addParameter("gid", gid);
        post.addParameter("group_name", token);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    // The two-argument showToast overload is used for success texts in this class,
                    // while failure texts use the one-argument form.
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "加入小组成功");
                        mView.successJoinGroup();
                    } else {
                        // getString throws when msg is missing, and that lands in the catch below.
                        // An empty msg shows nothing, so a failed join can end with only the
                        // progress being hidden.
                        String msg = object.getString("msg");
                        if (!TextUtils.isEmpty(msg))
                            mView.showToast(msg);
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "joingroup", mContext.getString(R.string.secrectKey_posting), post, callBack);
    }

    /* 删除帖子*/
    @Override
    public void deletePost(String tid, String uid, String userName) {

        mView.showDownload(true);
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "deletePost");
        post.addParameter("uid", tid);
        post.addParameter("username", uid);
        post.addParameter("pid", userName);
        // reason is always sent as an empty string from this screen.
        post.addParameter("reason", "");
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "删除成功");
                        mView.successDeletePost();
                    } else {
                        // Same failure handling as joinGroup: the server's msg is shown only when
                        // it is present and non-empty.
                        String msg = object.getString("msg");
                        if (!TextUtils.isEmpty(msg))
                            mView.showToast(msg);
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
                mView.showDownload(false);
            }
        };
        DranemexHttp.Post(mContext, "deletePost", mContext.getString(R.string.secrectKey_posting), post, callBack);
    }

    /* 发表评论 */
    @Override
    public void review(String pid, String content) {
        mView.showDownload(true);
        // The user name and uid come from the user info held by ApplicationEx, not from
        // parameters, so a user info object must exist before this is called.
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "comment");
        post.addParameter("username", login_name);
        post.addParameter("uid", uid);
        post.addParameter("content", content);
        post.addParameter("pid", pid);
        // This request passes mActivity as the Post context. review, clickLike, ratePost,
        // lockThread, essenceOperation, cancelTop and getDownLoadList all do so, while the URL and
        // key strings are still read through mContext.
        DranemexHttp.Post(mActivity, "comment", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast(1, "点评成功");
                        // The result is set before successReview so it is already in place
                        // if the view finishes the activity from that callback.
                        mActivity.setResult(Activity.RESULT_OK);
                        mView.successReview();
                    } else {
                        // On failure the server's msg is shown directly. A missing msg makes
                        // getString throw into the JSONException catch, and no toast appears.
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught from here on. A runtime exception thrown by a
                    // view callback therefore leaves onSuccess, instead of being swallowed as in
                    // the methods above that catch Exception.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network errors show the shared net_error string. The methods above this one show
                // nothing on error.
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.showDownload(false);
            }
        });
    }


    @Override
    public void clickLike(final String pid, final String type) {
        mView.showDownload(true);
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "dianZan");
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("pid", pid);
        post.addParameter("type", type);
        DranemexHttp.Post(mActivity, "dianZan", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        // type picks the toast after success. "1" reports an added like, and any
                        // other value is reported as a removed like; this includes null, since
                        // TextUtils.equals accepts null.
                        if (TextUtils.equals(type, "1"))
                            mView.showToast(1, "点赞成功");
                        else
                            mView.showToast(1, "已取消点赞");
                        // clickLikeSuccess receives the same pid that was sent, captured through
                        // the final parameter, so the view can update the matching item.
                        mView.clickLikeSuccess(pid);
                    } else {
                        mView.showToast(object.getString("msg"));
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
                mView.showDownload(false);
            }
        });
    }


    /**
     * rate and isThread are final so the callback can hand them back unchanged. isThread is never
     * sent to the server; it is only returned to the view.
     */
    @Override
    public void ratePost(String pid, final String rate, final String isThread) {
        mView.showDownload(true);
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "ratePost");
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("pid", pid);
        post.addParameter("rate", rate);
        DranemexHttp.Post(mActivity, "ratePost", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        // No toast is shown on success; the view gets the accepted rate and
                        // decides how to show it.
                        mView.ratePostSuccess(rate, isThread);
                    } else {
                        mView.showToast(object.getString("msg"));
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
                mView.showDownload(false);
            }
        });
    }

    @Override
    public void lockThread(final boolean isLock, String tid, String reason) {
        mView.showDownload(true);
        // One flag picks both the endpoint and the success toast. For example, true sends bbs_api
        // plus lockThread and shows the lock text, while false sends cancelLockThread and shows
        // the unlock text.
        String action;
        if (isLock)
            action = "lockThread";
        else
            action = "cancelLockThread";
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + action);
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("tid", tid);
        post.addParameter("reason", reason);
        // action is also passed as the method name, so that name always equals the URL suffix
        // built above.
        DranemexHttp.Post(mActivity, action, mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        String toastText;
                        if (isLock)
                            toastText = "锁帖成功";
                        else
                            toastText = "解锁成功";
                        mView.showToast(toastText);
                        // The view is told the new state after the toast. Because isLock is final,
                        // the callback reads the value given to this call.
                        mView.lockThread(isLock);
                    } else {
                        mView.showToast(object.getString("msg"));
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
                mView.showDownload(false);
            }
        });
    }

    //取消加精
    @Override
    public void essenceOperation(String tid, String reason) {
        mView.showDownload(true);
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        // Whatever the method name suggests, this always calls cancelessence; adding essence goes
        // through addEssenceOperation.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "cancelessence");
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("tid", tid);
        post.addParameter("reason", reason);
        DranemexHttp.Post(mActivity, "cancelessence", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast("取消加精成功");
                        // jsReload receives a label naming the finished operation.
                        // addEssenceOperation and cancelTop follow the same pattern with their own
                        // labels.
                        mView.jsReload("取消加精");
                    } else {
                        mView.showToast(object.getString("msg"));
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
                mView.showDownload(false);
            }
        });
    }

    //加精
    @Override
    public void addEssenceOperation(String tid, String reason) {
        // Uses the load dialog instead of showDownload, paired with hideLoadDialog in onFinished,
        // and sends the request through mContext rather than mActivity.
        mView.showLoadDialog();
        String login_name = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "addessence");
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("tid", tid);
        post.addParameter("reason", reason);
        DranemexHttp.Post(mContext, "addessence", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast("加精成功");
                        mView.jsReload("加精");
                    } else {
                        mView.showToast(object.getString("msg"));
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

    //取消置顶
    @Override
    public void cancelTop(String tid) {
        // Reads the name and uid through ApplicationEx's direct getters instead of getUserInfo,
        // and shows no progress indicator at all.
        String login_name = ApplicationEx.getInstance().getUserName();
        String uid = ApplicationEx.getInstance().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "Canceltop");
        post.addParameter("tid", tid);
        post.addParameter("uid", uid);
        post.addParameter("username", login_name);
        post.addParameter("reason", "");
        // Uses the Post overload that takes an extra boolean, here true; doFollow passes false to
        // the same overload.
        DranemexHttp.Post(mActivity, "Canceltop", mContext.getString(R.string.secrectKey_posting), post, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optString yields an empty string when errNo is missing, so the reply takes
                    // the failure branch instead of throwing. The msg read in that branch still
                    // uses getString and can throw.
                    String errNo = object.optString("errNo");
                    if ("0".equals(errNo)) {
                        mView.showToast("取消置顶成功");
                        mView.jsReload("取消置顶");
                    } else {
                        mView.showToast(object.getString("msg"));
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
                // Nothing is hidden here because this method never showed a progress indicator.
                super.onFinished();
            }
        });
    }

    /**
     * 获取资料下载列表
     *
     * @param tid 帖子的id
     */
    @Override
    public void getDownLoadList(String tid, String f) {
        mView.showDownload(true);
        String uid = ApplicationEx.getInstance().getUserInfo().getUid();
        ParametersPost post = new ParametersPost(mContext.getString(R.string.bbs_api) + "newpayThread");
        post.addParameter("uid", uid);
        post.addParameter("tid", tid);
        // f is always added here, even when it is null or empty, unlike in getThreadForMobile.
        post.addParameter("f", f);
        DranemexHttp.Post(mActivity, "newpayThread", mContext.getString(R.string.secrectKey_posting), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if ("0".equals(errNo)) {
                        // The result field is read as a JSON string and converted by GsonUtil into
                        // DownLoadPostFileEntity. getString throws if result is absent, and the
                        // catch then leaves the view without a list.
                        DownLoadPostFileEntity entity = GsonUtil.GsonToBean(object.getString("result"), DownLoadPostFileEntity.class);
                        mView.returnDownloadList(entity);
                    } else if ("3".equals(errNo)) {
                        //需升级VIP
                        mView.upgradeVip(object.optString("msg"));
                    } else if ("2".equals(errNo)) {
                        //需升级EVIP
                        mView.upgradeEVip(object.optString("msg"));
                    } else {
                        // Codes 3 and 2 above go to the VIP and EVIP upgrade prompts with the
                        // server text. Every other non-zero code only shows msg, which optString
                        // turns into an empty string when it is absent.
                        mView.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // This error path shows a literal network message instead of the net_error
                // resource used by the other methods.
                mView.showToast("网络异常");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.showDownload(false);
            }
        });
    }

    /**
     * 关注和取消关注
     *
     * @param fuid 被关注人的id
     * @param type 关注类型
     */
    @Override
    public void doFollow(String fuid, final int type) {
        // Targets weibo_api and signs with the weibo4a key instead of the bbs_api posting key;
        // type is sent as an int.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.weibo_api) + "follow");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addParameter("fuid", fuid);
        post.addParameter("type", type);
        // No progress is shown and there is no onFinished override. Success is silent, and only a
        // non-zero errNo shows the server's msg, so the view gets no callback when the follow
        // succeeds.
        DranemexHttp.Post(mContext, "follow", mContext.getString(R.string.secrectKey_weibo4a), post, false, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errNo = object.getString("errNo");
                    if (!"0".equals(errNo)) {
                        mView.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void createPayVipOrder(String upgrade_type) {
        // Targets passport_api with the passport key. device_info is sent as an empty string and
        // type is fixed at 11.
        ParametersPost post = new ParametersPost(mContext.getString(R.string.passport_api) + "createviporder");
        post.addParameter("device_info", "");
        post.addParameter("upgrade_type", upgrade_type);
        post.addParameter("type", 11);
        DranemexHttp.Post(mContext, "createviporder", mContext.getString(R.string.secrectKey_passport), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt compares errNo as a number, so both 0 and "0" count as success. A
                    // missing or non-numeric errNo also yields 0 and takes the success branch.
                    if (object.optInt("errNo") == 0) {
                        // The result string goes to the view as is, without being parsed here.
                        mView.createVipOrderSuccess(object.optString("result"));
                    } else {
                        String msg = object.optString("msg");
                        mView.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
