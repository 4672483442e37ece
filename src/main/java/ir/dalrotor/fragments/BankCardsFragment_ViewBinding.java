/*
 * Connects BankCardsFragment's three @BindView fields to the views with the matching ids in the
 * root view.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import market.nobitex.testnet.R;

public class BankCardsFragment_ViewBinding implements Unbinder {

    public BankCardsFragment_ViewBinding(BankCardsFragment target, View source) {
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has the
        // wrong type.
        target.addFAB = Utils.findRequiredViewAsType(source, R.id.add_bank_card, "field 'addFAB'", FloatingActionButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bank_cards_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noCards = Utils.findRequiredViewAsType(source, R.id.no_cards, "field 'noCards'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay set.
     */
    @Override
    public void unbind() {
    }
}
