/*
 * Shows the signed-in customer's profile. onCreateView binds the five text views and the edit
 * button, then getProfile posts the stored customer id and token with the vendor id. The answer
 * arrives later in setApiPostResponse under the tag "getProfile", which fills the views from the
 * first customer record. It builds the area line from area and region, and the address line from
 * address, city and state, through joined. Session.setRetrofit(this) must run before the call so
 * that this fragment receives the answer.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.getProfileReaponse.ProfileFinalResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * The side menu's profile: the customer's name, e-mail, phone number, region and area and address
 * (getProfile). Edit opens EditProfileFragment.
 */
public class ProfileFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * These are filled only in setApiPostResponse, so they keep the layout's text until a
     * successful answer arrives.
     */
    TextView txtProfileName;
    TextView txtProfileEmail;
    TextView txtProfileMobile;
    TextView txtProfileArea;
    TextView txtProfileAddress;

    private Session mSession;
    private ApiService mApiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        txtProfileName = rootView.findViewById(R.id.txt_profile_name);
        txtProfileEmail = rootView.findViewById(R.id.txt_profile_email);
        txtProfileMobile = rootView.findViewById(R.id.txt_profile_mobile);
        txtProfileArea = rootView.findViewById(R.id.txt_profile_area);
        txtProfileAddress = rootView.findViewById(R.id.txt_profile_address);
        rootView.findViewById(R.id.btn_edit_profile).setOnClickListener(v ->
                Session.setFragmentTransaction(new EditProfileFragment(), "EditProfileFragment", getString(R.string.account_edit_profile), 1));

        // The session and the service must exist before getProfile, which reads the stored
        // customer list through mSession.
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        getProfile();
        return rootView;
    }

    private void getProfile() {
        // Reads the customer list saved as JSON under "CustomInfoList". Only its first entry
        // supplies the id and token, so a saved, non-empty list is a precondition.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new TypeToken<List<CustomerInfoResponse>>() {
        }.getType());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        // The vendor id is sent as a string, with 0 as the default passed to getPrefrences.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            // Registers this fragment as the receiver before the call is made. The tag
            // "getProfile" is what setApiPostResponse checks.
            Session.setRetrofit(this);
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(mApiService.getProfileData(jsonObject), "getProfile", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // Dismisses the progress dialog for every answer, whatever its tag, before any check.
        AsyncProgressDialog.dismiss();
        // isAdded stops the update when the fragment was removed while the call was in flight,
        // because then its views and resources must not be touched.
        if (type.equalsIgnoreCase("getProfile") && response.body() != null && isAdded()) {
            ProfileFinalResponse profile = (ProfileFinalResponse) response.body();
            // Only a success code of 1 with at least one customer record fills the views. Any
            // other answer leaves them unchanged and goes to Utils.invalidUser only when its
            // message code is 1053.
            if (profile.getSuccessCode() == 1 && profile.getCustomerInfo() != null && !profile.getCustomerInfo().isEmpty()) {
                CustomerInfoResponse info = profile.getCustomerInfo().get(0);
                txtProfileName.setText(info.getName());
                txtProfileEmail.setText(info.getEmail());
                txtProfileMobile.setText(info.getMobile());
                // Example: area "North" with a null region gives "North", and area " " with region
                // "East" gives "East".
                txtProfileArea.setText(joined(info.getAreaName(), info.getRegionName()));
                txtProfileAddress.setText(joined(info.getAddress(), info.getCity(), info.getState()));
            } else if (profile.getMessageCode() != null && profile.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            }
        }
        return null;
    }

    /** The parts that are given, joined with commas. */
    private static String joined(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                // Null and blank parts are dropped and the rest are trimmed. The comma is added
                // only once the text already holds a part, so ("12 Main St ", null, "Kerala")
                // gives "12 Main St, Kerala", and all-empty parts give "".
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return text.toString();
    }
}
