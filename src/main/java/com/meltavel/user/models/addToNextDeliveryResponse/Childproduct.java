package com.meltavel.user.models.addToNextDeliveryResponse;

/**
 * One entry of the "childproduct" list in UnitAndChildFinalResponse. No code reads its members.
 */
public class Childproduct {
}
