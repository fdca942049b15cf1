/*
 * Drives a reply or edit-reply screen: request methods hand URLs, keys and parameters to the base
 * model, and results return through onSuccess, onFail and onFinish keyed by request code. An IP
 * check may open a captcha dialog whose image is loaded on a worker thread and delivered through
 * the handler, and the entered code is attached to the next reply. Publishing is forwarded to the
 * activity through OnSendPostListener, guarded by canPost so a second send is ignored until a
 * reply or edit finishes. Image uploads update their PostImageInfo and, once the activity reports
 * success, let it continue.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.StreamUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyPostPresenter extends BaseMvpPresenter<ReplyPostActivity> {
    /**
     * If this is unset, publishPost still clears canPost, so further calls do nothing until a 203
     * or 206 request finishes.
     */
    private OnSendPostListener sendPostListener;
    /**
     * Captcha image view of the current dialog; the handler writes bitmaps into it, and onDestroy
     * clears it so a late image is dropped.
     */
    private ImageView checkCodeView;
    private AlertDialog mAlertDialog;
    private AlertDialog mAlertDailog;
    /**
     * Captcha text typed by the user; reply adds it as the seccode parameter only when non-empty.
     */
    private String seccode;
    /**
     * Starts true; publishPost sets it false and only onFinish for request codes 203 and 206 sets
     * it back.
     */
    private boolean canPost = true;
    private BaseActivity mActivity;

    public ReplyPostPresenter(Context context, ReplyPostActivity v) {
        super(context, v);
        // The context must be a BaseActivity or this cast throws ClassCastException; it is later
        // used to set the result and finish the screen.
        this.mActivity = (BaseActivity) context;
    }

    public void setSendPostListener(OnSendPostListener l) {
        this.sendPostListener = l;
    }

    public void postDetail(String url, String key, PostParams param, int requestCode) {
        getModel().post(url, key, param, true, requestCode);
    }

    public void checkIP(String url, String key, RequireParams params, int requestCode) {
        // Clearing first means a captcha from an earlier attempt is not resent when this check
        // leads straight to publishing.
        this.seccode = null;
        getModel().get(url, key, params, true, requestCode);
    }

    public void uploadImage(String url, PostParams params, int requestCode) {
        getModel().post(url, null, params, requestCode);
    }

    public void update(String url, String key, PostParams params, int requestCode) {
        getModel().post(url, key, params, mContext.getString(R.string.releasing), requestCode);
    }

    public void reply(String url, String key, PostParams params, int requestCode) {
        if (!TextUtils.isEmpty(seccode)) {
            params.put("seccode", seccode);
        }
        getModel().post(url, key, params, mContext.getString(R.string.releasing), requestCode);
    }


    private void showSecCodeDialog() {
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.layout_seccode_dialog)
                .setText(R.id.dialog_message_tig, "当前IP地址发帖过于频繁，请输入验证码")
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry keeps the dialog open with a hint; a non-empty code is
                        // stored before publishPost so reply can attach it.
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
                    public void onClick(View v) {
                        // Tapping the image starts a new worker thread that loads a fresh captcha.
                        new Thread(authCodeRunnable).start();
                    }
                })
                .show();
        // The image is fetched below, after checkCodeView is looked up, so it lands on this
        // dialog's view.
        checkCodeView = (ImageView) mAlertDialog.getView(R.id.check_view);
        new Thread(authCodeRunnable).start();
    }


    /**
     * Example: two quick calls trigger sendPostListener.publishPost once, because the first sets
     * canPost to false and the second finds it false.
     */
    public void publishPost() {
        if (canPost) {
            canPost = false;
            if (sendPostListener != null) {
                sendPostListener.publishPost();
            }
        }
    }


    @Override
    public void onSuccess(int requestCode, String result, Object... obj) throws JSONException {
        super.onSuccess(requestCode, result, obj);
        JSONObject obj_temp = new JSONObject(result);
        int errNo = obj_temp.optInt("errNo");
        // Request codes are chosen by whoever calls the request methods; replies for 101, 203, 205
        // and 206 are handled below, while 202 is ignored.
        switch (requestCode) {
            // errNo 0 opens the captcha dialog and publishing waits for its OK button; any other
            // value publishes immediately.
            case 101:
                if (errNo == 0) {
                    showSecCodeDialog();
                } else {
                    publishPost();
                }
                break;
            case 202:
                break;
            case 203:
                if (errNo == 0) {
                    int status = obj_temp.optInt("status");
                    // A status other than 0 or 1 shows a notice dialog that finishes the screen
                    // when OK is tapped, without setting an activity result.
                    if (status != 0 && status != 1) {
                        showSensitiveDialog("编辑回复成功,该帖将进入审核");
                    } else {
                        // Case 203 reads the post id from "result", whereas case 206 reads it from
                        // "pid".
                        String pid = obj_temp.optString("result");
                        mView.showToast(1, "编辑回复成功");
                        Intent intent = new Intent();
                        intent.putExtra("pid", pid);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 100);
                        bundle.putString("pid", pid);
                        // Besides the activity result, the id and result code 100 are merged into
                        // the static MainActivity.resultBundle, so they are also visible through
                        // that shared bundle.
                        MainActivity.resultBundle.putAll(bundle);
                        System.out.println("SUCCESS-------" + MainActivity.resultBundle.getInt("result"));
                        mActivity.finish();
                    }
                } else {
                    String msg = obj_temp.optString("msg");
                    mView.showToast(msg);
                }
                break;
            case 205:
                String state = obj_temp.optString("state");
                // obj[0] must be the upload's RequireParams carrying its PostImageInfo under the
                // local attribute "info"; state is compared case-insensitively, so "success" also
                // counts.
                RequireParams param = (RequireParams) obj[0];
                PostImageInfo info = (PostImageInfo) param.getLocalAttr("info");
                if ("SUCCESS".equalsIgnoreCase(state)) {
                    String url = obj_temp.optString("url");
                    // The returned url becomes the image's content, which onFinish then checks
                    // before deleting the temp file.
                    if (info != null)
                        info.setContent(url);
                } else {
                    mView.uploadImageFailCallBack(info);
                }
                break;
            case 206:
                if (errNo == 0) {
                    int status = obj_temp.optInt("status");
                    if (status != 0 && status != 1) {
                        showSensitiveDialog("回复成功,该帖将进入审核");
                    } else {
                        String pid = obj_temp.optString("pid");
                        mView.showToast(1, "回复成功");
                        Intent intent = new Intent();
                        intent.putExtra("pid", pid);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 100);
                        bundle.putString("pid", pid);
                        MainActivity.resultBundle.putAll(bundle);
                        System.out.println("SUCCESS-------" + MainActivity.resultBundle.getInt("result"));
                        mActivity.finish();
                    }
                } else if (errNo == 114) {
                    mView.showToast(-1, "验证码错误");
                    showSecCodeDialog();
                } else {
                    String msg = obj_temp.optString("msg");
                    mView.showToast(msg);
                }
                break;
        }
    }


    private void showSensitiveDialog(String message) {
        mAlertDailog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "提示")
                .setText(R.id.dialog_message, message)
                .setText(R.id.ok, "知道了")
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                })
                .show();
    }


    @Override
    public void onFail(int requestCode, Throwable ex, Object... obj) {
        switch (requestCode) {
            // Only a failed image upload is handled here, so the activity can mark that image as
            // failed; other codes use the base handling.
            case 205:
                RequireParams param = (RequireParams) obj[0];
                PostImageInfo info = (PostImageInfo) param.getLocalAttr("info");
                if (info != null)
                    mView.uploadImageFailCallBack(info);
                break;
            default:
                super.onFail(requestCode, ex, obj);
                break;
        }
    }


    @Override
    public void onFinish(int requestCode, Object... obj) {
        super.onFinish(requestCode, obj);
        switch (requestCode) {
            case 203:
            case 206:
                // Re-enables publishPost for the next attempt; until this runs, further
                // publishPost calls are ignored.
                canPost = true;
                break;
            case 205:
                RequireParams param = (RequireParams) obj[0];
                PostImageInfo info = (PostImageInfo) param.getLocalAttr("info");
                if (info != null) {
                    // Example: with localPath "a.jpg" and temp "b.jpg", the temp file is deleted
                    // only if the upload produced a non-empty content url; when temp equals
                    // localPath nothing is deleted.
                    if (!info.getLocalPath().equals(info.getTemp())) {
                        if (!TextUtils.isEmpty(info.getContent())) {
                            FileUtils.deleteFile(info.getTemp());
                        }
                    }
                    // The image is marked finished whether its upload succeeded or not.
                    info.setUploadFinish(true);

                    // Only when the activity has started the upload batch and imageUploadSuccess
                    // returns true does the flow move on: checkIP runs if checkContent returns
                    // false, and pushImageDialog is dismissed.
                    if (mActivity instanceof ReplyPostActivity && ((ReplyPostActivity) mActivity).upImagesStart && ((ReplyPostActivity) mActivity).imageUploadSuccess()) {
                        if (!((ReplyPostActivity) mActivity).checkContent()) {
                            ((ReplyPostActivity) mActivity).checkIP();
                        }
                        if (((ReplyPostActivity) mActivity).pushImageDialog != null) {
                            ((ReplyPostActivity) mActivity).pushImageDialog.dismiss();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter and handleMessage runs there; what 4 carries the decoded captcha
     * bitmap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                // The null check skips the bitmap once onDestroy has cleared the view, or when no
                // dialog has been shown.
                if (checkCodeView != null)
                    checkCodeView.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };
    // Loads the captcha image on a worker thread and hands it to the handler
    private Runnable authCodeRunnable = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }
            try {
                Bitmap bitmap;
                // The current time in the query makes every request URL differ, and the session id
                // from the app config is sent along; try-with-resources closes the stream even if
                // decoding throws, and an undecodable image yields a null bitmap.
                try (InputStream is = StreamUtil.URL("https://bbs.example/seccode?t=" + System.currentTimeMillis() + "&ZLSessionID=" + ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                handler.sendMessage(handler.obtainMessage(4, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending messages drops a captcha bitmap still queued for delivery.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        checkCodeView = null;
        mAlertDialog = null;
    }

    public interface OnSendPostListener {
        void publishPost();
    }
}
