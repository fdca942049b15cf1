/*
 * Drives an activity-hosted post editor. Its public methods send requests through the base model
 * with a request code, and onSuccess, onFail and onFinish branch on that code when the replies
 * come back. A reply to 101 with errNo 0 opens a captcha dialog; its entry is kept in seccode and
 * added by posting. Any other errNo calls publishPost directly. publishPost reaches the listener
 * only while canPost is true, and onFinish for 203 or 206 sets it back. A worker thread fetches
 * the captcha image and hands it through handler to the dialog's ImageView, and onDestroy clears
 * handler and the dialog references.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.base.BaseActivity;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.StreamUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * com.dranemex.eduvideo.mvp.activity.PublishPostActivity
 * 帖子编辑Presenter
 */
public class PostEditorActivityPresenter extends BaseMvpPresenter<PublishPostActivity> {

    /**
     * Set only after the captcha dialog is shown, and cleared in onDestroy; handler skips the
     * bitmap while this is null.
     */
    private ImageView checkCodeView;

    private OnSendPostListener sendPostListener;
    private BaseActivity mActivity;

    public PostEditorActivityPresenter(Context context, PublishPostActivity mView) {
        super(context, mView);
        // The context must be a BaseActivity or this cast throws. Setting the result, finishing
        // and the upload checks in onFinish all go through this field.
        mActivity = (BaseActivity) context;
    }

    public void setSendPostListener(OnSendPostListener sendPostListener) {
        this.sendPostListener = sendPostListener;
    }

    /**
     * 获取帖子详情
     *
     * @param url
     * @param tag
     * @param params
     * @param requestCode
     */
    public void postDetail(String url, String tag, PostParams params, int requestCode) {
        getModel().post(url, tag, params, true, requestCode);
    }

    /**
     * 验证ip
     *
     * @param url
     * @param tag
     * @param params
     * @param requestCode
     */
    public void checkIP(String url, String tag, RequireParams params, int requestCode) {
        // Clears any captcha entered for an earlier attempt, so posting sends a seccode only after
        // the dialog has been filled in again.
        seccode = null;
        getModel().get(url, tag, params, true, requestCode);
    }

    /**
     * 图片上传
     *
     * @param url
     * @param params
     * @param requestCode
     */
    public void uploadImage(String url, PostParams params, int requestCode) {
        // The tag is null. Replies under code 205 read params[0] as a RequireParams with a
        // PostImageInfo under "info".
        getModel().post(url, null, params, requestCode);
    }

    /**
     * 修改帖子
     *
     * @param url
     * @param tag
     * @param params
     * @param requestCode
     */
    public void update(String url, String tag, PostParams params, int requestCode) {
        // Same request as posting, but seccode is never added here.
        getModel().post(url, tag, params, mContext.getString(R.string.releasing), requestCode);
    }

    /**
     * 发帖、回帖
     *
     * @param url
     * @param tag
     * @param params
     * @param requestCode
     */
    public void posting(String url, String tag, PostParams params, int requestCode) {
        // An empty or null seccode sends the request without the field.
        if (!TextUtils.isEmpty(seccode)) {
            params.put("seccode", seccode);
        }
        getModel().post(url, tag, params, mContext.getString(R.string.releasing), requestCode);
    }

    private String seccode;

