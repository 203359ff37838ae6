/*
 * Holds a parsed JSON reply about one product: its name, unit name, per-unit price and a list of
 * Childproduct entries, alongside message and success codes. Gson fills the fields by their
 * @SerializedName keys. Unlike the sibling replies it has no messageText field, so Gson ignores
 * that key if the JSON carries it.
 */
package com.meltavel.user.models.addToNextDeliveryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitAndChildFinalResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Read as a whole Integer: a fractional value such as 12.5 makes Gson throw instead of
     * rounding, and a missing key leaves null.
     */
    @SerializedName("parentproduct_price_per_unit")
    @Expose
    private Integer parentproductPricePerUnit;
    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("unitname")
    @Expose
    private String unitname;
    /**
     * Null when the childproduct key is absent.
     */
    @SerializedName("childproduct")
    @Expose
    private List<Childproduct> childproduct = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<Childproduct> getChildproduct() {
        return childproduct;
    }

    public void setChildproduct(List<Childproduct> childproduct) {
        this.childproduct = childproduct;
    }

    public Integer getParentproductPricePerUnit() {
        return parentproductPricePerUnit;
    }

    public void setParentproductPricePerUnit(Integer parentproductPricePerUnit) {
        this.parentproductPricePerUnit = parentproductPricePerUnit;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

}
