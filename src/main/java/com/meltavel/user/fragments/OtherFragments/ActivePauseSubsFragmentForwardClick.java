/*
 * Click listener that moves the fragment's pager forward one page with smooth scrolling, based on
 * position_pager.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.util.Log;
import android.view.View;

class ActivePauseSubsFragmentForwardClick implements View.OnClickListener{
  final ActivePauseSubsFragment fragment;

  ActivePauseSubsFragmentForwardClick(ActivePauseSubsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public  void onClick(final View param1){

    Log.e("POSITIONPAGER",  fragment.position_pager + "forward");

    // Page 2 is treated as the last page, so a tap on page 1 moves to page 2 and a tap on page 2
    // does nothing.
    if ( fragment.position_pager != 2) {

      int curpage = fragment.position_pager+1;

      fragment.pager.setCurrentItem(curpage, true);

    }
  }
}
