/*
 * Collects a help request and posts it to the server. Tapping one of four issue rows sets
 * mIssueType and shows that row's tick. Products are fetched once on creation and fill a spinner
 * and a picture grid in the same order, so a grid position also selects the matching spinner
 * entry. Submitting checks the issue type and the message, then sends them with the user's id,
 * token and vendor id. For a product issue it also sends the chosen product's id when there is
 * one.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.GridAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.vendorProductListResponse.Datum;
import com.meltavel.user.models.vendorProductListResponse.VendorProductListResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.ExpandableHeightGridView;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help and support (side menu): the user picks an issue type (delivery, service, product or
 * other), for a product issue also the product (spinner, or the picture grid that the product row
 * opens), writes the message and sends it (addfeedback). An empty message is not sent. The
 * products come from getVendorProductListV2.
 */
public class Feedback_Fragment extends Fragment {

    /** Position of the product chosen in the grid (GridAdapter highlights it); -1 for none. */
    public static int selectItem = -1;

    ImageView dropdown;
    ImageView right;
    CardView rlDeliveryIssue;
    ImageView ivServiceBack;
    ImageView dropdownServices;
    ImageView rightServices;
    CardView rlServices;
    ImageView ivProductBack;
    ImageView dropdownProducts;
    ImageView rightProduct;
    CardView rlFeedbackProduct;
    TextView txtSelectProduct;
    ImageView iv_image;
    Spinner spProducts;
    CardView rlSelectProduct;
    ImageView ivOtherBack;
    ImageView dropdownOther;
    ImageView rightOthers;
    CardView rlOthers;
    ImageView ivDropdown;
    ImageView ivRight;
    FrameLayout flContainer;
    RelativeLayout llContainer;
    ExpandableHeightGridView gvProducts;
    LinearLayout llProductList;
    CardView rlProductIssue;
    EditText etFeedback;
    CardView llFeedback;
    Button btnSubmit;
    LinearLayout llMain;

    /** The vendor's products, in the order of the spinner and the grid. */
    List<Datum> allProductsList = new ArrayList<>();
    /** Id of the product chosen in the spinner. */
    Integer mSelectedProductId;
    /** Name of the product chosen in the spinner. */
    String selected;
    /** The chosen issue type: delivery, service, product or other; null until one is chosen. */
    private String mIssueType;

    private Session mSession;
    private ApiService mApiService;
    /**
     * userObject reads the first entry, so both requests need at least one stored customer.
     */
    private List<CustomerInfoResponse> customerList;
    private GridAdapter mGridAdapter;

    public Feedback_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        mSession = new Session(getActivity());
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        mApiService = RestClient.getClient().create(ApiService.class);
        // selectItem is static and outlives this fragment, so it is reset here; otherwise the grid
        // would highlight a choice from an earlier visit.
        selectItem = -1;

        rlDeliveryIssue.setOnClickListener(v -> selectIssue("delivery"));
        rlServices.setOnClickListener(v -> selectIssue("service"));
        rlFeedbackProduct.setOnClickListener(v -> selectIssue("product"));
        rlOthers.setOnClickListener(v -> selectIssue("other"));
        spProducts.setOnItemSelectedListener(new Feedback_FragmentProductSelected(this));
        rlSelectProduct.setOnClickListener(new Feedback_FragmentSelectProductClick(this));
        // The tapped position indexes allProductsList and the spinner alike.
        gvProducts.setOnItemClickListener((parent, v, position, id) -> selectGridProduct(position));
        btnSubmit.setOnClickListener(v -> submitFeedback());

