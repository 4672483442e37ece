/*
 * Receives the wallet a user picked from a wallet list.
 */
package ir.dalrotor.activities.address_book.add_address;

import ir.dalrotor.models.Wallet;

public interface WalletSelectListener {

    void onWalletSelected(Wallet clickedWallet);
}
