/*
 * Shows one image from a URL in a SubsamplingScaleImageView that zooms up to 10x, fitted to the
 * screen, and offers saving it as a JPEG on long press. initView records the screen size and
 * width-to-height ratio, then loads the URL through Glide as a Bitmap. When the bitmap arrives it
 * is kept in tempBitmap and handed to the view, and resetImageScale picks the starting scale and
 * centre. Saving writes tempBitmap to a timestamped file in a package-named folder under the SD
 * card path. Success or failure is reported by whether that file exists afterward.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDetailFragmentTuku extends BaseFragment
    implements View.OnLongClickListener {

    private static final String URL = "url";

    @BindView(R.id.image)
    SubsamplingScaleImageView image;

    @BindView(R.id.loading)
    ProgressBar loading;

    private String url;

    private AlertView alertView;

    /**
     * Last loaded bitmap, shared by the view, resetImageScale and saveImage; null until Glide
     * delivers one.
     */
    private Bitmap tempBitmap;

    private int screenWidth;
    private int screenHeight;
    //屏幕宽高比，用于调整图片缩放
    private float screenRatio;
    public static Bundle newIntent(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);

        return args;
    }

    public static ImageDetailFragmentTuku newInstance(String url) {
        ImageDetailFragmentTuku ImageDetailFragment = new ImageDetailFragmentTuku();

        Bundle args = new Bundle();
        args.putString(URL, url);
        ImageDetailFragment.setArguments(args);

        return ImageDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_detail_fragment_tuku;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        image.setOnLongClickListener(this);
        image.setMaxScale(10);
        screenWidth = DensityUtil.getDisplaySize(getContext()).x;
        screenHeight = DensityUtil.getDisplaySize(getContext()).y;
        // Computed once in initView from the display size; resetImageScale compares the image's
        // own ratio against it.
        screenRatio = (float) screenWidth / (float) screenHeight;
        loadImage();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    private void loadImage() {
        // DiskCacheStrategy.AUTOMATIC leaves the choice of what to cache on disk to Glide.
        Glide.with(getContext()).asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Stored before the view and scale are set, so a save started from then on
                        // has a bitmap to write.
                        tempBitmap = resource;
                        image.setImage(ImageSource.bitmap(tempBitmap));
                        resetImageScale(tempBitmap);
                        if (loading != null)
                            loading.setVisibility(View.GONE);

                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (loading != null)
                            loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 根据图片与屏幕的宽高比设置缩放倍数，并以图片中心点居中
     */
    private void resetImageScale(Bitmap tempBitmap) {
        int imageWidth = tempBitmap.getWidth();
        int imageHeight = tempBitmap.getHeight();
        float imageRatio = (float) imageWidth / (float) imageHeight;//图片的宽高比
        PointF point = new PointF((float) imageWidth/2, (float) imageHeight / 2);//图片中心点位置
        float scale = 0; //缩放倍数
        if (getContext() != null) {
            // An image wider in proportion than the screen is scaled to the screen height,
            // otherwise to the screen width, so it fills one axis and may overflow the other: a
            // 2000x1000 image on a 1080x1920 screen (ratio 2 against 0.5625) gets 1920/1000 =
            // 1.92, about 3840 px wide, centred at (1000, 500).
            if (imageRatio > screenRatio) {
                scale = (float) screenHeight / (float) imageHeight;
            } else {
                scale = (float) screenWidth / (float) imageWidth;
            }
            // Skipped when there is no context, leaving the view at its default scale.
            image.setScaleAndCenter(scale, point);
        }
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
                // -1 is the cancel button's position; any other position is the single save entry.
                if (position == -1) {
                    // 点击的是取消按钮

                } else {
                    File file = new File(FileUtils.getSDCardPath()
                            + File.separator
                            + getActivity().getPackageName()
                            + File.separator);
                    if(!file.exists()){
                        file.mkdirs();// 创建文件夹
                    }
                    // Millisecond timestamp names give each save its own file.
                    String fileName = file.toString() + File.separator + System.currentTimeMillis() + ".jpg";
                    // saveImage returns nothing, so whether the file exists afterward decides
                    // which message is shown.
                    saveImage(fileName);

                    // 最后通知图库更新
                    if (new File(fileName).exists()) {
                        ImageUtils.scanPhotos(getActivity(), fileName);
                        showToast("保存图片成功");
                    } else {
                        showToast("保存图片失败");
                    }
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 保存图片到本地相册中
     *
     * @param filename 本地路径
     */
    public void saveImage(String filename) {
        File file = new File(filename);
        if (tempBitmap == null) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // No file is created before the bitmap has loaded, and a failed write leaves no file.
            // The stream is always closed.
            boolean isSuccess = tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (isSuccess) {
                fos.flush();
            } else {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
