/*
 * Shows one image from a URL in a zoomable PhotoView, goes back on a tap on the photo, and offers
 * saving it as a JPEG on long press. url is read from the arguments in initData and must already
 * be set when initView starts loading. The first load delivers a Drawable whose bitmap, or first
 * GIF frame, is kept in bitmap and used to work out the display size. A second load then draws
 * into the view at that size. Saving writes that bitmap to a folder named after the package under
 * the SD card path, and the gallery is asked to scan the file when it exists afterward.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragmentMsg extends BaseFragment
        implements PhotoViewAttacher.OnPhotoTapListener, View.OnLongClickListener {

    /**
     * Argument key shared by newIntent and newInstance.
     */
    private static final String URL = "url";

    @BindView(R.id.image)
    PhotoView image;

    @BindView(R.id.loading)
    ProgressBar loading;

    private String url;

    private PhotoViewAttacher mAttacher;

    private AlertView alertView;

    private Bitmap bitmap;

    /**
     * Builds the same arguments as newInstance without creating the fragment, for passing to a
     * navigate call.
     */
    public static Bundle newIntent(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);

        return args;
    }

    public static ImageDetailFragmentMsg newInstance(String url) {
        ImageDetailFragmentMsg imageDetailFragment = new ImageDetailFragmentMsg();

        Bundle args = new Bundle();
        args.putString(URL, url);

        imageDetailFragment.setArguments(args);

        return imageDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_detail_fragment_msg;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        ZLImageLoader.LoaderConfig loaderConfig = new ZLImageLoader.LoaderConfig();
        // The same config object serves the first load and, once width and height are filled in,
        // the second one.
        loaderConfig.imageStyle = new ZLImageLoader.ImageStyle[]{ZLImageLoader.ImageStyle.fit};
        loaderConfig.defaultResId = -1;

        // The attacher handles zoom gestures on the PhotoView and passes taps and long presses on
        // to this fragment.
        mAttacher = new PhotoViewAttacher(image);

        mAttacher.setOnPhotoTapListener(this);
        mAttacher.setOnLongClickListener(this);

        ZLImageLoader.getInstance().displayImage(getContext(), url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                } else if (resource instanceof GifDrawable) {
                    bitmap = ((GifDrawable) resource).getFirstFrame();
                }
                // With a context, images at least 200 px wide take the screen width and narrower
                // ones 100 dp, with the height keeping the ratio: a 400x300 bitmap on a 1080 px
                // wide screen becomes 1080x810. Without a context the bitmap's own size is kept.
                int bitmapW = bitmap.getWidth();
                int bitmapH = bitmap.getHeight();
                int finalW = bitmapW;
                int finalH = bitmapH;
                if (getContext() != null) {
                    if (bitmapW >= 200) {
                        finalW = DensityUtil.getDisplaySize(getContext()).x;
                    } else {
                        finalW = DensityUtil.dip2px(getContext(), 100);
                    }
                    finalH = bitmapH * finalW / bitmapW;
                }
                loaderConfig.width = finalW;
                loaderConfig.height = finalH;
                // Second load, into the PhotoView at the computed size; the first load only served
                // to measure the image.
                ZLImageLoader.getInstance().displayImage(getContext(), url, image, loaderConfig);
                // After the scale type is set, update() makes the attacher recompute its matrix
                // for the new drawable.
                mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAttacher.update();
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (loading != null)
                    loading.setVisibility(View.GONE);
            }
        },loaderConfig);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            url = getArguments().getString(URL);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        alertView = new AlertView(null, null, getString(R.string.cancel), null, new String[]{"保存图片"}, getContext(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // -1 is the cancel button's position in the action sheet; any other position is
                // the single save entry.
                if (position == -1) {
                    // 点击的是取消按钮

                } else {
                    // The target folder is the package name under the SD card path and is created
                    // when missing; the file name is the current time in milliseconds, so each
                    // save makes a new file.
                    File file = new File(FileUtils.getSDCardPath()
                            + File.separator
                            + getActivity().getPackageName()
                            + File.separator);

                    if(!file.exists()){
                        file.mkdirs();// 创建文件夹
                    }

                    String fileName = file.toString() + File.separator + System.currentTimeMillis() + ".jpg";
                    saveImage(fileName);

                    // 最后通知图库更新
                    if (new File(fileName).exists()) {
                        ImageUtils.scanPhotos(getActivity(), fileName);
                        showToast("保存图片成功");
                    }
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // this.view is the root view field inherited from the base class, not the tapped view
        // passed in.
        Navigation.findNavController(this.view).navigateUp();
    }

    /**
     * Not an override in this class; it navigates up the same way as a photo tap.
     */
    public void onOutsidePhotoTap() {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * 保存图片到本地相册中
     *
     * @param filename 本地路径
     */
    public void saveImage(String filename) {
        File file = new File(filename);

        FileOutputStream fos = null;
        // Stays false unless compress reports success and closing raises no error; in that case
        // the finally block deletes the file.
        boolean isSuccess = false;

        try {
            // Opening the stream creates the file even when bitmap is still null. The stream is
            // always closed, and the file is removed again when nothing could be written.
            fos = new FileOutputStream(file);

            if (bitmap == null) {
                return;
            }

            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            if (isSuccess) {
                fos.flush();
            }

        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
            if (!isSuccess) {
                file.delete();
            }
        }
    }
}
