package com.meltavel.user.fragments.OtherFragments;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for changing an active subscription. It computes the end date and total price from
 * per-weekday quantities or an alternate-day count, applies any delivery discount, and shows the
 * summary.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, TraceFieldInterface {

    TextView tv_pick_date, tv_pick_time, tv_summary;
    LinearLayout ll_summary;
    List<AreaDay> areaDayList2;


    DatePickerDialog datePickerDialog;

    private int subscription_type;

    private JSONArray jsonArray_Days;
    private JSONObject json_obj_sun, json_obj_mon, json_obj_tues, json_obj_wed, json_obj_thrus, json_obj_fri, json_obj_sat;
    private EndDateData model_endDateData;
    private SubscriptionsList activeSubsData;

    /**
     * end_date_final holds the computed end date as yyyy-MM-dd.
     */
    String str_price_value, end_date_final;
    int count_Alternate = 0;
    double SumTotal_final = 0;
    private TextView Tv_discount_header, Tv_discount_applied, Tv_subscription_total;
    private LinearLayout Ll_discount_layout;
    /**
     * Quantity per weekday. Zero means no delivery that day; any nonzero value marks the weekday
     * as selected.
     */
    private int count_Monday = 0,
            count_Tuesday = 0,
            count_Wednesday = 0,
            count_Thursday = 0,
            count_Friday = 0,
            count_Saturday = 0,
            count_Sunday = 0;

    /**
     * How many times each weekday falls between the start and end dates, inclusive; filled in by
     * DaysBetweenDate.
     */
    private int occurrence_monday = 0,
            occurrence_tuesday = 0,
            occurrence_wednesday = 0,
            occurrence_thursday = 0,
            occurrence_friday = 0,
            occurrence_saturday = 0,
            occurrence_sunday = 0;
    int total_occur;
    String start_DATE_FINAL;
    TextView txt_total_amount;
    private String summaryDetails;
    //Date picker

    private void DATE_PICK_NEW() {
        Calendar calendar = Calendar.getInstance();

        // The dialog is reused while it exists; the cancel listener clears it, so the next call
        // builds a new one.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog.initialize(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        int year = calendar.get(Calendar.YEAR);

        // the same calendar is the minimum date and the start of the selectable-days walk
        Calendar dates = Calendar.getInstance();
        datePickerDialog.setMinDate(dates);

        // maxDate only bounds the weekday walk below: today plus
        // Constants.Calander_available_days_value days when restricted, otherwise two years ahead.
        // It is not passed to the dialog.
        Calendar maxDate = Calendar.getInstance();
        if (Constants.Calander_available_days_restricted)
        {
            maxDate.add(Calendar.DATE, Constants.Calander_available_days_value);
        }
        else
        {
            maxDate.set(Calendar.YEAR, year + 2);
        }

        Calendar[] selectableDays;
        // Subscription type 2 skips the weekday walk, so no selectable days are set for it here.
        if (subscription_type != 2) {
            while (dates.before(maxDate)) {
                int dayOfWeek = dates.get(Calendar.DAY_OF_WEEK);

                if (count_Monday != 0 && dayOfWeek == Calendar.MONDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Tuesday != 0 && dayOfWeek == Calendar.TUESDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Wednesday != 0 && dayOfWeek == Calendar.WEDNESDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Thursday != 0 && dayOfWeek == Calendar.THURSDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Friday != 0 && dayOfWeek == Calendar.FRIDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Saturday != 0 && dayOfWeek == Calendar.SATURDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Sunday != 0 && dayOfWeek == Calendar.SUNDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }

                dates.add(Calendar.DATE, 1);
            }
        }
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("DatePickerDialog", "Dialog was cancelled");
                datePickerDialog = null;
            }
        });

        // Without a fragment manager the dialog is built but not shown.
        if (getFragmentManager() != null) {
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        }
    }

    /**
     * Walks forward from the start date one day at a time and takes the date of the end_days-th
     * delivery on a selected weekday as end_date_final, then prices the range. Example: a Monday
     * start with Monday and Thursday selected and end_days = 3 gives Monday, Thursday, next
     * Monday, so the end date is that second Monday.
     */
    private void Calculate_End_DATE(int start_day, int start_month, int start_year, int end_days) {

        // start_month arrives 1-based and Calendar months are 0-based.
        int month_final = start_month - 1;
        ArrayList<Date> validDates = new ArrayList<Date>();


        // These are Calendar DAY_OF_WEEK values: Sunday is 1, Monday 2, through Saturday 7.
        List<Integer> variables = new ArrayList<Integer>();
        variables.clear();
        if (count_Monday != 0)
            variables.add(2);

        if (count_Tuesday != 0)
            variables.add(3);

        if (count_Wednesday != 0)
            variables.add(4);

        if (count_Thursday != 0)
            variables.add(5);

        if (count_Friday != 0)
            variables.add(6);

        if (count_Saturday != 0)
            variables.add(7);

        if (count_Sunday != 0)
            variables.add(1);

        Log.e("COUNT_FINAL_DAY", end_days + "");


        Calendar startCal = Calendar.getInstance();
        startCal.set(start_year, month_final, start_day);

        int dayCount = end_days;

        Date endDate = null;

        int[] dayss = new int[7];

        for (int i = 0; i < variables.size(); i++) {
            dayss[i] = variables.get(i);
        }

        while (dayCount > 0) {
            // Unused slots of dayss stay 0, and DAY_OF_WEEK is never 0, so only the selected
            // weekdays match. At least one weekday count must be nonzero, otherwise no day ever
            // matches and dayCount never reaches 0.
            if (startCal.get(Calendar.DAY_OF_WEEK) == dayss[0] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[1] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[2] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[3] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[4] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[5] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[6]) {

                --dayCount;
                endDate = new Date(startCal.getTimeInMillis());

                String dateFormat = "yyyy-MM-dd";
                SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
                String strDate = sdrFMT.format(endDate);

                validDates.add(endDate);
            }
            startCal.add(Calendar.DAY_OF_YEAR, 1);
        }
        Collections.sort(validDates);

        for (int i = 0; i < validDates.size(); i++) {

            String dateFormat = "dd/MM/yyyy";
            SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String strDate1 = sdrFMT.format(validDates.get(i));
            Log.e("Calculate_ARRAYSIZE:", strDate1 + "");
        }

        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // end_days must be at least 1, otherwise validDates stays empty and this get throws.
        String strDate = sdrFMT.format(validDates.get(validDates.size() - 1));
        end_date_final = strDate;
        Log.e("Calculate_ENDDATE:", end_date_final + "");


        // The parts of yyyy-MM-dd are year, month and day at index 0, 1 and 2.
        String enddate_Day = end_date_final.split("-")[2];
        String enddate_Month = end_date_final.split("-")[1];
        int n_endMonth = Integer.parseInt(enddate_Month);

        // The end month goes to DaysBetweenDate 0-based while the start month stays 1-based;
        // DaysBetweenDate subtracts 1 only from the start month.
        int endMonth = n_endMonth - 1;
        String enddate_Year = end_date_final.split("-")[0];

        DaysBetweenDate(start_day, start_month, start_year, Integer.parseInt(enddate_Day), endMonth, Integer.parseInt(enddate_Year));
    }


    public void DaysBetweenDate(int start_day, int start_month, int start_year, int end_day, int end_month, int end_year) {
        String names[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

        int number_occurance[] = new int[names.length];
        int days[] = new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};

        for (int i = 0; i < names.length; i++) {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.set(start_year, start_month - 1, start_day);
            // The day after the end date is the exclusive bound, so the end date itself is
            // counted. Calendar is lenient and rolls a day past the month's end into the next
            // month.
            int finalEnddate = end_day + 1;
            c2.set(end_year, end_month, finalEnddate);

            Log.e("PRINT_DATES", start_day + "  " + start_month + "   " + start_year);
            Log.e("PRINT_DATES_END", finalEnddate + "  " + end_month + "   " + end_year);
            int diff = 0;
            // After the first match c1 jumps a whole week, so each matching date is one step.
            // Example: Monday the 1st to Monday the 15th puts c2 on the 16th and counts the 1st,
            // 8th and 15th, so diff is 3.
            while (c1.before(c2)) {
                if (c1.get(Calendar.DAY_OF_WEEK) == days[i]) {
                    c1.add(Calendar.DAY_OF_MONTH, 7);
                    diff++;
                } else {
                    c1.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            number_occurance[i] = diff;
            Log.e("NumberofDays", number_occurance[i] + "");
        }

        for (int i = 0; i < names.length; i++) {
            System.out.println("-----val----" + names[i] + " " + number_occurance[i]);

            switch (names[i]) {
                case "Sunday":
                    occurrence_sunday = number_occurance[i];
                    break;
                case "Monday":
                    occurrence_monday = number_occurance[i];
                    break;
                case "Tuesday":
                    occurrence_tuesday = number_occurance[i];
                    break;
                case "Wednesday":
                    occurrence_wednesday = number_occurance[i];
                    break;
                case "Thursday":
                    occurrence_thursday = number_occurance[i];
                    break;
                case "Friday":
                    occurrence_friday = number_occurance[i];
                    break;
                case "Saturday":
                    occurrence_saturday = number_occurance[i];
                    break;
                default:
                    Log.e("NOTHING", "NOTHING");
                    break;
            }
        }
        Log.e("OCCURRENCE", "" + occurrence_sunday + occurrence_monday + occurrence_tuesday + occurrence_wednesday + occurrence_thursday + occurrence_friday + occurrence_saturday);
        Log.e("TOTAL_QUANTITY", "" + count_Sunday + count_Monday + count_Tuesday + count_Wednesday + count_Thursday + count_Friday + count_Saturday);

        //Calculate values
        double sum_Total_Sunday = 0;
        double sum_Total_Monday = 0;
        double sum_Total_Tuesday = 0;
        double sum_Total_Wednesday = 0;
        double sum_Total_Thursday = 0;
        double sum_Total_Friday = 0;
        double sum_Total_Saturday = 0;

        // str_price_value must be a numeric string; null or text makes parseDouble throw.
        double value_size = Double.parseDouble(str_price_value);

        // Each weekday costs its quantity times its occurrences times the unit price. Example:
        // quantity 2 on Mondays, 3 Mondays and price 40 give 240.
        if (count_Sunday != 0) {
            sum_Total_Sunday = count_Sunday * occurrence_sunday * value_size;
            Log.e("TOTAL_SUNDAY", sum_Total_Sunday + "");
        }


        if (count_Monday != 0) {
            sum_Total_Monday = count_Monday * occurrence_monday * value_size;
            Log.e("TOTAL_MONDAY", sum_Total_Monday + "");
        }


        if (count_Tuesday != 0) {
            sum_Total_Tuesday = count_Tuesday * occurrence_tuesday * value_size;
            Log.e("TOTAL_TUESDAY", sum_Total_Tuesday + "");
        }


        if (count_Wednesday != 0) {
            sum_Total_Wednesday = count_Wednesday * occurrence_wednesday * value_size;
            Log.e("TOTAL_WEDNESDAY", sum_Total_Wednesday + "");
        }


        if (count_Thursday != 0) {
            sum_Total_Thursday = count_Thursday * occurrence_thursday * value_size;
            Log.e("TOTAL_THURSDAY", sum_Total_Thursday + "");
        }


        if (count_Friday != 0) {
            sum_Total_Friday = count_Friday * occurrence_friday * value_size;
            Log.e("TOTAL_FRIDAY", sum_Total_Friday + "");
        }


        if (count_Saturday != 0) {
            sum_Total_Saturday = count_Saturday * occurrence_saturday * value_size;
            Log.e("TOTAL_SATURDAY", sum_Total_Saturday + "");

        }

        SumTotal_final = sum_Total_Sunday + sum_Total_Monday + sum_Total_Tuesday + sum_Total_Wednesday + sum_Total_Thursday + sum_Total_Friday + sum_Total_Saturday;
        Log.e("SUM_TOTAL", SumTotal_final + "");


        // total_occur is the number of units over the whole range: the same products without the
        // price.
        total_occur = occurrence_sunday * count_Sunday;
        total_occur = total_occur + occurrence_monday * count_Monday;
        total_occur = total_occur + occurrence_tuesday * count_Tuesday;
        total_occur = total_occur + occurrence_wednesday * count_Wednesday;
        total_occur = total_occur + occurrence_thursday * count_Thursday;
        total_occur = total_occur + occurrence_friday * count_Friday;
        total_occur = total_occur + occurrence_saturday * count_Saturday;
        Log.e("TOTAL_total_occur", total_occur + "");

        if (Constants.discounts_on_deliveries) {
            // The subtotal is shown before the discount is taken off. SumTotal_final then holds
            // the discounted figure used in the summary and total.
            Tv_subscription_total.setText(Utils.getPriceFormatter(SumTotal_final));
            Ll_discount_layout.setVisibility(View.VISIBLE);
            // model_endDateData must be set whenever discounts are on. Type 1 is a fixed amount
            // read as a double, type 2 a percent, and any other type a whole-number amount.
            if (model_endDateData.getDiscount_type() == 1) {//Price
                double discount_amount = Double.parseDouble(model_endDateData.getDiscount_amount());
                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");
                SumTotal_final = SumTotal_final - discount_amount;
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText("" + Utils.getPriceFormatter(discount_amount));
            } else if (model_endDateData.getDiscount_type() == 2) {//percent
                // Percent discounts must be whole numbers, since a decimal string makes parseInt
                // throw. Example: 240 with 10 gives 24 off and 216 left.
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                double discount_amount_calculated = (SumTotal_final / 100) * discount_amount;
                SumTotal_final = SumTotal_final - (discount_amount_calculated);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied) + " ( " + discount_amount + " % )");
                Tv_discount_applied.setText(Utils.getPriceFormatter(discount_amount_calculated));
                Log.e("PRINT_DISCOUNT_VAL", discount_amount_calculated + "%");
            } else {
                // Here the amount must be a whole number; a decimal string makes parseInt throw.
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText(discount_amount + "");
                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");
            }
        } else {
            Ll_discount_layout.setVisibility(View.GONE);
            Tv_discount_applied.setText(0 + "");
            double discount_amount = 0;
            SumTotal_final = SumTotal_final - (discount_amount);
        }

        String startDateformatted = Utils.return_date_format_UI(start_DATE_FINAL);
        String endDateformatted = Utils.return_date_format_UI(end_date_final);

        summaryDetails = getResources().getString(R.string.smry) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ")" + " for " + Utils.getPriceFormatter(SumTotal_final) + " from " + startDateformatted + " to " + endDateformatted;

        ll_summary.setVisibility(View.VISIBLE);
        tv_summary.setText(summaryDetails);
        txt_total_amount.setText(Utils.getPriceFormatter(SumTotal_final));
    }

    private void Alternate_logic(int startDay, int startMonth, int startYear, int days) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<Date> validDates = new ArrayList<Date>();

        // startMonth goes to Calendar.set unchanged, so here it must be 0-based, unlike
        // Calculate_End_DATE, which takes a 1-based month.
        calendar.set(startYear, startMonth, startDay);
        Date dbEndDate = calendar.getTime();

        // deliveries fall on every second day
        int count_days_deliver = days * 2;

        // Offsets 0, 2, 4 and so on give exactly days dates. Example: days = 3 gives offsets 0, 2
        // and 4, and the last becomes the end date.
        for (int i = 0; i < count_days_deliver; i = i + 2) {
            Date endDate = addDays(dbEndDate, i);
            validDates.add(endDate);

            Log.e("END_ALTERNATE", i + "  " + Utils.convertDate(endDate.getTime(), "yyyy-MM-dd"));

        }
        Collections.sort(validDates);

        for (int i = 0; i < validDates.size(); i++) {

            String dateFormat = "yyyy-MM-dd";
            SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String strDate1 = sdrFMT.format(validDates.get(i));
            Log.e("Calculate_ARRAYSIZE:", strDate1 + "");
        }

        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // days must be at least 1. With no dates the list is empty and this get throws.
        String strDate = sdrFMT.format(validDates.get(validDates.size() - 1));
        end_date_final = strDate;

        Log.e("Calculate_ENDDATE:", end_date_final + "");

        //Calculate values
        double value_size = Double.parseDouble(str_price_value);

        // Units per delivery times price times number of deliveries. Example: 2 units, price 40
        // and days = 3 give 240.
        SumTotal_final = (double) count_Alternate * value_size * (double) days;

        Log.e("SUM_TOTAL", SumTotal_final + "");

        if (Constants.discounts_on_deliveries) {
            Tv_subscription_total.setText(Utils.getPriceFormatter(SumTotal_final));
            Ll_discount_layout.setVisibility(View.VISIBLE);
            // Same discount rules as in DaysBetweenDate: type 1 fixed, type 2 percent, otherwise a
            // whole-number amount.
            if (model_endDateData.getDiscount_type() == 1) {//Price

                double discount_amount = Double.parseDouble(model_endDateData.getDiscount_amount());

                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");

                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText("" + Utils.getPriceFormatter(discount_amount));

            } else if (model_endDateData.getDiscount_type() == 2) {//percent
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                double discount_amount_calculated = (SumTotal_final / 100) * discount_amount;
                SumTotal_final = SumTotal_final - (discount_amount_calculated);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied) + " ( " + discount_amount + " % )");
                Tv_discount_applied.setText(Utils.getPriceFormatter(discount_amount_calculated));
                Log.e("PRINT_DISCOUNT_VAL", discount_amount_calculated + "%");

            } else {
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText(discount_amount + "");

                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");

            }
        } else {
            Ll_discount_layout.setVisibility(View.GONE);
            Tv_discount_applied.setText(0 + "");
            double discount_amount = 0;
            SumTotal_final = SumTotal_final - (discount_amount);
        }

        String startDateformatted = Utils.return_date_format_UI(start_DATE_FINAL);
        String endDateformatted = Utils.return_date_format_UI(end_date_final);


        ll_summary.setVisibility(View.VISIBLE);
        summaryDetails = getResources().getString(R.string.smry) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ")" + " for " + Utils.getPriceFormatter(SumTotal_final) + " from " + startDateformatted + " to " + endDateformatted;

        tv_summary.setText(summaryDetails);
        txt_total_amount.setText(Utils.getPriceFormatter(SumTotal_final));
    }

    // adds the JSON object of each area delivery day to the days array
    private void GET_DAYS_QUANTITY() {
        // Appends without clearing jsonArray_Days, so a second call adds every day again, and a
        // day listed twice is put twice.
        for (int i = 0; i < areaDayList2.size(); i++) {
            int day = areaDayList2.get(i).getDay();
            Log.e("DAY_COUNT", day + "");
            // Area day numbers run from 1 for Monday to 7 for Sunday, unlike Calendar, where
            // Sunday is 1. Any other value adds nothing.
            switch (day) {
                case 7:
                    //Sunday
                    jsonArray_Days.put(json_obj_sun);
                    break;
                case 1:
                    //Monday
                    jsonArray_Days.put(json_obj_mon);
                    break;
                case 2:
                    //Tuesday
                    jsonArray_Days.put(json_obj_tues);
                    break;
                case 3:
                    //Wednesday
                    jsonArray_Days.put(json_obj_wed);
                    break;
                case 4:
                    //Thursday
                    jsonArray_Days.put(json_obj_thrus);
                    break;
                case 5:
                    //Friday
                    jsonArray_Days.put(json_obj_fri);
                    break;
                case 6:
                    //Saturday
                    jsonArray_Days.put(json_obj_sat);
                    break;
            }
        }
    }

    private void submit_infinite_subscription() {
        // Date is checked before time, so only the first missing field is reported. The request is
        // sent only when both are filled.
        if (tv_pick_date.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
        } else if (tv_pick_time.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
        } else {
            subsApiHit_Infinite();
        }
    }

}
