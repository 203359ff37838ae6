/*
 * Binds PinLocation_Activity's fields to views in its layout and sends clicks on four of them, the
 * back image, done button, cancel text and search clear icon, to the activity's single
 * onViewClicked method, which gets the clicked view so it can tell them apart. The clickable views
 * are also kept in private fields so unbind can remove their listeners as well as null the
 * activity's fields. Binding must follow setContentView, and unbind can run only once.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class PinLocation_Activity_ViewBinding implements Unbinder {
   private PinLocation_Activity target;
   /**
    * These four fields hold the clickable views bound below, in order back image, done button,
    * cancel text and search clear icon, so unbind can still reach them after the activity's own
    * fields are nulled.
    */
   private View view7f0b03a1;
   private View view7f0b023a;
   private View view7f0b06dc;
   private View view7f0b0400;

   /**
    * Uses the decor view as the lookup root, so the content view must already be set or the first
    * required view is not found.
    */
   public PinLocation_Activity_ViewBinding(PinLocation_Activity target) {
      this(target, target.getWindow().getDecorView());
   }

   public PinLocation_Activity_ViewBinding(final PinLocation_Activity target, View source) {
      this.target = target;
      // findRequiredView followed by castView keeps the untyped view as well, which is needed both
      // for the stored field and for attaching the listener; the message names the field and the
      // method so a missing id reports both.
      View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
      target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
      this.view7f0b03a1 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; the
      // anonymous listener captures target, so this view holds a reference to the activity until
      // unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
      view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
      target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
      this.view7f0b023a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.txtLoc = Utils.findRequiredViewAsType(source, R.id.txt_loc, "field 'txtLoc'", TextView.class);
      target.edtxt_location_selected = Utils.findRequiredViewAsType(source, R.id.edtxt_location_selected, "field 'edtxt_location_selected'", TextView.class);
      target.Ll_get_current_loc = Utils.findRequiredViewAsType(source, R.id.Ll_get_current_loc, "field 'Ll_get_current_loc'", LinearLayout.class);
      // autoComplete and Linear_lay_place_search, bound here, are the views
      // PinLocation_ActivitySearchClickListener focuses and reveals when search opens.
      target.autoComplete = Utils.findRequiredViewAsType(source, R.id.autoComplete, "field 'autoComplete'", AutoCompleteTextView.class);
      view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
      target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
      this.view7f0b06dc = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_search_cross, "field 'ivSearchCross' and method 'onViewClicked'");
      target.ivSearchCross = Utils.castView(view, R.id.iv_search_cross, "field 'ivSearchCross'", ImageView.class);
      this.view7f0b0400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
      target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
      target.tvOfflineText = Utils.findRequiredViewAsType(source, R.id.tv_offline_text, "field 'tvOfflineText'", TextView.class);
      target.llNoResults = Utils.findRequiredViewAsType(source, R.id.ll_no_results, "field 'llNoResults'", LinearLayout.class);
      target.Linear_lay_place_search = Utils.findRequiredViewAsType(source, R.id.Linear_lay_place_search, "field 'Linear_lay_place_search'", LinearLayout.class);
      target.tvSearch_button = Utils.findRequiredViewAsType(source, R.id.tvSearch_button, "field 'tvSearch_button'", TextView.class);
   }

   @Override
   public void unbind() {
      PinLocation_Activity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgBack = null;
         target.txtHeaderTitle = null;
         target.btnDone = null;
         target.txtLoc = null;
         target.edtxt_location_selected = null;
         target.Ll_get_current_loc = null;
         target.autoComplete = null;
         target.tvCancel = null;
         target.ivSearchCross = null;
         target.rlSearch = null;
         target.rvView = null;
         target.tvOfflineText = null;
         target.llNoResults = null;
         target.Linear_lay_place_search = null;
         target.tvSearch_button = null;
         // Each setOnClickListener(null) drops the anonymous listener and with it the captured
         // activity; the field is then nulled so the binding stops holding the view too.
         this.view7f0b03a1.setOnClickListener(null);
         this.view7f0b03a1 = null;
         this.view7f0b023a.setOnClickListener(null);
         this.view7f0b023a = null;
         this.view7f0b06dc.setOnClickListener(null);
         this.view7f0b06dc = null;
         this.view7f0b0400.setOnClickListener(null);
         this.view7f0b0400 = null;
      }
   }
}
