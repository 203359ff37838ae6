/*
 * ButterKnife binding for the change-order fragment. The constructor looks up two RecyclerViews
 * and a TextView in the given view tree and stores them on the fragment's fields. unbind() breaks
 * that link once and nulls the same three fields.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ChangeOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind() call.
   */
  private ChangeOrderFragment target;

  public ChangeOrderFragment_ViewBinding(ChangeOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted field name is used in that error message.
    target.rc_change_order = Utils.findRequiredViewAsType(source, R.id.change_order_list, "field 'rc_change_order'", RecyclerView.class);
    target.change_order_list_two = Utils.findRequiredViewAsType(source, R.id.change_order_list_two, "field 'change_order_list_two'", RecyclerView.class);
    target.txtChangeOrder = Utils.findRequiredViewAsType(source, R.id.txt_changeOrder, "field 'txtChangeOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeOrderFragment target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_change_order = null;
    target.change_order_list_two = null;
    target.txtChangeOrder = null;
  }
}
