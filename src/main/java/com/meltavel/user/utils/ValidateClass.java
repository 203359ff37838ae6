package com.meltavel.user.utils;

/**
 * Line totals for the quantity buttons of a cart or order row.
 */
public class ValidateClass {

    /** Line total for a quantity: 20 per unit at 3 gives 60. */
    public static double incrementPrice(double pricePerUnit, double quantity) {
        return pricePerUnit * quantity;
    }

    /** Line total after removing one unit from the last line total: 60 less 20 per unit gives 40. */
    public static double decrementPrice(double pricePerUnit, double lineTotal) {
        return lineTotal - pricePerUnit;
    }
}
