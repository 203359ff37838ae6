/*
 * Binds ProductFilterActivity's sort and filter screen: it stores nine views in the activity's
 * fields and sends clicks on six of them, the back image, apply text, three sort radio buttons and
 * clear filter text, to onViewClicked with the clicked view as argument. The radio buttons report
 * through a click listener rather than a checked-change listener, so onViewClicked is not called
 * when code changes their checked state with setChecked. unbind nulls the fields, detaches all six
 * listeners, and throws if called a second time.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ProductFilterActivity_ViewBinding implements Unbinder {
   private ProductFilterActivity target;
   /**
    * Six private fields keep the clickable views, in binding order back, apply, high to low, low
    * to high, alphabetic and clear filter, so unbind can remove their listeners.
    */
   private View view7f0b03cf;
   private View view7f0b0756;
   private View view7f0b05a9;
   private View view7f0b05aa;
   private View view7f0b059a;
   private View view7f0b0761;

   public ProductFilterActivity_ViewBinding(ProductFilterActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   /**
    * The first required id that is missing from source or has the wrong view class stops binding
    * with an exception whose message names the field.
    */
   public ProductFilterActivity_ViewBinding(final ProductFilterActivity target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
      this.view7f0b03cf = view;
      // The debouncing wrapper filters rapid repeat taps, and the anonymous listener captures
      // target, tying this view to the activity until unbind clears it.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // llItemSortBy, rvRefinePrice and llListView are bound without listeners; the RecyclerView
      // still needs an adapter and layout manager from the activity before it shows any rows.
      target.llItemSortBy = Utils.findRequiredViewAsType(source, R.id.ll_item_sort_by, "field 'llItemSortBy'", LinearLayout.class);
      target.rvRefinePrice = Utils.findRequiredViewAsType(source, R.id.rv_refine_price, "field 'rvRefinePrice'", RecyclerView.class);
      target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_list_view, "field 'llListView'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
      target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
      this.view7f0b0756 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // All three sort radio buttons share onViewClicked with the back, apply and clear views, so
      // the handler must tell the chosen order apart from the view it is passed.
      view = Utils.findRequiredView(source, R.id.rb_price_high_to_low, "field 'rbPriceHighToLow' and method 'onViewClicked'");
      target.rbPriceHighToLow = Utils.castView(view, R.id.rb_price_high_to_low, "field 'rbPriceHighToLow'", RadioButton.class);
      this.view7f0b05a9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_price_low_to_high, "field 'rbPriceLowToHigh' and method 'onViewClicked'");
      target.rbPriceLowToHigh = Utils.castView(view, R.id.rb_price_low_to_high, "field 'rbPriceLowToHigh'", RadioButton.class);
      this.view7f0b05aa = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_alphabetic, "field 'rbAlphabetic' and method 'onViewClicked'");
      target.rbAlphabetic = Utils.castView(view, R.id.rb_alphabetic, "field 'rbAlphabetic'", RadioButton.class);
      this.view7f0b059a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_clear_filter, "field 'txtClearFilter' and method 'onViewClicked'");
      target.txtClearFilter = Utils.castView(view, R.id.txt_clear_filter, "field 'txtClearFilter'", TextView.class);
      this.view7f0b0761 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      ProductFilterActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivBack = null;
         target.llItemSortBy = null;
         target.rvRefinePrice = null;
         target.llListView = null;
         target.txtApply = null;
         target.rbPriceHighToLow = null;
         target.rbPriceLowToHigh = null;
         target.rbAlphabetic = null;
         target.txtClearFilter = null;
         // Removing each listener and then nulling the field means neither the view nor this
         // binding keeps the anonymous listener, which captures the activity.
         this.view7f0b03cf.setOnClickListener(null);
         this.view7f0b03cf = null;
         this.view7f0b0756.setOnClickListener(null);
         this.view7f0b0756 = null;
         this.view7f0b05a9.setOnClickListener(null);
         this.view7f0b05a9 = null;
         this.view7f0b05aa.setOnClickListener(null);
         this.view7f0b05aa = null;
         this.view7f0b059a.setOnClickListener(null);
         this.view7f0b059a = null;
         this.view7f0b0761.setOnClickListener(null);
         this.view7f0b0761 = null;
      }
   }
}
