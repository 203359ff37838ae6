/*
 * Binds the transaction details screen's views to its fragment's fields and later releases them.
 * The constructor finds each view by id in the inflated source layout and casts it to the declared
 * widget type. These include the item list, the amount, status, date and id texts, the order,
 * container and subscription sections, and the signature and proof images. No click listeners are
 * attached, so unbind only nulls the same fields and clears target. unbind must follow the
 * constructor exactly once, because a second call finds target null and throws.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class TransectionDetailsFragment_ViewBinding implements Unbinder {
    /**
     * source must be the root of a layout containing every id below. findRequiredViewAsType throws
     * if an id is absent, or if its view is not of the given class or a subclass. Removing a view
     * from the layout or changing its widget type therefore means editing the matching line here.
     */
    public TransectionDetailsFragment_ViewBinding(TransectionDetailsFragment target, View source) {
        this.target = target;

        // Each assignment in this constructor is paired with a null assignment in unbind. A field
        // added in one place but not the other stays referencing a view after unbinding.
        target.rvTransectionItem = Utils.findRequiredViewAsType(source, R.id.rv_transection_item, "field 'rvTransectionItem'", RecyclerView.class);
        target.txtDetailsType = Utils.findRequiredViewAsType(source, R.id.txt_details_type, "field 'txtDetailsType'", TextView.class);
        target.txtAmt = Utils.findRequiredViewAsType(source, R.id.txt_amt, "field 'txtAmt'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.txtWalletTransId = Utils.findRequiredViewAsType(source, R.id.txt_wallet_trans_id, "field 'txtWalletTransId'", TextView.class);
        target.ll_order_details = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'll_order_details'", LinearLayout.class);
        target.Tv_no_onetime = Utils.findRequiredViewAsType(source, R.id.Tv_no_onetime, "field 'Tv_no_onetime'", TextView.class);
        target.Tv_no_subscription = Utils.findRequiredViewAsType(source, R.id.Tv_no_subscription, "field 'Tv_no_subscription'", TextView.class);
        target.Tv_no_containerdata = Utils.findRequiredViewAsType(source, R.id.Tv_no_containerdata, "field 'Tv_no_containerdata'", TextView.class);
        target.txtPaytmId = Utils.findRequiredViewAsType(source, R.id.txt_paytm_id, "field 'txtPaytmId'", TextView.class);
        target.llPatymView = Utils.findRequiredViewAsType(source, R.id.ll_patym_view, "field 'llPatymView'", LinearLayout.class);
        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
        target.tvWalletBal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bal, "field 'tvWalletBal'", TextView.class);
        target.txtPaytm = Utils.findRequiredViewAsType(source, R.id.txt_paytm, "field 'txtPaytm'", TextView.class);
        target.Ll_subscriptiondata = Utils.findRequiredViewAsType(source, R.id.Ll_subscriptiondata, "field 'Ll_subscriptiondata'", LinearLayout.class);
        target.Ll_onetimeorder_data = Utils.findRequiredViewAsType(source, R.id.Ll_onetimeorder_data, "field 'Ll_onetimeorder_data'", LinearLayout.class);
        target.Ll_container_data = Utils.findRequiredViewAsType(source, R.id.Ll_container_data, "field 'Ll_container_data'", LinearLayout.class);
        target.Layout_conatainer_header_info = Utils.findRequiredViewAsType(source, R.id.Layout_conatainer_header_info, "field 'Layout_conatainer_header_info'", LinearLayout.class);
        target.Ll_container_main_lay = Utils.findRequiredViewAsType(source, R.id.Ll_container_main_lay, "field 'Ll_container_main_lay'", LinearLayout.class);
        target.Ll_OneTime_Main = Utils.findRequiredViewAsType(source, R.id.Ll_OneTime_Main, "field 'Ll_OneTime_Main'", LinearLayout.class);
        target.Ll_subscription_Main = Utils.findRequiredViewAsType(source, R.id.Ll_subscription_Main, "field 'Ll_subscription_Main'", LinearLayout.class);
        // The card and both images are cast to CardView and ImageView, so the layout must use
        // those widgets, or subclasses of them, for these ids.
        target.card_view_signature = Utils.findRequiredViewAsType(source, R.id.card_view_signature, "field 'card_view_signature'", CardView.class);
        target.Iv_signature = Utils.findRequiredViewAsType(source, R.id.Iv_signature, "field 'Iv_signature'", ImageView.class);
        target.Iv_proof = Utils.findRequiredViewAsType(source, R.id.Iv_proof, "field 'Iv_proof'", ImageView.class);
        target.Linear_signature = Utils.findRequiredViewAsType(source, R.id.Linear_signature, "field 'Linear_signature'", LinearLayout.class);
        target.Linear_proof = Utils.findRequiredViewAsType(source, R.id.Linear_proof, "field 'Linear_proof'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransectionDetailsFragment target = this.target;
        // A second unbind stops here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views so the binding counts as released. The local copy
        // is still used for the nulling below.
        this.target = null;

        // Dropping these references lets the old view tree be garbage-collected even while the
        // fragment object itself stays alive.
        target.rvTransectionItem = null;
        target.txtDetailsType = null;
        target.txtAmt = null;
        target.txtStatus = null;
        target.ivType = null;
        target.tvDate = null;
        target.txtWalletTransId = null;
        target.ll_order_details = null;
        target.Tv_no_onetime = null;
        target.Tv_no_subscription = null;
        target.Tv_no_containerdata = null;
        target.txtPaytmId = null;
        target.llPatymView = null;
        target.txtReason = null;
        target.tvWalletBal = null;
        target.txtPaytm = null;
        target.Ll_subscriptiondata = null;
        target.Ll_onetimeorder_data = null;
        target.Ll_container_data = null;
        target.Layout_conatainer_header_info = null;
        target.Ll_container_main_lay = null;
        target.Ll_OneTime_Main = null;
        target.Ll_subscription_Main = null;
        target.card_view_signature = null;
        target.Iv_signature = null;
        target.Iv_proof = null;
        target.Linear_signature = null;
        target.Linear_proof = null;
    }

    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private TransectionDetailsFragment target;
}
