package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.adapters.DurationAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edit screen for an active subscription. It picks the delivery address and duration, shows the
 * delivery-charge notice and summary price, and posts the delivery-timing request through the
 * shared Retrofit callback.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements
        View.OnClickListener,
        OnUpdateAddressListener,
        OnUpdateAddAddressListener,
        RetrofitPostDataListener,
        EndDateSelectionListener,
        ChangeSummaryListner,
        StepView.OnStepClickListener,
        DatePickerDialog.OnDateSetListener,
        AdapterView.OnItemSelectedListener,
        TraceFieldInterface {

    TextView tv_end_date;
    public LinearLayout rlTotalAmt;
    TextView txt_total_amount;
    // Widgets
    LinearLayout ll_delivery_address;
    int total_duration1=0;



    private SubscriptionsList activeSubsData;
    private EndDateData model_endDateData;

    // Variables
    private int subscription_type;
    private int durationId;
    private int mDay_start;
    private int mMonth_start;
    private int mYear_start;

    // API
    private ApiService mApiService;
    public static String mApiIdentify;
    private Dialog mDialog;

    private ProductChild mSelectedChildProduct;
    public static int mAddressId;
    LinearLayout ll_summary;
    private Session mSession;

    private List<CustomerInfoResponse> customerList;
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    private TextView txt_customer_address;
    private String minimum_amount="0";
    String start_DATE_FINAL;
    private String str_delivery_charge="0";
    public LinearLayout rl_total_amt;
    private LinearLayout Linear_lay_delivery_charges;
    private TextView Tv_deliverycharges_message;


    /**
     * Builds the start date and a copy moved forward by the chosen duration. The end copy is moved
     * only once an end date has been chosen (tv_end_date not empty).
     */
    private void updateTotalPrice(int year, int mon, int day){

            Calendar c = Calendar.getInstance();
            Calendar c1 = Calendar.getInstance();

            c.set(year,mon,day);
            c1.set(year,mon,day);
            c.getTimeInMillis();

            if(tv_end_date.getText().toString()!=null&&!tv_end_date.getText().toString().isEmpty()) {
                 if (model_endDateData.getName().equalsIgnoreCase("Day") || model_endDateData.getName().equalsIgnoreCase("Days")) {
                     c1.add(Calendar.DAY_OF_MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Week")) {
                     // Adding to WEEK_OF_MONTH moves the date by whole weeks of 7 days each.
                     c1.add(Calendar.WEEK_OF_MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Month")) {
                     c1.add(Calendar.MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Year")) {
                     c1.add(Calendar.YEAR, model_endDateData.getDuration());
                 }
                 c1.getTimeInMillis();

             }



    }


    /**
     * Retrofit Interfaces
     **/
    @Override
    public void setApiListener() {
        Session.setRetrofit(this);
    }

    private void getProductDeliveryTiming() {


        JsonObject mProductDelivery = new JsonObject();
        // Needs at least one customer entry, because the user id and token come from index 0.
        mProductDelivery.addProperty("user_id", customerList.get(0).getId());
        mProductDelivery.addProperty("token", customerList.get(0).getToken());
        mProductDelivery.addProperty("category_id", activeSubsData.getCategoryId());
        mProductDelivery.addProperty("address_id", mAddressId);
        mProductDelivery.addProperty("product_id", activeSubsData.getProductId());
        // When no start date has been picked, selected_date is sent as an empty string rather than
        // left out.
        if(start_DATE_FINAL!=null)
        {
            mProductDelivery.addProperty("selected_date", start_DATE_FINAL);
        }
        else
        {
            mProductDelivery.addProperty("selected_date", "");
        }
        // The vendor id is read with a default of 0 and always sent as a string.
        mProductDelivery.addProperty(Constants.VENDOR_ID,mSession.getPrefrences(Constants.VENDOR_ID,0).toString());

        if (Connectivity.isConnected(getActivity())) {
            // The tag goes with the call and is also kept in a static field, which every instance
            // of this fragment shares.
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDeliveryTiming(mProductDelivery), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }



    /**
     * Delivery Address Listener
     **/
    @Override
    public void updateAddAddress(String address, int address_id) {
        txt_customer_address.setText(address);
        mAddressId = address_id;
        // AppController keeps the same address id as a string, next to the static int.
        AppController.mAddressId = String.valueOf(address_id);
        // Each address change rebuilds the API client and registers this fragment as the Retrofit
        // listener again.
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);

    }

    @Override
    public void updateAddress(String address, int address_id, int position, int area_id) {
        txt_customer_address.setText(address);
        mAddressId = address_id;
        AppController.mAddressId = String.valueOf(address_id);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        ll_delivery_address.setVisibility(View.VISIBLE);

    }




    @Override
    public void getSelectedEndDate(EndDateData endDateData) {


        model_endDateData = endDateData;

        // These names are compared with localized resources. Only Day and Days set the label, so
        // other units leave the previous text in place.
        if(endDateData.getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.day)))
        {
            tv_end_date.setText(endDateData.getDuration() + " "+getActivity().getResources().getString(R.string.delivery));
        }
        else if(endDateData.getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.days)))
        {
            tv_end_date.setText(endDateData.getDuration() + " "+getActivity().getResources().getString(R.string.deliveries));
        }

        durationId = endDateData.getId();

        rl_total_amt.setVisibility(View.VISIBLE);
        ll_summary.setVisibility(View.GONE);

        if(Constants.FEATURE_DELIVERY_CHARGES)
        {


             // A minimum amount of "0" hides the notice. Both amounts are parsed as doubles, so a
             // non-numeric value throws NumberFormatException.
             if(!minimum_amount.equalsIgnoreCase("0"))
            {
               Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
                Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message)+" "+ Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge))+" "+
                        getResources().getString(R.string.str_charge_message1)+" "+Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));
            }
            else
            {
                Linear_lay_delivery_charges.setVisibility(View.GONE);
            }
        }
        else
        {
            Linear_lay_delivery_charges.setVisibility(View.GONE);
        }
        Calendar c= Calendar.getInstance();


        // Duration is converted to a day count: weeks ×7, months ×30, years ×364. For example, 2
        // months gives 60 and 1 year gives 364.
        if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Day")||model_endDateData.getName().equalsIgnoreCase("Days"))
        {
            c.add(Calendar.DAY_OF_MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration();
        }
        else if(model_endDateData.getName().equalsIgnoreCase("Week"))
        {
            c.add(Calendar.WEEK_OF_MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*7;
        }
        else if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Month"))
        {
            c.add(Calendar.MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*30;

        }
        else if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Year"))
        {
            c.add(Calendar.YEAR,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*364;

        }
        // Errors from the end-date calculation are printed and swallowed, so the dialog below is
        // still dismissed.
        try {
            int startday=mDay_start;
            // Alternate_logic gets the stored month minus one, while Calculate_End_DATE gets it
            // unchanged. A stored 3 is passed as 2 and as 3.
            int startmonth=mMonth_start-1;
            int startyear=mYear_start;


            // Subscription type 2 goes through Alternate_logic. Every other type uses
            // Calculate_End_DATE.
            if (subscription_type==2){
                Alternate_logic(startday,startmonth,startyear,total_duration1);
            }else {
                Calculate_End_DATE(startday,mMonth_start,startyear,total_duration1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs mDialog to have been created by showDurationDialog before a selection arrives.
        mDialog.dismiss();

    }

    private void showDurationDialog() {
        // custom dialog
        try {
            mDialog = new Dialog(getActivity());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_end_date_selection);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The back key closes the dialog, but touches outside it do not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);


            RecyclerView listViewer;
            listViewer = (RecyclerView) mDialog.findViewById(R.id.rv_week);
            listViewer.setLayoutManager(new LinearLayoutManager(getActivity()));
            listViewer.setItemAnimator(new DefaultItemAnimator());
            // Passing this fragment as the listener makes each row tap arrive in
            // getSelectedEndDate.
            DurationAdapter adapter = new DurationAdapter(getActivity(), mEndDateList, this);
            listViewer.setAdapter(adapter);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Change Summary data Listener
     **/
    @Override
    public void changeSummary(ProductChild childproduct, int Position) {
        mSelectedChildProduct = childproduct;
        rlTotalAmt.setVisibility(View.VISIBLE);
        // Shows the selected child product's price. A null price throws here.
        txt_total_amount.setText(Utils.getPriceFormatter(childproduct.getPrice().doubleValue()));

    }

}
