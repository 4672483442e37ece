/*
 * Shows deposits as a vertical RecyclerView list with dividers, plus an empty-state message.
 * onCreateView builds the backing list, the adapter and the recycler setup. showDeposits relies on
 * that list and adapter. It refills the list from a given collection, drops some entries, and
 * toggles the empty message. showEmptyViewDelayed shows that message after a short delay.
 */
package ir.dalrotor.fragments.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.adapters.DepositsAdapter;
import ir.dalrotor.binding.DepositsBinding;
import ir.dalrotor.models.Deposit;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

public class DepositsFragment extends Fragment {

    DepositsBinding binding;

    private DepositsAdapter depositAdapter;

    private List<Deposit> depositList;

    private HistoryActivity historyActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DepositsBinding.inflate(inflater, container, false);
        historyActivity = (HistoryActivity) getActivity();


        depositList = new ArrayList<>();
        // showDeposits refills depositList in place rather than creating a new list, then calls
        // notifyDataSetChanged.
        depositAdapter = new DepositsAdapter(getActivity(), depositList);

        binding.depositsHistoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.depositsHistoryRecycler.setItemAnimator(new DefaultItemAnimator());

        binding.depositsHistoryRecycler.setAdapter(depositAdapter);
        binding.depositsHistoryRecycler.setNestedScrollingEnabled(false);
        binding.depositsHistoryRecycler.setVerticalScrollBarEnabled(false);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getActivity().getDrawable(R.drawable.divider));
        binding.depositsHistoryRecycler.addItemDecoration(itemDecorator);

        return binding.getRoot();
    }


    /**
     * Takes an untyped object and casts it to List<Deposit>. The cast is unchecked, so a wrong
     * element type fails only inside the loop. When the fragment is not added, it returns at once
     * and the previous rows stay on screen.
     */
    public void showDeposits(Object o) {
        if (!isAdded()) {
            return;
        }
        depositList.clear();
        List<Deposit> list = (List<Deposit>) o;
        for (Deposit deposit : list) {
            // Entries with isShetab true and isConfirmed false are skipped. For example, three
            // deposits of which one is an unconfirmed isShetab entry show as two rows.
            if (deposit.isShetab() && !deposit.isConfirmed()) continue;
            depositList.add(deposit);
        }
        depositAdapter.notifyDataSetChanged();

        // When nothing is left after filtering, an IRT wallet first gets the
        // shetab_history_in_transactions text. Other currencies keep whatever text the view
        // already holds.
        if (depositList.isEmpty()) {
            if (historyActivity.wallet.getCurrency(true).toUpperCase().equals("IRT")) {
                binding.noDeposits.setText(getString(R.string.shetab_history_in_transactions));
            }
            binding.noDeposits.setVisibility(View.VISIBLE);
        } else {
            binding.noDeposits.setVisibility(View.GONE);
        }
    }
    /**
     * The no-argument Handler is bound to the calling thread's Looper and shows the empty view
     * after 250 ms if binding is set. It only ever makes the view visible; a showDeposits that
     * runs later can hide it again.
     */
    public void showEmptyViewDelayed() {
        new Handler().postDelayed(() -> {
            if (binding != null) {
                binding.noDeposits.setVisibility(View.VISIBLE);
            }
        }, 250);
    }
}
