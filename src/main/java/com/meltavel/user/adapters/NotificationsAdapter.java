/*
 * Lists stored Notification records, each row showing its message and a date formatted by
 * Utils.return_date_format_UI. The list is held by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.Roomdatabase.Notification;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    List<Notification> mNotificationsList;

    public NotificationsAdapter(Activity activity, List<Notification> notificationsList) {
        mNotificationsList = notificationsList;

    }

    @NonNull
    @Override
    public NotificationsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v;

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        v = layoutInflater.inflate(R.layout.item_notifications_new, viewGroup, false);


        return new NotificationsAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.MyViewHolder myViewHolder, int i) {

        myViewHolder.mTvNotification.setText(mNotificationsList.get(i).getMessage());

        // Only the text before the first 'T' is formatted, so "<date>T<time>" shows just the date,
        // and a string with no 'T' is passed whole. A null date throws here.
        String txt_message_IM = Utils.return_date_format_UI(mNotificationsList.get(i).getDate().split("T")[0]);
        myViewHolder.mTvTime.setText(txt_message_IM);
    }

    @Override
    public int getItemCount() {
        return mNotificationsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvNotification, mTvTime;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvNotification = itemView.findViewById(R.id.tv_notification);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
