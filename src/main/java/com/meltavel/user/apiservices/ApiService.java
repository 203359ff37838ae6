/*
 * Declares the backend endpoints as a Retrofit interface. Each method, called on the proxy that
 * Retrofit builds from RestClient's instance, returns a Call that has not yet run, and Gson turns
 * its JSON reply into the declared model class. POST methods send a Gson JsonObject as the body to
 * a path relative to the base URL. GET methods take their whole target as a @Url argument built by
 * the caller. Some paths are bound twice with different result types, so one server reply can be
 * read into whichever model a caller needs. A Call runs only once, and calling the method again
 * gives a new one.
 */
package com.meltavel.user.apiservices;

import com.google.gson.JsonObject;
import com.meltavel.user.models.BankDetails_Model.AddBankDetail_Model;
import com.meltavel.user.models.BankDetails_Model.BankDetail_MainResponse_Model;
import com.meltavel.user.models.BankDetails_Model.BankDetail_Verify_Model;
import com.meltavel.user.models.Category_SubCat_Combine.Category_SubCat_Combine_Main_Response;
import com.meltavel.user.models.Category_SubCat_Combine.New_ProductData_Model.ProductListing_Main_Model;
import com.meltavel.user.models.CouponModel.CouponResponse;
import com.meltavel.user.models.EndDateModel.EndDateResponse;
import com.meltavel.user.models.Others.Address_Enable_Disable_Model;
import com.meltavel.user.models.Others.CheckLatLngResponse;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.Others.Container_Manage_Model_Main;
import com.meltavel.user.models.Others.DeliveryCharge_Model;
import com.meltavel.user.models.Others.DeliveryChargesModel;
import com.meltavel.user.models.Others.GlobalTimeResponse;
import com.meltavel.user.models.Others.PlaceOrder_final_Response;
import com.meltavel.user.models.Others.UpdateCartInfo;
import com.meltavel.user.models.Others.UpdateCartModel;
import com.meltavel.user.models.Others.Update_OrderResponse;
import com.meltavel.user.models.Select_Nearby_Store.Select_nearbystore_Main;
import com.meltavel.user.models.VendorDetailModel.VendorDetailResponse;
import com.meltavel.user.models.addAddressFinalResponse.AddAddressFinalResponse;
import com.meltavel.user.models.addToNextDeliveryResponse.UnitAndChildFinalResponse;
import com.meltavel.user.models.allTransectionResponse.AllTransectionFinalResponse;
import com.meltavel.user.models.bannerResponse.bannerFinalResponse;
import com.meltavel.user.models.calanderApiResponse.Main_Calander_Response;
import com.meltavel.user.models.calanderApiResponseModify.CalanderFinalApiResponse;
import com.meltavel.user.models.calanderApiResponseModify.CalenderEventsResponse;
import com.meltavel.user.models.cancelSubscriptionResponse.CancelSubscription_Main;
import com.meltavel.user.models.changeOrderResponse.ChangeOrder_Main_Model;
import com.meltavel.user.models.checkDeliveryTime.OneTimeOrderDeliveryTimeResponse;
import com.meltavel.user.models.comboproduct.ComboProduct_Main_Response;
import com.meltavel.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.meltavel.user.models.contactUsResponse.ContactUsResponse;
import com.meltavel.user.models.contianerHistory.ContainerHistoryResponse;
import com.meltavel.user.models.currentBalanceResponse.CurrentBalResponse;
import com.meltavel.user.models.forgotpassword.ForgotPassword_Main_Response;
import com.meltavel.user.models.galleryResponse.GalleryFinalResponse;
import com.meltavel.user.models.getAddressesModel.Addresses_Main_Model;
import com.meltavel.user.models.getCartResponse.GetCartResponse;
import com.meltavel.user.models.getOrderHistoryResponse.OrderHistoryFinalResponse;
import com.meltavel.user.models.getProfileReaponse.ProfileFinalResponse;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.meltavel.user.models.logoutModel.LogoutResponse;
import com.meltavel.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.newModels.AWS_Response;
import com.meltavel.user.models.newModels.AboutUs_Main;
import com.meltavel.user.models.newModels.Delivery_Schedules_model;
import com.meltavel.user.models.newModels.Delivery_Schedules_model_product_wise;
import com.meltavel.user.models.newModels.MainResponseDaysData;
import com.meltavel.user.models.nextDeliverymodels.Next_Delivery_Main_Model;
import com.meltavel.user.models.notificationsResponse.NotificationsResponse;
import com.meltavel.user.models.paypalResponse.PaypalResponse;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductCategoriesFinalResponse;
import com.meltavel.user.models.productDetailResponse.ProductDetailResponse;
import com.meltavel.user.models.productNextdelivryTimeResponse.ProductNextDelvryTmeResponse;
import com.meltavel.user.models.responseActiveSubscriptions.ActiveSubscriptionsResponse;
import com.meltavel.user.models.responseAllResgionState.AllRegionAreaResponse;
import com.meltavel.user.models.responseBalanceAndDeliveryApi.BalAndDeliverFinalResponse;
import com.meltavel.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;
import com.meltavel.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.meltavel.user.models.responseProductUnitList.ProductUnitList;
import com.meltavel.user.models.responseRegionData.RegionDataResponse;
import com.meltavel.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.meltavel.user.models.responseUpdateProfile.UpdataProfileResponse;
import com.meltavel.user.models.responseVerificationOtp.VarificationResponse;
import com.meltavel.user.models.setData_Edit_Model.Model_Main_Edit_Control;
import com.meltavel.user.models.subCategoriesModel.SubCategoriesResponse;
import com.meltavel.user.models.superCategoryResponse.SuperCategoryFinalResponse;
import com.meltavel.user.models.trackOrederApiResponse.UserProfileTrackOrderResponse;
import com.meltavel.user.models.transactionDetailsResponse.TransactionFinalResponse;
import com.meltavel.user.models.vendorCurrency.VendorCurrencyRes;
import com.meltavel.user.models.vendorListResponse.VendorResponse;
import com.meltavel.user.models.vendorProductListResponse.VendorProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime. The path strings have no leading slash, so each
 * is appended to the path of the base URL instead of replacing it.
 */
