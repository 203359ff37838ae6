package com.meltavel.user.activity;

import android.view.View;

class AppInfoActivity$1 implements View.OnClickListener {
    final /* synthetic */ AppInfoActivity this$0;

    AppInfoActivity$1(AppInfoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Behaves exactly like the system back key; the clicked view is ignored.
        this.this$0.onBackPressed();
    }
}
