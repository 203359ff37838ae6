/*
 * Shows one wallet movement in two stages. onCreateView fills the header straight from the
 * UserTransactionResponseList it was given: type, status, id, balance after, date and time, signed
 * amount and the gateway row. getTransactionDetails then requests the movement's lines by its
 * transaction id. The callback fills rvTransectionItem, the reason, the one-time, subscription and
 * container sections through showLines, and the signature and proof through showImage. Both
 * helpers return whether they showed anything, and those results set the visibility of the
 * container header and the signature card.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.TransactionDetailsAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.allTransectionResponse.UserTransactionResponseList;
import com.meltavel.user.models.getOrderHistoryResponse.OrderItem;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.transactionDetailsResponse.TransactionFinalResponse;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One wallet movement, opened from the wallet's list (TransectionHeaderAdapter): its type, amount,
 * status, date, id, gateway id and the balance after it, then what it paid for
 * (transactiondetailsv2): one-time order, subscription and container lines, the reason, and the
 * delivery's signature and proof.
 */
public class TransectionDetailsFragment extends Fragment {

    RecyclerView rvTransectionItem;
    TextView txtDetailsType;
    TextView txtAmt;
    TextView txtStatus;
    ImageView ivType;
    TextView tvDate;
    TextView txtWalletTransId;
    LinearLayout ll_order_details;
    TextView Tv_no_onetime;
    TextView Tv_no_subscription;
    TextView Tv_no_containerdata;
    TextView txtPaytmId;
    LinearLayout llPatymView;
    TextView txtReason;
    TextView tvWalletBal;
    TextView txtPaytm;
    LinearLayout Ll_subscriptiondata;
    LinearLayout Ll_onetimeorder_data;
    LinearLayout Ll_container_data;
    LinearLayout Layout_conatainer_header_info;
    LinearLayout Ll_container_main_lay;
    LinearLayout Ll_OneTime_Main;
    LinearLayout Ll_subscription_Main;
    CardView card_view_signature;
    ImageView Iv_signature;
    ImageView Iv_proof;
    LinearLayout Linear_signature;
    LinearLayout Linear_proof;

    private Unbinder unbinder;
    /**
     * Read by onCreateView for the header and by getTransactionDetails for the request id and the
     * "Dr" check in the callback.
     */
    private UserTransactionResponseList data;

    /** The movement, and the screen the wallet was opened from (back returns to it through the back stack). */
    public TransectionDetailsFragment(UserTransactionResponseList data, String screen) {
        this.data = data;
    }

    public TransectionDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transection_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        txtDetailsType.setText(data.getTransactionType());
        txtStatus.setText(data.getStatus());
        // The id is shown after a "# " prefix.
        txtWalletTransId.setText("# " + data.getTransactionId());
        tvWalletBal.setText(getResources().getString(R.string.txtbal) + " " + Utils.getPriceFormatter(data.getBalance()));
        // Both values are read as a date and a time joined by "T". created keeps the part before
        // it and time the part after it; a time without "T" makes the index 1 lookup throw.
        String[] created = data.getCreated().split("T");
        String time = data.getTime().split("T")[1];
        // Constants.Hr_24_Format picks between the 24-hour and 12-hour display of the same time
        // part.
        time = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_with24hrtime(time) : Utils.return_12_Hr_Format_with24hrtime(time);
        tvDate.setText(Utils.return_date_format_UI(created[0]) + ", " + time);

        // "Dr", in any letter case, gets the debit icon and a minus sign. Every other value gets
        // the credit icon and a plus sign.
        if (data.getTransactionAmountType().equalsIgnoreCase("Dr")) {
            ivType.setImageResource(R.mipmap.rupees_debit);
            txtAmt.setText("-   " + Utils.getPriceFormatter(data.getAmount()));
        } else {
            ivType.setImageResource(R.mipmap.rupees_credit);
            txtAmt.setText("+   " + Utils.getPriceFormatter(data.getAmount()));
        }

        // A gateway payment shows the gateway's transaction id.
        if (data.getTXNID() != null && !data.getTXNID().isEmpty()) {
            llPatymView.setVisibility(View.VISIBLE);
            // The row's label falls back to the txt_pay_u_txn string when no payment method is
            // given.
            txtPaytm.setText(data.getPayment_method() != null ? data.getPayment_method() : getResources().getString(R.string.txt_pay_u_txn));
            txtPaytmId.setText(data.getTXNID());
        } else {
            llPatymView.setVisibility(View.GONE);
        }

        rvTransectionItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout manager is set first so the adapter set in the callback can lay out rows.
        getTransactionDetails();
        return rootView;
    }

    /** What the movement paid for, the reason, and the delivery's signature and proof. */
    private void getTransactionDetails() {
        Session session = new Session(getActivity());
        List<CustomerInfoResponse> customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new TransectionDetailsFragmentCustomerListToken(this).getType());
        JsonObject object = new JsonObject();
        try {
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
            object.addProperty(Constants.VENDOR_ID, session.getPrefrences(Constants.VENDOR_ID, 0).toString());
            // The request body names the movement by the same transaction id shown in the header.
            object.addProperty("transaction_id", data.getTransactionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RestClient.getClient().create(ApiService.class).getTrasactionProduct(object).enqueue(new Callback<TransactionFinalResponse>() {
            @Override
            public void onResponse(Call<TransactionFinalResponse> call, Response<TransactionFinalResponse> response) {
                try {
                    TransactionFinalResponse body = response.body();
                    // On an expired session the method returns before any view is filled. A null
                    // body throws here and the catch leaves the screen as laid out.
                    if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), session);
                        return;
                    }
                    // The adapter receives the whole response.
                    rvTransectionItem.setAdapter(new TransactionDetailsAdapter(getActivity(), body));
                    txtReason.setText(body.getReason());
                    // The reason is hidden when null or empty, so an empty TextView never takes
                    // space.
                    txtReason.setVisibility(body.getReason() != null && !body.getReason().isEmpty() ? View.VISIBLE : View.GONE);

                    // A debit paid for deliveries: its one-time, subscription and (with container
                    // management) container lines are listed, each part with its note when empty.
                    ll_order_details.setVisibility(data.getTransactionAmountType().equalsIgnoreCase("Dr") ? View.VISIBLE : View.GONE);
                    // The sections are filled whatever the type. ll_order_details alone hides them
                    // for anything but "Dr".
                    showLines(body.getOnetimeorder(), Ll_onetimeorder_data, Tv_no_onetime);
                    showLines(body.getSubscription(), Ll_subscriptiondata, Tv_no_subscription);
                    boolean containers = showLines(body.getContainer(), Ll_container_data, Tv_no_containerdata);
                    // The container block follows Constants.container_management alone. Its header
                    // info shows only when showLines found container lines, so with the flag on
                    // and no lines only the note appears.
                    Ll_container_main_lay.setVisibility(Constants.container_management ? View.VISIBLE : View.GONE);
                    Layout_conatainer_header_info.setVisibility(containers ? View.VISIBLE : View.GONE);

                    boolean signature = showImage(body.getSignature(), Iv_signature, Linear_signature);
                    boolean proof = showImage(body.getProof(), Iv_proof, Linear_proof);
                    // The card shows when at least one of the two images has a URL. Example:
                    // signature present, proof empty gives a visible card with only the signature
                    // frame.
                    card_view_signature.setVisibility(signature || proof ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request shows nothing. The header filled in onCreateView stays, and the
            // detail sections keep their layout defaults.
            @Override
            public void onFailure(Call<TransactionFinalResponse> call, Throwable t) {
            }
        });
    }

    /** One row per line (name, quantity, amount); the note shows when there is none. */
    private boolean showLines(List<OrderItem> lines, LinearLayout rows, TextView none) {
        // Cleared first so that filling the same section again does not duplicate rows.
        rows.removeAllViews();
        // Null and empty lists both count as none, which shows the note and returns false.
        boolean any = lines != null && lines.size() > 0;
        none.setVisibility(any ? View.GONE : View.VISIBLE);
        if (any) {
            for (OrderItem line : lines) {
                // Inflated against rows so layout params fit that parent. The false argument
                // leaves attaching to the addView below.
                View row = getLayoutInflater().inflate(R.layout.item_transactions_details, rows, false);
                ((TextView) row.findViewById(R.id.txt_product_name)).setText(line.getProductName());
                ((TextView) row.findViewById(R.id.txt_product_qty)).setText(String.valueOf(line.getQuantity()));
                ((TextView) row.findViewById(R.id.txt_product_price)).setText(Utils.getPriceFormatter(line.getPrice()));
                rows.addView(row);
            }
        }
        return any;
    }

    /**
     * Shows frame only for a non-empty URL and loads it through Utils' Glide helper. The return
     * value feeds the signature card check.
     */
    private boolean showImage(String url, ImageView image, LinearLayout frame) {
        boolean any = url != null && !url.isEmpty();
        frame.setVisibility(any ? View.VISIBLE : View.GONE);
        if (any) {
            Utils.loadImageByGlideCategory(getActivity(), image, url);
        }
        return any;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
