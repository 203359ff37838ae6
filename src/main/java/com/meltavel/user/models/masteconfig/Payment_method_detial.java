/*
 * Describes one payment method entry as public fields, and implements Serializable so whole
 * entries can pass through Java serialization.
 */
package com.meltavel.user.models.masteconfig;

import java.io.Serializable;

public class Payment_method_detial implements Serializable {

    public Integer id;
    public Integer payment_methods_id;
    public Integer user_id;
    public String payment_method_name;
    public Boolean is_prepaid;
    public String created;
    /**
     * Typed Object rather than String, so it accepts whatever value type arrives, and callers must
     * check the runtime type before casting.
     */
    public Object updated;
    public String merchant_id;
    public String merchant_key;
    public String vendor_type;
    public String val1;
    public String val2;
    public String val3;
    public String val4;
    public String val5;
    public String val6;
    public String val7;
    public String val8;
    public String val9;
    public String val10;

    public String website_type;
    public String industry_type;
    public String channel_id_w;
    public String channel_id_m;
    public String transaction_url;
    public String transaction_status_url;
    public String firebase_key;
    public String merchant_salt;
    /**
     * Integer id, unlike the String fields around it.
     */
    public Integer master_configurations_id;




}
