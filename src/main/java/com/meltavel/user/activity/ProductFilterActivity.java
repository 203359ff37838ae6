package com.meltavel.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meltavel.user.R;
import com.meltavel.user.adapters.PriceShortByAdapter;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.models.productCategoriesListFinalResponse.Brand;
import com.meltavel.user.utils.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Sort and brand filter of a product list: sort A-Z or by price either way, and one brand from the
 * list's brands (extra "brands", JSON). Apply hands the choice to the list through
 * Session.getFilterListener (sort "1" A-Z, "3" price low to high, "4" high to low; the brand id,
 * "" for all); Clear hands back no sort and no brand.
 */
public class ProductFilterActivity extends AppCompatActivity {

    ImageView ivBack;
    LinearLayout llItemSortBy;
    RecyclerView rvRefinePrice;
    LinearLayout llListView;
    TextView txtApply;
    RadioButton rbPriceHighToLow;
    RadioButton rbPriceLowToHigh;
    RadioButton rbAlphabetic;
    TextView txtClearFilter;

    private String mSortType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        ButterKnife.bind(this);

        String brandsJson = getIntent().getStringExtra("brands");
        List<Brand> brands = new ArrayList<>();
        if (brandsJson != null) {
            brands = new ArrayList<>(Arrays.asList(new Gson().fromJson(brandsJson, Brand[].class)));
        }
        llListView.setVisibility(brands.isEmpty() ? View.GONE : View.VISIBLE);
        rvRefinePrice.setLayoutManager(new LinearLayoutManager(this));
        rvRefinePrice.setAdapter(new PriceShortByAdapter(brands, this));

        mSortType = getIntent().getStringExtra("sort") != null ? getIntent().getStringExtra("sort") : "";
        rbAlphabetic.setChecked(mSortType.equals("1"));
        rbPriceLowToHigh.setChecked(mSortType.equals("3"));
        rbPriceHighToLow.setChecked(mSortType.equals("4"));
    }

    /** Bound by ProductFilterActivity_ViewBinding to the back arrow, the three sorts, Apply and Clear. */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rb_alphabetic) {
            mSortType = "1";
        } else if (id == R.id.rb_price_low_to_high) {
            mSortType = "3";
        } else if (id == R.id.rb_price_high_to_low) {
            mSortType = "4";
        } else if (id == R.id.txt_apply) {
            Session.getFilterListener(mSortType, CategoriesListFragment.filterBrandId);
            finish();
        } else if (id == R.id.txt_clear_filter) {
            CategoriesListFragment.filterBrandId = "";
            CategoriesListFragment.lastSelectedPosition = -1;
            Session.getFilterListener("", "");
            finish();
        }
    }
}
