/*
 * Binds the read-more toggle text view of the new-subscription fragment into Tv_readmore_toggle,
 * and unbind clears it.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class AddToSubscriptionFragment_New_ViewBinding implements Unbinder {
  private AddToSubscriptionFragment_New target;

  public AddToSubscriptionFragment_New_ViewBinding(AddToSubscriptionFragment_New target,
      View source) {
    this.target = target;

    // This throws if Tv_readmore_toggle is missing under source or is not a TextView.
    target.Tv_readmore_toggle = Utils.findRequiredViewAsType(source, R.id.Tv_readmore_toggle, "field 'Tv_readmore_toggle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddToSubscriptionFragment_New target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tv_readmore_toggle = null;
  }
}
