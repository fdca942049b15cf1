/*
 * Gives the image detail fragment its SubsamplingScaleImageView and its loading ProgressBar,
 * looked up by id under the inflated root view. unbind() sets both fields to null so the fragment
 * holds no views once its view is destroyed. The two ids must be in the layout that source belongs
 * to. unbind() is allowed once.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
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
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of ImageDetailFragmentTuku: its views by id.
 */
public class ImageDetailFragmentTuku_ViewBinding implements Unbinder {
  private ImageDetailFragmentTuku target;

  @UiThread
  public ImageDetailFragmentTuku_ViewBinding(final ImageDetailFragmentTuku target, View source) {
    this.target = target;
    // The id image must name a SubsamplingScaleImageView here; a view of another class with that
    // id throws an IllegalStateException naming field 'image'.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SubsamplingScaleImageView.class);
    // Runs only after image is bound, so if both ids are missing the error names 'image'.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailFragmentTuku target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind() throws before touching the fragment's
    // fields.
    this.target = null;

    target.image = null;
    target.loading = null;
  }
}
