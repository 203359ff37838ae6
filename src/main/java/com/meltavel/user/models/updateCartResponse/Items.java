/*
 * Gson model for the items block of an update-cart reply. It holds one-time orders, subscriptions
 * and infinite subscriptions as three lists, reusing the element types of the get-cart models, and
 * reads each list from the JSON key named in its annotation.
 */
package com.meltavel.user.models.updateCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.getCartResponse.InfiniteSubscription;
import com.meltavel.user.models.getCartResponse.Onetimeorder;
import com.meltavel.user.models.getCartResponse.Subscription;

import java.util.List;

public class Items {

    /**
     * Each list starts as null, and Gson leaves it null when its key is missing from the reply, so
     * callers must check before iterating.
     */
    @SerializedName("onetimeorder")
    @Expose
    public List<Onetimeorder> onetimeorder = null;
    @SerializedName("subscription")
    @Expose
    private List<Subscription> subscription = null;
    @SerializedName("infiniteSubscription")
    @Expose
    private List<InfiniteSubscription> infiniteSubscription = null;

    public List<Onetimeorder> getOnetimeorder() {
        return onetimeorder;
    }

    public void setOnetimeorder(List<Onetimeorder> onetimeorder) {
        this.onetimeorder = onetimeorder;
    }

    public List<Subscription> getSubscription() {
        return subscription;
    }

    public void setSubscription(List<Subscription> subscription) {
        this.subscription = subscription;
    }

    public List<InfiniteSubscription> getInfiniteSubscription() {
        return infiniteSubscription;
    }

    public void setInfiniteSubscription(List<InfiniteSubscription> infiniteSubscription) {
        this.infiniteSubscription = infiniteSubscription;
    }

}
