/*
 * Drives a feedback posting screen: it sends post, edit, IP-check and image-upload requests
 * through the base presenter's model, then branches on the task id in onSuccess, onFail and
 * onFinish. When the IP check answers errNo 0, a captcha dialog opens; a background thread fetches
 * the captcha image and hands it to the handler, and the typed code is kept in seccode, which
 * posting() adds to the next post. publishPost is guarded by canPost, which stays false until
 * onFinish runs for task 206 or 203. getFeedBackData separately loads the feedback thread and
 * flattens it into a list for the view.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Comment;
import com.dranemex.eduvideo.entity.FeedBackLocalBean;
import com.dranemex.eduvideo.entity.FeedBackResponseBean;
import com.dranemex.eduvideo.entity.FeedBackResultBean;
import com.dranemex.eduvideo.entity.FeedBackResultListBean;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.FeeDBackNewFragment;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.StreamUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FeedBackPresenterTow extends BaseMvpPresenter<FeeDBackNewFragment> {
    //是否能点击
    private boolean canPost = true;
    /**
     * Set only when the context passed in is a BaseActivity, otherwise it stays null; the task-203
     * branch and the review dialog's OK button use it.
     */
    private BaseActivity mActivity;


    /**
     * 回调
     */
    public interface OnSendPostListener {
        /**
         * Invoked from publishPost once the canPost guard passes; the presenter builds no post
         * request there itself. If the implementer sends nothing, onFinish never runs for 206 or
         * 203, canPost stays false, and later publishPost calls do nothing.
         */
        public void publishPost();
    }

    private OnSendPostListener sendPostListener;

    public void setSendPostListener(OnSendPostListener sendPostListener) {
        this.sendPostListener = sendPostListener;
    }

    public FeedBackPresenterTow(Context context, FeeDBackNewFragment fragment) {
        super(context, fragment);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }


    public void postDetail(String url, String host, PostParams parameters, int taskId) {
        // taskId is the value that the onSuccess, onFail and onFinish switches below branch on.
        getModel().post(url, host, parameters, true, taskId);
    }

    public void checkIP(String url, String host, RequireParams getParams, int taskId) {
        // Clears any earlier captcha so the IP check starts without one; if the check then asks
        // for a code, the dialog's OK button sets seccode again.
        seccode = null;
        getModel().get(url, host, getParams, false, taskId);
    }


    public void uploadImage(String host, PostParams parameters, int taskId) {
        // Upload replies are handled as task 205, where params[0] is read as a RequireParams
        // holding a PostImageInfo under "info"; without that attribute a successful upload's URL
        // is not stored anywhere.
        getModel().post(host, null, parameters, taskId);
    }

    /**
     * 修改帖子
     */
    public void update(String host, String url, PostParams parameters, int taskId) {
        // Same model overload as posting(), including the releasing text, but no seccode is ever
        // added to an edit.
        getModel().post(host, url, parameters, mContext.getString(R.string.releasing), taskId);
    }


    /**
     * 发表帖子
     */
    public void posting(String host, String url, PostParams parameters, int taskId) {
        // seccode is set by the dialog's OK button and cleared by checkIP, so a code is attached
        // only when one was entered since the last IP check.
        if (!TextUtils.isEmpty(seccode)) {
            parameters.put("seccode", seccode);
        }
        getModel().post(host, url, parameters, mContext.getString(R.string.releasing), taskId);
    }


    private String seccode;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the presenter. Only what == 4 is acted on: its obj is taken as the captcha Bitmap and drawn
     * if the dialog's image view is still held. The empty what 0 sent by the runnable falls
     * through unhandled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                if (checkCodeView != null)
                    checkCodeView.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };

    private Runnable authCodeRunnable = new Runnable() {

        @Override
        public void run() {
            Looper.prepare();
            // handler is copied into a local before the null check because onDestroy can set the
            // field to null at any time.
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }
            try {
                // The captcha request needs the session id, so the thread polls every 100 ms for
                // as long as the app config returns it empty.
                while (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                    Thread.sleep(100);
                }
                Bitmap bitmap;
                // try-with-resources closes the stream once decoding ends; the current time is
                // added to the query so each request differs.
                try (InputStream is = StreamUtil
                        .URL("https://bbs.forum.example/seccode?t="
                                + System.currentTimeMillis() + "&ZLSessionID="
                                + ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                // The decoded bitmap, which is null when decodeStream cannot decode the data, goes
                // out as what 4 so it is set on the handler's thread. Any exception, including an
                // interrupt during the sleep, skips this send and is only printed.
                handler.sendMessage(handler.obtainMessage(4, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }

    };
    /**
     * Taken from the dialog after show() and cleared in onDestroy; the handler checks it for null
     * before drawing.
     */
    private ImageView checkCodeView;
    private AlertDialog mAlertDailog;

    private void showSecCodeDialog() {
        // Each call builds a new dialog into mAlertDialog, and the click listeners read that field
        // when clicked, so they act on the most recently shown dialog.
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.layout_seccode_dialog)
                .setText(R.id.dialog_message_tig, "当前IP地址发帖过于频繁，请输入验证码")
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typed code is stored before the empty check. If it is empty, a toast
                        // is shown and the dialog stays open; otherwise publishPost leads, through
                        // the listener, to posting(), which attaches seccode.
                        seccode = mAlertDialog.getText(R.id.et_code);
                        if (TextUtils.isEmpty(seccode)) {
                            mView.showToast("请输入验证码");
                        } else {
                            publishPost();
                            mAlertDialog.dismiss();
                        }
                    }
                })
                .setOnClickLisenter(R.id.check_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image starts another fetch thread, which replaces the
                        // picture with a new captcha.
                        new Thread(authCodeRunnable).start();
                    }
                })
                .show();
        // The image view is only known after show(), so the image is requested once it is set.
        checkCodeView = (ImageView) mAlertDialog.getView(R.id.check_view);
        new Thread(authCodeRunnable).start();
    }


    public void getFeedBackData() {
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "thread/getfeedback");
        DranemexHttp.Get(mContext, parameter, new HttpCallBack<String>() {
            @Override
            public void onStart(Context context, Callback.Cancelable cancelable, boolean isOnCache, String noProGuardMsg, boolean isError) {
                super.onStart(context, cancelable, isOnCache, noProGuardMsg, isError);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Each feedback item becomes one entry marked not teacher, followed by one entry
                // per comment marked teacher, so the view gets questions and replies interleaved
                // in server order. Example: two items, where the first has one comment, give three
                // entries: item, its comment, item.
                ArrayList<FeedBackLocalBean> data = new ArrayList<>();
                FeedBackResponseBean responseBean = GsonUtil.GsonToBean(result, FeedBackResponseBean.class);

                if (responseBean.getErrNo() == 0) {
                    FeedBackResultBean resultBean = responseBean.getResult();
                    if (resultBean != null) {
                        for (FeedBackResultListBean feedBackResultListBean : resultBean.getList()) {
                            FeedBackLocalBean localBean = new FeedBackLocalBean();
                            localBean.setAvatar(feedBackResultListBean.getAvatar());
                            localBean.setName(feedBackResultListBean.getUsername());
                            localBean.setTeacher(false);
                            localBean.setTime(feedBackResultListBean.getCreate_time());

                            analysisMessage(feedBackResultListBean.getMessage());

                            localBean.setContent(feedBackResultListBean.getMessage());
                            data.add(localBean);
                            List<Comment> comment = feedBackResultListBean.getComment();
                            if (comment != null && comment.size() > 0) {
                                for (Comment c : comment) {
                                    FeedBackLocalBean localBean1 = new FeedBackLocalBean();
                                    localBean1.setTeacher(true);
                                    localBean1.setAvatar(c.getAvatar());
                                    localBean1.setName(c.getUsername());
                                    localBean1.setContent(c.getMessage());
                                    data.add(localBean1);
                                }
                            }

                        }
                        // The view is updated only when errNo is 0 and result is not null; in
                        // every other case only the log line below runs.
                        mView.loadSuccess(data);
                    }

                }
                Log.e(FeedBackPresenterTow.class.getSimpleName(), result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * split[0] is always taken as text. Each later piece is collected as a picture URL when it is
     * non-empty and contains "http"; any other piece is appended to the text. Example: ["Hi", "",
     * "note"] yields no pictures and the text "Hinote".
     */
    private void addPicAndContent(FeedBackLocalBean localBean, String[] split) {
        StringBuilder content = new StringBuilder();
        if (split != null && split.length > 0) {
            content.append(split[0]);
            if (split.length > 1) {
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 1; i < split.length; i++) {
                    if (split[i].equals("") || !split[i].contains("http")) {
                        content.append(split[i]);
                        continue;
                    }
                    pics.add(split[i]);
                }
                localBean.setPicUrls(pics);
            }
        }

    }

    /**
     * Opening img tags become spaces, src=" prefixes are dropped, each "> becomes a space and p
     * tags are removed, then the result is split on single spaces. Example: <p>hi<img src="U"></p>
     * becomes "hi U " and splits into ["hi", "U"], because split drops the trailing empty piece.
     * Null input returns null.
     */
    private String[] analysisMessage(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("< img ", " ")
                .replaceAll("<img ", " ")
                .replaceAll("src=\"", "")
                .replaceAll("src =\"", "")
                .replaceAll("\">", " ")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "").split(" ");
    }


    @Override
    public void onSuccess(int taskId, String result, Object... params) throws JSONException {
        // A reply that is not JSON makes this constructor throw, and the JSONException leaves
        // onSuccess through its throws clause.
        super.onSuccess(taskId, result, params);
        JSONObject object = new JSONObject(result);
        int errNo = object.optInt("errNo");
        switch (taskId) {
            case 101:
                //验证当前IP是否可使用，errNo=0，代表需要输入验证码
                if (errNo == 0) {
                    showSecCodeDialog();
                } else {
                    // No captcha is needed, so publishing proceeds straight away through the
                    // canPost guard.
                    publishPost();
                }
                break;
            case 205:
                // state is compared to SUCCESS ignoring case. On success the returned url becomes
                // the PostImageInfo content; otherwise the view removes that image.
                String state = object.optString("state");
                //上传图片
                PostImageInfo info = (PostImageInfo) ((RequireParams) params[0])
                        .getLocalAttr("info");
                if ("SUCCESS".equalsIgnoreCase(state)) {
                    LogUtil.e("上传成功" + object.toString());
                    String url = object.optString("url");
                    if (info != null)
                        info.setContent(url);
                } else {
                    //本地移除加载失败的图片
                    mView.removeImage(info);
                }
                break;

            //发表帖子
            case 206:
                if (errNo == 0) {
                    int status = object.optInt("status");
                    // Status 0 or 1 counts as published: the input is cleared and the list
                    // reloaded. Any other status shows the review notice, whose OK button finishes
                    // the activity, and also reloads the list.
                    if (status == 0 || status == 1) {
                        mView.showToast(1, "发送成功");
                        //清楚界面上的数据
                        mView.clearEditInput();
                        getFeedBackData();

                    } else {
                        showSensitiveDialog("发帖成功,该帖将进入审核");
                        getFeedBackData();

                    }

                } else if (errNo == 114) {
                    mView.showToast(-1, "验证码错误");
                    // The captcha dialog is rebuilt so the user can enter the code again.
                    showSecCodeDialog();
                } else {
                    String message = object.optString("msg");
                    if (!TextUtils.isEmpty(message)) {
                        mView.showToast(message);
                    }
                }
                break;
            case 203:
                //编辑帖子成功或失败后的回调
                if (errNo == 0) {
                    int status = object.optInt("status");
                    // On status 0 or 1 the activity returns RESULT_OK and closes through
                    // delayFinish(500); any other status shows the review notice.
                    if (status == 0 || status == 1) {
                        mView.showToast(1, "编辑帖子成功");
                        mActivity.setResult(mActivity.RESULT_OK);
                        mActivity.delayFinish(500);
                    } else {
                        showSensitiveDialog("编辑帖子成功,该帖将进入审核");
                    }
                } else {
                    String message = object.optString("msg");
                    mView.showToast(message);
                }
                break;
        }
    }

    private AlertDialog mAlertDialog;

    private void showSensitiveDialog(String message) {
        // The OK button finishes the hosting activity rather than only closing the dialog, so the
        // user leaves the screen after the notice.
        mAlertDailog =
                new AlertDialog.Builder(mContext)
                        .setContentView(R.layout.dialog_only_ok)
                        .setText(R.id.dialog_title, "提示")
                        .setText(R.id.dialog_message, message)
                        .setText(R.id.ok, "知道了")
                        .setOnClickLisenter(
                                R.id.ok,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mActivity.finish();
                                    }
                                })
                        .show();
    }

    @Override
    public void onFail(int taskId, Throwable e, Object... params) {
        super.onFail(taskId, e, params);
        switch (taskId) {
            case 205:
                //上传图片失败
                mView.showToast(-1, "上传图片失败");
                break;
        }
    }

    @Override
    public void onFinish(int taskId, Object... params) {
        super.onFinish(taskId, params);
        switch (taskId) {
            case 206:
            case 203:
                // Clears the guard that publishPost set, so the next publishPost call is allowed
                // through.
                canPost = true;
                break;
            case 205:
                PostImageInfo info = (PostImageInfo) ((RequireParams) params[0]).getLocalAttr("info");
                if (info != null) {
                    // The temp file is deleted only when the image angle is non-zero; the info is
                    // then marked finished either way.
                    if (info.getImageAngle() != 0) {
                        FileUtils.deleteFile(info.getTemp());
                    }
                    info.setUploadFinish(true);
                }
                break;
        }
    }

    /**
     * 发表帖子
     */
    public void publishPost() {
        // canPost flips to false before the listener runs, so a second tap, or a captcha OK,
        // before the request finishes does nothing.
        if (canPost) {
            canPost = false;
            if (sendPostListener != null) {
                sendPostListener.publishPost();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending messages are removed and the field is nulled so the captcha thread's null
            // check skips its first send; the image view and dialog references are dropped as
            // well.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        checkCodeView = null;
        mAlertDialog = null;
    }
}
