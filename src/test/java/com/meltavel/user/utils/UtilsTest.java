/*
 * Pins the outputs of the Utils formatting, tax, clock-format and end-date helpers for fixed
 * inputs, some of which depend on the static Constants.discounts_on_deliveries flag.
 */
package com.meltavel.user.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.meltavel.user.models.EndDateModel.EndDateData;

import org.junit.After;
import org.junit.Test;

/** The price, quantity, tax, time and subscription end-date rules that the screens rest on. */
public class UtilsTest {

    /**
     * The flag is static, so resetting it after each test keeps the true set in the end-date test
     * from changing other tests' results.
     */
    @After
    public void discountsOff() {
        Constants.discounts_on_deliveries = false;
    }

    @Test
    public void pricesAndQuantitiesParseBack() {
        assertEquals("1234.50", Utils.getPriceFormatter(1234.5));
        assertEquals("2", Utils.getQuantity(2.0));
        assertEquals("0.5", Utils.getQuantity(0.5));
        assertEquals(2.35, Utils.round(2.345, 2), 0);
    }

    @Test
    public void taxIsTheShareHeldInThePrice() {
        // 118 gross at 18 percent holds 118 - 118 / 1.18 = 18 of tax.
        assertEquals(18.0, Utils.get_TAx_calculation(118, 18), 1e-9);
    }

    @Test
    public void timesConvertBetween12And24Hours() {
        assertEquals("18:30", Utils.return_24_Hr_Format_AMPM_single_time(" 06:30 PM"));
        assertEquals("06:00 to 21:00", Utils.return_24_Hr_Format_AMPM_time("06:00 AM ", " 09:00 PM"));
        assertEquals("06:30 PM", Utils.return_12_Hr_Format_with24hrtime("18:30:00"));
    }

    @Test
    public void endDateCountsDeliveriesDailyOrEverySecondDay() {
        EndDateData tenPercent = new Gson().fromJson("{\"discount_type\":2,\"discount_amount\":\"10\"}", EndDateData.class);
        // 3 deliveries of 2 at 10 from 5 March 2024 (month 0-based).
        assertEquals("2024-03-07 60.0", Utils.Calculate_End_DATE("10", 5, 2, 2024, 3, 2, tenPercent));
        // Every second day the three deliveries fall on the 5th, 7th and 9th instead of the 5th to
        // 7th; the total stays 3 × 2 × 10 = 60.
        assertEquals("2024-03-09 60.0", Utils.Alternate_logic("10", 5, 2, 2024, 3, 2, tenPercent));
        Constants.discounts_on_deliveries = true;
        // With the flag on, the 10 percent discount takes 60 down to 54.
        assertEquals("2024-03-07 54.0", Utils.Calculate_End_DATE("10", 5, 2, 2024, 3, 2, tenPercent));
    }
}
