/*
 * Callback requesting the wallet, with a boolean config flag.
 */
package com.meltavel.user.engine;

public interface On_Wallet_Get_Listener {

    void getWalletRequest(boolean isConfig);
}
