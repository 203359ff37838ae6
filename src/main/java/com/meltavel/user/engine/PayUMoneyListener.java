/*
 * Callback passing a wallet string for sending data to the server.
 */
package com.meltavel.user.engine;

public interface PayUMoneyListener
{
    void sendDataToServer(String wallet);
}
