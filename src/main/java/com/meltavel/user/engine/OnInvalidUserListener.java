/*
 * No-argument callback signalling to the implementer that the user is invalid.
 */
package com.meltavel.user.engine;

public interface OnInvalidUserListener {
    void invalidUser();
}
