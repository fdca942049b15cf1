/*
 * Drives the feedback post screen: it uploads images, checks whether a verification code is
 * needed, publishes or edits the post, and reports the results. When checkIP's response (tag 101)
 * has errNo 0, a dialog asks for the code while a background thread loads its image. Otherwise, or
 * once the code is entered, publishPost asks the registered listener to send, and posting adds the
 * code. Tags 206 and 203 close the activity or show a review notice, tag 205 updates or removes an
 * uploaded image, and onFinish reopens the send gate.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.dranemex.eduvideo.mvp.activity.FeedBackNewActivity;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.StreamUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackPresenter extends BaseMvpPresenter<FeedBackNewActivity> {
    private BaseActivity mActivity;
    private AlertDialog mAlertDailog;
    /**
     * Gate for publishPost: it is set false there and reset only when onFinish runs for tag 206 or
     * 203, so a second publishPost in between does nothing.
     */
    private boolean canPost=true;
    private AlertDialog mAlertDialog;
    /**
     * Holds the code typed in the dialog; checkIP clears it and posting adds it to the request
     * when it is non-empty.
     */
    private String seccode;
    private ImageView checkCodeView;

    public FeedBackPresenter(Context context, FeedBackNewActivity view) {
        super(context, view);
        // The context must be a BaseActivity; it is used to finish the screen, set its result and
        // delay finishing.
        mActivity = (BaseActivity) context;
    }

    private OnSendPostListener sendPostListener;

    public void setSendPostListener(OnSendPostListener sendPostListener) {
        this.sendPostListener = sendPostListener;
    }

    public void postDetail(String url, String tag, PostParams params, int tag_id) {
        getModel().post(url, tag, params, true, tag_id);
    }

    public void checkIP(String url, String tag, RequireParams params, int tag_id) {
        // Clearing here keeps a code from an earlier attempt out of the next posting unless the
        // dialog sets it again.
        seccode=null;
        getModel().get(url, tag, params, true, tag_id);
    }


    public void uploadImage(String url, PostParams params, int tag_id) {
        // No tag string is passed. The handlers treat tag 205 as an upload and read a
        // PostImageInfo from the "info" local attribute of objects[0].
        getModel().post(url, null, params, tag_id);
    }

    public void update(String url, String tag, PostParams params, int tag_id) {
        getModel().post(url, tag, params, mContext.getString(R.string.releasing), tag_id);
    }
    public void posting(String url, String tag, PostParams params, int tag_id) {
        if (!TextUtils.isEmpty(seccode)){
            params.put("seccode",seccode);
        }
        getModel().post(url, tag, params, mContext.getString(R.string.releasing), tag_id);
    }

    private void showSecCodeDialog() {
        // The image is requested once the dialog is shown and checkCodeView is set.
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.layout_seccode_dialog)
                .setText(R.id.dialog_message_tig,"当前IP地址发帖过于频繁，请输入验证码")
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry keeps the dialog open with a toast. A non-empty one is
                        // stored for posting, then publishPost runs before the dialog is
                        // dismissed.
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
                        // Tapping the image starts another thread that fetches a new image into
                        // the same view.
                        new Thread(authCodeRunnable).start();
                    }
                })
                .show();

         checkCodeView = (ImageView) mAlertDialog.getView(R.id.check_view);

         new Thread(authCodeRunnable).start();
    }

    /**
     * Bound to the looper of the thread that created the presenter, so the image view is only
     * touched there. It acts only on what 4, which carries the decoded Bitmap.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    if(checkCodeView != null)
                        checkCodeView.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };
    // Waits for a session id, then loads the captcha image for it
    private Runnable authCodeRunnable=new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }

            try {
                // Blocks this thread, re-reading the app config every 100 ms, until a non-empty
                // session id is present, because the image request must carry it.
                while (TextUtils.isEmpty(ApplicationEx.getInstance().getAppConfig().getZlSessionID())) {
                    ApplicationEx.getInstance().getAppConfig().getZlSessionID();
                    Thread.sleep(100);
                }
                InputStream is= StreamUtil.URL("https://bbs.example/seccode?t=" +System.currentTimeMillis()+ "&ZLSessionID=" + ApplicationEx.getInstance().getAppConfig().getZlSessionID());
                Bitmap bitmap;
                try {
                    // The stream is closed in finally whether or not decoding succeeds. A decode
                    // that yields null still reaches the handler as a null bitmap.
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                // Message what 4 hands the bitmap back to the handler's thread, where the view is
                // updated.
                handler.sendMessage(handler.obtainMessage(4,bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    };


    public void publishPost() {
        if (canPost) {
            canPost = false;
            // Without a listener the gate still closes, so nothing is sent until onFinish runs for
            // 206 or 203.
            if (null != sendPostListener) {
                sendPostListener.publishPost();
            }
        }
    }

    public interface OnSendPostListener {
        void publishPost();
    }



    @Override
    public void onSuccess(int tag, String response, Object... objects) throws JSONException {
        super.onSuccess(tag, response, objects);
        // Every tag's body is parsed as JSON first, so a non-JSON response throws JSONException
        // before any case runs.
        JSONObject jsonObject = new JSONObject(response);
        int errNo = jsonObject.optInt("errNo");
        switch (tag) {
            case 206: {
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    // Status 0 or 1 gives a success toast and finishes the activity at once. Any
                    // other status shows the review notice and leaves finishing to that dialog.
                    if (status == 0 || status == 1) {
                        mView.showToast(1, "发送成功");
                        mActivity.finish();
                    } else {
                        showSensitiveDialog("发帖成功,该帖将进入审核");
                    }
                } else if (errNo == 114) {
                    mView.showToast(-1,"验证码错误");
                    showSecCodeDialog();
                } else {
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showToast(msg);
                    }
                }
        }    break;
            case 203: {
                if (errNo == 0) {
                    int status = jsonObject.optInt("status");
                    if (status == 0 || status == 1) {
                        mView.showToast(1, "编辑帖子成功");
                        // The edit path sets RESULT_OK and finishes after 500 ms instead of at
                        // once.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.delayFinish(500);
                    } else {
                        // As for tag 206, the activity stays open here until the dialog's OK is
                        // tapped.
                        showSensitiveDialog("编辑帖子成功,该帖将进入审核");
                    }
                } else {
                    String msg = jsonObject.optString("msg");
                    mView.showToast(msg);
                }

            }
            break;
            case 205:
                String state = jsonObject.optString("state");
                // objects[0] must be the RequireParams that carried the upload, with the
                // PostImageInfo stored as its "info" local attribute; if that attribute is
                // missing, info is null.
                PostImageInfo info = (PostImageInfo) ((RequireParams) objects[0]).getLocalAttr("info");
                // state is compared case-insensitively. On success the returned url becomes the
                // image's content; otherwise the view removes the image.
                if ("SUCCESS".equalsIgnoreCase(state)) {
                    String imageUrl = jsonObject.optString("url");
                    if (info != null) {
                        info.setContent(imageUrl);
                    }
                } else {
                    mView.removeImage(info);
                }
                break;
            case 101:
                // For tag 101, errNo 0 opens the code dialog and any other errNo publishes
                // straight away.
                if (errNo == 0) {
                    showSecCodeDialog();
                } else {
                    publishPost();
                }
                break;
        }

    }

    /**
     * Finishes the activity when OK is tapped.
     */
    private void showSensitiveDialog(String tip) {
        // Stored in mAlertDailog, a field separate from the code dialog's mAlertDialog, so showing
        // one does not replace the other's reference.
        mAlertDailog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "提示")
                .setText(R.id.dialog_message, tip)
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
    public void onFail(int tag, Throwable throwable, Object... objects) {
        super.onFail(tag, throwable, objects);
        // Only image upload failures get a toast; other tags show nothing from this override.
        if (tag == 205) {
            mView.showToast(-1, "上传图片失败");

        }
    }

    @Override
    public void onFinish(int tag, Object... objects) {
        super.onFinish(tag, objects);
        switch (tag) {
            case 206:
            case 203:
                // Reopens the publish gate for post and edit responses so the user can send again.
                canPost=true;
                break;
            case 205:
                PostImageInfo info = (PostImageInfo) ((RequireParams) objects[0]).getLocalAttr("info");
                if (info != null) {
                    // When the image angle is non-zero, the file from getTemp is deleted; the info
                    // is marked finished either way.
                    if (info.getImageAngle() != 0) {
                        FileUtils.deleteFile(info.getTemp());
                    }
                    info.setUploadFinish(true);
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending messages are removed and the field is nulled, so the capture thread's check at
        // its start sees null.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        checkCodeView=null;
        mAlertDialog = null;
    }

}
