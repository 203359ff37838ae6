/*
 * Shows a month calendar whose delivery days are marked, the chosen day's items, and the month's
 * products in review. onCreateView registers this fragment as Session's month listener and refresh
 * interface, so showMonth reaches updateEvents through Session. Each month change redraws an empty
 * grid and sends two independent requests. A reply is used only if its start date still equals the
 * first day of the month on show; a late reply for a month the user has left is dropped. The
 * chosen day is kept in the static Constants.selected_calander_date, which is shared with other
 * code and reset to today whenever the view is created.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.CalenderEventsAdapter;
import com.meltavel.user.adapters.ReviewProductsAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.engine.CalenderMonthListener;
import com.meltavel.user.engine.CallMethod_Interface;
import com.meltavel.user.models.calanderApiResponse.Calander_Item;
import com.meltavel.user.models.calanderApiResponse.Main_Calander_Response;
import com.meltavel.user.models.calanderApiResponseModify.CalanderFinalApiResponse;
import com.meltavel.user.models.calanderApiResponseModify.CalenderEventsResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery calendar (side menu): a month grid whose delivery days are marked, the items of the
 * chosen day (CalenderEventsAdapter, editable while upcoming) and the month's products in review
 * (ReviewProductsAdapter). A month change reaches the screen through Session's
 * CalenderMonthListener; a changed item reloads the month through CallMethod_Interface.
 */
public class CalenderFragment extends Fragment implements CalenderMonthListener, CallMethod_Interface {

    private GridLayout gridCalender;
    private TextView txtMonthYear;
    private TextView txtSelectedDate;
    private TextView txtNoEvent;
    private RecyclerView rvCalenderEvents;
    private RecyclerView rvReviewProducts;