public interface ApiService {

    /**
     * The body is any JsonObject, and Gson writes it out unchanged. The keys the server expects
     * are set by the caller and are not checked here.
     */
    @POST("aboutus")
    Call<AboutUs_Main> getAboutUs(@Body JsonObject request);

/// MASTER CONFIGURATION
    @POST("masterConfiguration")
    Call<MasterConfigurationPojo> getMasterConfiguration(@Body JsonObject request);


    /**
     * The annotation gives no path. Retrofit resolves the caller's URL against the base URL when
     * it is relative and uses it unchanged when it is absolute. Any query string must already be
     * inside that URL.
     */
    @GET
    Call<bannerFinalResponse> getBanners(@Url String url);

    @POST("getProfile")
    Call<ProfileFinalResponse> getProfileData(@Body JsonObject queryMap);


    /**
     * addToNextDelivery and addSubscription below both parse into ConfirmSubscription, so a change
     * to that model affects both calls.
     */
    @POST("addToNextDelivery")
    Call<ConfirmSubscription> getNextDelvieryData(@Body JsonObject queryMap);


    @POST("getbalance")
    Call<CurrentBalResponse> getCurrentBal(@Body JsonObject queryMap);

    @POST("checkDeliveryTime")
    Call<OneTimeOrderDeliveryTimeResponse> checkDeliveryTime(@Body JsonObject queryMap);

    /**
     * getCategories, getSubCategories, subCategoryProduct and categoryProduct each read into a
     * different model, so the category listing calls cannot share response handling.
     */
    @POST("getCategories")
    Call<SuperCategoryFinalResponse> getCategoryProducts(@Body JsonObject structure);

    @POST("getSubCategories")
    Call<SubCategoriesResponse> getSubCategories(@Body JsonObject structure);

    @POST("subCategoryProduct")
    Call<ProductListing_Main_Model> getProductsList_New(@Body JsonObject structure);

    @POST("categoryProduct")
    Call<ProductCategoriesFinalResponse> getCategoryProductsList(@Body JsonObject structure);

    @POST("productDetail")
    Call<ProductDetailResponse> getProductDetail(@Body JsonObject queryMap);

    /**
     * Adding, reading and deleting cart items all return GetCartResponse, so the caller can
     * refresh cart state from whichever of the three replies arrives.
     */
    @POST("addToCartV2")
    Call<GetCartResponse> addtoCart(@Body JsonObject JsonObject);


    @POST("getCart")
    Call<GetCartResponse> getCart(@Body JsonObject JsonObject);

    @POST("deleteCartItem")
    Call<GetCartResponse> deleteCart(@Body JsonObject JsonObject);

    @POST("getUserAddresses")
    Call<Addresses_Main_Model> getUserAddresses(@Body JsonObject JsonObject);

    @POST("addAddress")
    Call<AddAddressFinalResponse> addAddress(
            @Body JsonObject queryMap
    );

