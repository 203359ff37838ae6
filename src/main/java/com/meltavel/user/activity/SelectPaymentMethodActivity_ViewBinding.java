/*
 * Connects the payment-method screen's layout to SelectPaymentMethodActivity. The constructor
 * looks up each required view under a root and stores it in the activity's matching field. Views
 * that take clicks also get a debouncing listener that forwards every tap to the activity's single
 * onViewClicked method, and are kept in this object's own fields so unbind can detach those
 * listeners later. Construct the binding once the layout is in place, and call unbind once when
 * the screen is torn down. After that the activity's view fields are null, and a second unbind
 * throws.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

/**
 * Holds the activity it filled in plus one reference per clickable view, so unbind can later null
 * the activity's fields and strip each listener it attached.
 */
public class SelectPaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the binding as already released.
   */
  private SelectPaymentMethodActivity target;

  /**
   * Each ...ClickTarget field keeps the exact view a listener was set on. This includes views the
   * activity has no field for, such as the back button.
   */
  private View llCodClickTarget;

  private View llWalletClickTarget;

  private View btnConfirmClickTarget;

  private View btnAddMoneyClickTarget;

  private View tvAllTransactionsClickTarget;

  private View llPatymClickTarget;

  private View llStripeClickTarget;

  private View llCouponClickTarget;

  private View llPayuClickTarget;

  private View llPaypalClickTarget;

  private View llAuthorizeNetClickTarget;

  private View llMcbGatewayClickTarget;

  private View llAamarpayGatewayClickTarget;

  private View llRazorpayGatewayClickTarget;

  private View ivBackButtonClickTarget;

  private View llFastPayClickTarget;

  private View llDirectPayClickTarget;

  private View llMcbDirectpayClickTarget;

  private View llAamarpayDirectpayClickTarget;

  /**
   * Binds against the window's decor view, so every id below is looked up in the activity's whole
   * window. The content view must already be set, or the required lookups throw.
   */
  public SelectPaymentMethodActivity_ViewBinding(SelectPaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target's fields from views found under source. A missing id or a view of the wrong class
   * throws at once, so no binding is returned and only the fields assigned before that point are
   * set.
   */
  public SelectPaymentMethodActivity_ViewBinding(final SelectPaymentMethodActivity target,
      View source) {
    this.target = target;

    // Reused for every lookup: each block finds the view, may cast it into an activity field,
    // records it as a click target and attaches the listener before the next lookup overwrites
    // this variable.
    View view;
    // Radio buttons are looked up and cast in one step and receive no click listener from this
    // binding.
    target.rb_wallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rb_wallet'", RadioButton.class);
    target.rb_fastpay = Utils.findRequiredViewAsType(source, R.id.rb_fastpay, "field 'rb_fastpay'", RadioButton.class);
    target.rb_cod = Utils.findRequiredViewAsType(source, R.id.rb_cod, "field 'rb_cod'", RadioButton.class);
    // The description string is used only in the exception message when the id is absent; it names
    // both the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_cod, "field 'llCod' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before storing it. If the layout
    // switches this id to another widget type, binding fails here with the field name in the
    // message, not later in the activity.
    target.llCod = Utils.castView(view, R.id.ll_cod, "field 'llCod'", LinearLayout.class);
    // Kept apart from target.llCod because unbind nulls the activity field first and still needs
    // this view to remove its listener.
    llCodClickTarget = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a quick double tap on this row calls onViewClicked once. Its enabled flag is
    // shared by all instances, so a tap on one view also swallows a near-simultaneous tap on
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to this same method with the tapped view, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id btn_confirm is stored in the differently named field btn_confirm_sub, so a rename on
    // either side must keep this pair in step.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm_sub' and method 'onViewClicked'");
    target.btn_confirm_sub = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm_sub'", Button.class);
    btnConfirmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain containers are bound without a listener, so unbind only nulls their activity fields.
    target.Linear_lay_main = Utils.findRequiredViewAsType(source, R.id.Linear_lay_main, "field 'Linear_lay_main'", LinearLayout.class);
    target.Frame_layout_no_payment = Utils.findRequiredViewAsType(source, R.id.Frame_layout_no_payment, "field 'Frame_layout_no_payment'", FrameLayout.class);
    // Follows the same find, cast, record and listen steps as the rows above. Adding a new
    // clickable view means adding a field, a block here and both clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_money, "field 'btnAddMoney' and method 'onViewClicked'");
    target.btnAddMoney = Utils.castView(view, R.id.btn_add_money, "field 'btnAddMoney'", Button.class);
    btnAddMoneyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views, like edtAmount below, are bound without a listener.
    target.txtTotalWalletBalance = Utils.findRequiredViewAsType(source, R.id.txt_total_wallet_balance, "field 'txtTotalWalletBalance'", TextView.class);
    target.txtLowBal = Utils.findRequiredViewAsType(source, R.id.txt_low_bal, "field 'txtLowBal'", TextView.class);
    target.tvAddMoney = Utils.findRequiredViewAsType(source, R.id.tv_addMoney, "field 'tvAddMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allTransactions, "field 'tvAllTransactions' and method 'onViewClicked'");
    target.tvAllTransactions = Utils.castView(view, R.id.tv_allTransactions, "field 'tvAllTransactions'", TextView.class);
    tvAllTransactionsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    // The id ll_patym and the field name llPatym are used as they stand. The description string is
    // what appears in the error if the id disappears from the layout.
    view = Utils.findRequiredView(source, R.id.ll_patym, "field 'llPatym' and method 'onViewClicked'");
    target.llPatym = Utils.castView(view, R.id.ll_patym, "field 'llPatym'", LinearLayout.class);
    llPatymClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the activity field keeps the id's snake-case name ll_stripe while the click-target
    // field uses camel case; only the names differ, the wiring is identical.
    view = Utils.findRequiredView(source, R.id.ll_stripe, "field 'll_stripe' and method 'onViewClicked'");
    target.ll_stripe = Utils.castView(view, R.id.ll_stripe, "field 'll_stripe'", LinearLayout.class);
    llStripeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMessage is bound without a listener, as are the eleven radio buttons that follow.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rb_payu = Utils.findRequiredViewAsType(source, R.id.rb_payu, "field 'rb_payu'", RadioButton.class);
    target.rb_paypal = Utils.findRequiredViewAsType(source, R.id.rb_paypal, "field 'rb_paypal'", RadioButton.class);
    target.rb_paytm = Utils.findRequiredViewAsType(source, R.id.rb_paytm, "field 'rb_paytm'", RadioButton.class);
    target.rb_stripe = Utils.findRequiredViewAsType(source, R.id.rb_stripe, "field 'rb_stripe'", RadioButton.class);
    target.rb_direct_pay = Utils.findRequiredViewAsType(source, R.id.rb_direct_pay, "field 'rb_direct_pay'", RadioButton.class);
    target.rb_MCB_directpay = Utils.findRequiredViewAsType(source, R.id.rb_MCB_directpay, "field 'rb_MCB_directpay'", RadioButton.class);
    target.rb_aamarpay_directpay = Utils.findRequiredViewAsType(source, R.id.rb_aamarpay_directpay, "field 'rb_aamarpay_directpay'", RadioButton.class);
    target.rb_authorize_net = Utils.findRequiredViewAsType(source, R.id.rb_authorize_net, "field 'rb_authorize_net'", RadioButton.class);
    target.rb_mcb_gateway = Utils.findRequiredViewAsType(source, R.id.rb_mcb_gateway, "field 'rb_mcb_gateway'", RadioButton.class);
    target.rb_aamarpay_gateway = Utils.findRequiredViewAsType(source, R.id.rb_aamarpay_gateway, "field 'rb_aamarpay_gateway'", RadioButton.class);
    target.rb_razorpay_gateway = Utils.findRequiredViewAsType(source, R.id.rb_razorpay_gateway, "field 'rb_razorpay_gateway'", RadioButton.class);
    // From here on, each payment row again gets both an activity field and a click listener.
    view = Utils.findRequiredView(source, R.id.ll_payu, "field 'll_payu' and method 'onViewClicked'");
    target.ll_payu = Utils.castView(view, R.id.ll_payu, "field 'll_payu'", LinearLayout.class);
    llPayuClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paypal, "field 'llPaypal' and method 'onViewClicked'");
    target.llPaypal = Utils.castView(view, R.id.ll_paypal, "field 'llPaypal'", LinearLayout.class);
    llPaypalClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorize_net, "field 'll_authorize_net' and method 'onViewClicked'");
    target.ll_authorize_net = Utils.castView(view, R.id.ll_authorize_net, "field 'll_authorize_net'", LinearLayout.class);
    llAuthorizeNetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mcb_gateway, "field 'll_mcb_gateway' and method 'onViewClicked'");
    target.ll_mcb_gateway = Utils.castView(view, R.id.ll_mcb_gateway, "field 'll_mcb_gateway'", LinearLayout.class);
    llMcbGatewayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aamarpay_gateway, "field 'll_aamarpay_gateway' and method 'onViewClicked'");
    target.ll_aamarpay_gateway = Utils.castView(view, R.id.ll_aamarpay_gateway, "field 'll_aamarpay_gateway'", LinearLayout.class);
    llAamarpayGatewayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last view that is both an activity field and a click target; the views after it exist here
    // only as click targets.
    view = Utils.findRequiredView(source, R.id.ll_razorpay_gateway, "field 'll_razorpay_gateway' and method 'onViewClicked'");
    target.ll_razorpay_gateway = Utils.castView(view, R.id.ll_razorpay_gateway, "field 'll_razorpay_gateway'", LinearLayout.class);
    llRazorpayGatewayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since the activity has no field for the back button.
    // The view reaches the activity only as the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onViewClicked'");
    ivBackButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the back button, these last four rows are found only to attach a listener. unbind
    // clears them through their click-target fields alone.
    view = Utils.findRequiredView(source, R.id.ll_fastPay, "method 'onViewClicked'");
    llFastPayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_directPay, "method 'onViewClicked'");
    llDirectPayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MCB_directpay, "method 'onViewClicked'");
    llMcbDirectpayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aamarpay_directpay, "method 'onViewClicked'");
    llAamarpayDirectpayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding in three steps: mark it cleared, null every view field on the activity,
   * then detach and forget each click listener.
   */
  @Override
  public void unbind() {
    SelectPaymentMethodActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so any later call reports the binding as cleared rather
    // than running the work again.
    this.target = null;

    // Nulling the activity's fields lets the old views be collected while the activity object
    // lives on. Activity code that reads these fields after unbind will see null.
    target.rb_wallet = null;
    target.rb_fastpay = null;
    target.rb_cod = null;
    target.llCod = null;
    target.llWallet = null;
    target.btn_confirm_sub = null;
    target.Linear_lay_main = null;
    target.Frame_layout_no_payment = null;
    target.btnAddMoney = null;
    target.txtTotalWalletBalance = null;
    target.txtLowBal = null;
    target.tvAddMoney = null;
    target.tvAllTransactions = null;
    target.edtAmount = null;
    target.llPatym = null;
    target.ll_stripe = null;
    target.llCoupon = null;
    target.tvMessage = null;
    target.rb_payu = null;
    target.rb_paypal = null;
    target.rb_paytm = null;
    target.rb_stripe = null;
    target.rb_direct_pay = null;
    target.rb_MCB_directpay = null;
    target.rb_aamarpay_directpay = null;
    target.rb_authorize_net = null;
    target.rb_mcb_gateway = null;
    target.rb_aamarpay_gateway = null;
    target.rb_razorpay_gateway = null;
    target.ll_payu = null;
    target.llPaypal = null;
    target.ll_authorize_net = null;
    target.ll_mcb_gateway = null;
    target.ll_aamarpay_gateway = null;
    target.ll_razorpay_gateway = null;

    // Each anonymous listener captures target, so removing it cuts the link from these views back
    // to the activity. The local click-target fields make this possible even though the activity
    // fields are already null.
    llCodClickTarget.setOnClickListener(null);
    llCodClickTarget = null;
    llWalletClickTarget.setOnClickListener(null);
    llWalletClickTarget = null;
    btnConfirmClickTarget.setOnClickListener(null);
    btnConfirmClickTarget = null;
    btnAddMoneyClickTarget.setOnClickListener(null);
    btnAddMoneyClickTarget = null;
    tvAllTransactionsClickTarget.setOnClickListener(null);
    tvAllTransactionsClickTarget = null;
    llPatymClickTarget.setOnClickListener(null);
    llPatymClickTarget = null;
    llStripeClickTarget.setOnClickListener(null);
    llStripeClickTarget = null;
    llCouponClickTarget.setOnClickListener(null);
    llCouponClickTarget = null;
    llPayuClickTarget.setOnClickListener(null);
    llPayuClickTarget = null;
    llPaypalClickTarget.setOnClickListener(null);
    llPaypalClickTarget = null;
    llAuthorizeNetClickTarget.setOnClickListener(null);
    llAuthorizeNetClickTarget = null;
    llMcbGatewayClickTarget.setOnClickListener(null);
    llMcbGatewayClickTarget = null;
    llAamarpayGatewayClickTarget.setOnClickListener(null);
    llAamarpayGatewayClickTarget = null;
    llRazorpayGatewayClickTarget.setOnClickListener(null);
    llRazorpayGatewayClickTarget = null;
    // The back button and the four rows that have no activity field are cleared the same way,
    // through their click-target fields only.
    ivBackButtonClickTarget.setOnClickListener(null);
    ivBackButtonClickTarget = null;
    llFastPayClickTarget.setOnClickListener(null);
    llFastPayClickTarget = null;
    llDirectPayClickTarget.setOnClickListener(null);
    llDirectPayClickTarget = null;
    llMcbDirectpayClickTarget.setOnClickListener(null);
    llMcbDirectpayClickTarget = null;
    llAamarpayDirectpayClickTarget.setOnClickListener(null);
    llAamarpayDirectpayClickTarget = null;
  }
}
