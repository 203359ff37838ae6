package com.meltavel.user.models.aboutUsResponse;

import com.meltavel.user.models.newModels.Aboutus_model;

/**
 * One entry of the "content" list of the aboutus reply as AboutUsFinalResponse reads it. The
 * same entry as newModels.Aboutus_model, which AboutUs_Main reads from that key.
 */
public class TransactionAboutUs extends Aboutus_model {
}
