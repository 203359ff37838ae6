/*
 * Keeps a list of products in a private preferences file as one JSON array string under a single
 * key. Each change reads the whole list through getFavorites, edits it in memory and writes it all
 * back through saveFavorites, so every change rewrites the full array.
 */
package com.meltavel.user.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference_mul_subscription {

    public static final String PREFS_NAME = "SUBSCRIPTION_MULTIPLE";

    public static final String FAVORITES = "subscription_favorite";

    /**
     * Serializes the whole list with Gson and replaces the stored string; apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public void saveFavorites(Context context, List<AllCategoryProductsList> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        editor.apply();
    }

    public void addFavorite(Context context, AllCategoryProductsList product) {
        List<AllCategoryProductsList> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<AllCategoryProductsList>();
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void updateFavorite(Context context, AllCategoryProductsList product, int pos) {
        List<AllCategoryProductsList> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<AllCategoryProductsList>();
        // set needs 0 <= pos < size, so an empty or shorter stored list throws
        // IndexOutOfBoundsException; for example, pos 2 on a two-item list fails.
        favorites.set(pos, product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, AllCategoryProductsList product) {
        ArrayList<AllCategoryProductsList> favorites = getFavorites(context);
        if (favorites != null) {
            // Removes only the first element equal to product by its equals method; if none
            // matches, the unchanged list is still written back.
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    public void clear_All_Saved_Products_Prefrences(Context context) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Clears every key in this preferences file, not just the product list.
        settings.edit().clear().apply();
    }

    public ArrayList<AllCategoryProductsList> getFavorites(Context context) {
        SharedPreferences settings;
        List<AllCategoryProductsList> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // When nothing was ever saved, an empty mutable list is returned instead of null.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            AllCategoryProductsList[] favoriteItems = gson.fromJson(jsonFavorites,
                    AllCategoryProductsList[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList to let callers add
            // and remove.
            favorites = new ArrayList<AllCategoryProductsList>(favorites);
        } else
            return new ArrayList<AllCategoryProductsList>();

        return (ArrayList<AllCategoryProductsList>) favorites;
    }
}