        // The only product request. Until it answers, the spinner and grid have no adapter, so no
        // product can be chosen.
        getProducts();
        return view;
    }

    /** Marks the chosen issue type's row; the product rows show only for a product issue. */
    private void selectIssue(String issueType) {
        // Each tap replaces the type, and the previous row loses its tick.
        mIssueType = issueType;
        mark(dropdown, right, issueType.equals("delivery"));
        mark(dropdownServices, rightServices, issueType.equals("service"));
        mark(dropdownProducts, rightProduct, issueType.equals("product"));
        mark(dropdownOther, rightOthers, issueType.equals("other"));
        rlSelectProduct.setVisibility(issueType.equals("product") ? View.VISIBLE : View.GONE);
        // The picture grid closes on every change of issue type.
        rlProductIssue.setVisibility(View.GONE);
    }

    /**
     * A chosen row shows its tick and hides its dropdown arrow; an unchosen row does the reverse.
     */
    private void mark(ImageView dropdownIcon, ImageView rightIcon, boolean chosen) {
        dropdownIcon.setVisibility(chosen ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }

    /** The product row was tapped: the picture grid of the products opens or closes. */
    void show_Product_Dialog() {
        // Toggles the grid: visible becomes gone, and gone or invisible becomes visible.
        rlProductIssue.setVisibility(rlProductIssue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A product of the grid is chosen: it is highlighted, shown in the product row and chosen in the spinner. */
    private void selectGridProduct(int position) {
        selectItem = position;
        // Redraws the grid so GridAdapter highlights the new selectItem.
        mGridAdapter.notifyDataSetChanged();
        // The same position picks the same product in the spinner, because both adapters are built
        // from allProductsList in order.
        spProducts.setSelection(position);
        ivDropdown.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        String image = allProductsList.get(position).getImage();
        // A product without an image leaves the previous picture in place.
        if (image != null && !image.isEmpty()) {
            Utils.loadImageByGlideCategory(getActivity(), iv_image, image);
        }
        rlProductIssue.setVisibility(View.GONE);
    }

    /**
     * Body shared by both requests; the vendor id defaults to 0 and is sent in string form.
     */
    private JsonObject userObject() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return object;
    }

    /** The vendor's products fill the spinner and the grid. */
    private void getProducts() {
        // Enqueued directly with Retrofit, with no connectivity check or progress dialog. The
        // callbacks may run after the fragment has left, which is why they check getActivity
        // first.
        mApiService.getVendorProductList(userObject()).enqueue(new Callback<VendorProductListResponse>() {
            @Override
            public void onResponse(Call<VendorProductListResponse> call, Response<VendorProductListResponse> response) {
                VendorProductListResponse body = response.body();
                // A missing body, for example from an error status, or a detached fragment ends
                // the callback without any message.
                if (body == null || getActivity() == null) {
                    return;
                }
                // Message code 1053 hands the session to Utils.invalidUser.
                if (body.getMessageCode() != null && body.getMessageCode() == 1053) {
                    Utils.invalidUser(getActivity(), mSession);
                } else if (body.getData() != null) {
                    allProductsList = body.getData();
                    List<String> names = new ArrayList<>();
                    // names runs parallel to allProductsList, so index i names product i.
                    for (Datum product : allProductsList) {
                        names.add(product.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
                    // The closed spinner uses the platform's row layout, while the open list uses
                    // the app's spinner_row.
                    adapter.setDropDownViewResource(R.layout.spinner_row);
                    spProducts.setAdapter(adapter);
                    mGridAdapter = new GridAdapter(getActivity(), allProductsList);
                    gvProducts.setAdapter(mGridAdapter);
                }
            }

            @Override
            public void onFailure(Call<VendorProductListResponse> call, Throwable t) {
                // A failure without a message shows nothing.
                if (getActivity() != null && t.getMessage() != null) {
                    Alerts.showCustomAlert(getActivity(), t.getMessage(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** Sends the feedback; without an issue type or a message nothing is sent. */
    private void submitFeedback() {
        String message = etFeedback.getText().toString().trim();
        // The issue type is checked before the message, so a user missing both sees the issue-type
        // alert first.
        if (mIssueType == null) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.info_select_issue_type), getResources().getColor(R.color.red));
            return;
        }
        if (message.isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.info_enter_feedback), getResources().getColor(R.color.red));
            return;
        }
        JsonObject object = userObject();
        object.addProperty("feedback_type", mIssueType);
        object.addProperty("message", message);
        // product_id is sent only for a product issue and only once a product has been chosen;
        // otherwise it is left out.
        if (mIssueType.equals("product") && mSelectedProductId != null) {
            object.addProperty("product_id", mSelectedProductId);
        }
        // The button stays disabled until the answer or a failure arrives, so a second tap cannot
        // send a duplicate.
        btnSubmit.setEnabled(false);
        mApiService.addfeedback(object).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse body = response.body();
                if (getActivity() == null) {
                    return;
                }
                // Re-enabled before the body check, so another try is possible even when the body
                // is null.
                btnSubmit.setEnabled(true);
                if (body == null) {
                    return;
                }
                if (body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    Alerts.showCustomAlert(getActivity(), body.getMessageText(), getResources().getColor(R.color.colorPrimary));
                    // Success clears only the message; the issue type and product stay chosen for
                    // another send.
                    etFeedback.setText("");
                } else if (body.getMessageCode() != null && body.getMessageCode() == 1053) {
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (getActivity() != null) {
                    // A failure only re-enables the button; no alert is shown.
                    btnSubmit.setEnabled(true);
                }
            }
        });
    }
}
