/*
 * Callback delivering a barcode value to the implementer as a string.
 */
package com.meltavel.user.engine;

public interface OnBarCodeListner {

    void barCodeListen(String value);
}
