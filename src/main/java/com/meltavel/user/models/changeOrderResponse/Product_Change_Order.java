/*
 * Holds one editable line of the next delivery. Gson fills every field from the reply, and the
 * setters let a screen change the order id, type, quantity, price, old price and modified flag in
 * place before the line is sent back. The remaining fields, such as product ids, name, unit, unit
 * price, stock and payment flags, only have getters.
 */
package com.meltavel.user.models.changeOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the next delivery as ChangeProductAdapter_New edits it (subscription or one-time
 * order). Keys follow what the adapter sends back to updateOrder.
 */
public class Product_Change_Order {

    /**
     * The JSON key "id" is stored in orderId, and the getter and setter use that name.
     */
    @SerializedName("id")
    @Expose
    private Integer orderId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("proId")
    @Expose
    private Integer proId;
    /**
     * The JSON key "childProId" is stored as proChildId.
     */
    @SerializedName("childProId")
    @Expose
    private Integer proChildId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("pricePerUnit")
    @Expose
    private double pricePerUnit;
    /**
     * The JSON key "pro_qty" is stored as quantity. It is a primitive double, so it reads as 0.0
     * when the key is absent.
     */
    @SerializedName("pro_qty")
    @Expose
    private double quantity;
    /**
     * The JSON key "total_price" is stored as price. It is a boxed Double, so it stays null when
     * absent, whereas pricePerUnit would read 0.0.
     */
    @SerializedName("total_price")
    @Expose
    private Double price;
    @SerializedName("old_price")
    @Expose
    private Double old_price;
    @SerializedName("inStock")
    @Expose
    private Double inStock;
    /**
     * 1 when the line is paid from the wallet.
     */
    @SerializedName("payment_status")
    @Expose
    private Integer payment_status;
    /**
     * This flag arrives as text, not as a number like payment_status.
     */
    @SerializedName("pay_from_fastpay")
    @Expose
    private String pay_from_fastpay;
    /**
     * The modified flag is kept as text and can be overwritten through setIs_modified.
     */
    @SerializedName("is_modified")
    @Expose
    private String is_modified;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getProId() {
        return proId;
    }

    public Integer getProChildId() {
        return proChildId;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Only quantity changes here. Price is not recomputed from pricePerUnit, so a caller that
     * changes the quantity must also set the price.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOld_price() {
        return old_price;
    }

    public void setOld_price(Double old_price) {
        this.old_price = old_price;
    }

    public Double getInStock() {
        return inStock;
    }

    public Integer getPayment_status() {
        return payment_status;
    }

    public String getPay_from_fastpay() {
        return pay_from_fastpay;
    }

    public String getIs_modified() {
        return is_modified;
    }

    public void setIs_modified(String is_modified) {
        this.is_modified = is_modified;
    }

}