    /**
     * Forgot-link generation, password change and usernameValidate at the end all share
     * ForgotPassword_Main_Response as their reply model.
     */
    @POST("genrateForgotLink")
    Call<ForgotPassword_Main_Response> forgot_Password(
            @Body JsonObject queryMap
    );

    @POST("changePassword")
    Call<ForgotPassword_Main_Response> changePassword(
            @Body JsonObject queryMap
    );

    /**
     * Login and OTP verification both return VarificationResponse, so the same parsing applies to
     * either way of signing in.
     */
    @POST("login")
    Call<VarificationResponse> getVarifcationData_Login(@Body JsonObject queryParams);

    @POST("verificationOtp")
    Call<VarificationResponse> getVarifcationData(@Body JsonObject queryParams);

    /**
     * Updating or deleting an address, cancelling an order, redeeming a coupon, feedback and
     * referral all read into the generic CommonResponse.
     */
    @POST("updateAddress")
    Call<CommonResponse> Update_Address(
            @Body JsonObject queryMap);

    @POST("deleteAddress")
    Call<CommonResponse> getDeleteAddress(
            @Body JsonObject queryMap
    );

    @POST("getCalendraEvent")
    Call<CalenderEventsResponse> getCalanderData(
            @Body JsonObject queryMap
    );

    /**
     * The method names and paths differ. getEventsDates posts to getAllSubscriptions, and
     * getEventsDates_new posts to calenderDaysWiseTotal, and each has its own model.
     */
    @POST("getAllSubscriptions")
    Call<CalanderFinalApiResponse> getEventsDates(
            @Body JsonObject queryMap
    );

    @POST("calenderDaysWiseTotal")
    Call<Main_Calander_Response> getEventsDates_new(
            @Body JsonObject queryMap
    );

    /**
     * mapCartItems is declared twice. Gson maps the same JSON reply into either this model or the
     * product-wise one, fills only the fields each class declares, and skips the rest.
     */
    @POST("mapCartItems")
    Call<Delivery_Schedules_model> getDeliverySchedules(
            @Body JsonObject queryMap
    );

    @POST("mapCartItems")
    Call<Delivery_Schedules_model_product_wise> getDeliverySchedules_product_wise(
            @Body JsonObject queryMap
    );

    /**
     * getProductUnitNameAndChieldren is also bound to two result types: ProductUnitList here, and
     * UnitAndChildFinalResponse for the next-delivery variant below.
     */
    @POST("getProductUnitNameAndChieldren")
    Call<ProductUnitList> getProductUnitsList(
            @Body JsonObject queryMap
    );

    @POST("getProductUnitNameAndChieldren")
    Call<UnitAndChildFinalResponse> getProductUnitsListFromNextDlvry(
            @Body JsonObject queryMap
    );



    /**
     * This call only validates a coupon. Redeeming goes through reedemcoupon, which returns
     * CommonResponse.
     */
    @POST("checkCoupon")
    Call<CouponResponse> checkCoupon(
            @Body JsonObject queryMap
    );

    @POST("deliveryCharge")
    Call<DeliveryCharge_Model> getDeliveryCharges(
            @Body JsonObject queryMap
    );

    /**
     * Sends the caller's chosen unit to getProductPriceManually and reads the price reply into
     * UnitSelectedResponse.
     */
    @POST("getProductPriceManually")
    Call<UnitSelectedResponse> getProductPriceManually(
            @Body JsonObject queryMap
    );

    /**
     * transactiondetailsv2 returns one transaction's details, and getTransactions below returns
     * the list as AllTransectionFinalResponse.
     */
    @POST("transactiondetailsv2")
    Call<TransactionFinalResponse> getTrasactionProduct(
            @Body JsonObject queryMap
    );

    @POST("getTransactions")
    Call<AllTransectionFinalResponse> getAllTransectionResponse(
            @Body JsonObject queryMap
    );

    @POST("getMyOrders")
    Call<OrderHistoryFinalResponse> getOrders(

            @Body JsonObject queryMap
    );

    /**
     * This GET uses a URL built by the caller, as getBanners does. Any order-tracking parameters
     * must be inside that URL, because the method takes no other argument.
     */
    @GET()
    Call<UserProfileTrackOrderResponse> getTrackOrder(@Url String url);

    @POST("updateProfile2")
    Call<UpdataProfileResponse> getUpdateData(
            @Body JsonObject queryMap
    );

    @POST("updateOrder")
    Call<UpdateOrderResponse> updateOrder(
            @Body JsonObject queryMap
    );


