/*
 * Serves as an app-wide hub with two sides. The static side holds one listener per event kind:
 * each setter stores a listener, and each trigger method forwards its arguments to it, doing
 * nothing if none is set. A few static helpers show or hide the soft keyboard. The instance side
 * wraps the app's default SharedPreferences. It stores model objects as Gson JSON under fixed
 * keys, single values under keys the caller chooses, and string lists as numbered keys plus a size
 * key.
 */
package com.meltavel.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.meltavel.user.engine.CalenderMonthListener;
import com.meltavel.user.engine.CallMethod_Interface;
import com.meltavel.user.engine.Call_driver_detail_Listner;
import com.meltavel.user.engine.CartRefresh_Listener;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.ChangeSummaryTierListner;
import com.meltavel.user.engine.FilterListener;
import com.meltavel.user.engine.LocationClick_Listener;
import com.meltavel.user.engine.LocationInfoListener;
import com.meltavel.user.engine.LongClick_Listener;
import com.meltavel.user.engine.Multiple_Subscription_Refresh_Interface;
import com.meltavel.user.engine.OnAddressChangeCartListener;
import com.meltavel.user.engine.OnBackPressHandler;
import com.meltavel.user.engine.OnBarCodeListner;
import com.meltavel.user.engine.OnCropImageListener;
import com.meltavel.user.engine.OnCurrentDateListener;
import com.meltavel.user.engine.OnFragmentChangeListener;
import com.meltavel.user.engine.OnInvalidUserListener;
import com.meltavel.user.engine.OnMoveToTopListener;
import com.meltavel.user.engine.OnNavDrawerListener;
import com.meltavel.user.engine.OnNotificationListener;
import com.meltavel.user.engine.OnSubscriptionTabChangeListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.On_Wallet_Get_Listener;
import com.meltavel.user.engine.OnpassSwipeObject;
import com.meltavel.user.engine.OntapTotryListner;
import com.meltavel.user.engine.PackageAutoSetListener;
import com.meltavel.user.engine.PayUMoneyListener;
import com.meltavel.user.engine.ReorderRefresh_Listener;
import com.meltavel.user.engine.Resume_sub_refresh_Listener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.engine.SelectFrequencyListener;
import com.meltavel.user.engine.Send_Days_Array_Listener;
import com.meltavel.user.engine.UpdateEditProfileListener;
import com.meltavel.user.engine.UpdateNavigationHeader;
import com.meltavel.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.meltavel.user.googleApi.AutoCompleteDetail;
import com.meltavel.user.googleApi.ShowGooglePlacedList;
import com.meltavel.user.models.Others.PushNotificationMessageModel;
import com.meltavel.user.models.addAddressFinalResponse.UpdatedInfo;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.masteconfig.Static_pages;
import com.meltavel.user.models.nextDeliverymodels.NextOrderInfo;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * The static fields belong to the class, not to an instance, so a listener registered from one
 * screen is visible to every caller in the process until it is replaced.
 */
public class Session {

    /**
     * Each static listener slot holds at most one receiver, and the last call to a setter wins.
     * Passing null to a setter empties the slot, after which the matching trigger does nothing.
     */
    private static UpdateNavigationHeader sUpdateNavigationHeader;
    private static OnNavDrawerListener sOnNavDrawerListener;
    private static OnUpdateAddressListener sOnUpdateAddressListener;

    private static UpdateEditProfileListener updateEditProfileListener;
    private static OnBackPressHandler sBackPressHandler;
    private static OnFragmentChangeListener sOnFragmentChangeListener;
    /**
     * Public slots like this one can also be assigned directly without the setter; a trigger reads
     * whatever the field holds at the moment it is called.
     */
    public static OnUpdateAddAddressListener sOnUpdateAddAddressListener;
    public static ChangeSummaryListner onChangeSummary;
    public static ChangeSummaryTierListner changeSummaryTierListner;
    private static PayUMoneyListener sPayUMoneyListener;
    private static On_Wallet_Get_Listener on_wallet_get_listener1;
    private static ShowGooglePlacedList mShowGooglePlacedList;
    private static LocationInfoListener sLocationInfoListener;
    private static CallMethod_Interface callMethod_interface;
    private static Multiple_Subscription_Refresh_Interface multiple_subscription_refresh_interface;
    private static OnNotificationListener onNotificationListener;

