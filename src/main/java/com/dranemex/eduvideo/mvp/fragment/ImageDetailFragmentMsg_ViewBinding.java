/*
 * Gives the image detail fragment its zoomable PhotoView and its loading ProgressBar from the
 * inflated root view, and takes them back on unbind(). Both ids, image and loading, must be in the
 * layout, or construction throws at the first one missing. After unbind() the fragment's image and
 * loading are null, and the binder cannot be used again.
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
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of ImageDetailFragmentMsg: its views by id.
 */
public class ImageDetailFragmentMsg_ViewBinding implements Unbinder {
  private ImageDetailFragmentMsg target;

  @UiThread
  public ImageDetailFragmentMsg_ViewBinding(final ImageDetailFragmentMsg target, View source) {
    this.target = target;
    // The PhotoView cast fails, with an IllegalStateException naming field 'image', if the view
    // with id image is of another class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    // loading is looked up only after image succeeds, so a layout missing both reports field
    // 'image'.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailFragmentMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above throw on any later call.
    this.target = null;

    target.image = null;
    target.loading = null;
  }
}
