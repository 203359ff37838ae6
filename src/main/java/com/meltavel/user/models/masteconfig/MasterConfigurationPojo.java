/*
 * Carries a configuration record as plain public fields with no annotations and no methods. Any
 * name-based mapper must see keys spelled exactly like the fields, case included. It nests a
 * Vendor_settings object and a list of Payment_method_detial entries.
 */
package com.meltavel.user.models.masteconfig;

import java.io.Serializable;
import java.util.List;

public class MasterConfigurationPojo implements Serializable {

    /**
     * Boxed Integer, so an absent id reads as null rather than 0.
     */
    public Integer id;
    public Integer user_id;
    public Boolean rozar;
    public Boolean payu;
    public Boolean paytm;
    public Boolean paypal;
    /**
     * Every flag here is a boxed Boolean with three states, true, false or null, so a bare if test
     * on one throws NullPointerException when it is null.
     */
    public Boolean is_prepaid;
    public Boolean cod;
    public Boolean TMC1;
    public Boolean TMC2;
    public Boolean TMC3;
    public Boolean TMC4;
    /**
     * Spelled with a lowercase t, unlike its neighbours, and a name-based lookup for a "TMC5" key
     * does not match it.
     */
    public Boolean tMC5;
    public Boolean TMC6;
    public Boolean TMC7;
    public Boolean TMC8;
    public Boolean TMC9;
    public Boolean TMC10;
    public Boolean TMC11;
    public Boolean TMC12;
    public Boolean TMC13;
    public Boolean TMC14;
    public Boolean TMC15;
    public Boolean TMC16;
    public Boolean TMC17;
    public Boolean TMC18;
    public Boolean TMC19;
    public Boolean TMC20;
    public Boolean TMC21;
    public Boolean TMC22;
    public Boolean TMC23;
    public Boolean TMC25;
    public Boolean TMC26;
    public Boolean TMC27;
    public Boolean TMC29;
    public Boolean TMC31;
    public Boolean TMC32;
    public Boolean TMC33;
    public Boolean TMC34;
    public Boolean TMC36;
    public Boolean TMC39;
    public Boolean TMC41;
    public Boolean TMC42;
    public Boolean TMC43;
    public Boolean TMC44;
    public Boolean TMC45;
    public Boolean TMC46;
    public Boolean TMC47;
    public Boolean TMC48;
    public Boolean TMC49;
    public Boolean TMC50;
    public Boolean TMC51;
    public Boolean TMC52;
    public Boolean TMC53;
    public Boolean TMC54;
    public Boolean TMC55;
    public Boolean TMC56;
    public Boolean TMC57;
    public Boolean TMC58;
    public Integer status;
    public String created;
    public String updated;
    public Integer messageCode;
    public Integer successCode;
    public String messageText;
    /**
     * Nested object, left null when the record carries no settings.
     */
    public Vendor_settings settings;
    /**
     * Starts as null, not empty, so callers must check for null before iterating.
     */
    public List<Payment_method_detial> payment_method_detials = null;

}
