package com.meltavel.user.fragments.OtherFragments;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

  /**
   * Fragment for editing an active subscription. It builds the order payload as a JSON string and
   * passes it to SelectPaymentMethodActivity rather than posting it itself.
   */
  public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, TraceFieldInterface {
  /**
   * Both amounts default to "0" so they parse as numbers before any real values are assigned.
   */
  private String minimum_amount = "0";
  private String str_delivery_charge = "0";
  /**
   * Static, so the selected address is shared by every instance of this fragment.
   */
  public static int mAddressId;
  private String screenImage;

  private int durationId;
  private int subscription_type; //2 for alternate day
  private EndDateData model_endDateData;

  private ProductChild mSelectedChildProduct;
  private SubscriptionsList activeSubsData;

  private List<CustomerInfoResponse> customerList;
  private Session mSession;
  private boolean mIsPrepaid;


  private JSONObject json_obj_mon;
  private JSONObject json_obj_wed;
  private JSONObject json_obj_thrus;
  private JSONObject json_obj_sat;
  private JSONObject json_obj_sun;

  private JSONArray jsonArray_Days;
  private JSONObject json_obj_tues;
  private JSONObject json_obj_fri;

  /**
   * Units per delivery for each weekday. These are used when subscription_type is not 2.
   */
  private int count_Monday = 0;
  private int count_Tuesday = 0;
  private int count_Wednesday = 0;
  private int count_Thursday = 0;
  private int count_Friday = 0;
  private int count_Saturday = 0;
  private int count_Sunday = 0;


  EditText Edtxt_reason_note_for_driver;
  TextView tv_pick_date,tv_pick_time;
  Spinner spinner_reason_note_for_driver;
  private List<String> list_reason_for_driver;

  public ArrayList<Integer> deliveryIdsList;

  private String userStatusType;


  //get json array quantity_day object.
  private void getJson_Object_days_quantity() {
    // Only the seven day objects are filled here, and jsonArray_Days is never touched. The array
    // sent as custom_days must be assembled from these objects separately. A JSONException stops
    // filling partway, and the error is only printed.
    try {
      json_obj_mon = new JSONObject();
      json_obj_tues = new JSONObject();
      json_obj_wed = new JSONObject();
      json_obj_thrus = new JSONObject();
      json_obj_fri = new JSONObject();
      json_obj_sat = new JSONObject();
      json_obj_sun = new JSONObject();

      json_obj_mon.put("day", "1");
      // For alternate-day subscriptions every weekday gets the same count_Alternate, so the
      // per-day counts are ignored. Days are numbered "1" for Monday through "7" for Sunday.
      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_mon.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_mon.put("delivery_price", "0");
        }
        json_obj_mon.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Monday)) {
          json_obj_mon.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_mon.put("delivery_price", "0");
        }
        json_obj_mon.put("quantity", count_Monday);
      }


      json_obj_tues.put("day", "2");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_tues.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_tues.put("delivery_price", "0");
        }
        json_obj_tues.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Tuesday)) {
          json_obj_tues.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_tues.put("delivery_price", "0");
        }
        json_obj_tues.put("quantity", count_Tuesday);
      }
      json_obj_wed.put("day", "3");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_wed.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_wed.put("delivery_price", "0");
        }
        json_obj_wed.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Wednesday)) {
          json_obj_wed.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_wed.put("delivery_price", "0");
        }
        json_obj_wed.put("quantity", count_Wednesday);

      }
      json_obj_thrus.put("day", "4");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_thrus.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_thrus.put("delivery_price", "0");
        }
        json_obj_thrus.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Thursday)) {
          json_obj_thrus.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_thrus.put("delivery_price", "0");
        }
        json_obj_thrus.put("quantity", count_Thursday);

      }
      json_obj_fri.put("day", "5");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_fri.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_fri.put("delivery_price", "0");
        }
        json_obj_fri.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Friday)) {
          json_obj_fri.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_fri.put("delivery_price", "0");
        }
        json_obj_fri.put("quantity", count_Friday);

      }
      json_obj_sat.put("day", "6");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_sat.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sat.put("delivery_price", "0");
        }
        json_obj_sat.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Saturday)) {
          json_obj_sat.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sat.put("delivery_price", "0");
        }
        json_obj_sat.put("quantity", count_Saturday);

      }
      json_obj_sun.put("day", "7");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_sun.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sun.put("delivery_price", "0");
        }
        json_obj_sun.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Sunday)) {
          json_obj_sun.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sun.put("delivery_price", "0");
        }
        json_obj_sun.put("quantity", count_Sunday);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * Units per delivery for alternate-day subscriptions, applied to every weekday.
   */
  int count_Alternate = 0;
  String str_price_value;
  int total_occur;
  int area_id = 0;

  String start_DATE_FINAL;
  String end_date_final;
  double SumTotal_final = 0;
  int total_duration1 = 0;
  private void post_subsApiHit_Infinite() {

    // The start date is checked before the time, and only the first missing value raises an alert.
    if (tv_pick_date.getText().toString().isEmpty()) {
      Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
    } else if (tv_pick_time.getText().toString().isEmpty()) {
      Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));

    } else {
      JsonObject object = new JsonObject();
      if (mSelectedChildProduct != null) {
        object.addProperty("pro_child_id", mSelectedChildProduct.getId());
      }

      // customerList must hold at least one entry, because only the first customer's id and token
      // are sent.
      object.addProperty("user_id", customerList.get(0).getId());
      object.addProperty("token", customerList.get(0).getToken());
      object.addProperty("subscription_id", activeSubsData.getSubscriptionId());
      if (subscription_type == 2) {
        // The product is only logged. This path always sends quantity "0".
        int total_count_quantity = count_Alternate * total_duration1;
        Log.e("total_count_quantity", "" + total_count_quantity);
        object.addProperty("custom_days", String.valueOf(jsonArray_Days));
        object.addProperty("quantity", "0");
        object.addProperty("subscription_type_id", "2");
      } else {
        object.addProperty("subscription_type_id", "1");
        object.addProperty("quantity", "0");
        object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      }

      // Only the first delivery schedule id is sent, and the list must not be empty.
      object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
      object.addProperty("subscription_price", "0");
      object.addProperty("product_id", activeSubsData.getProductId());

      // A visible free-text note takes precedence over the spinner choice.
      if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
        object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
      } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
        // The spinner's placeholder entry, matched ignoring case, counts as no note.
        if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
          object.addProperty("notes", "");
        } else {
          object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
        }

      } else {
        object.addProperty("notes", "");
      }
      object.addProperty("address_id", mAddressId);
      object.addProperty("start_date", start_DATE_FINAL);
      // Infinite subscriptions have no real end, so a fixed placeholder date and duration "0" are
      // sent, along with zero prices.
      object.addProperty("enddate", "0000-00-00");
      object.addProperty("duration_id", "0");

      if(mIsPrepaid) {
        // product type is read but its value is not used
        activeSubsData.getProductType().intValue();
      }

      object.addProperty("status", "active");
      object.addProperty("total_price", "0");

      object.addProperty("area_id", area_id);
      // The vendor id comes from the session, with 0 as the default, and is sent as a string.
      object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

      // This path tags the screen as "activepausesubs" and, unlike the other two, also passes
      // userStatusType and screenImage. It sends no summary.
      startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
              .putExtra("total_price", "0")
              .putExtra("placeOrderObject", object.toString())
              .putExtra("screen", "activepausesubs")
              .putExtra("state", "infinite_subscription")
              .putExtra("userStatusType", userStatusType)
              .putExtra("screenImage", screenImage)

      );
    }
  }

  private String summaryDetails;
  private void subsApiHit_Infinite() {
    JsonObject object = new JsonObject();
    if (mSelectedChildProduct != null) {
      object.addProperty("pro_child_id", mSelectedChildProduct.getId());
    }
    object.addProperty("user_id", customerList.get(0).getId());
    object.addProperty("token", customerList.get(0).getToken());
    object.addProperty("subscription_id", activeSubsData.getSubscriptionId());
    if (subscription_type == 2) {
      int total_count_quantity = count_Alternate * total_duration1;
      Log.e("total_count_quantity", "" + total_count_quantity);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      object.addProperty("quantity", "0");
      object.addProperty("subscription_type_id", "2");
    } else {
      object.addProperty("subscription_type_id", "1");
      object.addProperty("quantity", "0");
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
    }

    object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
    object.addProperty("subscription_price", "0");
    object.addProperty("product_id", activeSubsData.getProductId());
    if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
      object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
    } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
      if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
        object.addProperty("notes", "");
      } else {
        object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
      }

    } else {
      object.addProperty("notes", "");
    }
    // The summary is included here and in updateSubscription, but not in post_subsApiHit_Infinite.
    object.addProperty("summary", summaryDetails);

    object.addProperty("address_id", mAddressId);
    object.addProperty("start_date", start_DATE_FINAL);
    object.addProperty("enddate", "0000-00-00");
    object.addProperty("duration_id", "0");
    object.addProperty("total_price", "0");

    object.addProperty("area_id", area_id);
    object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

    // This path is tagged "confirm", the same as updateSubscription, but marks the state as an
    // infinite subscription.
    startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
            .putExtra("total_price", "0")
            .putExtra("placeOrderObject", object.toString())
            .putExtra("screen", "confirm")
            .putExtra("state", "infinite_subscription"));
  }
  //update subscription parameter
  private void updateSubscription() {
    JsonObject object = new JsonObject();
    if (mSelectedChildProduct != null) {
      object.addProperty("pro_child_id", mSelectedChildProduct.getId());
    }
    object.addProperty("user_id", customerList.get(0).getId());
    object.addProperty("token", customerList.get(0).getToken());
    object.addProperty("subscription_id", activeSubsData.getSubscriptionId());

    if (subscription_type == 2) {
      int total_count_quantity = count_Alternate * total_duration1;
      Log.e("total_count_quantity", "" + total_count_quantity);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      // Alternate-day quantity is the units per delivery times the number of deliveries. For
      // example, 2 × 15 = 30.
      object.addProperty("quantity", total_count_quantity);
      object.addProperty("subscription_type_id", "2");

      // The per-package discount is the total divided by the quantity, formatted to at most two
      // decimals. For example, 450.0 / 30 gives "15". A zero quantity does not throw, because the
      // double division gives Infinity or NaN.
      if (model_endDateData != null && model_endDateData.getDiscount_type() != 0)
        object.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(SumTotal_final / total_count_quantity));
      else object.addProperty("discount_per_price_package", "0");
    } else {
      object.addProperty("subscription_type_id", "1");
      // Non-alternate subscriptions take their quantity from total_occur instead of the day
      // counts.
      object.addProperty("quantity", total_occur);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));

      if (model_endDateData != null && model_endDateData.getDiscount_type() != 0)
        object.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(SumTotal_final / total_occur));
      else object.addProperty("discount_per_price_package", "0");
    }

    object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
    object.addProperty("subscription_price", SumTotal_final);
    object.addProperty("prepaid_amount", SumTotal_final);
    
    object.addProperty("summary", summaryDetails);
    object.addProperty("product_id", activeSubsData.getProductId());
    if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
      object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
    } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
      if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
        object.addProperty("notes", "");
      } else {
        object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
      }

    } else {
      object.addProperty("notes", "");
    }

    object.addProperty("address_id", mAddressId);
    object.addProperty("start_date", start_DATE_FINAL);
    object.addProperty("enddate", end_date_final);
    object.addProperty("duration_id", durationId);

    // String.format uses the default locale and always gives two decimals, for example "449.50".
    // subscription_price and prepaid_amount above send the unrounded double.
    object.addProperty("total_price", String.format("%.2f", SumTotal_final));
    object.addProperty("area_id", area_id);
    object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

    startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
            .putExtra("total_price", "" + SumTotal_final)
            .putExtra("placeOrderObject", object.toString())
            .putExtra("screen", "confirm")
    );

  }

  /**
   * A day carries a delivery charge only when FEATURE_DELIVERY_CHARGES is on and its value is
   * above zero but below minimum_amount. For example, 2 units at price "25" give 50; with minimum
   * "100" this returns true. A zero quantity never incurs the charge. str_price_value must already
   * hold a numeric string, or the parse throws.
   */
  private boolean return_delivery_charge_status(int day_count) {
    double str_price = Double.parseDouble(str_price_value);
    double total_active_subscription_price = day_count * str_price;
    if (Constants.FEATURE_DELIVERY_CHARGES) {
      Double mminimum_amount = Double.parseDouble(minimum_amount);
      if (total_active_subscription_price != 0 && total_active_subscription_price < mminimum_amount) {
        return true;
      }
    }
    return false;
  }

}
