/*
 * Click handler that checks that every product in the activity's multiple-subscription adapter has
 * a selected delivery date. It then shows a progress dialog and asks the activity for delivery
 * schedules. Dates come from reture_all_data, and if any is null or empty, a red alert appears and
 * the handler returns before loading. The list given to the constructor only gates the schedule
 * request by being non-empty.
 */
package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Multiple_Subsciption_ActivityDeliveryTimeClick implements View.OnClickListener {
    final Multiple_Subsciption_Activity activity;
    final List categoryProductsLists;

    Multiple_Subsciption_ActivityDeliveryTimeClick(Multiple_Subsciption_Activity activity, List list) {
        this.activity = activity;
        this.categoryProductsLists = list;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.multipleSubscription_adapter != null) {
            List<AllCategoryProductsList> dataList = this.activity.multipleSubscription_adapter.reture_all_data();
            try {
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    String date = dataList.get(i).getSelected_date_of_sub();
                    // Null and empty dates are skipped, so the count below falls short by one for
                    // each such item. For example, three items with one blank date give 2, which
                    // is not equal to 3.
                    if (!(date == null || date.isEmpty())) {
                        stringList.add(date);
                    }
                }
                List<Date> dates = new ArrayList<>();
                // Every item needs a selected delivery date before continuing
                if (stringList.size() != dataList.size()) {
                    Multiple_Subsciption_Activity multiple_Subsciption_Activity = this.activity;
                    Alerts.showCustomAlert(multiple_Subsciption_Activity, multiple_Subsciption_Activity.getResources().getString(R.string.txt_select_delivery_date_new), this.activity.getResources().getColor(R.color.red));
                    return;
                }
                // Parses each date as yyyy-MM-dd. A ParseException goes to the catch below, which
                // prints it, and execution still reaches the schedule request.
                for (String s : stringList) {
                    dates.add(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when the adapter is null, in which case the date check is skipped. A null
        // or empty constructor list skips the request.
        if (this.categoryProductsLists != null && this.categoryProductsLists.size() > 0) {
            AsyncProgressDialog.show(this.activity);
            this.activity.get_Delivery_Schedules();
        }
    }
}
