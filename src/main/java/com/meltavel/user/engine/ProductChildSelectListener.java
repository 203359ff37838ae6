/*
 * Callback receiving the id and name of a selected product child.
 */
package com.meltavel.user.engine;

public interface ProductChildSelectListener
{
    void OnProductChildSelect(String id, String name);
}
