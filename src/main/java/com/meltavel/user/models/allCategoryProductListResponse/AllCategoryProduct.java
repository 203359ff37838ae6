package com.meltavel.user.models.allCategoryProductListResponse;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

/**
 * One entry of the "allCategoryProductsList" list as AllCategoryFinalResponse reads it: a
 * product, the same entry as productCategoriesListFinalResponse.AllCategoryProductsList.
 */
public class AllCategoryProduct extends AllCategoryProductsList {
}
