/*
 * Connects a debit-transaction fragment's views from an inflated layout to its fields, and later
 * disconnects them. The constructor finds the debit recycler list and the empty-state text by id
 * and casts each to its field type. Clicks on the list are sent to the fragment's onViewClicked.
 * unbind must follow once: it clears target, nulls both fields and removes the listener so the
 * fragment stops referencing the views.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class DebitTransectionFragment_ViewBinding implements Unbinder {
  private DebitTransectionFragment target;

  /**
   * Held only so unbind can detach the listener from this exact view.
   */
  private View rvTransactionsDebitView;

  public DebitTransectionFragment_ViewBinding(final DebitTransectionFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rv_transactions_debit, "field 'rvTransactionsDebit' and method 'onViewClicked'");
    target.rvTransactionsDebit = Utils.castView(view, R.id.rv_transactions_debit, "field 'rvTransactionsDebit'", RecyclerView.class);
    rvTransactionsDebitView = view;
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
    DebitTransectionFragment target = this.target;
    // Guards against unbinding twice, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactionsDebit = null;
    target.noTransection = null;

    rvTransactionsDebitView.setOnClickListener(null);
    rvTransactionsDebitView = null;
  }
}
