/*
 * Callback receiving a ProductChild and its position for a summary change.
 */
package com.meltavel.user.engine;

import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;

public interface ChangeSummaryListner
{
    void changeSummary(ProductChild productChild, int posistion);
}
