/*
 * Click listener that opens the fragment's filter dialog for the pager page currently shown,
 * passing that page index to init_Filter_Dialog.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class ActivePauseSubsFragmentFilterClick implements View.OnClickListener{
  final ActivePauseSubsFragment fragment;

  ActivePauseSubsFragmentFilterClick(ActivePauseSubsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public  void onClick(final View param1){

    // Only indexes 0, 1 and 2 open a dialog, and any other current item does nothing.
    if ( fragment.pager.getCurrentItem() == 0) {
      fragment.init_Filter_Dialog(0);
    } else if ( fragment.pager.getCurrentItem() == 1) {
      fragment.init_Filter_Dialog(1);
    } else if ( fragment.pager.getCurrentItem() == 2) {
      fragment.init_Filter_Dialog(2);
    }

  }
}
