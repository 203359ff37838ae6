package com.meltavel.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.meltavel.user.R;
import com.meltavel.user.activity.Bank_ListingActivity;
import com.meltavel.user.activity.EnterPhoneNumberActivity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.models.EndDateModel.EndDateData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the screens: number, price, tax and date formatting, subscription end
 * dates and totals, image loading and a few small dialogs. Numbers come out with a dot and no
 * grouping, so callers can parse them back or send them to the server.
 */
public class Utils {

    /**
     * Two decimals, no currency and no grouping: 1234.5 gives "1234.50". Callers add the currency
     * themselves and some parse or send the text back.
     */
    public static String getPriceFormatter(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * A whole quantity has no decimals ("2"), so callers can parse it back as an int; otherwise up
     * to three decimals without trailing zeros ("0.5", "1.25").
     */
    public static String getQuantity(double quantity) {
        return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US)).format(quantity);
    }

    /**
     * Tax held in an amount that includes it: amount * rate / (100 + rate). For 118 at 18% it is
     * 18, so amount minus tax is the price before tax.
     */
    public static double get_TAx_calculation(double amount, double taxRate) {
        return amount * taxRate / (100 + taxRate);
    }

    /** Rounds half up to the given number of decimals: round(2.345, 2) is 2.35. */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** A random non-negative int as a decimal string. */
    public static String random() {
        return String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
    }

    /** Name of a month given as "1".."12" or "01".."12", in the device language. */
    public static String getMonth(String month) {
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[Integer.parseInt(month) - 1];
    }

    /** Formats a time in milliseconds with the given SimpleDateFormat pattern. */
    public static String convertDate(long dateInMillis, String dateFormat) {
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(dateInMillis));
    }

    /** "2024-03-05" gives "05 Mar 2024"; text that does not start with such a date is returned as is. */
    public static String return_date_format_UI(String date) {
        return reformat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** A subscription's start date, "05-03-2024", gives "05 Mar 2024"; other text is returned as is. */
    public static String return_date_format2_UI(String date) {
        return reformat(date, "dd-MM-yyyy", "dd MMM yyyy");
    }

    /**
     * A 12-hour slot ("06:00 AM ", " 09:00 PM") in 24-hour form, joined like the slots shown in
     * 12-hour mode: "06:00 to 21:00".
     */
    public static String return_24_Hr_Format_AMPM_time(String startTime, String endTime) {
        return return_24_Hr_Format_AMPM_single_time(startTime) + " to " + return_24_Hr_Format_AMPM_single_time(endTime);
    }

    /** "06:30 PM" gives "18:30". */
    public static String return_24_Hr_Format_AMPM_single_time(String time) {
        return reformat(time.trim(), "h:mm a", "HH:mm");
    }

    /** A 24-hour time ("18:30:00", with anything after) as "18:30". */
    public static String return_24_Hr_Format_with24hrtime(String time) {
        return reformat(time.trim(), "HH:mm", "HH:mm");
    }

    /** A 24-hour time ("18:30:00", with anything after) as "06:30 PM". */
    public static String return_12_Hr_Format_with24hrtime(String time) {
        return reformat(time.trim(), "HH:mm", "hh:mm a");
    }

    private static String reformat(String value, String from, String to) {
        try {
            Date date = new SimpleDateFormat(from, Locale.US).parse(value);
            return new SimpleDateFormat(to, to.contains("a") ? Locale.US : Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * End date and total of a subscription delivered every day: the last of totalDays deliveries
     * from the start date (month 0-based) and quantity * price * totalDays, less the duration's
     * discount when discounts are on. Returned as "yyyy-MM-dd total", e.g. "2024-03-07 240.0".
     */
    public static String Calculate_End_DATE(String price, int day, int month, int year, int totalDays, int quantity, EndDateData endDateData) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.add(Calendar.DATE, totalDays - 1);
        String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

        double total = quantity * Double.parseDouble(price) * totalDays;
        if (Constants.discounts_on_deliveries) {
            // Type 1 is a fixed amount, type 2 a whole percent, any other a whole amount.
            if (endDateData.getDiscount_type() == 1) {
                total = total - Double.parseDouble(endDateData.getDiscount_amount());
            } else if (endDateData.getDiscount_type() == 2) {
                total = total - (total / 100) * Integer.parseInt(endDateData.getDiscount_amount());
            } else {
                total = total - Integer.parseInt(endDateData.getDiscount_amount());
            }
        }
        return endDate + " " + total;
    }

    /**
     * Same as Calculate_End_DATE for a subscription delivered every second day: totalDays
     * deliveries, the last one 2 * (totalDays - 1) days after the start.
     */
    public static String Alternate_logic(String price, int day, int month, int year, int totalDays, int quantity, EndDateData endDateData) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.add(Calendar.DATE, 2 * (totalDays - 1));
        String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

        double total = quantity * Double.parseDouble(price) * totalDays;
        if (Constants.discounts_on_deliveries) {
            if (endDateData.getDiscount_type() == 1) {
                total = total - Double.parseDouble(endDateData.getDiscount_amount());
            } else if (endDateData.getDiscount_type() == 2) {
                total = total - (total / 100) * Integer.parseInt(endDateData.getDiscount_amount());
            } else {
                total = total - Integer.parseInt(endDateData.getDiscount_amount());
            }
        }
        return endDate + " " + total;
    }

    /** Loads a category (or other) image from its address into the view. */
    public static void loadImageByGlideCategory(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a product image from its address into the view. */
    public static void loadImageByGlide_product(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Tells a guest to log in; the log-in button opens EnterPhoneNumberActivity. */
    public static void show_login_Popup(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.utils_login_required)
                .setPositiveButton(R.string.utils_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, EnterPhoneNumberActivity.class));
                    }
                })
                .setNegativeButton(R.string.utils_cancel, null)
                .show();
    }

    /** Tells the user that bank details are needed; the button opens Bank_ListingActivity. */
    public static void show_bank_Alert_Popup(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.utils_bank_details_required)
                .setPositiveButton(R.string.utils_add_bank_details, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, Bank_ListingActivity.class));
                    }
                })
                .setNegativeButton(R.string.utils_cancel, null)
                .show();
    }

    /**
     * For a reply whose message code says the user is no longer valid (the caller has told the
     * user): logs out by clearing the stored session, keeping only the chosen store and language,
     * notifies the OnInvalidUserListener and restarts the app at the splash screen.
     */
    public static void invalidUser(Activity activity, Session session) {
        int vendorId = (int) session.getPrefrences(Constants.VENDOR_ID, 0);
        String language = session.getPrefrences("language", "").toString();
        session.clearPrefrences();
        session.setPrefrences(Constants.VENDOR_ID, vendorId);
        if (!language.isEmpty()) {
            session.setPrefrences("language", language);
        }
        Session.getOnInvalidUserListener();

        Intent intent = new Intent(activity, Splash_Activity_new.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Sets the activity's title (the screen's header); the flag is not used. */
    public static void setTitle(FragmentActivity activity, boolean flag, String title) {
        activity.setTitle(title);
    }
}
