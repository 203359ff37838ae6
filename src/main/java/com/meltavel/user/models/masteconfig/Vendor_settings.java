/*
 * Groups settings values, all held as Strings rather than Booleans, so callers compare text to
 * decide behaviour.
 */
package com.meltavel.user.models.masteconfig;

import java.util.List;

public class Vendor_settings {

    public String country_code_drop_down;

    public String show_credit_limit_settings;
    public String reserve_balance_hide;
    public String hide_ord_sub_cancel_btn;
    public String restrict_login_settings;

    public String T_C_POP_settings;
    public String auto_confirm_settings;

    public String validate_address_fields_settings;
    public String hide_address_fields_settings;

    public String container_alternate_name;

    public String login_preference;

    /**
     * Null until set, never an empty list by default.
     */
    public List<Static_pages> static_pages = null;
}
