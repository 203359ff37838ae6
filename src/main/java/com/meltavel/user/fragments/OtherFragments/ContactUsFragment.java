/*
 * Builds the contact screen from two sources. showMilkman reads the milkman saved under
 * "driverInfo" locally, while getContactUs posts the vendor id (plus user and token when logged
 * in) and fills the office and relationship manager parts through showContact. A failed or empty
 * reply hides the contact block and shows txtNoContact instead. dial is shared by all the call
 * buttons.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.contactUsResponse.ContactUsResponse;
import com.meltavel.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact us (side menu, also for guests): the office's address and number (call or WhatsApp),
 * the customer's relationship manager (contactus) and the customer's milkman as the home screen
 * stored him ("driverInfo"). When the server has no contact, a line says so.
 */
public class ContactUsFragment extends Fragment {

    TextView txtUserAddress;
    CardView cvYourMilkman;
    TextView tvCallUs;
    TextView txtName;
    TextView txtPhoneNo;
    TextView txtEmailAddress;
    CardView cvOfficeCall;
    CardView cv_office_whatsapp;
    TextView txtOfficeNo;
    TextView txtNoContact;
    TextView tvName;
    LinearLayout llContact;
    CardView cvRelationManager;
    CardView ccCovid;

    private Session mSession;

    public ContactUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);
        mSession = new Session(getActivity());
        // The milkman card is set from local data first, so it does not wait for the network
        // reply.
        showMilkman();
        getContactUs();
        return view;
    }

    /** The milkman card shows once the home screen has stored the customer's milkman. */
    private void showMilkman() {
        DriverInfoResponse driver = null;
        // Guests never show the milkman card, because driver stays null for them.
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            driver = mSession.getPrefrencesDriverInfoModel("driverInfo", new DriverInfoResponse());
        }
        // A stored milkman whose name is null or empty counts as none.
        if (driver == null || driver.getName() == null || driver.getName().isEmpty()) {
            cvYourMilkman.setVisibility(View.GONE);
            return;
        }
        // The number is captured now, so a tap dials the value stored when the card was filled.
        final String mobile = driver.getMobile();
        tvName.setText(driver.getName());
        cvYourMilkman.setVisibility(View.VISIBLE);
        tvCallUs.setOnClickListener(v -> dial(mobile));
    }

    private void getContactUs() {
        JsonObject object = new JsonObject();
        // A guest request carries only the vendor id; a logged-in one also carries the first
        // stored customer's id and token.
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new ContactUsFragmentCustomerListToken(this).getType());
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
        }
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        RestClient.getClient().create(ApiService.class).getContactUs(object).enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                ContactUsResponse body = response.body();
                // The reply can arrive after the fragment is detached; nothing is touched then.
                if (getActivity() == null) {
                    return;
                }
                // Success code and message code are null-checked, so a body missing either falls
                // through to the "no contact" branch.
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    showContact(body);
                } else if (body != null && body.getMessageCode() != null && body.getMessageCode() == 1053) {
                    // Message code 1053 sends the user through Utils.invalidUser, and the contact
                    // views are left as they are.
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    llContact.setVisibility(View.GONE);
                    txtNoContact.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                if (getActivity() != null) {
                    llContact.setVisibility(View.GONE);
                    txtNoContact.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showContact(ContactUsResponse contact) {
        llContact.setVisibility(View.VISIBLE);
        txtNoContact.setVisibility(View.GONE);
        txtUserAddress.setText(contact.getAddress());
        final String officeNo = contact.getOfficeNo();
        txtOfficeNo.setText(officeNo);
        cvOfficeCall.setOnClickListener(v -> dial(officeNo));
        // The office number goes into the WhatsApp link unchanged, so it must already be in the
        // form that link expects.
        cv_office_whatsapp.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=" + officeNo))));
        // The relationship manager card appears only when the reply has a name.
        if (contact.getName() == null || contact.getName().isEmpty()) {
            cvRelationManager.setVisibility(View.GONE);
        } else {
            cvRelationManager.setVisibility(View.VISIBLE);
            txtName.setText(contact.getName());
            txtPhoneNo.setText(contact.getPhoneNo());
            txtEmailAddress.setText(contact.getEmail());
            final String phoneNo = contact.getPhoneNo();
            cvRelationManager.setOnClickListener(v -> dial(phoneNo));
        }
    }

    private void dial(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
