/*
 * Connects the three views that BankAccountsFragment declares with @BindView to their ids in the
 * given root view.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import market.nobitex.testnet.R;

public class BankAccountsFragment_ViewBinding implements Unbinder {

    public BankAccountsFragment_ViewBinding(BankAccountsFragment target, View source) {
        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has another type.
        target.addFAB = Utils.findRequiredViewAsType(source, R.id.add, "field 'addFAB'", FloatingActionButton.class);
        target.recyclerViewRV = Utils.findRequiredViewAsType(source, market.nobitex.testnet.R.id.recycler_view, "field 'recyclerViewRV'", RecyclerView.class);
        target.noAccounts = Utils.findRequiredViewAsType(source, market.nobitex.testnet.R.id.no_accounts, "field 'noAccounts'", TextView.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
