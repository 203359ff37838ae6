package com.meltavel.user.activity;

import android.view.View;

/**
 * Clear-cart button handler. It only opens call_dialog_for_clear_cart and removes nothing itself.
 */
class ShoppingBasketActivity_New_clone$2 implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone this$0;

    ShoppingBasketActivity_New_clone$2(final ShoppingBasketActivity_New_clone this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this$0.call_dialog_for_clear_cart();
    }
}
