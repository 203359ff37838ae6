package com.meltavel.user.models.responseProductUnitList;

import com.meltavel.user.models.addToNextDeliveryResponse.UnitAndChildFinalResponse;

/**
 * Reply to getProductUnitNameAndChieldren as getProductUnitsList reads it. It is the same reply as
 * UnitAndChildFinalResponse, so it is that model.
 */
public class ProductUnitList extends UnitAndChildFinalResponse {
}