    private static CalenderMonthListener sCalenderMonthListener;
    public static CartRefresh_Listener cartRefresh_listener;
    public static ReorderRefresh_Listener reorderRefresh_listener;
    public static Resume_sub_refresh_Listener resume_sub_refresh_listener;
    public static OnpassSwipeObject onpassSwipeObject;
    public static PackageAutoSetListener onPackageAutoSetListener;
    private static OnCropImageListener sOnCropImageListener;
    public static OnBarCodeListner onBarCodeListner;
    private static OnCurrentDateListener sOnCurrentDateListener;
    private static OnMoveToTopListener sOnMoveToTopListener;
    public static FilterListener onFilterListener;
    public static RetrofitPostDataListener sRetrofitPostDataListener;
    private static OntapTotryListner sOntapTotryListner;
    private static OnInvalidUserListener sonInvalidUserListener;
    public static LongClick_Listener longClick_Listener;
    public static LocationClick_Listener locationClick_listener;
    public static OnSubscriptionTabChangeListener sonSubscriptionTabChangeListener;
    public static  Call_driver_detail_Listner call_driver_detail_listner;
    public static OnAddressChangeCartListener onAddressChangeCartListener;
    public static Send_Days_Array_Listener send_days_array_listener;
    public static SelectFrequencyListener selectFrequencyListener;

    private Context mContext;

    /**
     * This is the default preferences file for the app's package, so every Session instance,
     * whatever Context built it, reads and writes the same keys.
     */
    private SharedPreferences mPreferences;

