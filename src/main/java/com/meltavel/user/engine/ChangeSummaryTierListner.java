/*
 * Callback receiving one ProductChild for a tier summary change.
 */
package com.meltavel.user.engine;

import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;

public interface ChangeSummaryTierListner
{
    void changeSummaryTier(ProductChild productChild);
}
