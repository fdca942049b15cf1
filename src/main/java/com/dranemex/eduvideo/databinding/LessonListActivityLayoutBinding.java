/*
 * Holds the views of lesson_list_activity_layout as final fields, together with a
 * LessonListViewModel: two buttons, a RecyclerView for lessons and a TopBar. The root
 * RelativeLayout stays inside the generated subclass, which resolves these four views once and
 * passes them to this constructor. The static inflate and bind overloads build that subclass from
 * R.layout.lesson_list_activity_layout, and the shorter forms supply DataBindingUtil's default
 * component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListViewModel;

public abstract class LessonListActivityLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Button btTest1;

  @NonNull
  public final Button btTest2;

  /**
   * The only view the subclass configures while binding: executeBindings gives it a linear layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerLesson;

  /**
   * A custom view from the app's common views package, taken from slot 2.
   */
  @NonNull
  public final TopBar topbar;

  /**
   * Stored by the subclass setter; the subclass's executeBindings does not read it.
   */
  @Bindable
  protected LessonListViewModel mViewModel;

  protected LessonListActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btTest1, Button btTest2, RecyclerView recyclerLesson,
      TopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btTest1 = btTest1;
    this.btTest2 = btTest2;
    this.recyclerLesson = recyclerLesson;
    this.topbar = topbar;
  }

  /**
   * The subclass implementation only stores the reference.
   */
  public abstract void setViewModel(LessonListViewModel viewModel);

  public LessonListViewModel getViewModel() {
    return mViewModel;
  }

  public static LessonListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LessonListActivityLayoutBinding>inflateInternal(inflater, R.layout.lesson_list_activity_layout, root, attachToRoot, component);
  }

  public static LessonListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root view must be attached by the caller.
    return ViewDataBinding.<LessonListActivityLayoutBinding>inflateInternal(inflater, R.layout.lesson_list_activity_layout, null, false, component);
  }

  public static LessonListActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonListActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from lesson_list_activity_layout.
    return (LessonListActivityLayoutBinding)bind(component, view, R.layout.lesson_list_activity_layout);
  }
}
