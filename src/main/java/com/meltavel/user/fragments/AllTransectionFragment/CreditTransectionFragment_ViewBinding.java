/*
 * Connects a credit-transaction fragment's views from an inflated layout to its fields, and later
 * disconnects them. The constructor looks up the recycler list and the empty-state text by id and
 * casts each to its field type. Clicks on the list are routed to the fragment's onViewClicked.
 * unbind must run once after that: it nulls the fields and detaches the listener so the fragment
 * no longer holds those views.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class CreditTransectionFragment_ViewBinding implements Unbinder {
  private CreditTransectionFragment target;

  /**
   * Kept so that unbind removes the click listener from the same view it was set on.
   */
  private View rvTransactionsView;

  public CreditTransectionFragment_ViewBinding(final CreditTransectionFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.rv_transactions_credit, "field 'rvTransactions' and method 'onViewClicked'");
    target.rvTransactions = Utils.castView(view, R.id.rv_transactions_credit, "field 'rvTransactions'", RecyclerView.class);
    rvTransactionsView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing one through to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noTransection = Utils.findRequiredViewAsType(source, R.id.no_transection, "field 'noTransection'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditTransectionFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactions = null;
    target.noTransection = null;

    rvTransactionsView.setOnClickListener(null);
    rvTransactionsView = null;
  }
}
