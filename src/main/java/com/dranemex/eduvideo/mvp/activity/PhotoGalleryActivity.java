/*
 * Lets the user pick images from the device's media store, or take one with the camera, and
 * returns the choice to the calling activity as a result. A background LoadPhotosTask queries the
 * store into photos. On the main thread, data2View then reverses that list, publishes it to
 * Constants.photos and builds the grid adapter. The directory button groups photos by parent
 * folder and opens PhotoGalleryDirectoryActivity. Its answer replaces the adapter's contents with
 * either all photos or one folder's photos, while selections come back under "selected" and a
 * camera shot comes back at once under "image".
 */
package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.constant.ActivityRequestCode;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PhotoDirEntity;
import com.dranemex.eduvideo.mvp.adapter.PhotoGalleryAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Receives camera taps, photo taps and selection-size changes from PhotoGalleryAdapter.
 */
public class PhotoGalleryActivity extends BaseActivity implements PhotoGalleryAdapter.OnClickPhotoPickerItem,
        PhotoGalleryAdapter.OnSelectedChangeListener {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.confirm)
    RoundTextView confirm;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Held so getPhotos can stop early once the task is cancelled, and so onDestroy can cancel it
     * while it runs.
     */
    private LoadPhotosTask loadPhotosTask;
    /**
     * Passed through to the adapter when the grid is built.
     */
    private boolean needCamera;
    /**
     * -1 means no limit: the confirm label drops the "/max" part and the pager is opened with type
     * 3 instead of 4.
     */
    private int max = -1;
    /**
     * File the camera writes into; onSaveInstanceState keeps its path so the REQUEST_CAPTURE
     * result can still find it after the activity is recreated.
     */
    private File photoPathFile;
    //图库
    public ArrayList<ImageItem> photos = new ArrayList<>();
    //选中的图片路径
    private ArrayList<ImageItem> selected = new ArrayList<>();

    /**
     * Null until the load task's onPostExecute calls data2View, which creates it in initRecycler.
     */
    private PhotoGalleryAdapter adapter;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_photo_dir)
    TextView mTv_photo_dir;

    /**
     * The extra keys must match those read in initData; pass max as -1 for no limit.
     */
    public static Intent newIntent(Context context, boolean needCamera, int max) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("need_camera", needCamera);
        intent.putExtra("max", max);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to showing the camera entry and no limit.
        needCamera = getIntent().getBooleanExtra("need_camera", true);
        max = getIntent().getIntExtra("max", -1);
        // Confirm stays disabled until onSelectedChange reports at least one pick.
        confirm.setEnabled(false);
    }

    @Override
    protected void initView() {
        // Starts the async load first; the loading dialog shown next is hidden in onPostExecute
        // once the grid is built.
        getGallery();
        showLoadDialog();
        initTitileClickListener();
    }

    private void initTitileClickListener() {
        mTv_photo_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoGalleryActivity.this, PhotoGalleryDirectoryActivity.class);
                //创建专辑集合
                ArrayList<PhotoDirEntity>photosMap = new ArrayList<>();
                //创建set集合（特点：元素不能重复）
                LinkedHashSet<String> set = new LinkedHashSet<>();
                // Builds one entry per distinct parent directory, in the order directories first
                // appear in photos. LinkedHashSet.add returns false for a directory already seen,
                // so each cover is that directory's first photo in the list as data2View left it.
                for (int i = 0; i < photos.size(); i++) {
                    if (set.add(photos.get(i).getPhotoDirectoryPath())) {
                        //添加模型数据专辑Name、封面、数目
                        PhotoDirEntity photoDirEntity = new PhotoDirEntity();
                        //图库集合里按目录存放图集第一张图 其图片为album的首图
                        photoDirEntity.setFristImagePath(photos.get(i).getPhotoPath());
                        photoDirEntity.setImageDirPath(photos.get(i).getPhotoDirectoryPath());
                        photoDirEntity.setImageDirName(photos.get(i).getPhotoDirectoryName());
                        photosMap.add(photoDirEntity);
                    }
                }
                // Counts each directory's photos with a full scan of photos per directory. For
                // example, photos in folders A, B, A give A "2" and B "1". The count is stored as
                // a string, which PhotoGalleryDirectoryActivity parses back to sum its total.
                int nums = 0;
                for (int i = 0; i < photosMap.size(); i++) {
                    for (int j = 0; j < photos.size(); j++) {
                        if (photosMap.get(i).getImageDirPath().equals(photos.get(j).getPhotoDirectoryPath())) {
                            nums++;
                        }
                    }
                    photosMap.get(i).setImageDirNums(nums + "");
                    // Reset so the next directory's count starts from zero.
                    nums = 0;
                }
                // Key must match the one PhotoGalleryDirectoryActivity.initData reads.
                intent.putParcelableArrayListExtra("photo_dirs", photosMap);
                // The result under REQUEST_CAPTURE_DIR either restores the full list or filters it
                // by the chosen directory.
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CAPTURE_DIR);
            }
        });
    }

    private void getGallery() {
        // THREAD_POOL_EXECUTOR runs the query in parallel rather than queueing it behind other
        // AsyncTasks on the default serial executor.
        loadPhotosTask = new LoadPhotosTask(PhotoGalleryActivity.this);
        loadPhotosTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void onClickCamera() {
        // Request code 100 ties this request to the @PermissionYes and @PermissionNo handlers
        // below; callback(this) makes AndPermission invoke them on this activity.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    @PermissionYes(100)
    public void takePhotoY(List<String> grantedPermissions) {
        // Runs when the request with code 100 is granted.
        takePhotoFromCamera();
    }

    @PermissionNo(100)
    public void takePhotoN(List<String> deniedPermissions) {
        // 权限被拒绝，提示用户到设置中授权。
        AndPermission.defaultSettingDialog(PhotoGalleryActivity.this)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    private void takePhotoFromCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle the capture intent; otherwise a toast reports
        // that there is no camera.
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // A failure is only logged, and the existence check below decides whether to
                // launch.
                photoPathFile = FileUtils.createTmpFile(this);
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }
            if (photoPathFile != null && photoPathFile.exists()) {
                // The camera gets a FileProvider content URI whose authority is the package name
                // plus ".fileprovider", which must match the provider's configured authority.
                Uri photoURI =
                        FileProvider.getUriForFile(
                                this, getPackageName() + ".fileprovider", photoPathFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Result REQUEST_CAPTURE returns the shot straight to the caller, with no selection
                // step.
                startActivityForResult(takePhotoIntent, ActivityRequestCode.REQUEST_CAPTURE);
            } else {
                Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickPhoto(int position) {
        // Opens the pager at the tapped index with the current selection. The answer comes back
        // under REQUEST_SHOW_PHOTO.
        Intent intent = new Intent(this, ImageItemPagerActivity.class);
        //将选中的图片集合传递过去
        intent.putExtra("selected_image_urls", adapter.getSelected());
        //将当前点击的图片索引传递过去
        intent.putExtra("image_index", position);
        // Pager mode is 4 when a limit is set and 3 otherwise; max is passed unchanged, -1
        // included.
        intent.putExtra("type",max != -1?4:3);
        intent.putExtra("max",max);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_SHOW_PHOTO);
    }


    @Override
    public void onSelectedChange(int size) {
        // Confirm is enabled only for a non-empty selection. With max 9 and two picks the label
        // reads 确定(2/9); without a limit it reads 确定(2).
        confirm.setEnabled(size != 0);
        if (max != -1){
            confirm.setText("确定(" + size +"/"+max+ ")");
        }else {
            confirm.setText("确定(" + size + ")");
        }

    }

    /**
     * 获取图片
     */
    private void getPhotos() {
        // 扫描文件
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Runs on the LoadPhotosTask worker thread. It queries external images whose MIME type is
        // one of the eight listed values, sorted by DATE_MODIFIED, and appends each accepted row
        // to photos.
        ContentResolver mContentResolver = getContentResolver();
        // 只查询以下类型的图片
        Cursor cursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif", "image/webp", "image/ico", "image/bmp", "image/wbmp"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Checked once per row so a cancel from onDestroy stops the scan early.
                if (loadPhotosTask.isCancelled()) {
                    break;
                }
                // 路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //图片大小
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                File file = new File(path);
                // Skips rows whose file is gone, unreadable or recorded with size 0, so photos
                // holds only files present at scan time.
                if (file.exists() && file.canRead() && size != 0) {
                    ImageItem imageItem = new ImageItem();
                    // The parent path is the key that both the directory screen and the filter in
                    // onActivityResult compare by; the folder name is only displayed.
                    imageItem.setPhotoDirectoryPath(file.getParent());
                    imageItem.setPhotoDirectoryName(file.getParentFile().getName());
                    imageItem.setPhotoPath(path);
                    photos.add(imageItem);
                }
            }
            // Reached whether the loop ends normally or breaks on cancellation.
            cursor.close();
        }
    }

    /**
     * Runs on the main thread from onPostExecute. It reverses the query's DATE_MODIFIED order so
     * the latest-modified images come first, and points Constants.photos at the same list before
     * building the grid.
     */
    private void data2View() {
        //调转数组
        Collections.reverse(photos);
        //将photos保存至常量类中
        Constants.photos = photos;
        initRecycler();
    }

    private void initRecycler() {
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        // The adapter receives photos itself; needCamera and max are passed through.
        adapter = new PhotoGalleryAdapter(this, photos, needCamera, max);
        adapter.setOnSelectedChangeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickPhotoPickerItem(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, leaving the current selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ActivityRequestCode.REQUEST_SHOW_PHOTO) {
            if (data != null) {
                boolean complete = data.getBooleanExtra("complete", false);
                // Replaces the adapter's selection with the pager's list; if the pager reported
                // complete, confirm() returns it to the caller at once.
                ArrayList<ImageItem> selected = (ArrayList<ImageItem>) data.getSerializableExtra("selected");
                adapter.setSelected(selected);

                if (complete) {
                    confirm();
                }
                onSelectedChange(selected.size());
            }
        } else if (requestCode == ActivityRequestCode.REQUEST_CAPTURE) {
            // The shot skips selection: its orientation is corrected in the file, then it is
            // returned as "image" with angle 0 and the take-photo flag set.
            ImageItem media = new ImageItem();
            media.setTakePhoto(true);
            media.setAngle(0);
            media.setPhotoPath(photoPathFile.getPath());
            //修改方向
            changeImageDegree(photoPathFile.getPath());
            Intent intent = new Intent();
            intent.putExtra("image", media);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if (requestCode == ActivityRequestCode.REQUEST_CAPTURE_DIR){
            String photoAll = data.getStringExtra("photoAll");
            // The literal must equal the one PhotoGalleryDirectoryActivity puts under "photoAll".
            if (photoAll != null && "所有照片".equals(photoAll)){
                mTitle.setText(photoAll);
                // Points Constants.photos back at the full list so it matches what the grid shows.
                Constants.photos = photos;
                adapter.clearAll();
                adapter.addAll(photos);
                adapter.notifyDataSetChanged();
                return;
            }
            // A folder was picked, so only photos whose parent path equals the entry's path are
            // kept. For example, a folder holding 3 of 10 photos leaves 3 in the grid and in
            // Constants.photos, while photos itself is untouched.
            PhotoDirEntity photoDirEntity = data.getParcelableExtra("photoDirEntitie");
            mTitle.setText(photoDirEntity.getImageDirName());
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (int i = 0;i<photos.size();i++){
                if (photoDirEntity.getImageDirPath().equals(photos.get(i).getPhotoDirectoryPath())){
                    imageItems.add(photos.get(i));
                }
            }
            Constants.photos = imageItems;
            adapter.clearAll();
            adapter.addAll(imageItems);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Asks ImageUtils for the picture's rotation and rewrites the file only when it is non-zero,
     * so an upright shot is left as it is.
     */
    private void changeImageDegree(String picName) {
        int tag = ImageUtils.readPictureDegree(picName);
        if (tag != 0) {
            ImageUtils.saveRotate(picName, tag);
        }
    }
    /**
     * 确认选择
     */
    private void confirm() {
        Intent intent = new Intent();
        //获取PhotoGalleryAdapter中选中的图片结果
        intent.putExtra("selected", adapter.getSelected());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel acts like the back key and sets no result here.
                onBackPressed();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    /**
     * Static and weakly referenced so a pending task does not keep a destroyed activity alive;
     * each step checks again that the activity still exists.
     */
    private static class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<PhotoGalleryActivity> mReference;

        public LoadPhotosTask(PhotoGalleryActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (mReference.get() != null) {
                // Fills photos off the main thread; no view is touched here.
                mReference.get().getPhotos();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips building the grid if the task was cancelled or the activity is gone.
            if (!isCancelled() && mReference.get() != null) {
                mReference.get().data2View();
                mReference.get().hideLoadDialog();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores only the path; onRestoreInstanceState rebuilds the File from it.
        if (photoPathFile != null) {
            outState.putString("photo_path_file", photoPathFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_path_file");
        if (path != null) {
            photoPathFile = new File(path);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only a running load; cancel(true) also sets the flag that getPhotos polls
        // between rows.
        if (loadPhotosTask != null && loadPhotosTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadPhotosTask.cancel(true);
        }
        super.onDestroy();
    }
}