    /**
     * The context is used here only to resolve the preferences. The instance methods below work
     * through mPreferences and do not read their own Context parameters.
     */
    public Session(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Calls the no-argument refresh on the registered CallMethod_Interface. The three-argument
     * overload below uses the same listener but passes a page name and two ids.
     */
    public static void getCallMethod_interface() {
        if (callMethod_interface != null) {
            callMethod_interface.call_method_refresh_API();
        }

    }



    /**
     * Registers the single listener that both getCallMethod_interface overloads call.
     */
    public static void setCallMethod_interface(CallMethod_Interface on_wallet_get_listener) {
        callMethod_interface = on_wallet_get_listener;
    }
    /**
     * page_name, subcat_id and catid are passed through unchanged; nothing here checks their
     * values.
     */
    public static void getCallMethod_interface(String page_name,int subcat_id,int catid) {
        if (callMethod_interface != null) {
            callMethod_interface.call_method_refresh_API(page_name , subcat_id , catid);
        }

    }


    public static void set_multiple_subscription_refresh_interface(Multiple_Subscription_Refresh_Interface multiple_subscription_refresh_interface_val) {
        multiple_subscription_refresh_interface = multiple_subscription_refresh_interface_val;
    }
    /**
     * Despite the get prefix, this fires the refresh on the registered listener and returns
     * nothing.
     */
    public static void get_multiple_subscription_refresh_interface() {
        if (multiple_subscription_refresh_interface != null) {
            multiple_subscription_refresh_interface.refresh_multiple_subscription();
        }

}
public static void setCall_Driver_Detail(Call_driver_detail_Listner cartRefresh_listener_val) {
        call_driver_detail_listner = cartRefresh_listener_val;
    }
    /**
     * Forwards phone_no unchanged, including a null or empty string, to whatever
     * Call_driver_detail_Listner is registered.
     */
    public static void getCall_Driver_Detail(String phone_no) {
        if (call_driver_detail_listner != null) {
            call_driver_detail_listner.driver_detail_Listner(phone_no);
        }

    }
    public static void set_Days_ArrayListener(Send_Days_Array_Listener longClick_Listener1_val) {
        send_days_array_listener = longClick_Listener1_val;
    }
    /**
     * The listener receives the same JsonArray reference the caller passed, so any change it makes
     * to the array is seen by the caller too.
     */
    public static void get_Days_Array_Listener(JsonArray send_days_array) {
        if (send_days_array_listener != null) {
            send_days_array_listener.sernddays_array(send_days_array);
        }

    }

    public static void set_Frequency_listener(SelectFrequencyListener longClick_Listener1_val) {
        selectFrequencyListener = longClick_Listener1_val;
    }
    /**
     * Hands the selected frequency string to the registered SelectFrequencyListener; with no
     * listener the selection is dropped silently.
     */
    public static void get_Frequency_listener(String s) {
        if (selectFrequencyListener != null) {
            selectFrequencyListener.onFrequencyselect(s);
        }

    }

    public static void setLongClick_Listener(LongClick_Listener longClick_Listener1_val) {
        longClick_Listener = longClick_Listener1_val;
    }
/**
 * Tells the registered LongClick_Listener whether a long click is active; the boolean is passed as
 * is.
 */
public static void getLongClick_Listener(boolean longclick) {
        if (longClick_Listener != null) {
            longClick_Listener.longClick_Listener(longclick);
        }

}

public static void setLocationClick_Listener(LocationClick_Listener locationClick_listener_val) {
        locationClick_listener = locationClick_listener_val;
    }
/**
 * lat_long goes through as a single string; any splitting into latitude and longitude is left to
 * the listener.
 */
public static void getLocationClick_Listener(String lat_long) {
        if (locationClick_listener != null) {
            locationClick_listener.locationClick_Listener(lat_long);
        }

}

public static void setCart_Values_refresh(CartRefresh_Listener cartRefresh_listener_val) {
        cartRefresh_listener = cartRefresh_listener_val;
    }
/**
 * The cart total and the savings text are forwarded unchanged, with no rounding or formatting
 * here, so the listener receives exactly what the caller computed.
 */
public static void getCart_Values_refresh(double value,String valuesavings) {
        if (cartRefresh_listener != null) {
            cartRefresh_listener.cart_refresh_method(value,valuesavings);
        }

    }

    public static void set_resume_sub_refresh(Resume_sub_refresh_Listener resume_sub_refresh_listener_val) {
        resume_sub_refresh_listener = resume_sub_refresh_listener_val;
    }

    /**
     * Passes the subscription item and the resume_pause string together, so the listener gets both
     * the item and the action in one call.
     */
    public static void get_resume_sub_refresh(SubscriptionsList subscriptionDetailItem,String resume_pause) {
        if (resume_sub_refresh_listener != null) {
            resume_sub_refresh_listener.resume_sub_refresh_method(subscriptionDetailItem,resume_pause);
        }

    }

    public static void set_reorder_refresh(ReorderRefresh_Listener reorderRefresh_listener_val) {
        reorderRefresh_listener = reorderRefresh_listener_val;
    }

    /**
     * Has no arguments; it only signals the registered ReorderRefresh_Listener.
     */
    public static void get_reorder_refresh() {
        if (reorderRefresh_listener != null) {
            reorderRefresh_listener.cart_reorder_method();
        }

    }

    public static void setOn_wallet_get_listener(On_Wallet_Get_Listener on_wallet_get_listener) {
        on_wallet_get_listener1 = on_wallet_get_listener;
    }
    /**
     * val is forwarded to getWalletRequest unchanged.
     */
    public static void getOnWallet_get_Listener(boolean val) {
        if (on_wallet_get_listener1 != null) {
            on_wallet_get_listener1.getWalletRequest(val);
        }

    }

    public static void setChangeTierSummary(ChangeSummaryTierListner changeSummaryListner) {
        changeSummaryTierListner = changeSummaryListner;
    }
    /**
     * Sends the ProductChild reference to the tier summary listener. This slot is separate from
     * onChangeSummary, so registering one does not affect the other.
     */
    public static void getchangeTierSummary(ProductChild productitems) {
        if (changeSummaryTierListner != null) {
            changeSummaryTierListner.changeSummaryTier(productitems);
        }

    }
    /**
     * Unlike most slots, this one is exposed through a plain getter, so callers invoke the
     * listener themselves and must handle a null result.
     */
    public static CalenderMonthListener getsCalenderMonthListener() {
        return sCalenderMonthListener;
    }
    public static void setsCalenderMonthListener(CalenderMonthListener sCalenderMonthListener) {
        Session.sCalenderMonthListener = sCalenderMonthListener;
    }
    /**
     * Despite its name, this only registers the drawer listener; setNavData is what triggers it.
     */
    public static void onNavDrawerListener(OnNavDrawerListener onNavDrawerListener){
        sOnNavDrawerListener = onNavDrawerListener;
    }
    public static void setNavData(){
        if(sOnNavDrawerListener!= null){
            sOnNavDrawerListener.setNavDrawerData();
        }
    }

    public static void setOnAddressChangeCartListener(OnAddressChangeCartListener addressChangeCartListener) {
        onAddressChangeCartListener = addressChangeCartListener;
    }
    /**
     * Passes the address text, area id and address id together in one call, so the listener can
     * update all three at once.
     */
    public static void getAddressInCart(String addressInCart,int areaid,int addressid) {
        if (onAddressChangeCartListener != null) {
            onAddressChangeCartListener.addressUpdate(addressInCart,areaid,addressid);
        }

    }
    /**
     * position is forwarded without a range check; whether it matches a real tab is up to the
     * listener.
     */
    public static void getOnSubscriptionTabChangeListener(int position) {
        if (sonSubscriptionTabChangeListener != null) {
            sonSubscriptionTabChangeListener.OnTabSubscriptionChange(position);
        }

    }

    public static void setOnSubscriptionTabChangeListener(OnSubscriptionTabChangeListener onAddressChangeCartListener) {
        sonSubscriptionTabChangeListener = onAddressChangeCartListener;
    }
    /**
     * Forwards the Intent reference to the registered edit-profile listener; the if has no braces
     * and guards only the one call.
     */
    public static void getUpdateEditProfileListener(Intent data){
        if(updateEditProfileListener!= null)
            updateEditProfileListener.updateData(data);
        }
    public static void setUpdateEditProfileListener(UpdateEditProfileListener upateEditProfileListener){
        updateEditProfileListener = upateEditProfileListener;
    }
    public static void setOnInvalidUserListener(OnInvalidUserListener onInvalidUserListener){
        sonInvalidUserListener = onInvalidUserListener;
    }
    /**
     * Fires invalidUser on the registered listener; with none registered the event is lost, not
     * queued.
     */
    public static void getOnInvalidUserListener(){
        if(sonInvalidUserListener!= null)
        sonInvalidUserListener.invalidUser();
    }

    /**
     * Reaches the add-address listener set through setAddListenerAddress, which is a different
     * slot from the one getAddressUpdate uses.
     */
    public static void getAddAddressUpdate(String updateAddAddress,int addID){
        if(sOnUpdateAddAddressListener!= null)
            sOnUpdateAddAddressListener.updateAddAddress(updateAddAddress,addID);
    }
    public static void setAddListenerAddress(OnUpdateAddAddressListener OnUpdateWalletNavigation){
        sOnUpdateAddAddressListener = OnUpdateWalletNavigation;
    }
    /**
     * All four values are forwarded in order to the listener set through setListenerAddress.
     */
    public static void getAddressUpdate(String updateAdditionalInfo,int addID, int area_id, int deliver_instructions){
        if(sOnUpdateAddressListener!= null)
        sOnUpdateAddressListener.updateAddress(updateAdditionalInfo,addID, area_id, deliver_instructions);
    }
    /**
     * Uses the same slot as getAddressUpdate, so it reaches whichever OnUpdateAddressListener was
     * registered last.
     */
    public static void setApiListener(){
        if(sOnUpdateAddressListener!= null)
            sOnUpdateAddressListener.setApiListener();


    }
    /**
     * Despite the set prefix, this triggers the crop listener registered with
     * setOnCropImageListener and passes the Uri on.
     */
    public static void setCropedImage(Uri UrlImage){
        if(sOnCropImageListener!= null)
            sOnCropImageListener.setCroppedImage(UrlImage);
    }

    public static void setListenerAddress(OnUpdateAddressListener OnUpdateWalletNavigation){
        sOnUpdateAddressListener = OnUpdateWalletNavigation;
    }

    /**
     * Registers the listener that setFragmentTransaction calls.
     */
    public static void setOnFragmentChangeListener(OnFragmentChangeListener onFragmentChangeListener){
        sOnFragmentChangeListener = onFragmentChangeListener;
    }

    public static void setOnPackageAutoSetListener(PackageAutoSetListener onPackageAutoSetListener_val){
        onPackageAutoSetListener = onPackageAutoSetListener_val;
    }
    /**
     * position goes to the package listener unchanged; no bounds check happens here.
     */
    public static void getOnPackageAutoSetListener(int position){

        if (onPackageAutoSetListener != null) {
            onPackageAutoSetListener.setAutoPackage(position);
        }
    }
    public static void setOnFliterListener(FilterListener onFliter){
        onFilterListener = onFliter;
    }
    /**
     * Both strings go to the filter listener unchanged, in the same order.
     */
    public static void getFilterListener(String tiper,String type_product){

        if (onFilterListener != null) {
            onFilterListener.filterData(tiper,type_product);
        }
    }
    /**
     * Registers the handler that setFragmentOnBackpress calls.
     */
    public static void setBackPressHandler(OnBackPressHandler listnerOnBackPressHandler){
        sBackPressHandler = listnerOnBackPressHandler;
    }
    public static void setUpdateNavigation(UpdateNavigationHeader updateNavigation){
        sUpdateNavigationHeader = updateNavigation;
    }
    /**
     * Triggers a header refresh on the registered navigation listener; it carries no data.
     */
    public static void setsUpdateNavigationHeaderData(){
        if(sUpdateNavigationHeader != null){
            sUpdateNavigationHeader.updateHeaderProfileDatae();
        }
    }
    public static  void setChangeSummary(ChangeSummaryListner changeSummary)
    {
        onChangeSummary=changeSummary;
    }
    /**
     * opperation is passed as a plain int next to the ProductChild; this method gives it no
     * meaning.
     */
    public static void getchangeSummary(ProductChild summaryvalue,int opperation) {
        if (onChangeSummary != null) {
            onChangeSummary.changeSummary(summaryvalue,opperation);
        }

    }

    public static  void setNotificationCount(OnNotificationListener changeSummary)
    {
        onNotificationListener=changeSummary;
    }
    /**
     * Triggers a notification count refresh on the registered listener; the count itself is not
     * passed from here.
     */
    public static void getNotificationData() {
        if (onNotificationListener != null) {
            onNotificationListener.notificationCount();
        }

    }
    public static  void setBarLister(OnBarCodeListner barLister)
    {
        onBarCodeListner = barLister;
    }
    /**
     * Hands the scanned code string to the registered barcode listener as is.
     */
    public static void getBarCodeListner(String barCode ) {
        if (onBarCodeListner != null) {
            onBarCodeListner.barCodeListen(barCode);
        }

    }

    public static  void setSwipeRefresh(OnpassSwipeObject updateNavigation)
    {
        onpassSwipeObject=updateNavigation;
    }
    /**
     * Passes the view object itself, so the listener can act on that exact SwipeRefreshLayout.
     */
    public static void getSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout ) {
        if (onpassSwipeObject != null) {
            onpassSwipeObject.swipeRefresh(swipeRefreshLayout);
        }

    }