    /**
     * saveCheckoutOrder returns UpdateCartModel. placeOrderV2 further down is the call that
     * returns PlaceOrder_final_Response.
     */
    @POST("saveCheckoutOrder")
    Call<UpdateCartModel> savePlaceOrder(
            @Body JsonObject queryMap
    );

    @POST("cancelOrderById")
    Call<CommonResponse> cancelOrderById(
            @Body JsonObject queryMap

    );

    @POST("reedemcoupon")
    Call<CommonResponse> reedemcoupon(
            @Body JsonObject queryMap
    );

    @POST("addfeedback")
    Call<CommonResponse> addfeedback(
            @Body JsonObject queryMap
    );

    @POST("referAfriend")
    Call<CommonResponse> getReferFriend(
            @Body JsonObject queryMap
    );

    /**
     * Subscription updates reuse UpdateOrderResponse from updateOrder. updateOrderOfCalender uses
     * the separate Update_OrderResponse class, whose name differs only by an underscore.
     */
    @POST("updateusersubscriptions")
    Call<UpdateOrderResponse> updateSbuscription(
            @Body JsonObject queryMap
    );

    @POST("updateOrderOfCalender")
    Call<Update_OrderResponse> updateCurrentDayOrder(
            @Body JsonObject queryMap
    );

    @GET()
    Call<GalleryFinalResponse> getAlbums(@Url String url);

    @GET()
    Call<DeliveryChargesModel> getChargesOnDelivery(@Url String url);

    @GET()
    Call<GlobalTimeResponse> getGlobalTime(@Url String url);

    /**
     * The result type is Object, so Gson builds a generic tree of maps, lists, strings, doubles
     * and booleans instead of a model class.
     */
    @POST("sendMultiOrderNotification")
    Call<Object> getCall_API_Final_Submit(
            @Body JsonObject queryMap
    );

    @POST("addSubscription")
    Call<ConfirmSubscription> addSubscription(
            @Body JsonObject queryMap
    );

    @POST("containerHistory")
    Call<ContainerHistoryResponse> getContainerHistory(
            @Body JsonObject queryMap
    );

    /**
     * containerSummary and invoiceSubscription both parse into Container_Manage_Model_Main.
     */
    @POST("containerSummary")
    Call<Container_Manage_Model_Main> getContainer_Manage(
            @Body JsonObject queryMap
    );

    @POST("contactus")
    Call<ContactUsResponse> getContactUs(
            @Body JsonObject queryMap
    );

    @POST("getnotifications")
    Call<NotificationsResponse> getNotifications(
            @Body JsonObject queryMap
    );

    @POST("logout")
    Call<LogoutResponse> getLogutResponse(
            @Body JsonObject queryMap
    );

    @POST("getCategoriesV3")
    Call<Category_SubCat_Combine_Main_Response> getCategory_Subcat(
            @Body JsonObject queryMap
    );

    /**
     * checkCategoryDeliverThisCustomer is bound twice: to ProductNextDelvryTmeResponse here and to
     * ProductDeliveryTimeResponse further down.
     */
    @POST("checkCategoryDeliverThisCustomer")
    Call<ProductNextDelvryTmeResponse> getProductNextDlvryTme(
            @Body JsonObject queryMap
    );

    @POST("getBalanceAndDeliveryInfo")
    Call<BalAndDeliverFinalResponse> getBalAndDel(
            @Body JsonObject queryMap
    );

    /**
     * The method named with v2 posts to the v3 path and reads into Next_Delivery_Main_Model, not
     * the BalAndDeliverFinalResponse used by the unversioned path above.
     */
    @POST("getBalanceAndDeliveryInfov3")
    Call<Next_Delivery_Main_Model> getBalanceAndDeliveryInfov2(@Body JsonObject JsonObject);

    @POST("checkCategoryDeliverThisCustomer")
    Call<ProductDeliveryTimeResponse> getProductDeliveryTiming(
            @Body JsonObject queryMap
    );

    @POST("changeOrderv3")
    Call<ChangeOrder_Main_Model> getChangeOrderData(
            @Body JsonObject queryMap
    );

    /**
     * getCategoriesAndSubscriptionTypes returns the categories together with the subscription
     * types in one SubscriptionTypeResponse.
     */
    @POST("getCategoriesAndSubscriptionTypes")
    Call<SubscriptionTypeResponse> getSunbscriptionType(
            @Body JsonObject queryMap
    );


    @POST("getSubscriptionbyId")
    Call<Model_Main_Edit_Control> getData_Edit_Subsciption(
            @Body JsonObject queryMap
    );

