package com.meltavel.user;

/**
 * This is a trigger class for the DataBinding library
 */
public class DataBindingTriggerClass {
}
