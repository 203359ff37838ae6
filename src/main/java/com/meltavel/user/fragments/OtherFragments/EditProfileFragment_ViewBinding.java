/*
 * ButterKnife binding for the profile-editing screen. The constructor looks up twenty-one views
 * and stores each on EditProfileFragment. These are the profile image and image chooser, the
 * current-location controls and map button, and the inputs for name, email, region, area, address,
 * state, city, area code, landmark and nickname. The rest are the update button, the
 * home/work/others labels and the other-option layout. unbind() works once and nulls every one.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.meltavel.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(). A null value means the bindings are
   * already gone.
   */
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // The profile picture is bound as a CircleImageView from the hdodenhof library, so the layout
    // view with this id must be of that class.
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.img_user_profile, "field 'imgUserProfile'", CircleImageView.class);
    target.btnChooseImage = Utils.findRequiredViewAsType(source, R.id.btn_choose_image, "field 'btnChooseImage'", ImageView.class);
    // The current-location icon and the Ll_get_current_loc row are bound separately from
    // tvMapButton, so each can get its own listener.
    target.ivCurrloc = Utils.findRequiredViewAsType(source, R.id.iv_curr_loc, "field 'ivCurrloc'", ImageView.class);
    target.tvMapButton = Utils.findRequiredViewAsType(source, R.id.tvMapButton, "field 'tvMapButton'", TextView.class);
    target.Ll_get_current_loc = Utils.findRequiredViewAsType(source, R.id.Ll_get_current_loc, "field 'Ll_get_current_loc'", LinearLayout.class);
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edt_full_name, "field 'edtFullName'", EditText.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_email_address, "field 'edtEmailAddress'", EditText.class);
    // Region and area are EditText fields.
    target.edtRegion = Utils.findRequiredViewAsType(source, R.id.edt_region, "field 'edtRegion'", EditText.class);
    target.edtAreaLocation = Utils.findRequiredViewAsType(source, R.id.edt_area_location, "field 'edtAreaLocation'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    // Despite its txt prefix, txtChange is bound as an ImageView. The view with id
    // txt_change_edit_profile must be an ImageView or a subclass, or construction throws.
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.txt_change_edit_profile, "field 'txtChange'", ImageView.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edtState'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.edtAreaCode = Utils.findRequiredViewAsType(source, R.id.edt_area_code, "field 'edtAreaCode'", EditText.class);
    target.editLandMark = Utils.findRequiredViewAsType(source, R.id.edit_land_mark, "field 'editLandMark'", EditText.class);
    // The home, work and others labels are plain TextViews, bound one after another.
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
    target.txtOthers = Utils.findRequiredViewAsType(source, R.id.txt_others, "field 'txtOthers'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The binding holds the Material TextInputLayout wrapper, not the inner input; etNickname is
    // bound separately above.
    target.tlOtherOption = Utils.findRequiredViewAsType(source, R.id.tl_other_option, "field 'tlOtherOption'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Fails fast on a second unbind(), because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields releases the fragment's hold on the view tree. Code that runs
    // after unbind() must not touch these fields.
    target.imgUserProfile = null;
    target.btnChooseImage = null;
    target.ivCurrloc = null;
    target.tvMapButton = null;
    target.Ll_get_current_loc = null;
    target.edtFullName = null;
    target.edtEmailAddress = null;
    target.edtRegion = null;
    target.edtAreaLocation = null;
    target.edtAddress = null;
    target.btnUpdate = null;
    target.txtChange = null;
    target.edtState = null;
    target.edtCity = null;
    target.edtAreaCode = null;
    target.editLandMark = null;
    target.txtHome = null;
    target.txtWork = null;
    target.txtOthers = null;
    target.etNickname = null;
    target.tlOtherOption = null;
  }
}
