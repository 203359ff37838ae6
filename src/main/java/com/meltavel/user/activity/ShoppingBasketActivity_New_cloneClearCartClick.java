/*
 * Clear-cart listener for ShoppingBasketActivity_New_clone: every tap opens the activity's
 * clear-cart dialog, with no check on the cart's contents.
 */
package com.meltavel.user.activity;

import android.view.View;

class ShoppingBasketActivity_New_cloneClearCartClick implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone activity;

    ShoppingBasketActivity_New_cloneClearCartClick(final ShoppingBasketActivity_New_clone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.call_dialog_for_clear_cart();
    }
}
