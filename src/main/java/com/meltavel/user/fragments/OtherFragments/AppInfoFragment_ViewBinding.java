/*
 * Binds the app-info screen's back icon, version text and image into the fragment's fields, and
 * unbind clears all three again.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class AppInfoFragment_ViewBinding implements Unbinder {
  private AppInfoFragment target;

  public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
    this.target = target;

    // Each of the three ids must be present under source with the listed type, or the helper
    // throws. Fields bound before the failing one stay set.
    target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'ivBackButton'", ImageView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.imgPow = Utils.findRequiredViewAsType(source, R.id.img_pow, "field 'imgPow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind gets null.
    target.ivBackButton = null;
    target.tvAppVersion = null;
    target.imgPow = null;
  }
}
