/*
 * Shows the items of one past order in a RecyclerView: name with package and unit, quantity, unit
 * price and subtotal from each OrderItem. When an item carries a non-empty json_data string it is
 * treated as a combo: the base product price line is shown, and call_data_for_combo parses the
 * string as a JSON array and inflates one sub-row per element into the holder's ll_combo_product
 * container. The strike line under each item is hidden for the last one.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.getOrderHistoryResponse.OrderItem;
import com.meltavel.user.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailsAdapter extends RecyclerView.Adapter<MyOrderDetailsAdapter.MyViewHolder> {

    private final List<OrderItem> customOrderList;
    Activity activity;
    /**
     * Holds the most recently created holder only; binding uses the holder passed to
     * onBindViewHolder.
     */
    MyViewHolder subsMyViewHolder;

    public MyOrderDetailsAdapter(Activity activity, List<OrderItem> customOrderList) {
        this.customOrderList = customOrderList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        subsMyViewHolder = new MyViewHolder(view);
        return subsMyViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // A null name gives an empty title; otherwise the trimmed name is followed by package and
        // unit in brackets, e.g. "Milk (500 ml)".
        if (customOrderList.get(position).getProductName() != null) {
            holder.txtProductName.setText(customOrderList.get(position).getProductName().trim() + " (" + customOrderList.get(position).getPackage() + " " + customOrderList.get(position).getUnit() + ")");
        } else {
            holder.txtProductName.setText("");
        }

        String json_data=customOrderList.get(position).getJson_data();

        // The same json_data test as in call_data_for_combo decides both the base price line and
        // the combo rows, so the two appear together.
        if (json_data!=null && !(json_data.isEmpty())) {
            holder.Linear_combo_base_price.setVisibility(View.VISIBLE);
            holder.Tv_combo_base_price.setText(": " + Utils.getPriceFormatter(customOrderList.get(position).getCombo_main_product_price()));  // ADDED FOR BASE PROUCT -  COMBO  PRODUCT PRICE
        }else{
            holder.Linear_combo_base_price.setVisibility(View.GONE);
        }

        holder.txtQuantity.setText(String.valueOf(customOrderList.get(position).getQuantity()));
        holder.txtSubTotalPrice.setText(Utils.getPriceFormatter(customOrderList.get(position).getPrice()));
        holder.txtPerPrice.setText(Utils.getPriceFormatter(customOrderList.get(position).getPricePerUnit()));

        // A parse failure is caught here so the strike-line step below still runs; combo rows
        // added before the failing element stay shown.
        try {
            call_data_for_combo(holder,position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hides the separator only under the final item, e.g. position 4 of 5 items.
        if (position==customOrderList.size()-1){
            holder.Ll_strike_line.setVisibility(View.GONE);
        } else {
            holder.Ll_strike_line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each array element needs product_name, product_price and qunatity, with price and quantity
     * parseable as doubles; a missing key throws JSONException to the caller, while a non-numeric
     * value throws NumberFormatException, which the caller does not catch.
     */
    private void call_data_for_combo(MyViewHolder holder,int position) throws JSONException {  //written for  combo  products  - MY ORDERS

        String json_data=customOrderList.get(position).getJson_data();


        if (json_data!=null && !(json_data.isEmpty())) {

            holder.ll_combo_product.setVisibility(View.VISIBLE);
            // drop rows left over from a previously bound item
            holder.ll_combo_product.removeAllViews();
            JSONArray jsonarray = new JSONArray(json_data);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject obj = jsonarray.getJSONObject(i);

              String  product_name = obj.getString("product_name");
              String  product_price = obj.getString("product_price");
              String  product_quantity = obj.getString("qunatity");
                double productPrice = Double.parseDouble(obj.getString("product_price"));


                LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("ViewHolder") View view = li.inflate(R.layout.item_show_combo_onetimeorder, null);


                TextView Tv_name_combo_product = view.findViewById(R.id.Tv_name_combo_product);
                TextView Tv_productprice = view.findViewById(R.id.Tv_productprice);
                TextView Tv_quantity_taken = view.findViewById(R.id.Tv_quantity_taken);
                TextView Tv_total=view.findViewById(R.id.Tv_total);


                // Free is shown only for the exact string "0"; a value like "0.00" goes to the
                // formatter branch and appears as a formatted zero.
                if (product_price.equalsIgnoreCase("0")) {

                    Tv_productprice.setText(": " + activity.getResources().getString(R.string.str_free));
                    Tv_productprice.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    Tv_productprice.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    Tv_productprice.setText(": " + Utils.getPriceFormatter(Double.parseDouble(product_price)));
                }


                Tv_quantity_taken.setText(": "+product_quantity);
                Tv_quantity_taken.setTextColor(activity.getResources().getColor(R.color.colorPrimary));


                Tv_name_combo_product.setText(product_name);
                // The line total is price times quantity, e.g. "25" and "2" give 50 shown as a
                // price; a zero result, such as "0.00" times 3, shows free instead.
                double a = Double.parseDouble(product_price) * Double.parseDouble(product_quantity);
                if (a<=0){
                    Tv_total.setText(": " + activity.getResources().getString(R.string.str_free));
                    Tv_total.setTextColor(activity.getResources().getColor(R.color.green));

                }else{
                    Tv_total.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    Tv_total.setText(": " + Utils.getPriceFormatter(a));
                }

                // The row is inflated without a parent, so its width and height are set here to
                // fill the container's width.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.ll_combo_product.addView(view);

            }

        }else {
            holder.ll_combo_product.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return customOrderList.size();
    }

    /**
     * Looks up every view once per holder; ll_combo_product is reused across items, which is why
     * it is emptied before rows are added.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtPerPrice, txtProductName, txtQuantity, txtSubTotalPrice,Tv_combo_base_price;
        private final LinearLayout Ll_strike_line,ll_combo_product,Linear_combo_base_price;


        public MyViewHolder(View view) {
            super(view);
            txtPerPrice = view.findViewById(R.id.txt_per_price);
            Tv_combo_base_price=view.findViewById(R.id.Tv_combo_base_price);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtQuantity = view.findViewById(R.id.txt_quantity);
            txtSubTotalPrice = view.findViewById(R.id.txt_subtotal);
            Ll_strike_line = view.findViewById(R.id.Ll_strike_line);
            ll_combo_product=view.findViewById(R.id.ll_combo_product);
            Linear_combo_base_price=view.findViewById(R.id.Linear_combo_base_price);
        }
    }
}
