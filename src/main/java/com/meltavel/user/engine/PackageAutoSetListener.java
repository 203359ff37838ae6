/*
 * Callback receiving a package amount as a double to set automatically.
 */
package com.meltavel.user.engine;

public interface PackageAutoSetListener {
    void setAutoPackage(double packageAmount);
}
