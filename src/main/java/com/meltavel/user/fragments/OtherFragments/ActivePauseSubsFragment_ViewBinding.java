/*
 * Binds ten views of the subscriptions fragment's inflated layout into its fields, and unbind
 * clears them again. The constructor looks up each id under source and casts it to the field's
 * type, and no click listeners are attached here. The constructor runs before the fragment reads
 * these fields, and unbind runs once afterwards.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.user.R;

public class ActivePauseSubsFragment_ViewBinding implements Unbinder {
  private ActivePauseSubsFragment target;

  /**
   * Each id must exist under source with a compatible type. Otherwise the helper throws and leaves
   * only the fields bound before it set.
   */
  public ActivePauseSubsFragment_ViewBinding(ActivePauseSubsFragment target, View source) {
    this.target = target;

    target.searchEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'searchEditFrame'", TextView.class);
    target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
    // Some fields keep names such as Tv_header_title and Iv_forward_click exactly as the fragment
    // declares them, because the assignments target those names directly.
    target.Tv_header_title = Utils.findRequiredViewAsType(source, R.id.Tv_header_title, "field 'Tv_header_title'", TextView.class);
    target.floatingActionButton_Filter = Utils.findRequiredViewAsType(source, R.id.floatingActionButton_Filter, "field 'floatingActionButton_Filter'", FloatingActionButton.class);
    target.Iv_backward_click = Utils.findRequiredViewAsType(source, R.id.Iv_backward_click, "field 'Iv_backward_click'", ImageView.class);
    target.Iv_forward_click = Utils.findRequiredViewAsType(source, R.id.Iv_forward_click, "field 'Iv_forward_click'", ImageView.class);
    target.parentShimmerLayout = Utils.findRequiredViewAsType(source, R.id.parentShimmerLayout, "field 'parentShimmerLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivePauseSubsFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, fragment code that reads these fields gets null.
    target.searchEditFrame = null;
    target.txtTapTry = null;
    target.mainLayout = null;
    target.llMainView = null;
    target.ivConnectionLost = null;
    target.Tv_header_title = null;
    target.floatingActionButton_Filter = null;
    target.Iv_backward_click = null;
    target.Iv_forward_click = null;
    target.parentShimmerLayout = null;
  }
}
