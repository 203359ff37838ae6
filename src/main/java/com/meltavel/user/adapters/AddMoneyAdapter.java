/*
 * A RecyclerView adapter whose row count comes from a fixed static array, inflating one input row
 * per entry. Binding puts no array text into the row; it only asks the soft keyboard to open for
 * that row's edit field.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;

public class AddMoneyAdapter extends RecyclerView.Adapter<AddMoneyAdapter.MyViewHolder> {

    Context context;


    /**
     * Only the length of this array is used, which gives seven rows; its strings are never shown.
     */
    static String[] recommandedList = {"CAKE", "CHACH", "BUTTER ", "Paneer", "Ghee", "milk", "Dahi",};

    public AddMoneyAdapter(Context context) {
        this.context = context;

    }


    @NonNull
    @Override
    public AddMoneyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_add_money_item, parent, false);
        return new AddMoneyAdapter.MyViewHolder(view);

    }

    /**
     * The context passed to the constructor supplies the input-method service, so it must not be
     * null.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, @SuppressLint("RecyclerView") final int listPosition) {

        //Call this to get virtual keyboard opens
        InputMethodManager keyboard = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This runs on every bind, so each time a row is bound or rebound while scrolling, the
        // keyboard request is made again.
        keyboard.showSoftInput(viewHolder.mEtCvNo, InputMethodManager.SHOW_IMPLICIT);


    }

    @Override
    public int getItemCount() {
        return recommandedList.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        EditText mEtCvNo;

        /**
         * The row views are looked up once per inflated row and reused each time the holder is
         * rebound.
         */
        public MyViewHolder(View view) {
            super(view);

            mEtCvNo = view.findViewById(R.id.et_cv);
            textViewName = (TextView) view.findViewById(R.id.tv_product_name);
        }
    }


}
