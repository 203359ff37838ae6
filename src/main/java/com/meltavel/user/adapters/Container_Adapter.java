/*
 * Binds a list of container items to item_row_container rows, each showing the container's name
 * and its pending count as text. The list passed to the constructor is kept by reference, so
 * getItemCount always reflects its current size.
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
import com.meltavel.user.models.Others.Container_item_model;

import java.util.List;

public class Container_Adapter extends RecyclerView.Adapter<Container_Adapter.MyHolder> {
    private List<Container_item_model> summaryDataList;
    private Activity activity;

    public Container_Adapter(Activity activity, List<Container_item_model> formList) {
        this.activity = activity;
        this.summaryDataList = formList;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater;
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View myview = layoutInflater.inflate(R.layout.item_row_container,
                viewGroup, false);
        return new MyHolder(myview);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position)  {

        // Exceptions are caught and logged, so a bad item leaves the row's text as it was instead
        // of failing the bind.
        try {
            myHolder.Tv_get_product_name.setText(summaryDataList.get(position).getContainerName());
            // String.valueOf turns the pending value into its text form before it is displayed.
            myHolder.Tv_get_Remaining.setText(String.valueOf(summaryDataList.get(position).getContainerPending()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return summaryDataList.size();
    }

    /**
     * Looks up the name and remaining TextViews once per inflated row, so binding only sets their
     * text.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView Tv_get_product_name, Tv_get_Remaining;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            Tv_get_product_name = itemView.findViewById(R.id.Tv_get_name);
            Tv_get_Remaining = itemView.findViewById(R.id.Tv_get_Remaining);
        }
    }

}
