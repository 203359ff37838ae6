package com.meltavel.user.googleApi;

/**
 * One place suggestion: the "description" and "reference" of an autocomplete prediction. Built by
 * hand from the JSON, not parsed by Gson.
 */
public class AutoCompleteBean {

    private String description;
    private String reference;

    public AutoCompleteBean(String description, String reference) {
        this.description = description;
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }

}