    public static void setServerPaymentUpdate(PayUMoneyListener serverPaymentUpdate){
        sPayUMoneyListener = serverPaymentUpdate;
    }
    /**
     * Despite its name, this stores nothing; it forwards the payment data string to the registered
     * PayUMoneyListener.
     */
    public static void setUpdatePaymentData(String paymentData){
        if(sPayUMoneyListener!= null){
            sPayUMoneyListener.sendDataToServer(paymentData);
        }
    }
    /**
     * All four arguments go to the fragment change listener in the same order; the tag parameter
     * is named otpFragment, but it is passed through for any fragment.
     */
    public static void setFragmentTransaction(Fragment fragment, String otpFragment, String header, int containerId){
        if(sOnFragmentChangeListener != null){
            sOnFragmentChangeListener.onFragmentTransaction(fragment,otpFragment, header, containerId);
        }
    }
    /**
     * Instances of AddMoneyFragment, including its subclasses, are never passed to the back-press
     * handler. Any other fragment is forwarded only if a handler is registered.
     */
    public static void setFragmentOnBackpress(Fragment fragment, String otpFragment, String header, int containerId){
        if(sBackPressHandler != null){
            if(!(fragment instanceof AddMoneyFragment))
                    sBackPressHandler.setFragmentOnBackpress(fragment,otpFragment, header, containerId);
        }

    }
    /**
     * Triggers tapToRetry on the listener registered with setToRetry.
     */
    public static void getToRetry() {
        if (sOntapTotryListner != null) {
            sOntapTotryListner.tapToRetry();
        }
    }