    /**
     * changeSubscriptionStatus and addtransaction both read into SubscriptionStatusResponse.
     */
    @POST("changeSubscriptionStatus")
    Call<SubscriptionStatusResponse> getSubsStatus(
            @Body JsonObject queryMap
    );

    @POST("getAllRegions")
    Call<RegionDataResponse> getAllRegion(@Body JsonObject queryMap);

    /**
     * getBranches and switchBranch both return Select_nearbystore_Main, so listing branches and
     * switching branch are parsed the same way.
     */
    @POST("getBranches")
    Call<Select_nearbystore_Main> getNearby_store(
            @Body JsonObject queryMap
    );

    @POST("getDurations")
    Call<EndDateResponse> getEndDate(
            @Body JsonObject queryMap
    );

    @POST("getAllRegionsArea")
    Call<AllRegionAreaResponse> getAllRegionsArea(
            @Body JsonObject queryMap
    );

    @POST("getdaysByArea")
    Call<MainResponseDaysData> getDaysByArea(
            @Body JsonObject queryMap
    );

    /**
     * Listing, adding and verifying bank accounts each have their own model class.
     */
    @POST("viewBankAccounts")
    Call<BankDetail_MainResponse_Model> getBank_List(
            @Body JsonObject queryMap
    );

    @POST("addBankAccount")
    Call<AddBankDetail_Model> get_Submit_Bank_Detail(
            @Body JsonObject queryMap
    );

    @POST("verifyBankDetailsApi")
    Call<BankDetail_Verify_Model> get_verifyBankDetailsApi(
            @Body JsonObject queryMap
    );

    @POST("invoiceSubscription")
    Call<Container_Manage_Model_Main> get_Invoice_Download(
            @Body JsonObject queryMap
    );

    @POST("placeOrderV2")
    Call<PlaceOrder_final_Response> placeOrder(
            @Body JsonObject structure

    );

    /**
     * activeDeActiveSubscriptionList returns both active and paused subscriptions in one
     * ActiveSubscriptionsResponse.
     */
    @POST("activeDeActiveSubscriptionList")
    Call<ActiveSubscriptionsResponse> getActivePauseSubscriptionList(
            @Body JsonObject structure

    );

    @POST("updateCartInfo")
    Call<UpdateCartInfo> getUpdateCartInfo(
            @Body JsonObject structure

    );

    @POST("verifyTransaction")
    Call<PaypalResponse> sendPaypalCredential(@Body JsonObject currentDay_SubsModel);

    @POST("addtransaction")
    Call<SubscriptionStatusResponse> getAddTransection(@Body JsonObject currentDay_SubsModel);

    @POST("predefinedReason")
    Call<CancelSubscription_Main> getCancel_Sub_List(@Body JsonObject queryMap);

    /**
     * customerOptVerification returns AWS_Response, while the login and verificationOtp calls
     * above use VarificationResponse.
     */
    @POST("customerOptVerification")
    Call<AWS_Response> getAWS_OTP_SEND(@Body JsonObject queryMap);

    @POST("disableEnableaddress")
    Call<Address_Enable_Disable_Model> get_disableEnable_address(@Body JsonObject queryMap);

    /**
     * getVendorProductListV2 and vendorDetails each read into their own vendor model. Vendor
     * listing itself is a caller-built GET further down.
     */
    @POST("getVendorProductListV2")
    Call<VendorProductListResponse> getVendorProductList(@Body JsonObject currentDay_SubsModel);

    @POST("vendorDetails")
    Call<VendorDetailResponse> vendorDetails(@Body JsonObject currentDay_SubsModel);

    @POST("switchBranch")
    Call<Select_nearbystore_Main> get_switchBranch(@Body JsonObject currentDay_SubsModel);

    @POST("getComboAddOns")
    Call<ComboProduct_Main_Response> comboproduct_item(@Body JsonObject JsonObject);

    @GET
    Call<VendorCurrencyRes> getCurrencyDetail(@Url String url);

    @POST("checkCustomerlatLong")
    Call<CheckLatLngResponse> checkLatLng(@Body JsonObject JsonObject);

    @GET()
    Call<VendorResponse> getVendorList(@Url String url);

    /**
     * recomdedItemMilkManDetails reads into MilkManRecommFinalResponse.
     */
    @POST("recomdedItemMilkManDetails")
    Call<MilkManRecommFinalResponse> getMilkManDetails(@Body JsonObject queryMap);

    @POST("usernameValidate")
    Call<ForgotPassword_Main_Response> usernameValidate(@Body JsonObject queryMap);
}
