package com.meltavel.user.models.newModels;

/**
 * One content entry of the aboutus reply.
 */
public class Aboutus_model {
}
