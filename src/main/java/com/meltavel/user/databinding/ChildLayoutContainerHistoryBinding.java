/*
 * Gives typed access to the single LinearLayout in the child_layout_container_history layout and
 * routes every inflate and bind overload to ViewDataBinding with that layout id. The overloads
 * without a component argument add DataBindingUtil's default component and delegate to the
 * deprecated forms that take one. A concrete subclass supplies the ll view through the protected
 * constructor.
 */
package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.R;

public abstract class ChildLayoutContainerHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  protected ChildLayoutContainerHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll) {
    // _localFieldCount is passed through unchanged; it sets how many observable slots
    // ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
  }

  @NonNull
  public static ChildLayoutContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildLayoutContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildLayoutContainerHistoryBinding>inflateInternal(inflater, R.layout.child_layout_container_history, root, attachToRoot, component);
  }

  @NonNull
  public static ChildLayoutContainerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildLayoutContainerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached, and the root
    // element's layout_ attributes are not applied until a parent is assigned.
    return ViewDataBinding.<ChildLayoutContainerHistoryBinding>inflateInternal(inflater, R.layout.child_layout_container_history, null, false, component);
  }

  public static ChildLayoutContainerHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildLayoutContainerHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the layout id selects the
    // matching implementation.
    return (ChildLayoutContainerHistoryBinding)bind(component, view, R.layout.child_layout_container_history);
  }
}