    public static void setToRetry(OntapTotryListner toRetry) {
       sOntapTotryListner = toRetry;
    }
    /**
     * Needs an Activity whose window holds the focused view, because that view's window token is
     * what the input method closes. Passing 0 means no hide flags.
     */
    public static void hideKeyboard(Activity actiivity){
        InputMethodManager imm = (InputMethodManager) actiivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = actiivity.getCurrentFocus();
        //If no view currently has focus, there is nothing to hide
        if(view == null)
            return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The context must really be an Activity. Any other Context fails the cast, and the exception
     * is caught and printed, so the call returns without hiding anything.
     */
    public static void hideKeyboard(Context activity){
        // Check if no view has focus:
        try {
            ((Activity)activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager imm;
            // Both a focused view and its window token are required; without either there is no
            // window to hide the input from, so only the soft input mode change takes effect.
            if(((Activity)activity).getCurrentFocus() != null && ((Activity)activity).getCurrentFocus().getWindowToken() != null) {
                imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) activity).getCurrentFocus().getWindowToken(), 0);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    public static void showKeyboard(Context activity){
        InputMethodManager imm;
        imm  = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // This toggles rather than shows. A hidden keyboard is shown with the forced flag, while
        // an open one is closed only if the hide flag applies to how it was opened.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

    }


    public static void setRetrofit(RetrofitPostDataListener retrofitPostDataListener) {
        sRetrofitPostDataListener = retrofitPostDataListener;
    }

    /**
     * The generic T lets any Retrofit Response pass through untouched; apiIdentfy tells the single
     * shared listener which request produced the response.
     */
    public static<T> void setRetrofitPostResponseData(Response<T> response, String apiIdentfy) {
        if (sRetrofitPostDataListener != null) {
            sRetrofitPostDataListener.setApiPostResponse(response,apiIdentfy);
        }
    }

    public static void setOnMoveToTopListener(OnMoveToTopListener OnMoveToTopListener) {
        sOnMoveToTopListener = OnMoveToTopListener;
    }

    /**
     * Asks the registered listener to move to the top; no position is passed.
     */
    public static void setToolbarOnTop() {
        if (sOnMoveToTopListener != null) {
            sOnMoveToTopListener.moveToTop();
        }
    }

    public static void setCalenderListener(OnCurrentDateListener OnCurrentDateListener) {
        sOnCurrentDateListener = OnCurrentDateListener;
    }

    /**
     * Triggers showCurrentDateOrders on the listener registered with setCalenderListener.
     */
    public static void setCalenderData() {
        if (sOnCurrentDateListener != null) {
            sOnCurrentDateListener.showCurrentDateOrders();
        }
    }
    public static void setOnCropImageListener(OnCropImageListener OnCurrentDateListener) {
        sOnCropImageListener = OnCurrentDateListener;
    }
    public static void setLocInfoListener(LocationInfoListener mLocInfoListener) {
        sLocationInfoListener = mLocInfoListener;
    }

    /**
     * The boxed Double coordinates and the address go to the listener as is, nulls included.
     */
    public static void setLocInfo(Double mLat, Double mlng, String address) {
        if (sLocationInfoListener != null) {
            sLocationInfoListener.getLocInfo(mLat, mlng, address);
        }
    }

    /**
     * Shares the LocationInfoListener slot with setLocInfo, so both reach the same registered
     * listener.
     */
    public static void setLocationClickEnabled() {
        if (sLocationInfoListener != null) {
            sLocationInfoListener.enableLocationClick();
        }
    }

    /**
     * Reports an empty place search to the registered ShowGooglePlacedList; it does nothing if
     * none is set.
     */
    public static void noResultsInfo() {
        if (mShowGooglePlacedList != null) {
            mShowGooglePlacedList.noResultsFound();
        }
    }

    /**
     * Passes the selected AutoCompleteDetail to the same ShowGooglePlacedList slot that
     * noResultsInfo uses.
     */
    public static void getPlaceDetails(AutoCompleteDetail place) {
        if (mShowGooglePlacedList != null) {
            mShowGooglePlacedList.getSelectedPlaceDetails(place);
        }
    }

    public static ShowGooglePlacedList getmShowGooglePlacedList() {
        return mShowGooglePlacedList;
    }

    public static void setmShowGooglePlacedList(ShowGooglePlacedList mShowGooglePlace) {
        mShowGooglePlacedList = mShowGooglePlace;
    }

    /**
     * Reads the whole stored list, appends the new item and writes the whole list back. The first
     * call finds no key, gets null and starts a new list. For example, stored [A] plus B is saved
     * as [A, B]. apply updates the in-memory store at once, so an immediate second call reads [A,
     * B].
     */
    public void addPushNotification(Context c, PushNotificationMessageModel model) {

        List<PushNotificationMessageModel> favorites = getPushNotificationList(c);
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(model);
        saveFavorites(c, favorites);
    }
    /**
     * Serialises the object to JSON under the fixed key NextOrderInfo and replaces any earlier
     * value.
     */
    public void saveNext_Delivery(NextOrderInfo Next_DeliveryInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(Next_DeliveryInfo);
        editor.putString("NextOrderInfo", jsonFavorites);
        editor.apply();
    }
    /**
     * Returns null when nothing was ever saved; otherwise it parses the stored JSON back into a
     * NextOrderInfo.
     */
    public NextOrderInfo getNext_Delivery(Context context) {
        NextOrderInfo messageItems = null;


        if (mPreferences.contains("NextOrderInfo")) {
            String jsonFavorites = mPreferences.getString("NextOrderInfo", "");
            Gson gson = new Gson();

            messageItems = gson.fromJson(jsonFavorites,NextOrderInfo.class);
        }
        return messageItems;
    }
    /**
     * Overwrites the whole PushNotification entry with the given list; it does not merge with what
     * is stored.
     */
    public void saveFavorites(Context context, List<PushNotificationMessageModel> favorites) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("PushNotification", jsonFavorites);
        editor.apply();
    }
    public void saveStaticPage(Context context, List<Static_pages> staticPages) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(staticPages);
        editor.putString("StaticPage", jsonFavorites);
        editor.apply();
    }
    /**
     * Returns null when the key is missing and an empty list when [] was stored. The Arrays.asList
     * result is copied into an ArrayList because that view is fixed-size, and callers may add to
     * or remove from the returned list.
     */
    public List<Static_pages> getStatic_pages(Context context) {
        List<Static_pages> favorites;
        if (mPreferences.contains("StaticPage")) {
            String jsonFavorites = mPreferences.getString("StaticPage", null);
            Gson gson = new Gson();

            favorites = Arrays.asList(gson.fromJson(jsonFavorites, Static_pages[].class));
            favorites = new ArrayList<Static_pages>(favorites);
        } else
            return null;
        return favorites;
    }
    /**
     * Reads the key that saveAddressInfo writes but parses each element as UpdatedInfo. Gson fills
     * fields by matching JSON names, so only the fields that both models share get values.
     */
    public List<UpdatedInfo> getAddress(Context context) {
        List<UpdatedInfo> favorites;
        if (mPreferences.contains("updateSelectInfo")) {
            String jsonFavorites = mPreferences.getString("updateSelectInfo", null);
            Gson gson = new Gson();

            favorites = Arrays.asList(gson.fromJson(jsonFavorites, UpdatedInfo[].class));
            favorites = new ArrayList<UpdatedInfo>(favorites);
        } else
            return null;
        return favorites;
    }

