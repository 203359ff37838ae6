/*
 * Connects the subscription-detail fragment to its inflated layout. The constructor finds each
 * view by id under source and casts it into the fragment's matching field. For seventeen of those
 * views it also installs a debouncing click listener, and every such click goes to the fragment's
 * single onViewClicked method. The raw clickable views are kept in this object so their listeners
 * can be detached later. The constructor runs once before the fragment reads any bound field, and
 * unbind runs once afterwards: it nulls the fragment's fields and then removes and forgets every
 * listener.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ActivePauseSubsDetFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means unbinding has already
   * happened.
   */
  private ActivePauseSubsDetFragment target;

  /**
   * Each of the seventeen fields ending in View keeps a clickable view. unbind needs them to
   * remove listeners after the fragment's own typed fields are already null.
   */
  private View rlTimePickerView;

  private View rlDatePickerView;

  private View rlEndDateView;

  private View llDeliveryAddressView;

  private View txtScheduleView;

  private View txtQuantityView;

  private View spannableDeliveryTimeView;

  private View btnPauseView;

  private View btnCancelOrderView;

  private View ivEditSubsView;

  private View imgAddQuantityView;

  private View imgMinusQuantityView;

  private View txtEverydayView;

  private View txtAlternateView;

  private View btnConfirmView;

  private View btnCancelView;

  private View imgProductView;

  /**
   * source is the root of the inflated layout, and every lookup searches under it. Each id must be
   * present and of the expected type, otherwise a ButterKnife helper throws and binding stops
   * partway, with the earlier fields already set on the fragment.
   */
  public ActivePauseSubsDetFragment_ViewBinding(final ActivePauseSubsDetFragment target,
      View source) {
    this.target = target;

    // view is reused for every clickable view. Each one is looked up, cast into its typed field,
    // saved in its View field, and then given a listener.
    View view;
    // Views bound with findRequiredViewAsType are looked up and cast in one step, and they get no
    // listener.
    target.tvPickDate = Utils.findRequiredViewAsType(source, R.id.tv_pick_date, "field 'tvPickDate'", TextView.class);
    target.cvCheese = Utils.findRequiredViewAsType(source, R.id.cv_cheese, "field 'cvCheese'", CardView.class);
    target.txtRepeatOn = Utils.findRequiredViewAsType(source, R.id.txt_repeat_on, "field 'txtRepeatOn'", TextView.class);
    target.rvChildQuantity = Utils.findRequiredViewAsType(source, R.id.rv_child_quantity, "field 'rvChildQuantity'", RecyclerView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    // The description string only appears in the exception message when the id is missing, which
    // is why it names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.rl_time_picker, "field 'rlTimePicker' and method 'onViewClicked'");
    target.rlTimePicker = Utils.castView(view, R.id.rl_time_picker, "field 'rlTimePicker'", RelativeLayout.class);
    rlTimePickerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. doClick passes on
    // the clicked view so onViewClicked can tell from its id which of the seventeen views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the captured target parameter, not this.target, so it would still
        // reach the fragment after unbind nulls the field. That is why unbind also removes the
        // listeners.
        target.onViewClicked(p0);
      }
    });
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    // The start-date row uses the same handler as the time row. For example, a tap on
    // rl_date_picker reaches onViewClicked with a view whose id is R.id.rl_date_picker.
    view = Utils.findRequiredView(source, R.id.rl_date_picker, "field 'rlDatePicker' and method 'onViewClicked'");
    target.rlDatePicker = Utils.castView(view, R.id.rl_date_picker, "field 'rlDatePicker'", RelativeLayout.class);
    rlDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end-date row is the third picker row, and it is also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'rlEndDate' and method 'onViewClicked'");
    target.rlEndDate = Utils.castView(view, R.id.rl_end_date, "field 'rlEndDate'", RelativeLayout.class);
    rlEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.txtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.txt_customer_address, "field 'txtCustomerAddress'", TextView.class);
    // The delivery-address row is bound as a LinearLayout, so castView throws if the layout
    // declares it as some other kind of view.
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress' and method 'onViewClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    llDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The schedule and quantity text views are clickable too, so their taps reach the same handler
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.txt_schedule, "field 'txtSchedule' and method 'onViewClicked'");
    target.txtSchedule = Utils.castView(view, R.id.txt_schedule, "field 'txtSchedule'", TextView.class);
    txtScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_quantity, "field 'txtQuantity' and method 'onViewClicked'");
    target.txtQuantity = Utils.castView(view, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    txtQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spannable_delivery_time, "field 'spannableDeliveryTime' and method 'onViewClicked'");
    target.spannableDeliveryTime = Utils.castView(view, R.id.spannable_delivery_time, "field 'spannableDeliveryTime'", TextView.class);
    spannableDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pause and cancel-order buttons share the handler, so telling them apart depends only on
    // the id check in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", Button.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit icon is an ImageView, and it is routed like the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_edit_subs, "field 'ivEditSubs' and method 'onViewClicked'");
    target.ivEditSubs = Utils.castView(view, R.id.iv_edit_subs, "field 'ivEditSubs'", ImageView.class);
    ivEditSubsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtOutStock = Utils.findRequiredViewAsType(source, R.id.txt_out_stock, "field 'txtOutStock'", TextView.class);
    target.txtPerKg = Utils.findRequiredViewAsType(source, R.id.txt_per_kg, "field 'txtPerKg'", TextView.class);
    // The add and minus quantity icons have separate listeners but one handler, so the direction
    // of the quantity change is decided in onViewClicked from the view id.
    view = Utils.findRequiredView(source, R.id.img_add_quantity, "field 'imgAddQuantity' and method 'onViewClicked'");
    target.imgAddQuantity = Utils.castView(view, R.id.img_add_quantity, "field 'imgAddQuantity'", ImageView.class);
    imgAddQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minus_quantity, "field 'imgMinusQuantity' and method 'onViewClicked'");
    target.imgMinusQuantity = Utils.castView(view, R.id.img_minus_quantity, "field 'imgMinusQuantity'", ImageView.class);
    imgMinusQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubscriptionManully = Utils.findRequiredViewAsType(source, R.id.ll_subscription_manully, "field 'llSubscriptionManully'", LinearLayout.class);
    // The everyday and alternate options are two clickable text views that reach the same handler,
    // and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.txt_everyday, "field 'txtEveryday' and method 'onViewClicked'");
    target.txtEveryday = Utils.castView(view, R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
    txtEverydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alternate, "field 'txtAlternate' and method 'onViewClicked'");
    target.txtAlternate = Utils.castView(view, R.id.txt_alternate, "field 'txtAlternate'", TextView.class);
    txtAlternateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubscriptionType = Utils.findRequiredViewAsType(source, R.id.ll_subscription_type, "field 'llSubscriptionType'", LinearLayout.class);
    // The confirm and cancel buttons follow the same pattern: they are saved for unbind and routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // Here the field name and the id differ: imgProduct is bound to R.id.cv_milk, and castView
    // requires that view to be an ImageView.
    view = Utils.findRequiredView(source, R.id.cv_milk, "field 'imgProduct' and method 'onViewClicked'");
    target.imgProduct = Utils.castView(view, R.id.cv_milk, "field 'imgProduct'", ImageView.class);
    imgProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPerUnit is the last lookup, so a missing ll_per_unit fails only after every click listener
    // above has been installed.
    target.llPerUnit = Utils.findRequiredViewAsType(source, R.id.ll_per_unit, "field 'llPerUnit'", LinearLayout.class);
  }

  /**
   * Releases the bindings so the view tree is no longer referenced from the fragment or from this
   * object.
   */
  @Override
  public void unbind() {
    ActivePauseSubsDetFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that throws partway through still counts
    // as done.
    this.target = null;

    // After this, any fragment code that reads these fields gets null.
    target.tvPickDate = null;
    target.cvCheese = null;
    target.txtRepeatOn = null;
    target.rvChildQuantity = null;
    target.tvPickTime = null;
    target.ivTime = null;
    target.rlTimePicker = null;
    target.etNotes = null;
    target.rlDatePicker = null;
    target.rlEndDate = null;
    target.tvEndDate = null;
    target.tvAddress = null;
    target.txtCustomerAddress = null;
    target.llDeliveryAddress = null;
    target.txtSchedule = null;
    target.txtQuantity = null;
    target.spannableDeliveryTime = null;
    target.btnPause = null;
    target.btnCancelOrder = null;
    target.ivEditSubs = null;
    target.txtProductName = null;
    target.txtOutStock = null;
    target.txtPerKg = null;
    target.imgAddQuantity = null;
    target.imgMinusQuantity = null;
    target.llSubscriptionManully = null;
    target.txtEveryday = null;
    target.txtAlternate = null;
    target.llSubscriptionType = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.imgProduct = null;
    target.llPerUnit = null;

    // Listeners are removed through the saved raw views because the fragment's typed fields are
    // already null here. Without this step the views would keep calling onViewClicked on the
    // fragment.
    rlTimePickerView.setOnClickListener(null);
    rlTimePickerView = null;
    rlDatePickerView.setOnClickListener(null);
    rlDatePickerView = null;
    rlEndDateView.setOnClickListener(null);
    rlEndDateView = null;
    llDeliveryAddressView.setOnClickListener(null);
    llDeliveryAddressView = null;
    txtScheduleView.setOnClickListener(null);
    txtScheduleView = null;
    txtQuantityView.setOnClickListener(null);
    txtQuantityView = null;
    spannableDeliveryTimeView.setOnClickListener(null);
    spannableDeliveryTimeView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    ivEditSubsView.setOnClickListener(null);
    ivEditSubsView = null;
    imgAddQuantityView.setOnClickListener(null);
    imgAddQuantityView = null;
    imgMinusQuantityView.setOnClickListener(null);
    imgMinusQuantityView = null;
    txtEverydayView.setOnClickListener(null);
    txtEverydayView = null;
    txtAlternateView.setOnClickListener(null);
    txtAlternateView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    imgProductView.setOnClickListener(null);
    imgProductView = null;
  }
}
