/*
 * Binds the edit fragment's schedule text view into txtSchedule, and unbind sets it back to null.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class AddToSubscriptionFragment_Edit_ViewBinding implements Unbinder {
  private AddToSubscriptionFragment_Edit target;

  public AddToSubscriptionFragment_Edit_ViewBinding(AddToSubscriptionFragment_Edit target,
      View source) {
    this.target = target;

    // This throws if txt_schedule is missing under source or is not a TextView.
    target.txtSchedule = Utils.findRequiredViewAsType(source, R.id.txt_schedule, "field 'txtSchedule'", TextView.class);
  }

  @Override
  public void unbind() {
    AddToSubscriptionFragment_Edit target = this.target;
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSchedule = null;
  }
}
