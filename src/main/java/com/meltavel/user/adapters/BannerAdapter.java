/*
 * A ViewPager adapter that loads one banner image per page with Glide and scales each bitmap to
 * fit the screen width. Tapping a page acts on the banner's linking type. Category and Search open
 * a fragment at once through Session.setFragmentTransaction. Product first registers this adapter
 * as the Retrofit listener and posts a product-detail request, and setApiPostResponse then opens
 * the product fragment from the reply. The request and the reply are matched by the identifier
 * "productDetail", which is kept in the static mApiIdentify. Page touches also report down and up
 * events to Session's long-click hook.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.fragments.OtherFragments.Product_Detail_Fragment;
import com.meltavel.user.fragments.OtherFragments.SearchFragment;
import com.meltavel.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.meltavel.user.models.bannerResponse.BannerResponse;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.productDetailResponse.ProductDetailResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.DeviceDimensionsHelper;
import com.meltavel.user.utils.Session;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

public class BannerAdapter extends PagerAdapter implements RetrofitPostDataListener {

    /**
     * Static, so every instance shares it; it is set to "productDetail" just before the request is
     * posted.
     */
    public static String mApiIdentify;
    private Context context;
    private List<BannerResponse> mBannerList;
    private ApiService mApiService;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    private Session mSession;

    /**
     * The Session built from the activity is later used to read the login flag, the saved customer
     * list and the vendor id.
     */
    public BannerAdapter(Activity mActivity, List<BannerResponse> mBannerList) {
        this.context = mActivity;
        this.mBannerList = mBannerList;
        mSession = new Session(mActivity);
    }


    /**
     * Makes this adapter the receiver of posted responses. The Product branch must call it before
     * posting its request, or setApiPostResponse would not get the reply.
     */
    private void setRetrofit(){
        Session.setRetrofit(this);
    }
    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    // Scales the banner image to the available width, keeping its aspect ratio.
    public void transform(ImageView page, Bitmap bitmap) {

            int screenWidth = DeviceDimensionsHelper.getDisplayWidth(context);
        int displayHeight = DeviceDimensionsHelper.getDisplayHeight(context);
        int cc;
        // The flag chooses a margin of 0 or 70 pixels to take off the screen width.
        if (Constants.TMC_new_home_design_two_bahawa){
            cc = 0;
        }else {
            cc = 70;
        }

        // Despite its name, parentHeight is the target width, and the target height is derived
        // from it.
        final int parentHeight = screenWidth-cc;
        final float imageWidth = bitmap.getWidth();
        final float imageHeight = bitmap.getHeight();
        // With a screen width of 1080 and a margin of 70, the width is 1010; a 1200 by 400 bitmap
        // has a ratio of 0.3333, which gives 336.67, cut to a height of 336.
        final int targetHeight = (int) ((imageHeight / imageWidth) * parentHeight);
        final Bitmap dst = Bitmap.createScaledBitmap(bitmap, parentHeight, targetHeight, true);

        BitmapDrawable resource = new BitmapDrawable(context.getResources(),dst);

        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) page.getLayoutParams();
            layoutParams.width = parentHeight;
            layoutParams.height = targetHeight;
            page.setLayoutParams(layoutParams);
            // The image view is resized to the scaled bitmap, so each page takes its own height
            // from its image.
            page.setImageDrawable(resource);
    }
    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_banner, container, false);
        final   ImageView imageView = itemView.findViewById(R.id.ima1);
        // URLs that already contain "https:" load as they are; any other value gets "https:" put
        // in front. Apart from the URL, both branches do the same thing.
        if(mBannerList.get(position).getImage().contains("https:")){
                Glide.with(context)
                        .asBitmap()
                        .load(mBannerList.get(position).getImage())
                        .placeholder(R.drawable.banner_placeholder)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                // The placeholder resource is decoded and run through transform,
                                // so the page has the banner-shaped size before the real image
                                // arrives.
                                super.onLoadStarted(placeholder);
                                Bitmap imageBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(),R.drawable.banner_placeholder);
                                transform( imageView, imageBitmap);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                transform(imageView, resource);
                            }
                        });
        }else {
            Glide.with(context)
                    .asBitmap()
                    .load("https:"+mBannerList.get(position).getImage())
                    .placeholder(R.drawable.banner_placeholder)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            Bitmap imageBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(),R.drawable.banner_placeholder);
                            transform( imageView, imageBitmap);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            transform(imageView, resource);
                        }
                    });
        }


        // ViewPager needs instantiateItem to add the page to the container itself; destroyItem
        // removes it again.
        container.addView(itemView);
        // listening to click event
        BannerResponse categDetails= mBannerList.get(position);

        // The touch listener returns false, so the click listener set next still gets the tap.
        itemView.setOnTouchListener(new MyOnTouchListener());

        itemView.setOnClickListener(v -> {

            // Opens the product, category or search the banner links to.
            if(categDetails.getLinking_id()!=null) {
                try {
                    if (categDetails.getLinking().equalsIgnoreCase("Product")) {
                        Log.e("BANNERCHECK", "Product");
                        // A new ApiService is created on each product tap, before the listener is
                        // registered and the request is posted.
                        mApiService = RestClient.getClient().create(ApiService.class);
                        setRetrofit();
                        CAll_API_GET_PRODUCT_DETAIL(categDetails.getLinking_id().toString());
                    } else if (categDetails.getLinking().equalsIgnoreCase("Category")) {
                        Log.e("BANNERCHECK", "Category");
                        Session.setFragmentTransaction(SubCategoriesListFragment.newInstance(Integer.parseInt("" + categDetails.getLinking_id()), "Category"), "CategoriesProduct", "Vegetables", 1);
                    } else if (categDetails.getLinking().equalsIgnoreCase("Search")) {
                        Log.e("BANNERCHECK", "Search");
                        // The search text is stored in the shared constant and also passed to the
                        // fragment.
                        Constants.BANNER_TEXT_SEARCH = categDetails.getLinking_id().toString();
                        Session.setFragmentTransaction(new SearchFragment(categDetails.getLinking_id().toString()), "SEARCH", context.getResources().getString(R.string.txt_sea), 1);
                    } else {
                        Log.e("BANNERCHECK", "Default");
                    }
                }catch (Exception e){
                    Log.e("BANNERCHECK", "ERROR>> "+e);
                }
            }else{
                Log.e("BANNERCHECK", "No ID AVAILABLE");
            }
        });


        return itemView;

    }
    /**
     * Builds the request body. A logged-in user sends the id and token of the first saved
     * customer, and anyone else is marked as a guest. The vendor id is read from preferences, with
     * 0 as the default, and sent as a string. With no connection, only the no-internet dialog is
     * shown and nothing is sent.
     */
    private void CAll_API_GET_PRODUCT_DETAIL(String product_id) {
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = (List<CustomerInfoResponse>) GsonInstrumentation.fromJson(gson, mSession.getPrefrences("CustomInfoList", "").toString(), type);


        JsonObject obj = new JsonObject();

        if((boolean) mSession.getPrefrences("isLogin", false)){
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        }else {
            obj.addProperty("user_type", "guest");
        }
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        obj.addProperty("product", product_id);
        obj.addProperty("type", "Product");

        if (Connectivity.isConnected(context)) {
            // The progress dialog opened here is closed in setApiPostResponse when the reply
            // arrives.
            AsyncProgressDialog.show(context);
            mApiIdentify = "productDetail";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDetail(obj), mApiIdentify, context);

        } else {
            AsyncProgressDialog.noInternetDialog(context);
        }
    }

    /**
     * Filled from the product-detail reply and passed into the product fragment.
     */
    private int categoryId=0;
    private String categoryName="";

    @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // Only the "productDetail" identifier is handled. Every path returns null, so callers get
        // nothing back.
        if (apiIdentify.equalsIgnoreCase("productDetail")) {
            AsyncProgressDialog.dismiss();

            ProductDetailResponse productDetailResponse = (ProductDetailResponse) response.body();
            // Only the first data element is used. With empty data nothing opens.
            if (productDetailResponse.getData().isEmpty()) {
                return null;
            }
            // The first element of data is cast to AllCategoryProductsList, so the reply must hold
            // that type.
            AllCategoryProductsList allCategoryProductsList = (AllCategoryProductsList) productDetailResponse.getData().get(0);
            categoryId = allCategoryProductsList.getCategoryId();
            categoryName = allCategoryProductsList.getCategoryName();

            Log.e("AllCateg_Detail", allCategoryProductsList+" "+categoryId+categoryName);

            try {
                // The fragment opens only if the unit name is not null or empty. If the product
                // has no unit object, the exception is caught and printed, and nothing opens.
                if (allCategoryProductsList.getUnit().getName() != null && !allCategoryProductsList.getUnit().getName().isEmpty()) {
                    if (allCategoryProductsList.getProductChildren() != null && !allCategoryProductsList.getProductChildren().isEmpty()) {
                        // When the product has child variants, the first child's id is passed as a
                        // string and FROM_LISTING_CLICK is cleared. Without children, an empty id
                        // is passed and that flag is left as it was.
                        int id = ((ProductChild) allCategoryProductsList.getProductChildren().get(0)).getId();
                        Constants.FROM_BANNER = true;
                        Constants.FROM_LISTING_CLICK = false;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(allCategoryProductsList, categoryId, categoryName, false, String.valueOf(id),false), "Addtofragment", "Milk", 1);
                    } else {
                        Constants.FROM_BANNER = true;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(allCategoryProductsList, categoryId, categoryName, false, "",false), "Addtofragment", "Milk", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    // Reports touch down and up to the long-click listener.
    static class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            // ACTION_DOWN reports true and ACTION_UP reports false; other actions, such as move or
            // cancel, report nothing.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    Log.e("TOUCH","UP");

                    Session.getLongClick_Listener(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    Log.e("TOUCH","DOWN");
                    Session.getLongClick_Listener(true);
                    break;
            }
            return false;
        }

    }

}
