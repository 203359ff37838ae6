/*
 * Routes a click on the cancel control to MyOrdersDetailFragments.openDialogForOrderCancel, so the
 * dialog opens on each tap.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class MyOrdersDetailFragmentsCancelClickListener implements View.OnClickListener {

    MyOrdersDetailFragmentsCancelClickListener(final MyOrdersDetailFragments myOrdersDetailFragments) {
        this.myOrdersDetailFragments = myOrdersDetailFragments;
    }

    final MyOrdersDetailFragments myOrdersDetailFragments;

    @Override
    public void onClick(View view) {
        myOrdersDetailFragments.openDialogForOrderCancel();
    }
}
