/*
 * Exercises the two cart stores against Robolectric's application context: the DatabaseHelper
 * basket, whose listing the assertions expect to show only rows of the vendor id held in Session,
 * and the SharedPreference_mul_subscription list, whose items are read back by index. Both tests
 * build their products with the same helper, so rows differ only in the fields passed in.
 */
package com.meltavel.user.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The one-time basket (SQLite) and the subscription cart (preferences) that the order screens keep. */
@RunWith(RobolectricTestRunner.class)
public class BasketStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Child id is derived as id times 10 and the price is fixed at 30.0, so product(1, 11, 3)
     * equals product(1, 11, 1) in everything but quantity.
     */
    private static AllCategoryProductsList product(int id, int vendorId, double quantity) {
        AllCategoryProductsList product = new AllCategoryProductsList();
        product.setId(id);
        product.setChildProductId(id * 10);
        product.setVendorId(vendorId);
        product.setName("Product " + id);
        product.setPricePerUnit(30.0);
        product.setQuantity(quantity);
        return product;
    }

    @Test
    public void basketListsTheChosenStoresItemsAndUpdatesAndDeletesThem() {
        // Set before listing: of the three rows inserted below, only the two with vendor 11 are
        // expected back.
        new Session(context).setPrefrences(Constants.VENDOR_ID, 11);
        DatabaseHelper basket = new DatabaseHelper(context);
        basket.createProductTable(product(1, 11, 1));
        basket.createProductTable(product(2, 11, 1));
        basket.createProductTable(product(3, 12, 1));
        assertEquals(2, basket.getAllProducts().size());

        basket.updateProduct(product(1, 11, 3));
        basket.deleteProduct(product(2, 11, 1), false);
        List<AllCategoryProductsList> items = basket.getAllProducts();
        assertEquals(1, items.size());
        assertEquals(3.0, items.get(0).getQuantity(), 0);

        // Switching to vendor 12 after deleteAll makes the zero count show that product 3 was
        // removed too, not merely filtered out.
        basket.deleteAll();
        new Session(context).setPrefrences(Constants.VENDOR_ID, 12);
        assertEquals(0, basket.getAllProducts().size());
    }

    @Test
    public void subscriptionCartKeepsItsItemsUntilCleared() {
        SharedPreference_mul_subscription cart = new SharedPreference_mul_subscription();
        cart.addFavorite(context, product(1, 11, 1));
        cart.addFavorite(context, product(2, 11, 1));
        cart.updateFavorite(context, product(2, 11, 4), 1);
        assertEquals(4.0, cart.getFavorites(context).get(1).getQuantity(), 0);

        cart.clear_All_Saved_Products_Prefrences(context);
        assertEquals(0, cart.getFavorites(context).size());
    }
}
