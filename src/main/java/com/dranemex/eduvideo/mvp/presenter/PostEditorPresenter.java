/*
 * Drives the fragment-hosted post editor. Requests go through the base model, and replies are
 * dispatched by request code in onSuccess, onFail and onFinish. A reply to 101 either opens a
 * captcha dialog, whose entry goes into seccode for posting, or calls publishPost directly;
 * publishPost reaches the listener only while canPost is true. Successful posts and edits leave
 * the editor through the Navigation controller of the fragment's view, and posts held for review
 * leave it from the notice's OK button. Captcha images are fetched on worker threads and delivered
 * through handler, which onDestroy clears together with the dialog references.
 */
package com.dranemex.eduvideo.mvp.presenter;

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

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.PublishPostFragment;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.StreamUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

public class PostEditorPresenter extends BaseMvpPresenter<PublishPostFragment> {

    /**
     * Assigned when the captcha dialog opens and cleared in onDestroy; handler ignores bitmaps
     * while it is null.
     */
    private ImageView checkCodeView;

    private OnSendPostListener sendPostListener;
    /**
     * Kept next to mView so onFinish and the navigation calls can reach fragment fields such as
     * upImagesStart, pushImageDialog, view and result.
     */
    private final PublishPostFragment publishPostFragment;
    /**
     * Set from the constructor argument. The strings, dialogs and statistics in this class all use
     * it.
     */
    private Context mContext;

