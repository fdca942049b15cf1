/*
 * Lets the user change their avatar: once camera permission is granted, an action sheet offers the
 * camera or the gallery, and either source goes to a square crop saved under a "crop" folder. The
 * cropped file is then posted with the user's uid. If the server answers errNo "0", the cached
 * user info is updated, the new image is shown and an event is broadcast. The host activity must
 * forward its onActivityResult here, because every step after a chooser or crop screen comes back
 * through that method.
 */
package com.dranemex.eduvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.widget.ImageView;

import com.bigkoo.alertview.AlertView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.PermissionListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.ActivityRequestCode;
import com.dranemex.eduvideo.crop.Crop;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 裁剪并上传用户头像
 */
public class UploadAvatarUtil {
    private Context mContext;
    private BaseActivity mActivity;
    private ImageView mImageView;
    /**
     * Set by takePhotoFromCamera and read when the capture result comes back; it is the only state
     * carried between those two calls.
     */
    private File photoPathFile;

    /**
     * The ImageView may be null, since displayImage checks for that before drawing.
     */
    public UploadAvatarUtil(BaseActivity activity, ImageView imageView) {
        mActivity = activity;
        mContext = mActivity.getContext();
        mImageView = imageView;
    }

    /**
     * 开始上传头像
     */
    public void uploadAvatar() {
        // The dialog opens only after permission is granted; a denial ends the flow with no
        // message.
        mActivity.requestCameraPermission(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                showChangeAvatarDialog();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    /**
     * 在activity的onActivityResult方法中调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera, pick or crop does nothing.
        // REQUSET_CAPTURE has to match the code passed to startActivityForResult in
        // takePhotoFromCamera.
        if (requestCode == ActivityRequestCode.REQUSET_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The camera wrote its image to photoPathFile through EXTRA_OUTPUT, so the file is
            // read from there rather than from the returned intent.
            cropPhoto(Uri.fromFile(photoPathFile));
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // 选择本地文件
            cropPhoto(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            handleCropedPhoto(data);
        }
    }

    /**
     * 显示修改头像对话框
     */
    private void showChangeAvatarDialog() {
        // The order of the option array sets the position values: 0 is take photo and 1 is pick
        // photo, as the listener below expects.
        AlertView alertView = new AlertView(null, null, mContext.getString(R.string.cancel),
                null,
                new String[]{mContext.getString(R.string.person_take_capture), mContext.getString(R.string.person_pick_photo)},
                mContext,
                AlertView.Style.ActionSheet, (o, position) -> {
            if (position == 0) {
                takePhotoFromCamera();
            } else if (position == 1) {
                pickPhotoFromDisk();
            }
        });
        alertView.setCancelable(true).show();
    }

    /**
     * 选择本地文件
     */
    private void pickPhotoFromDisk() {
        Crop.pickImage(mActivity);
    }

    /**
     * 裁剪头像
     */
    private void cropPhoto(Uri sourceUri) {
        // The millisecond timestamp gives each crop its own output file, so an earlier crop is not
        // overwritten.
        File file = new File(getFilePath(), "cropped_" + System.currentTimeMillis() + ".jpg");
        Uri outputUri = Uri.fromFile(file);
        Crop.of(sourceUri, outputUri).asSquare().start(mActivity);
    }

    /**
     * Builds the crop folder inside the package directory, creating it and any missing parents on
     * first use.
     */
    private String getFilePath() {
        String path = FileUtils.getPathPackage() + File.separator + "crop";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 用户裁剪完头像后
     */
    private void handleCropedPhoto(Intent data) {
        // 裁剪并保存了的图片的路径
        Uri uri = Crop.getOutput(data);
        // Turns the crop output URI string into a plain file path for the multipart upload.
        String filePath = com.dranemex.eduvideo.utils.FileUtils.getFilePath(uri.toString());

        // 上传图片
        uploadImag(filePath);
    }

    /**
     * 拍照
     */
    private void takePhotoFromCamera() {
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, which leads to
        // the no-camera toast.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            try {
                // A failure here is only logged; the existence check below then decides whether
                // the camera is launched.
                photoPathFile = com.dranemex.eduvideo.utils.FileUtils.createTmpFile(mContext);
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }
            if (photoPathFile != null && photoPathFile.exists()) {
                // The authority, package name plus ".fileprovider", must match a FileProvider
                // declared in the manifest, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photoPathFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                mActivity.startActivityForResult(intent, ActivityRequestCode.REQUSET_CAPTURE);
            } else {
                mActivity.showToast(mContext.getString(R.string.camera_temp_file_error));
            }
        } else {
            // 获取不到相机
            mActivity.showToast(mContext.getString(R.string.msg_no_camera));
        }
    }

    /**
     * 上传图片
     */
    private void uploadImag(String filePath) {
        // The endpoint name is appended to the passport API base URL from resources.
        String url = mContext.getString(R.string.passport_api) + "uploadAvatarForMoblile";
        ParametersPost parameters = new ParametersPost(url);
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("file", new File(filePath));

        HttpCallBack httpCallBack = new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only errNo "0" counts as success; any other code, or a JSON parse error,
                    // leaves the UI and cached user info unchanged without telling the user.
                    if ("0".equals(object.getString("errNo"))) {
                        String avatarUrl = object.getString("result");
                        updateUserInfo(avatarUrl);
                        displayImage(avatarUrl);
                        // Posts event code 230 with no payload so other subscribers can react to
                        // the avatar change.
                        EventBus.getDefault().post(new EventBusMessage<String>(230, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mActivity.showToast(mContext.getString(R.string.net_error));
            }
        };
        DranemexHttp.Post(mContext, "uploadAvatarForMoblile", mContext.getString(R.string.secrectKey_passport), parameters, true, httpCallBack);
    }

    /**
     * 显示头像
     */
    private void displayImage(String imageUri) {
        if (mImageView != null) {
            ZLImageLoader.getInstance().displayImage(mContext, imageUri, mImageView, ZLImageLoader.getAvatarConfig());
        }
    }

    /**
     * 更新账户信息
     */
    private void updateUserInfo(String avatarUrl) {
        // Changes the cached PersonHeader in place and stores the same UserInfo object back,
        // marking the avatar flag "1" and saving the new URL.
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        PersonHeader header = userInfo.getPersonHeader();
        header.setIs_avatar1("1");
        header.setAvatar(avatarUrl);
        ApplicationEx.getInstance().setUserInfo(userInfo);
    }
}
