package ir.dalrotor.wallet;

import android.app.Activity;

import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The way to a rial screen: funds tab, deposit or withdraw, then the rls row. */
final class RialScreens {

    static <T extends Activity> T open(int button, Class<T> screen) {
        SelectWalletActivity select = WalletRows.select(button);
        WalletRows.tap(select.findViewById(R.id.recycler_view), "rls");
        return Drive.next(screen);
    }
}
