/*
 * Turns an inflated layout's root view into its typed binding object for fifteen layouts. A layout
 * resource id is first mapped to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding class is built. getLayoutId runs the reverse way, from tag string to resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString names binding ids through
 * InnerBrLookup. Adding a layout means keeping a constant, both lookup tables and a switch case in
 * step.
 */
package com.meltavel.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.databinding.ActivityContainerHistoryBindingImpl;
import com.meltavel.user.databinding.ActivityDailyBindingImpl;
import com.meltavel.user.databinding.ActivityEditItemsBindingImpl;
import com.meltavel.user.databinding.ActivitySelectfrequencyBindingImpl;
import com.meltavel.user.databinding.ActivityShoppingCartBindingImpl;
import com.meltavel.user.databinding.ChildLayoutContainerHistoryBindingImpl;
import com.meltavel.user.databinding.ContainerHistoryHeaderBindingImpl;
import com.meltavel.user.databinding.ContianerHistoryChildBindingImpl;
import com.meltavel.user.databinding.DialogSelectDeliveriesDailyBindingImpl;
import com.meltavel.user.databinding.FragmentDailyBindingImpl;
import com.meltavel.user.databinding.FragmentSelectFrequencyBindingImpl;
import com.meltavel.user.databinding.ItemInfiniteOrderBindingImpl;
import com.meltavel.user.databinding.ItemShoppingCartBindingImpl;
import com.meltavel.user.databinding.ItemSubscriptionsBindingImpl;
import com.meltavel.user.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 15 and must stay positive and distinct, because a miss in
   * INTERNAL_LAYOUT_ID_LOOKUP yields 0, which getDataBinder reads as a layout this mapper does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYCONTAINERHISTORY = 1;

  private static final int LAYOUT_ACTIVITYDAILY = 2;

  private static final int LAYOUT_ACTIVITYEDITITEMS = 3;

  private static final int LAYOUT_ACTIVITYSELECTFREQUENCY = 4;

  private static final int LAYOUT_ACTIVITYSHOPPINGCART = 5;

  private static final int LAYOUT_CHILDLAYOUTCONTAINERHISTORY = 6;

  private static final int LAYOUT_CONTAINERHISTORYHEADER = 7;

  private static final int LAYOUT_CONTIANERHISTORYCHILD = 8;

  private static final int LAYOUT_DIALOGSELECTDELIVERIESDAILY = 9;

  private static final int LAYOUT_FRAGMENTDAILY = 10;

  private static final int LAYOUT_FRAGMENTSELECTFREQUENCY = 11;

  private static final int LAYOUT_ITEMINFINITEORDER = 12;

  private static final int LAYOUT_ITEMSHOPPINGCART = 13;

  private static final int LAYOUT_ITEMSUBSCRIPTIONS = 14;

  private static final int LAYOUT_TOOLBAR = 15;

  /**
   * Sized for the fifteen entries put in the static block; keys are R.layout resource ids, values
   * the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The static block runs once at class initialisation, so the table is full before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_history, LAYOUT_ACTIVITYCONTAINERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily, LAYOUT_ACTIVITYDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit__items, LAYOUT_ACTIVITYEDITITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selectfrequency, LAYOUT_ACTIVITYSELECTFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_cart, LAYOUT_ACTIVITYSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_layout_container_history, LAYOUT_CHILDLAYOUTCONTAINERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_history_header, LAYOUT_CONTAINERHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contianer_history_child, LAYOUT_CONTIANERHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_deliveries_daily, LAYOUT_DIALOGSELECTDELIVERIESDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily, LAYOUT_FRAGMENTDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_frequency, LAYOUT_FRAGMENTSELECTFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_infinite_order, LAYOUT_ITEMINFINITEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping_cart, LAYOUT_ITEMSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscriptions, LAYOUT_ITEMSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a single root view, or returns null when layoutId is not one of the
   * fifteen layouts here. Example: R.layout.toolbar gives local id 15; a tag of "layout/toolbar_0"
   * returns a ToolbarBindingImpl, any other non-null tag throws IllegalArgumentException, and a
   * null tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId yields 0 and skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of other
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on a String literal, so a non-String tag never matches and
      // reaches that case's IllegalArgumentException; once a tag is present, every case returns a
      // binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINERHISTORY: {
          // This literal is the same key InnerLayoutIdLookup maps to
          // R.layout.activity_container_history, so getLayoutId turns this tag back into the
          // layoutId that led here.
          if ("layout/activity_container_history_0".equals(tag)) {
            return new ActivityContainerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILY: {
          if ("layout/activity_daily_0".equals(tag)) {
            return new ActivityDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITITEMS: {
          if ("layout/activity_edit__items_0".equals(tag)) {
            return new ActivityEditItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit__items is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFREQUENCY: {
          if ("layout/activity_selectfrequency_0".equals(tag)) {
            return new ActivitySelectfrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selectfrequency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPINGCART: {
          if ("layout/activity_shopping_cart_0".equals(tag)) {
            return new ActivityShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDLAYOUTCONTAINERHISTORY: {
          if ("layout/child_layout_container_history_0".equals(tag)) {
            return new ChildLayoutContainerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_layout_container_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERHISTORYHEADER: {
          if ("layout/container_history_header_0".equals(tag)) {
            return new ContainerHistoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_history_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTIANERHISTORYCHILD: {
          if ("layout/contianer_history_child_0".equals(tag)) {
            return new ContianerHistoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contianer_history_child is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDELIVERIESDAILY: {
          if ("layout/dialog_select_deliveries_daily_0".equals(tag)) {
            return new DialogSelectDeliveriesDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_deliveries_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILY: {
          if ("layout/fragment_daily_0".equals(tag)) {
            return new FragmentDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFREQUENCY: {
          if ("layout/fragment_select_frequency_0".equals(tag)) {
            return new FragmentSelectFrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_frequency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFINITEORDER: {
          if ("layout/item_infinite_order_0".equals(tag)) {
            return new ItemInfiniteOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_infinite_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGCART: {
          if ("layout/item_shopping_cart_0".equals(tag)) {
            return new ItemShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONS: {
          if ("layout/item_subscriptions_0".equals(tag)) {
            return new ItemSubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null before any lookup. For a known layout
   * the first view must still carry a tag or RuntimeException is thrown, but the switch has no
   * cases, so every other path ends in null; none of the fifteen layouts is bound from several
   * root views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the R.layout id for a tag such as "layout/fragment_daily_0", or 0 when the tag is null
   * or not one of the fifteen keys.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before returning avoids unboxing a missing entry, which would throw
    // NullPointerException; unknown tags map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for id 0, the only entry in InnerBrLookup, and null for any other id, since
   * SparseArray.get yields null on a miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of two libraries in a new list on each call; the capacity of 2 matches the
   * two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is filled by JVM class initialisation the first time sKeys is read, so
   * only a convertBrIdToString call builds it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled on first use of sKeys; its fifteen keys must match the tag literals compared in
   * getDataBinder character for character, or getLayoutId and getDataBinder disagree about the
   * same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_container_history_0", R.layout.activity_container_history);
      sKeys.put("layout/activity_daily_0", R.layout.activity_daily);
      sKeys.put("layout/activity_edit__items_0", R.layout.activity_edit__items);
      sKeys.put("layout/activity_selectfrequency_0", R.layout.activity_selectfrequency);
      sKeys.put("layout/activity_shopping_cart_0", R.layout.activity_shopping_cart);
      sKeys.put("layout/child_layout_container_history_0", R.layout.child_layout_container_history);
      sKeys.put("layout/container_history_header_0", R.layout.container_history_header);
      sKeys.put("layout/contianer_history_child_0", R.layout.contianer_history_child);
      sKeys.put("layout/dialog_select_deliveries_daily_0", R.layout.dialog_select_deliveries_daily);
      sKeys.put("layout/fragment_daily_0", R.layout.fragment_daily);
      sKeys.put("layout/fragment_select_frequency_0", R.layout.fragment_select_frequency);
      sKeys.put("layout/item_infinite_order_0", R.layout.item_infinite_order);
      sKeys.put("layout/item_shopping_cart_0", R.layout.item_shopping_cart);
      sKeys.put("layout/item_subscriptions_0", R.layout.item_subscriptions);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
