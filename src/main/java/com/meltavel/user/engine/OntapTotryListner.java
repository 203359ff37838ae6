/*
 * No-argument callback fired when the user taps to retry.
 */
package com.meltavel.user.engine;

public interface OntapTotryListner {

    void tapToRetry();
}