    /**
     * Stores the address list as JSON under updateSelectInfo, the key that getAddressInfo and
     * getAddress both read.
     */
    public void saveAddressInfo(Context context, List<GetAddresses_Model> staticPages) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(staticPages);
        editor.putString("updateSelectInfo", jsonFavorites);
        editor.apply();
    }

    /**
     * Like the other list readers, this returns null when the key is absent and a mutable
     * ArrayList copy when it is present.
     */
    public List<GetAddresses_Model> getAddressInfo(Context context) {
        List<GetAddresses_Model> favorites = null;
        if (mPreferences.contains("updateSelectInfo")) {
            String jsonFavorites = mPreferences.getString("updateSelectInfo", null);
            Gson gson = new Gson();

            favorites = Arrays.asList(gson.fromJson(jsonFavorites, GetAddresses_Model[].class));
            favorites = new ArrayList<GetAddresses_Model>(favorites);
        }
        return favorites;
    }


    /**
     * Returns null before the first notification is saved. addPushNotification relies on that null
     * to start a new list.
     */
    public List<PushNotificationMessageModel> getPushNotificationList(Context context) {
        List<PushNotificationMessageModel> favorites;


        if (mPreferences.contains("PushNotification")) {
            String jsonFavorites = mPreferences.getString("PushNotification", null);
            Gson gson = new Gson();

            favorites = Arrays.asList(gson.fromJson(jsonFavorites, PushNotificationMessageModel[].class));
            favorites = new ArrayList<PushNotificationMessageModel>(favorites);
        } else
            return null;

        return favorites;
    }

    /**
     * Stores the driver info as JSON under a key the caller chooses, so the same name must be
     * passed back to the getter.
     */
    public void setPrefrencesDriverInfoModel(String name, DriverInfoResponse myPojo) {
        Gson gson = new Gson();
        String json = gson.toJson(myPojo);
        mPreferences.edit().putString(name, json).apply();
    }

    /**
     * myPojo is used only for its runtime class, so it must be non-null. When the key is missing,
     * Gson is given an empty string to parse.
     */
    public DriverInfoResponse getPrefrencesDriverInfoModel(String name, DriverInfoResponse myPojo) {
        Gson gson = new Gson();
        String json = mPreferences.getString(name, "");
        return gson.fromJson(json, myPojo.getClass());
    }

    /**
     * The value's runtime type picks the typed setter, for example 5 is stored as an int and 5L as
     * a long. Any other type, such as Double or null, writes nothing. SharedPreferences raises
     * ClassCastException if a value is later read back with a getter of a different type.
     */
    public void setPrefrences(String name, Object object) {


        if (object instanceof String)
            mPreferences.edit().putString(name, (String) object).apply();
        else if (object instanceof Boolean)
            mPreferences.edit().putBoolean(name, (Boolean) object).apply();
        else if (object instanceof Long)
            mPreferences.edit().putLong(name, (Long) object).apply();
        else if (object instanceof Integer)
            mPreferences.edit().putInt(name, (Integer) object).apply();
    }


    /**
     * Behaves exactly like setPrefrences, type dispatch included.
     */
    public void setPrefrencesRefreshToken(String name, Object object) {


        if (object instanceof String)
            mPreferences.edit().putString(name, (String) object).apply();
        else if (object instanceof Boolean)
            mPreferences.edit().putBoolean(name, (Boolean) object).apply();
        else if (object instanceof Long)
            mPreferences.edit().putLong(name, (Long) object).apply();
        else if (object instanceof Integer)
            mPreferences.edit().putInt(name, (Integer) object).apply();
    }

    /**
     * Reads with the getter that matches the default's type, so reading an int entry with a Long
     * default throws ClassCastException. An unsupported or null default is returned as is without
     * reading the store.
     */
    public Object getPrefrencesRefreshToken(String name, Object object) {
        if (object instanceof String)
            return mPreferences.getString(name, (String) object);
        else if (object instanceof Boolean)
            return mPreferences.getBoolean(name, (Boolean) object);
        else if (object instanceof Long)
            return mPreferences.getLong(name, (Long) object);
        else if (object instanceof Integer)
            return mPreferences.getInt(name, (Integer) object);
        else
            return object;
    }

    /**
     * For example, getPrefrences(k, "") returns the stored String or "" when k is absent, while
     * getPrefrences(k, 0) returns an Integer.
     */
    public Object getPrefrences(String name, Object object) {
        if (object instanceof String)
            return mPreferences.getString(name, (String) object);
        else if (object instanceof Boolean)
            return mPreferences.getBoolean(name, (Boolean) object);
        else if (object instanceof Long)
            return mPreferences.getLong(name, (Long) object);
        else if (object instanceof Integer)
            return mPreferences.getInt(name, (Integer) object);
        else
            return object;

    }


    /**
     * Writes the size first, then one key per element. For name x and list [a, b], this stores
     * x_size=2, x_0=a and x_1=b. Each put uses its own apply.
     */
    public void setPrefrencesArray(String name, List<String> array) {
        mPreferences.edit().putInt(name + "_size", array.size()).apply();
        for (int i = 0; i < array.size(); i++)
            mPreferences.edit().putString(name + "_" + i, array.get(i)).apply();
    }

    /**
     * Blanks the entry to an empty string instead of removing it, and x_size is left unchanged, so
     * getPrefrencesArray still returns the same number of items.
     */
    public void removeValueFromPrefrencesArray(String name, int position) {
        mPreferences.edit().putString(name + "_" + position, "").apply();
    }

    /**
     * The list is used only for its length. Entries 0 to length-1 are blanked, while the size key
     * and any higher-numbered keys stay as they are.
     */
    public void clearPrefrencesArray(String name, List<String> array) {
        for (int i = 0; i < array.size(); i++)
            mPreferences.edit().putString(name + "_" + i, "").apply();
    }

    /**
     * A missing size key gives 0 and therefore an empty list. An index with no stored entry comes
     * back as null at that position.
     */
    public List<String> getPrefrencesArray(String name) {
        int size = mPreferences.getInt(name + "_size", 0);
        List<String> array = new ArrayList<>();
        for (int i = 0; i < size; i++)
            array.add(mPreferences.getString(name + "_" + i, null));
        return array;
    }

    /**
     * Removes every key in the default preferences file, including all JSON entries, arrays and
     * values stored through the setters above.
     */
    public void clearPrefrences() {

        mPreferences.edit().clear().apply();
    }


}
