/*
 * Binds HomeFragment's layout. Most views are looked up by ID and assigned to fragment fields. The
 * location and call rows also get a debounced click listener that passes the clicked view to the
 * fragment's onViewClicked. Those two views are kept in private fields so unbind can detach their
 * listeners after the fragment fields are nulled. A second unbind throws.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from target.llLocation because unbind nulls the fragment field first and still
   * needs this view to remove its listener.
   */
  private View llLocationView;

  private View llCallView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    View view;
    // Looks the view up once and reuses it for the field cast and the listener. The description
    // names both the field and the handler, so a missing ID reports both.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Both rows call the
    // same onViewClicked, which receives the tapped view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.llMilkmanDetail = Utils.findRequiredViewAsType(source, R.id.ll_milkmanDetail, "field 'llMilkmanDetail'", LinearLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    // txtTapTry is cast to LinearLayout, so the element with this ID must be a LinearLayout, not a
    // TextView.
    target.txtTapTry = Utils.findRequiredViewAsType(source, R.id.txt_tap_try, "field 'txtTapTry'", LinearLayout.class);
    target.ivConnectionLost = Utils.findRequiredViewAsType(source, R.id.iv_connection_lost, "field 'ivConnectionLost'", ImageView.class);
    target.llTabView = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabView'", LinearLayout.class);
    target.txtNoCategory = Utils.findRequiredViewAsType(source, R.id.txt_no_category, "field 'txtNoCategory'", TextView.class);
    target.recycler_view_next_deliveries = Utils.findRequiredViewAsType(source, R.id.recycler_view_next_deliveries, "field 'recycler_view_next_deliveries'", RecyclerView.class);
    target.recyclerview_product_categories = Utils.findRequiredViewAsType(source, R.id.recyclerview_product_categories, "field 'recyclerview_product_categories'", RecyclerView.class);
    target.txt_message_user_status = Utils.findRequiredViewAsType(source, R.id.txt_message_user_status, "field 'txt_message_user_status'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind leaves this.target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserName = null;
    target.llLocation = null;
    target.llCall = null;
    target.txtDriverName = null;
    target.llMilkmanDetail = null;
    target.llMainView = null;
    target.txtTapTry = null;
    target.ivConnectionLost = null;
    target.llTabView = null;
    target.txtNoCategory = null;
    target.recycler_view_next_deliveries = null;
    target.recyclerview_product_categories = null;
    target.txt_message_user_status = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
  }
}
