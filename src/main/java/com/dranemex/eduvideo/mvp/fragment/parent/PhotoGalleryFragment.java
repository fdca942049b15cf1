/*
 * Lets the user pick images from the device's media store, or take a new one with the camera, and
 * hands the choice back through the shared static MainActivity.resultBundle before navigating up.
 * initView starts LoadPhotosTask, which queries MediaStore on a pool thread into photos. Back on
 * the main thread it reverses that list, publishes it to Constants.photos and builds the
 * four-column grid adapter. The directory chooser, the image pager and the camera branch are
 * matched by the "result" code in resultBundle, and onResume applies the matching reply. The
 * adapter's selection count drives the confirm button's enabled state and label.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.ActivityRequestCode;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PhotoDirEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.PhotoGalleryAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PhotoGalleryFragment extends BaseFragment implements PhotoGalleryAdapter.OnClickPhotoPickerItem,
        PhotoGalleryAdapter.OnSelectedChangeListener {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.confirm)
    RoundTextView confirm;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_photo_dir)
    TextView mTv_photo_dir;
    private PhotoGalleryAdapter adapter;
    private LoadPhotosTask loadPhotosTask;
    private boolean needCamera;
    private int max = -1;
    public ArrayList<ImageItem> photos = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private int result;
    private File photoPathFile;
    private MainActivity mainActivity;

    /**
     * Builds the argument Bundle that initData reads back; context is not read. A max of -1 means
     * no limit, as tested in onClickPhoto and onSelectedChange. No "result" key is set here, so
     * initData gets 0 unless the caller adds one.
     */
    public static Bundle newIntent(Context context, boolean needCamera, int max) {
        Bundle intent = new Bundle();
        intent.putBoolean("need_camera", needCamera);
        intent.putInt("max", max);
        return intent;
    }

    @Override
    protected void initData() {
        // Defaults are camera tile on and max -1 (unlimited). getArguments() must be non-null or
        // these calls throw.
        needCamera = getArguments().getBoolean("need_camera", true);
        max = getArguments().getInt("max", -1);
        result = getArguments().getInt("result");
        // Confirm stays disabled until onSelectedChange reports a nonzero count.
        confirm.setEnabled(false);
    }

    private void initTitileClickListener() {
        mTv_photo_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PhotoDirEntity> photoDirEntitys = new ArrayList<>();
                // The LinkedHashSet drops repeat directories but keeps first-seen order, so each
                // directory yields one entry whose cover is its first photo in list order.
                // Example: photos in dirs A, B, A give entries A and B, with A's cover from the
                // first photo.
                Set<String> dirs = new LinkedHashSet<>();
                for (int i = 0; i < photos.size(); i++) {
                    if (dirs.add(photos.get(i).getPhotoDirectoryPath())) {
                        PhotoDirEntity photoDirEntity = new PhotoDirEntity();
                        photoDirEntity.setFristImagePath(photos.get(i).getPhotoPath());
                        photoDirEntity.setImageDirPath(photos.get(i).getPhotoDirectoryPath());
                        photoDirEntity.setImageDirName(photos.get(i).getPhotoDirectoryName());
                        photoDirEntitys.add(photoDirEntity);
                    }
                }
                // Counts each directory by a full scan of photos, costing directories × photos
                // comparisons. For the A, B, A example, A gets "2" and B gets "1", stored as
                // strings.
                for (int i = 0; i < photoDirEntitys.size(); i++) {
                    int count = 0;
                    for (int j = 0; j < photos.size(); j++) {
                        if (photoDirEntitys.get(i).getImageDirPath().equals(photos.get(j).getPhotoDirectoryPath())) {
                            count++;
                        }

                    }
                    photoDirEntitys.get(i).setImageDirNums(count + "");
                }
                Bundle bundle = new Bundle();
                // The cast holds because photoDirEntitys is an ArrayList. PhotoDirEntity must be
                // Parcelable for this put to compile.
                bundle.putParcelableArrayList("photo_dirs", (ArrayList<? extends Parcelable>) photoDirEntitys);
                // REQUEST_CAPTURE_DIR tags the reply so onResume knows the directory screen
                // answered.
                bundle.putInt("result", ActivityRequestCode.REQUEST_CAPTURE_DIR);

                Navigation.findNavController(PhotoGalleryFragment.this.view).navigate(R.id.action_photoGalleryFragment_to_photoGalleryDirectoryFragment, bundle);

            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Requires the host activity to be MainActivity, or this cast throws.
        mainActivity = (MainActivity) getActivity();
        // The load starts before the dialog is shown. LoadPhotosTask.onPostExecute hides the
        // dialog once the grid is built.
        getGallery();
        showLoadDialog();
        initTitileClickListener();

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

        super.onResume();
        // onResume doubles as the result handler. REQUEST_SHOW_PHOTO comes from the image pager
        // with an edited selection, REQUEST_CAPTURE from a camera shot, and REQUEST_CAPTURE_DIR
        // from a directory choice.
        if(!MainActivity.resultBundle.isEmpty()){
            System.out.println("--------true");
            // Every branch reads the same "result" key. Any reply that matches no branch is still
            // dropped by the clear at the end.
            if (MainActivity.resultBundle.getInt("result") == ActivityRequestCode.REQUEST_SHOW_PHOTO) {
                boolean complete = MainActivity.resultBundle.getBoolean("complete", false);
                ArrayList<ImageItem> selected = (ArrayList<ImageItem>) MainActivity.resultBundle.getSerializable("selected");
                // The pager's edited selection replaces the adapter's, so grid checkmarks match
                // what the user left in the pager.
                adapter.setSelected(selected);
                // The bundle is cleared before confirm() so only the final selection and this
                // screen's result code remain in it. The return skips the clear at the end, which
                // would otherwise wipe the reply confirm() just wrote.
                if (complete) {
                    MainActivity.resultBundle.clear();
                    confirm();
                    return;
                }
                // Refreshes the confirm button's enabled state and count label for the new
                // selection size.
                onSelectedChange(selected.size());
            } else if (MainActivity.resultBundle.getInt("result") == ActivityRequestCode.REQUEST_CAPTURE) {
                // Builds an item for the camera shot at photoPathFile, the file chosen in
                // takePhotoFromCamera or restored in onViewStateRestored.
                ImageItem imageItem=new ImageItem();
                imageItem.setTakePhoto(true);
                imageItem.setAngle(0);
                imageItem.setPhotoPath(photoPathFile.getPath());
                //按照片的旋转角度纠正方向
                changeImageDegree(photoPathFile.getPath());
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", imageItem);
                bundle.putInt("result", result);
                MainActivity.resultBundle.putAll(bundle);
                Navigation.findNavController(view).navigateUp();
            }else if (MainActivity.resultBundle.getInt("result") == ActivityRequestCode.REQUEST_CAPTURE_DIR) {
                String photoAll= MainActivity.resultBundle.getString("photoAll");
                // A fixed all-photos label restores the full list. This branch clears the bundle
                // and returns itself.
                if ("所有照片".equals(photoAll)) {
                    mTitle.setText(photoAll);
                    Constants.photos=photos;
                    adapter.clearAll();
                    adapter.addAll(photos);
                    adapter.notifyDataSetChanged();
                    MainActivity.resultBundle.clear();
                    return;
                } else {
                    // Filters photos to entries whose directory path equals the chosen one.
                    // Constants.photos is set to the same subset, so shared state matches what the
                    // grid shows.
                    PhotoDirEntity photoDirEntitye = MainActivity.resultBundle.getParcelable("photoDirEntitie");
                    mTitle.setText(photoDirEntitye.getImageDirName());
                    ArrayList<ImageItem> photoItems = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        if (photoDirEntitye.getImageDirPath().equals(photos.get(i).getPhotoDirectoryPath())) {
                            photoItems.add(photos.get(i));
                        }
                    }
                    Constants.photos=photoItems;
                    adapter.clearAll();
                    adapter.addAll(photoItems);
                    adapter.notifyDataSetChanged();
                }
            }
            MainActivity.resultBundle.clear();
        }
    }

    private void getGallery() {
        loadPhotosTask = new LoadPhotosTask(this);
        loadPhotosTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds the fragment only weakly, so a pending load does not keep a destroyed fragment alive.
     * Each callback re-checks get() before use.
     */
    private static class LoadPhotosTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PhotoGalleryFragment> mReference;


        public LoadPhotosTask(PhotoGalleryFragment fragment) {
            super();
            mReference = new WeakReference<PhotoGalleryFragment>(fragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (mReference.get() == null) {
                return null;
            } else {
                // getPhotos() runs on a thread-pool thread and only fills the photos list. Views
                // are touched later, in onPostExecute.
                mReference.get().getPhotos();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isCancelled()) {
                return;
            }
            if (mReference.get() != null) {
                // data2View must run before the adapter is used anywhere, since initRecycler is
                // what creates it.
                mReference.get().data2View();
                mReference.get().hideLoadDialog();
            }

        }
    }

    @Override
    public void onClickCamera() {
        // Request code 100 links this request to the @PermissionYes(100) and @PermissionNo(100)
        // methods. callback(this) makes this fragment their receiver.
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(this).start();
    }

    @PermissionYes(100)
    public void takePhotoY(List<String> grantPermissions) {
        takePhotoFromCamera();
    }

    @PermissionNo(100)
    public void takePhotoN(List<String> deniedPermissions) {

        // Shown when either permission is refused. It offers a button that leads to the app's
        // system settings.
        AndPermission.defaultSettingDialog(getContext())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    private void takePhotoFromCamera() {
        // 跳转到系统照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skips the capture when no installed activity handles ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // If creation throws, the message is logged and the existence check below decides
                // whether to continue.
                photoPathFile = FileUtils.createTmpFile(getContext());//创建用于保存照片的文件
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }

            if (photoPathFile != null && photoPathFile.exists()) {//是否创建成功
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with this package-name-plus-".fileprovider" authority covers the file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", photoPathFile));//Uri指向该文件
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CAPTURE);
            } else {
                Toast.makeText(getContext(), R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickPhoto(int position) {
        Bundle bundle = new Bundle();
        // Sends the current selection and the tapped index to the pager. The pager replies through
        // resultBundle, which onResume reads.
        bundle.putSerializable("selected_image_urls", adapter.getSelected());
        bundle.putInt("image_index", position);
        // type is 4 when a limit applies and 3 when unlimited. The pager replies with result
        // REQUEST_SHOW_PHOTO.
        bundle.putInt("type", max != -1 ? 4 : 3);
        bundle.putInt("max", max);
        bundle.putInt("result", ActivityRequestCode.REQUEST_SHOW_PHOTO);
        Navigation.findNavController(view).navigate(R.id.action_photoGalleryFragment_to_imageItemPagerFragment, bundle);

    }

    @Override
    public void onSelectedChange(int size) {
        // A size of 0 disables confirm, and any positive size enables it.
        confirm.setEnabled(size == 0 ? false : true);
        if (max != -1) {
            // With a limit the label shows count and max, so size 2 and max 9 gives "(2/9)".
            // Without one it gives "(2)".
            confirm.setText("确定(" + size + "/" + max + ")");
        } else {
            confirm.setText("确定(" + size + ")");
        }
    }


    private void getPhotos() {

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Eight MIME types, one per "=?" placeholder in the selection below. The counts must stay
        // equal, or the query fails.
        String[] where = {"image/jpeg", "image/png", "image/jpg", "image/gif", "image/webp", "image/ico",
                "image/bmp", "image/wbmp"};
        Cursor imageCursor = getActivity().getContentResolver().query(imageUri, null, MediaStore.Images.Media.MIME_TYPE +
                "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore
                .Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images
                .Media.MIME_TYPE + "=?", where, MediaStore.Images.Media.DATE_MODIFIED);


        if (imageCursor != null) {
            // Checks cancellation on each row, so onDestroy's cancel stops a long scan early.
            while (imageCursor.moveToNext() && (!loadPhotosTask.isCancelled())) {
                String imagePath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long _size = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                File file = new File(imagePath);
                // Skips rows whose file is gone, unreadable, or recorded with size 0.
                if (file.exists() && file.canRead() && _size != 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPhotoDirectoryPath(file.getParent());
                    imageItem.setPhotoDirectoryName(file.getParentFile().getName());
                    imageItem.setPhotoPath(imagePath);
                    photos.add(imageItem);
                }
            }

            imageCursor.close();
        }
    }

    /**
     * 展示数据
     */
    private void data2View() {
        // Reverses the ascending modification order so the newest images come first in the grid.
        Collections.reverse(photos);
        Constants.photos=photos;
        initRecycler();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // needCamera and max go straight to the adapter, which shares the photos list itself
        // rather than a copy.
        adapter = new PhotoGalleryAdapter(getContext(), photos, needCamera, max);
        adapter.setOnSelectedChangeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickPhotoPickerItem(this);
    }
    private void changeImageDegree(String imagePath){
        // Rewrites the file only when a nonzero rotation is read. An upright photo is left
        // untouched.
        int degree = ImageUtils.readPictureDegree(imagePath);
        if(degree!=0) {
            ImageUtils.saveRotate(imagePath,degree);
        }
    }
    /**
     * Writes the adapter's selection and the caller's result code into the shared bundle, then
     * pops back to the caller.
     */
    private void confirm() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected", adapter.getSelected());
        bundle.putInt("result", result);
        MainActivity.resultBundle.putAll(bundle);
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation, because the system camera may outlive
        // this fragment's instance.
        if (photoPathFile != null) {
            outState.putString("photo_path_file", photoPathFile.getPath());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photo_path_file") != null) {
            photoPathFile = new File(savedInstanceState.getString("photo_path_file"));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels only a running load. cancel(true) also sets the flag that the loop in getPhotos
        // polls.
        if (loadPhotosTask != null && loadPhotosTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadPhotosTask.cancel(true);
        }

        super.onDestroy();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // Cancel pops back without writing any reply. Confirm writes one through confirm().
        switch (view.getId()) {
            case R.id.cancel:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