    /**
     * 验证码弹窗
     */
    private void showSecCodeDialog() {
        // The image is fetched below, after checkCodeView is looked up, so it lands on this
        // dialog's view.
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
                        // Stored before the empty check, so a blank entry leaves seccode empty and
                        // posting then omits it.
                        seccode = mAlertDialog.getText(R.id.et_code);
                        if (TextUtils.isEmpty(seccode)) {
                            mView.showToast("请输入验证码");
                        } else {
                            // The hand-off happens only if canPost is still true; the dialog is
                            // closed after the call either way.
                            publishPost();
                            mAlertDialog.dismiss();
                        }
                    }
                })
                .setOnClickLisenter(R.id.check_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap on the image starts a new thread that fetches a fresh captcha.
                        new Thread(authCodeRunnable).start();
                    }
                })
                .show();

        checkCodeView = (ImageView) mAlertDialog.getView(R.id.check_view);
        new Thread(authCodeRunnable).start();
    }

    private AlertDialog mAlertDialog;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the presenter. Only
     * what 4 updates the image, so the empty message 0 from the runnable changes nothing here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                if (checkCodeView != null) {
                    checkCodeView.setImageBitmap((Bitmap) msg.obj);
                }
            }
        }
    };

    private Runnable authCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Gives this worker thread its own looper, which the last two lines shut down again.
            Looper.prepare();
            // The null check uses a local copy of the field, because onDestroy may set handler to
            // null.
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }
            try {
                // Polls every 100 ms until the session ID is non-empty, because the captcha
                // request carries it. With no ID the thread keeps waiting.
                while (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                    Thread.sleep(100);
                }
                // The current time in the query makes each request URL distinct.
                InputStream is = StreamUtil.URL("https://bbs.community.example/seccode?t=" + System.currentTimeMillis() + "&ZLSessionID=" + ApplicationEx.getInstance().getAppConfig().getZlSessionID());
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                // A null bitmap from an undecodable stream is delivered too, and
                // setImageBitmap(null) then clears the image.
                handler.sendMessage(handler.obtainMessage(4, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing is posted to this thread's looper, so it is quit first and the loop returns at once.
            Looper.myLooper().quit();
            Looper.loop();
        }
    };

    /**
     * Blocks repeat submissions. publishPost clears it, and only onFinish for 203 or 206 sets it
     * back.
     */
    private boolean canPost = true;

    public void publishPost() {
        if (canPost) {
            canPost = false;
            if (sendPostListener != null) {
                sendPostListener.publishPost();
            }
        }
    }

    /**
     * Counts finished image uploads; onFinish increments it once per 205 reply.
     */
    int imageFinishNum = 0;

    @Override
    public void onSuccess(int requestCode, String result, Object... params) throws JSONException {
        super.onSuccess(requestCode, result, params);
        // A non-JSON result throws JSONException to the caller. optInt returns 0 when errNo is
        // missing, which the branches below treat as success.
        JSONObject jsonObject = new JSONObject(result);
        int errNo = jsonObject.optInt("errNo");
        switch (requestCode) {
            case 101:
                if (errNo == 0) {
                    showSecCodeDialog();
                } else {
                    publishPost();
                }
                break;
            case 205: {//帖子上传图片
                String state = jsonObject.optString("state");
                // params[0] must be the RequireParams sent with the upload; its local attribute
                // "info" is the image being tracked.
                RequireParams p = (RequireParams) params[0];
                PostImageInfo info = (PostImageInfo) p.getLocalAttr("info");
                // On a case-insensitive "SUCCESS", the returned url becomes the image's content,
                // which onFinish checks before deleting the temp file.
                if ("SUCCESS".equalsIgnoreCase(state)) {
                    String url = jsonObject.optString("url");
                    if (info != null) {
                        info.setContent(url);
                    }
                } else {
                    mView.uploadImageFailCallBack(info);
                }
            }
            break;
            case 102:
            case 206:
            case 207:
                // Codes 102, 206 and 207 share this handling. Status 0 or 1 means published; any
                // other status means the post is held for review.
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    if (status == 0 || status == 1) {//帖子发布成功
                        mView.showToast(1, "帖子发布成功");
                        BuriedPointStatistics.get(mContext, "10037", "帖子浏览量", 1)
                                .addParams("from", "发帖页面").execute();
                        Bundle bundle = new Bundle();
                        String url = jsonObject.optString("url");
                        String result2 = jsonObject.optString("result");
                        bundle.putString("url", url);
                        bundle.putString("tid", result2);
                        bundle.putInt("result", 666666);
                        // Hands url, tid and the result marker to MainActivity through its static
                        // bundle before this activity finishes.
                        MainActivity.resultBundle.putAll(bundle);//返回回调
                        if (sendPostListener != null) {
                            sendPostListener.publishSuccess();
                        }
                        // The result is set before finish so the caller receives RESULT_OK. The
                        // event bus message 260 is posted after finish has been called.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                        EventBus.getDefault().post(new EventBusMessage<>(260, null));//发送结果
                    } else {//帖子进入审核
                        showSensitiveDialog("发帖成功,该帖将进入审核");
                    }
                } else if (errNo == 114) {
                    mView.showToast(-1, "验证码错误");
                    showSecCodeDialog();
                } else {
                    // Any other error shows the server's msg, but only when it is non-empty.
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showToast(msg);
                    }
                }
                break;
            case 203: {
                // Edits follow the same status rule, but they store result 1 and post no event.
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    if (status == 0 || status == 1) {//帖子发布编辑成功
                        mView.showToast(1, "编辑帖子成功");
                        mActivity.setResult(Activity.RESULT_OK);
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 1);
                        MainActivity.resultBundle.putAll(bundle);//返回回调
                        mActivity.finish();
                    } else {//帖子进入审核
                        showSensitiveDialog("编辑帖子成功,该帖将进入审核");
                    }
                } else {
                    String msg = jsonObject.optString("msg");
                    // Unlike the posting branch, msg is shown here even when empty.
                    mView.showToast(msg);
                }
            }
            break;
            case 202:
                break;
        }
    }

    /**
     * Holds the review notice, separately from the captcha dialog in mAlertDialog.
     */
    private AlertDialog mAlertDailog;

    /**
     * The OK button finishes the activity.
     */
    private void showSensitiveDialog(String message) {
        // Reached only when errNo is 0 but status is neither 0 nor 1.
        mAlertDailog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "提示")
                .setText(R.id.dialog_message, message)
                .setText(R.id.ok, "知道了")
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.finish();
                    }
                }).show();
    }

    @Override
    public void onFail(int requestCode, Throwable t, Object... params) {
        // Only image uploads get their own failure handling; every other code goes to the base
        // class.
        switch (requestCode) {
            case 205:// 图片上传
                RequireParams p = (RequireParams) params[0];
                PostImageInfo info = (PostImageInfo) p.getLocalAttr("info");
                mView.uploadImageFailCallBack(info);
                break;
            default:
                super.onFail(requestCode, t, params);
                break;
        }
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // The base handling runs first for every request code.
        super.onFinish(requestCode, params);
        switch (requestCode) {
            case 203:
            case 206:
                // Re-enables publishPost once a post or edit request reports finished.
                canPost = true;
                break;
            case 205:
                imageFinishNum++;
                RequireParams p = (RequireParams) params[0];
                PostImageInfo info = (PostImageInfo) p.getLocalAttr("info");
                if (info != null) {
                    // The temp copy is deleted only if it differs from the original file and the
                    // upload stored a URL, so a failed upload keeps it.
                    if (!info.getLocalPath().equals(info.getTemp()) && !TextUtils.isEmpty(info.getContent())) {
                        FileUtils.deleteFile(info.getTemp());
                    }
                    // After the image is marked finished, the activity is asked whether uploads
                    // have started and all succeeded. If so, the IP check starts when checkContent
                    // returns false, and the upload dialog is closed.
                    info.setUploadFinish(true);
                    // Guards the casts below, since mActivity is typed as BaseActivity.
                    if (mActivity instanceof PublishPostActivity) {
                        if (((PublishPostActivity) mActivity).upImagesStart && ((PublishPostActivity) mActivity).imageUploadSuccess()) {
                            if (((PublishPostActivity) mActivity).checkContent()) {
                            } else {
                                ((PublishPostActivity) mActivity).checkIP();
                            }
                            if (((PublishPostActivity) mActivity).pushImageDialog != null) {
                                ((PublishPostActivity) mActivity).pushImageDialog.dismiss();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and the handler keeps a late captcha result from reaching a
        // destroyed view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        checkCodeView = null;
        mAlertDialog = null;
    }

    /**
     * Implemented by the screen. publishPost is where the real request is sent, and publishSuccess
     * is called after a successful post, before the activity finishes.
     */
    public interface OnSendPostListener {
        void publishPost();

        void publishSuccess();
    }
}
