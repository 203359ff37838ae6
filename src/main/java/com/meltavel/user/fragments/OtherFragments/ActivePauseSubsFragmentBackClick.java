/*
 * Click listener that moves the fragment's pager back one page with smooth scrolling, using
 * position_pager as the current page.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.util.Log;
import android.view.View;

class ActivePauseSubsFragmentBackClick implements View.OnClickListener{
  final ActivePauseSubsFragment fragment;

  ActivePauseSubsFragmentBackClick(ActivePauseSubsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public  void onClick(final View param1){


    Log.e("POSITIONPAGER",  fragment.position_pager + "BACK");


    // Page 0 is the first page, so a back tap there does nothing, while a tap on page 2 moves to
    // page 1.
    if ( fragment.position_pager != 0 ) {

      int curpage = fragment.position_pager-1;

      fragment.pager.setCurrentItem(curpage, true);

    }
  }
}
