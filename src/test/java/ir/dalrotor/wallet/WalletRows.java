package ir.dalrotor.wallet;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.adapters.WalletAdapter;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Taps a wallet's row in a wallet list, once the list holds it. */
final class WalletRows {

    /**
     * The funds tab, once it lists the stored wallets (the wallet picker reads them once, as it
     * opens), then a tap on its button: the wallet picker.
     */
    static SelectWalletActivity select(int button) {
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        RecyclerView listed = main.findViewById(R.id.wallet_recycler);
        AppTestBase.waitUntil("wallets listed", () -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 0);
        Drive.tapOnScreen(main.findViewById(button));
        SelectWalletActivity select = Drive.next(SelectWalletActivity.class);
        // the toolbar with its title on top, then the search, then the list
        Drive.standsAbove(select.getBinding().selectWalletToolbarTitle, select.getBinding().search);
        Drive.standsAbove(select.getBinding().search, select.getBinding().recyclerView);
        return select;
    }

    /** The deposit picker, a tap on the coin's row, then on its network in the sheet once it lists `networks`: the deposit screen. */
    static DepositActivityNew deposit(String currency, int networks, String network) {
        SelectWalletActivity select = select(R.id.btn_deposit);
        tap(select.findViewById(R.id.recycler_view), currency);
        RecyclerView rows = Drive.dialog().findViewById(R.id.recycler_view);
        AppTestBase.waitUntil("networks", () -> rows.getChildCount() == networks);
        Drive.tap(Drive.dialog(), AppUtils.translate(select, currency) + " (" + network + ")");
        return Drive.next(DepositActivityNew.class);
    }

    static void tap(RecyclerView list, String currency) {
        WalletAdapter adapter = (WalletAdapter) list.getAdapter();
        AppTestBase.waitUntil(currency + " row", () -> indexOf(adapter.getWallets(), currency) >= 0);
        int index = indexOf(adapter.getWallets(), currency);
        list.scrollToPosition(index);
        Drive.settle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index);
        assertTrue(currency + " row shown", row != null);
        Drive.tapOnScreen(row.itemView);
        Drive.settle(100);
    }

    private static int indexOf(List<? extends Wallet> wallets, String currency) {
        for (int i = 0; i < wallets.size(); i++) {
            if (currency.equals(wallets.get(i).getCurrency())) {
                return i;
            }
        }
        return -1;
    }
}