    public PostEditorPresenter(Context context, PublishPostFragment mView) {
        super(context, mView);
        mContext = context;
        publishPostFragment = mView;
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
        // Forgets any earlier captcha entry, so posting adds seccode only after the dialog has
        // been answered again.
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
        // Replies under code 205 read params[0] as a RequireParams holding the PostImageInfo under
        // "info".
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
        // Unlike posting, this never attaches seccode.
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
        // A null or empty seccode leaves the field out of the request.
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
                        // Stored even when blank, in which case posting omits it.
                        seccode = mAlertDialog.getText(R.id.et_code);
                        if (TextUtils.isEmpty(seccode)) {
                            mView.showToast("请输入验证码");
                        } else {
                            // Proceeds only if canPost is still true; the dialog is dismissed
                            // after the call either way.
                            publishPost();
                            mAlertDialog.dismiss();
                        }
                    }
                })
                .setOnClickLisenter(R.id.check_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap fetches a new captcha on its own thread.
                        new Thread(authCodeRunnable).start();
                    }
                })
                .show();

        checkCodeView = (ImageView) mAlertDialog.getView(R.id.check_view);
        new Thread(authCodeRunnable).start();
    }

    private AlertDialog mAlertDialog;

    /**
     * Runs on the looper of the thread that built the presenter. Only what 4 sets the image; the
     * empty message 0 sent by the runnable is ignored.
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

    /**
     * Each call site starts this on a new thread, which ends after
     * the fetch. It polls every 100 ms until a session ID exists, since the captcha URL carries
     * it. The timestamp makes each URL distinct.
     */
    private Runnable authCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field once into a local, because onDestroy may set handler to null.
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }
            try {
                // With no session ID, this loop keeps sleeping and the thread never reaches the
                // request.
                while (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                    Thread.sleep(100);
                }
                InputStream is = StreamUtil.URL("https://bbs.community.example/seccode?t=" + System.currentTimeMillis() + "&ZLSessionID=" + ApplicationEx.getInstance().getAppConfig().getZlSessionID());
                // A stream that cannot be decoded yields a null bitmap, which is still delivered
                // and clears the image.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (is != null) {
                    is.close();
                }
                handler.sendMessage(handler.obtainMessage(4, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Cleared by publishPost and restored only in onFinish for 203 and 206, so a second tap before
     * the reply does nothing.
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
     * Incremented once per finished 205 upload.
     */
    int imageFinishNum = 0;

    @Override
    public void onSuccess(int requestCode, String result, Object... params) throws JSONException {
        super.onSuccess(requestCode, result, params);
        // A non-JSON result throws JSONException; a missing errNo reads as 0 and is treated as
        // success.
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
                RequireParams p = (RequireParams) params[0];
                // params[0] must be the RequireParams sent with the upload; its "info" attribute
                // is the image being tracked.
                PostImageInfo info = (PostImageInfo) p.getLocalAttr("info");
                // On a case-insensitive "SUCCESS", the returned url becomes the content that
                // onFinish checks before deleting the temp file.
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
            // Only 206 is treated as a post reply here. Status 0 or 1 means published; any other
            // status means held for review.
            case 206:
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    if (status == 0 || status == 1) {//帖子发布成功
                        mView.showToast(1, "帖子发布成功");
                        BuriedPointStatistics.get(mContext, "10037", "帖子浏览量", 1)
                                .addParams("from", "发帖页面").execute();
                        String url = jsonObject.optString("url");
                        String result2 = jsonObject.optString("result");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("tid", result2);
                        // On success the editor goes to the browsing screen with url and tid,
                        // instead of returning a result. findNavController throws if mView.view
                        // has no NavController.
                        Navigation.findNavController(mView.view).navigate(R.id.action_publishPostFragment_to_browserPostFragment, bundle);
                    } else {//帖子进入审核
                        showSensitiveDialog("发帖成功,该帖将进入审核");
                        // The editor is left when the notice's OK button calls navigateUp.
                    }
                } else if (errNo == 114) {
                    // On errNo 114 the dialog reopens for a new code.
                    mView.showToast(-1, "验证码错误");
                    showSecCodeDialog();
                } else {
                    // Other errors show msg only when it is non-empty.
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showToast(msg);
                    }
                }
                break;
            case 203: {
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    if (status == 0 || status == 1) {//帖子发布编辑成功
                        mView.showToast(1, "编辑帖子成功");
                        // Copies the fragment's own result value into MainActivity's static bundle
                        // before navigating back.
                        MainActivity.resultBundle.putInt("result", publishPostFragment.result);//返回回调
                        Navigation.findNavController(publishPostFragment.view).navigateUp();
                    } else {//帖子进入审核
                        showSensitiveDialog("编辑帖子成功,该帖将进入审核");
                    }
                } else {
                    String msg = jsonObject.optString("msg");
                    // Unlike the posting branch, msg is shown even when empty.
                    mView.showToast(msg);
                }
            }
            break;
            case 202:
                break;
        }
    }

    /**
     * Holds the review notice, separately from the captcha dialog.
     */
    private AlertDialog mAlertDailog;

    /**
     * Used when errNo is 0 but status is neither 0 nor 1. OK closes the notice and then navigates
     * up.
     */
    private void showSensitiveDialog(String message) {
        mAlertDailog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "提示")
                .setText(R.id.dialog_message, message)
                .setText(R.id.ok, "知道了")
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDailog.dismiss();
                        Navigation.findNavController(publishPostFragment.view).navigateUp();
                    }
                }).show();
    }

    @Override
    public void onFail(int requestCode, Throwable t, Object... params) {
        // Only image uploads get their own failure handling; all other codes go to the base class.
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
                    // The temp copy is deleted only if it differs from the original file and a URL
                    // was stored, so a failed upload keeps it.
                    if (!info.getLocalPath().equals(info.getTemp()) && !TextUtils.isEmpty(info.getContent())) {
                        FileUtils.deleteFile(info.getTemp());
                    }
                    info.setUploadFinish(true);
                    // publishPostFragment is declared as PublishPostFragment, so this test only
                    // rules out null.
                    if (publishPostFragment instanceof PublishPostFragment) {
                        // When uploads have started and all images succeeded, the IP check runs if
                        // checkContent returns false, and the upload dialog is dismissed.
                        if (publishPostFragment.upImagesStart && publishPostFragment.imageUploadSuccess()) {
                            if (publishPostFragment.checkContent()) {
                            } else {
                                publishPostFragment.checkIP();
                            }
                            if (publishPostFragment.pushImageDialog != null) {
                                publishPostFragment.pushImageDialog.dismiss();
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
        // Removing pending messages and dropping handler keeps a late captcha result away from a
        // destroyed view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        checkCodeView = null;
        mAlertDialog = null;
    }

    /**
     * Only publishPost is required here; success is handled by navigation instead of a callback.
     */
    public interface OnSendPostListener {
        void publishPost();
    }
}
