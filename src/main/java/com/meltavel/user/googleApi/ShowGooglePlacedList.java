/*
 * Callbacks for the places search: show the list, report no results, and receive the chosen
 * place's details.
 */
package com.meltavel.user.googleApi;

public interface ShowGooglePlacedList {

    void showPlacesList();

    void noResultsFound();

    void getSelectedPlaceDetails(AutoCompleteDetail autoCompleteDetail);
}
