/*
 * Connects the lesson catalogue fragment to the one view it takes from its layout: the
 * RecyclerView with id recycler_view, stored in the fragment's recyclerView field. The constructor
 * runs on the fragment's inflated root view and assigns the field at once. unbind() first detaches
 * the binder from the fragment, then nulls the field, so the fragment keeps no reference to a view
 * that has been destroyed. The binder therefore has two states, bound and cleared, and goes from
 * bound to cleared only once.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.yanzhenjie.permission.AndPermission;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloadController;
import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;
import com.dranemex.eduvideo.module_video.view.video_down.bean.DownloadInfoEntity;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.LessonCatalogueEntity;
import com.dranemex.eduvideo.entity.LessonChapterEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.interfaces.OnLessonHeaderClickListener;
import com.dranemex.eduvideo.interfaces.OnLessonPartItemClickListener;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.LessonCatalogueContract;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.ExamPaperResultFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.LessonCatalogueContractImpl;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.FileMimeType;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.PaperPraxisInfoUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.expandrecyclerview.adapter.BaseExpandableAdapter;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonCatalogueHeaderItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonChapterItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.LessonPartItem;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.WrappedLessonChapter;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractAdapterItem;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife's binding of LessonCatalogueFragment: its views by id.
 */
public class LessonCatalogueFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled on unbind(), and its null
   * value is what marks the binder as cleared.
   */
  private LessonCatalogueFragment target;

  @UiThread
  public LessonCatalogueFragment_ViewBinding(final LessonCatalogueFragment target, View source) {
    // target is stored before the lookup, so it is set even if the lookup below throws.
    this.target = target;
    // Searches the tree under source for recycler_view and casts it to RecyclerView. If the id is
    // missing, or names a view of another class, an IllegalStateException naming field
    // 'recyclerView' is thrown and the fragment's field stays unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonCatalogueFragment target = this.target;
    // A second unbind() finds target already null and throws here. Callers must therefore call it
    // exactly once for each binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the RecyclerView lets it and its views be collected once the fragment's view is
    // gone. Code that reads recyclerView after this sees null.
    target.recyclerView = null;
  }
}
