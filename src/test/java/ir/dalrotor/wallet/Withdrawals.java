package ir.dalrotor.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The way to a crypto withdrawal: funds tab, withdraw, the coin's row, a network; then the form sent. */
final class Withdrawals {

    static WithdrawalActivityNew open(String coin, String networkName) {
        SelectWalletActivity select = WalletRows.select(R.id.btn_withdraw);
        WalletRows.tap(select.findViewById(R.id.recycler_view), coin);
        RecyclerView networks = Drive.dialog().findViewById(R.id.rv_list);
        AppTestBase.waitUntil("networks", () -> networks.getChildCount() > 0);
        Drive.tap(Drive.dialog(), AppUtils.translate(select, coin) + " (" + networkName + ")");
        WithdrawalActivityNew withdrawal = Drive.next(WithdrawalActivityNew.class);
        AppTestBase.waitUntil("balance", () -> ((android.widget.TextView) withdrawal.findViewById(R.id.tv_balance)).length() > 0);
        return withdrawal;
    }

    /** A sheet's handle is a small bar (a few dp tall, narrower than half the sheet) standing above the sheet's first view. */
    static void handleAbove(View handle, View first) {
        float dp = handle.getResources().getDisplayMetrics().density;
        org.junit.Assert.assertTrue("the handle is a small bar, " + handle.getWidth() + "x" + handle.getHeight() + " px",
                handle.getHeight() >= 2 * dp && handle.getHeight() <= 8 * dp && handle.getWidth() < handle.getRootView().getWidth() / 2);
        Drive.standsAbove(handle, first);
    }

    static void send(WithdrawalActivityNew withdrawal, String address, String amount) {
        ((EditText) withdrawal.findViewById(R.id.et_address)).setText(address);
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText(amount);
        Drive.tapOnScreen(withdrawal.findViewById(R.id.btn_withdraw));
        Drive.settle(100);
    }
}
