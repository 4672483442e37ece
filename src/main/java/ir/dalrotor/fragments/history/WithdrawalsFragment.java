/*
 * Shows withdrawals as a vertical RecyclerView list with dividers, plus an empty-state message.
 * onCreateView builds the backing list, the adapter and the recycler setup. showWithdrawals
 * replaces the list contents with the given items, unfiltered, and toggles the empty message.
 * showEmptyViewDelayed shows that message after 250 ms.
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
import ir.dalrotor.adapters.WithdrawalAdapter;
import ir.dalrotor.binding.DepositsBinding;
import ir.dalrotor.models.Withdrawal;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

public class WithdrawalsFragment extends Fragment {

    /**
     * Reuses the DepositsBinding layout, so the empty-state view here is still named noDeposits.
     */
    DepositsBinding binding;

    private WithdrawalAdapter withdrawalAdapter;

    private List<Withdrawal> withdrawalList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DepositsBinding.inflate(inflater, container, false);
        HistoryActivity historyActivity = (HistoryActivity) getActivity();


        withdrawalList = new ArrayList<>();
        withdrawalAdapter = new WithdrawalAdapter(getActivity(), withdrawalList);

        binding.depositsHistoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.depositsHistoryRecycler.setItemAnimator(new DefaultItemAnimator());

        binding.depositsHistoryRecycler.setAdapter(withdrawalAdapter);
        binding.depositsHistoryRecycler.setNestedScrollingEnabled(false);
        binding.depositsHistoryRecycler.setVerticalScrollBarEnabled(false);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getActivity().getDrawable(R.drawable.divider));
        binding.depositsHistoryRecycler.addItemDecoration(itemDecorator);

        return binding.getRoot();
    }

    /**
     * Unlike the deposits screen, every item is kept: the old contents are cleared, the given list
     * is added whole, and the adapter is told the data changed. The cast from Object is unchecked.
     * When the fragment is not added, nothing changes.
     */
    public void showWithdrawals(Object o) {
        if (!isAdded()) {
            return;
        }

        withdrawalList.clear();
        withdrawalList.addAll((List<Withdrawal>) o);
        withdrawalAdapter.notifyDataSetChanged();

        // The empty state always keeps the text the view already has; no currency-specific message
        // is set here.
        if (withdrawalList.isEmpty()) {
            binding.noDeposits.setVisibility(View.VISIBLE);
        } else {
            binding.noDeposits.setVisibility(View.GONE);
        }
    }
    /**
     * Uses a Handler on the calling thread's Looper to set the empty view visible after 250 ms,
     * provided binding has been set.
     */
    public void showEmptyViewDelayed() {
        new Handler().postDelayed(() -> {
            if (binding != null) {
                binding.noDeposits.setVisibility(View.VISIBLE);
            }
        }, 250);
    }

}
