package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;

/**
 * Holds the views of activity_container_history. Every field is final and set once in the
 * constructor, so code reads these references directly instead of calling findViewById.
 */
public abstract class ActivityContainerHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView TvNodata;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llLinearLayout;

  @NonNull
  public final RecyclerView recyclerViewContainer;

  @NonNull
  public final TextView txtHeaderTitle;

  /**
   * Arguments are matched by position. A subclass passing views in a different order would put the
   * wrong view into a field of the same type.
   */
  protected ActivityContainerHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView TvNodata, ImageView imgBack, LinearLayout llLinearLayout,
      RecyclerView recyclerViewContainer, TextView txtHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TvNodata = TvNodata;
    this.imgBack = imgBack;
    this.llLinearLayout = llLinearLayout;
    this.recyclerViewContainer = recyclerViewContainer;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  /**
   * The default component is used. With attachToRoot true, the inflated view is added to root.
   * Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #inflate}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param inflater LayoutInflater used to inflate the View.
   * @param root The root ViewGroup to attach to the created View.
   * @param attachToRoot Whether the View should be attached to the root.
   * @param component The reference to the custom component being used.
   */
  @NonNull
  @Deprecated
  public static ActivityContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerHistoryBinding>inflateInternal(inflater, R.layout.activity_container_history, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and without attaching, so the caller must add binding.getRoot() to a
   * parent.
   */
  @NonNull
  public static ActivityContainerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #inflate}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param inflater LayoutInflater used to inflate the View.
   * @param component The reference to the custom component being used.
   */
  @NonNull
  @Deprecated
  public static ActivityContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerHistoryBinding>inflateInternal(inflater, R.layout.activity_container_history, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_container_history layout.
   */
  public static ActivityContainerHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #bind}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param view The view elements.
   * @param component The reference to the custom component being used.
   */
  @Deprecated
  public static ActivityContainerHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContainerHistoryBinding)bind(component, view, R.layout.activity_container_history);
  }
}