    private Session mSession;
    private ApiService mApiService;
    /**
     * Only the first entry is read, for the user id and token sent with every request.
     */
    private List<CustomerInfoResponse> customerList;
    /** First day of the month on show. */
    private Calendar mShownMonth;
    /** The delivery lines of the month on show, each with its day. */
    private List<Calander_Item> mMonthItems = new ArrayList<>();
    /**
     * Every date string here uses this pattern: cell tags, the chosen date, request dates and the
     * stale-reply checks. Comparisons only match if they all share it; Locale.US keeps the output
     * independent of the device locale.
     */
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public CalenderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calender, container, false);
        gridCalender = rootView.findViewById(R.id.grid_calender);
        txtMonthYear = rootView.findViewById(R.id.txt_month_year);
        txtSelectedDate = rootView.findViewById(R.id.txt_selected_date);
        txtNoEvent = rootView.findViewById(R.id.txt_no_event);
        rvCalenderEvents = rootView.findViewById(R.id.rv_calender_events);
        rvReviewProducts = rootView.findViewById(R.id.rv_review_products);
        ImageView ivPrevMonth = rootView.findViewById(R.id.iv_prev_month);
        ImageView ivNextMonth = rootView.findViewById(R.id.iv_next_month);

        mSession = new Session(getActivity());
        // The stored CustomInfoList JSON is read back into the customer list, using the type given
        // by CalenderFragmentCustomerListToken.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new CalenderFragmentCustomerListToken(this).getType());
        mApiService = RestClient.getClient().create(ApiService.class);

        rvCalenderEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReviewProducts.setLayoutManager(new LinearLayoutManager(getActivity()));

        // From here on, showMonth's call through Session lands in this fragment's updateEvents.
        // onDestroyView clears the month listener only while it still points here; the refresh
        // interface is not cleared there.
        Session.setsCalenderMonthListener(this);
        Session.setCallMethod_interface(this);

        // The calendar opens on today's month with today chosen.
        Calendar today = Calendar.getInstance();
        // Each new view starts on today, which replaces any day chosen earlier.
        Constants.selected_calander_date = mDayFormat.format(today.getTime());
        mShownMonth = Calendar.getInstance();
        // Day 1 is fixed so that adding months never clamps. Starting on the 31st and adding one
        // month would give the 30th, or the 28th in February.
        mShownMonth.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);

        ivPrevMonth.setOnClickListener(v -> showMonth(-1));
        ivNextMonth.setOnClickListener(v -> showMonth(1));
        // A step of 0 loads the current month without moving.
        showMonth(0);
        return rootView;
    }

    /** Moves the grid by step months and tells the screen through Session's month listener. */
    private void showMonth(int step) {
        // Calendar rolls the year over. For example, January 2024 with step -1 gives December
        // 2023.
        mShownMonth.add(Calendar.MONTH, step);
        Calendar end = (Calendar) mShownMonth.clone();
        // The last day of the month, taken from the calendar itself. February 2024 gives the 29th,
        // because 2024 is a leap year.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        Session.getsCalenderMonthListener().updateEvents(mShownMonth.get(Calendar.MONTH), mShownMonth.get(Calendar.YEAR),
                mShownMonth.getTime(), end.getTime());
    }

    /** A month came on show (month 0-based): its grid is drawn and its deliveries loaded. */
    @Override
    public void updateEvents(int month, int year, Date firstDate, Date endDate) {
        // The month number arrives 0-based, so it is sent to Utils.getMonth as 1-based. For
        // example, 0 becomes "1".
        txtMonthYear.setText(Utils.getMonth(String.valueOf(month + 1)) + " " + year);
        // Old marks are cleared first, so the new month draws without marks until its deliveries
        // reply.
        mMonthItems = new ArrayList<>();
        drawMonth();
        // The two requests run independently, and their replies may come back in either order.
        getMonthDeliveries(mDayFormat.format(firstDate), mDayFormat.format(endDate));
        getMonthReview(mDayFormat.format(firstDate), mDayFormat.format(endDate));
    }

    /**
     * Week-day names, then one cell per day of the month, Sunday first. A day with deliveries is
     * marked, the chosen day is outlined; a tap chooses the day.
     */
    private void drawMonth() {
        // The whole grid is rebuilt on every draw, including after each tap.
        gridCalender.removeAllViews();
        // The short weekday array is indexed by the Calendar constants 1 to 7, and index 0 is
        // unused. That is why the loop runs from SUNDAY to SATURDAY.
        String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            addCell(weekDays[i]);
        }
        Calendar day = (Calendar) mShownMonth.clone();
        // Blank cells push day 1 under its weekday. A month starting on Wednesday (DAY_OF_WEEK 4)
        // gets three blanks, for Sunday to Tuesday.
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            addCell("");
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final String date = mDayFormat.format(day.getTime());
            TextView cell = addCell(String.valueOf(d));
            cell.setTag(date);
            // A marked delivery day keeps its marked background even when chosen. A chosen day
            // without deliveries gets the outline instead, and the chosen day is always bold.
            if (!itemsOfDay(date).isEmpty()) {
                cell.setBackgroundResource(R.drawable.calender_day_marked);
                cell.setTextColor(getResources().getColor(R.color.white));
            } else if (date.equals(Constants.selected_calander_date)) {
                cell.setBackgroundResource(R.drawable.calender_day_selected);
            }
            if (date.equals(Constants.selected_calander_date)) {
                cell.setTypeface(null, android.graphics.Typeface.BOLD);
            }
            // A tap stores the date in the shared static field, then redraws the grid to move the
            // outline, then lists that day.
            cell.setOnClickListener(v -> {
                Constants.selected_calander_date = date;
                drawMonth();
                showDay();
            });
        }
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getActivity());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setTextColor(getResources().getColor(R.color.black));
        // Width 0 with column weight 1 shares the row width evenly between columns. An undefined
        // row lets cells flow in the order they are added.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        cell.setLayoutParams(params);
        gridCalender.addView(cell);
        return cell;
    }

    /**
     * This is a linear scan. drawMonth calls it once per day, so drawing costs days times items.
     */
    private List<Calander_Item> itemsOfDay(String date) {
        List<Calander_Item> items = new ArrayList<>();
        for (Calander_Item item : mMonthItems) {
            // An item matches only if its date string has the same yyyy-MM-dd form; a null item
            // date never matches.
            if (date.equals(item.getDate())) {
                items.add(item);
            }
        }
        return items;
    }

    /** Lists the chosen day's items and asks the server for the day's summary line. */
    private void showDay() {
        String date = Constants.selected_calander_date;
        List<Calander_Item> items = itemsOfDay(date);
        rvCalenderEvents.setAdapter(new CalenderEventsAdapter(getActivity(), items));
        txtNoEvent.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        txtSelectedDate.setText(Utils.return_date_format_UI(date));

        // The user fields from userObject, plus the chosen date.
        JsonObject object = userObject();
        object.addProperty("date", date);
        mApiService.getCalanderData(object).enqueue(new Callback<CalenderEventsResponse>() {
            @Override
            public void onResponse(Call<CalenderEventsResponse> call, Response<CalenderEventsResponse> response) {
                try {
                    // Success code 0 with message code 1053 is treated as an expired session: the
                    // user is told and Utils.invalidUser is called.
                    if (response.body().getSuccessCode() == 0 && response.body().getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    } else if (date.equals(Constants.selected_calander_date)) {
                        txtSelectedDate.setText(Utils.return_date_format_UI(date) + "  " + response.body().getMessageText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalenderEventsResponse> call, Throwable t) {
                // The fragment may already be detached when the reply arrives; without an
                // activity, no alert is shown.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** The month's delivery lines (calenderDaysWiseTotal): they mark the grid and fill the day list. */
    private void getMonthDeliveries(String startDate, String endDate) {
        JsonObject object = userObject();
        object.addProperty("start_date", startDate);
        object.addProperty("end_date", endDate);
        mApiService.getEventsDates_new(object).enqueue(new Callback<Main_Calander_Response>() {
            @Override
            public void onResponse(Call<Main_Calander_Response> call, Response<Main_Calander_Response> response) {
                try {
                    Main_Calander_Response body = response.body();
                    // The stale check compares the request's start with the shown month's first
                    // day. If the user moves from March to April before March replies,
                    // "2024-03-01" no longer equals "2024-04-01" and the data is dropped.
                    if (body.getData() != null && startDate.equals(mDayFormat.format(mShownMonth.getTime()))) {
                        mMonthItems = body.getData();
                        // Marks are redrawn first, then the chosen day's list is refilled from the
                        // new items.
                        drawMonth();
                        showDay();
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Main_Calander_Response> call, Throwable t) {
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** The month's products in review (getAllSubscriptions), with their quantities and amounts. */
    private void getMonthReview(String startDate, String endDate) {
        JsonObject object = userObject();
        object.addProperty("start_date", startDate);
        object.addProperty("end_date", endDate);
        mApiService.getEventsDates(object).enqueue(new Callback<CalanderFinalApiResponse>() {
            @Override
            public void onResponse(Call<CalanderFinalApiResponse> call, Response<CalanderFinalApiResponse> response) {
                try {
                    CalanderFinalApiResponse body = response.body();
                    // The same stale-month check as the deliveries reply, so a late review list
                    // cannot replace the list of the shown month.
                    if (body.getMssCustomorder() != null && startDate.equals(mDayFormat.format(mShownMonth.getTime()))) {
                        rvReviewProducts.setAdapter(new ReviewProductsAdapter(getActivity(), body.getMssCustomorder()));
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalanderFinalApiResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /**
     * Builds the base request body. If anything fails, for example an empty customer list, the
     * error is logged and the partly filled object is still returned.
     */
    private JsonObject userObject() {
        JsonObject object = new JsonObject();
        try {
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
            // The vendor id is read with a default of 0 and sent as a string.
            object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /** An item of the chosen day was changed or removed: the month is loaded again. */
    @Override
    public void call_method_refresh_API() {
        // The flag is cleared before reloading, so repeated calls after one change reload only
        // once.
        if (Constants.bol_calender_data_modify) {
            Constants.bol_calender_data_modify = false;
            // A step of 0 reloads the month on show.
            showMonth(0);
        }
    }

    /**
     * Required by the interface; this fragment does nothing here.
     */
    @Override
    public void call_method_refresh_API(String lat, int mTouchedPositionX, int mTouchedPositionY) {
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared only if it is still this fragment, so a listener registered
        // later by another screen is kept.
        if (Session.getsCalenderMonthListener() == this) {
            Session.setsCalenderMonthListener(null);
        }
        super.onDestroyView();
    }
}
