package com.meltavel.user.utils;

import com.meltavel.user.models.EndDateModel.EndDateData;

import java.util.List;

/**
 * App-wide keys, switches and shared values. The keys are fixed; the switches and values are
 * plain static fields that start at the Java default (false, 0, null or the value given here) and
 * are set at run time: the TMC_*, Vendor_settings_* and other feature switches from the master
 * configuration stored under MASTER_CONFIG, the rest by the screens that use them. Nothing here is
 * persisted; a new process starts from these defaults again.
 */
public class Constants {

    /** Preference key of the chosen store and the JSON key it is sent under. */
    public static final String VENDOR_ID = "vendor_id";
    /** Preference key of the master configuration JSON (MasterConfigurationPojo). */
    public static final String MASTER_CONFIG = "MASTER_CONFIG";
    /** Header passed with the subscription details screen. */
    public static final String SUBSCRIPTION_REVIEW = "Subscription Review";

    /** Base address of the app's server; RestClient reads it once, when it builds Retrofit. */
    public static String BASE_URL = "https://app.shop.example/customerApiv3/";
    /** Google Places autocomplete address used by GooglePlacesAdapter. */
    public static String GOOGLE_PLACES_AUTOCOMPLETE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    /** Google Places details address used by GooglePlacesAdapter. */
    public static String GOOGLE_PLACES_DETAILS_URL = "https://maps.googleapis.com/maps/api/place/details/json";
    /** Invoice page of a subscription over a date range, opened by ActiveSubsAdapter (the query follows). */
    public static String SUBSCRIPTION_INVOICE_URL = "https://app.vendor.example/Transactions/invoiceSubscription";
    /** Invoice page of a month's wallet movements, opened by TransectionHeaderAdapter (the query follows). */
    public static String TRANSACTION_INVOICE_URL = "https://app.shop.example/Transactions/invoice";
    /** Invoice page of a month's orders, opened by MyOrders_Adapter (the user id and month follow as path parts). */
    public static String ORDER_INVOICE_URL = "https://portal.example/Transactions/invoice/";
    /** No key is shipped; the Places requests carry this value as it is. */
    public static String Google_API_Key = "";
    /** Adds Stetho's network interceptor to the client RestClient builds. */
    public static boolean Is_StethoInterceptor_Enabled = false;

    // Feature switches from the master configuration.
    public static boolean TMC_Apartment_Integration;
    public static boolean TMC_branch_switch_code;
    public static boolean TMC_change_wallet_to_account;
    public static boolean TMC_falhari_quantity_modification;
    public static boolean TMC_FastPay_Integration;
    public static boolean TMC_multiple_subscription_to_cart;
    public static boolean TMC_new_home_design_and_subcat_kisan;
    public static boolean TMC_new_home_design_two_bahawa;
    public static boolean TMC_new_order_flow_functionality;
    public static boolean TMC_PayNow_Integration;
    public static boolean TMC_prepaid_functionality;
    public static boolean TMC_show_WhatsApp_SideMenu;
    public static boolean TMC_Tawk_Implementation;
    public static boolean TMC_Taxes;
    public static boolean FEATURE_DELIVERY_CHARGES;
    public static boolean discounts_on_deliveries;
    public static boolean container_management;
    public static boolean COD_text_change_for_WowDelivery;
    public static boolean Resume_subscription_Directly;
    public static boolean SINGLE_SCHEDULE;
    /** True shows delivery times in 24-hour form; false shows them as the server sends them. */
    public static boolean Hr_24_Format;
    /** When true, dates can be picked only Calander_available_days_value days ahead. */
    public static boolean Calander_available_days_restricted;
    public static int Calander_available_days_value;

    // Vendor settings (strings, "1" meaning on).
    public static String Vendor_settings_hide_ord_sub_cancel_btn = "";
    public static String Vendor_settings_Container_alternate_name = "";

    // State of the signed-in user.
    /** True when the user's account is approved and may subscribe. */
    public static boolean User_active_status;
    /** 1 when the user has bank details on file. */
    public static int Bank_Detail_status;

    // Values the screens hand to each other.
    public static boolean bolean_to_check_store_clicked;
    public static int switched_vendor_id;
    public static String BANNER_TEXT_SEARCH;
    public static boolean FROM_BANNER;
    public static boolean FROM_SEARCH;
    public static boolean FROM_LISTING_CLICK;
    public static boolean SKIP_SUBCATEGORY;
    public static int clicked_position_subcategory;
    public static String clicked_position_subcategory_name;
    /** Date (yyyy-MM-dd) picked on the calendar or the next-delivery card. */
    public static String selected_calander_date;
    public static boolean bol_calender_data_modify;
    public static boolean from_Date_select;
    public static boolean from_next_order_select;
    public static boolean no_schedule_available;
    /** Durations offered for a subscription's end date. */
    public static List<EndDateData> endDateDataList;
}
