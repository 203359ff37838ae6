/*
 * Binds MyOrders_Fragment's empty-state text and orders list by ID. unbind nulls both fields and
 * throws if it is called again.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class MyOrders_Fragment_ViewBinding implements Unbinder {
  private MyOrders_Fragment target;

  /**
   * If either ID is missing or has the wrong type, the lookup throws before the fields are set.
   */
  public MyOrders_Fragment_ViewBinding(MyOrders_Fragment target, View source) {
    this.target = target;

    target.noTransection = Utils.findRequiredViewAsType(source, R.id.no_transection, "field 'noTransection'", TextView.class);
    target.rvTransactionsCredit = Utils.findRequiredViewAsType(source, R.id.rv_transactions_credit, "field 'rvTransactionsCredit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrders_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTransection = null;
    target.rvTransactionsCredit = null;
  }
}
