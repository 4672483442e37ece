/*
 * Shows the user's margin trades, fetched in one request through the activity-scoped
 * MarginHistoryViewModel with tradeType set to margin. Each success replaces the whole list the
 * adapter holds, so there is no paging; the shimmer follows the Loading state, the empty view
 * follows the list, and an error shows a retry panel that repeats the same request.
 */
package ir.dalrotor.activities.marginhistory.fragments.trades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.activities.marginhistory.MarginHistoryViewModel;
import ir.dalrotor.adapters.TradeAdapter;
import ir.dalrotor.binding.MarginOrdersHistoryBinding;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.models.network.TradesResponse;
import ir.dalrotor.utils.Resource;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Trades tab of the margin history: the user's margin trades, loaded through the activity-scoped
 * MarginHistoryViewModel, with the orders tab's loading, empty and failure states.
 */
public final class MarginTradeHistoryFragment extends Fragment {
    private final ArrayList<UserTrade> trades = new ArrayList<>();
    private MarginOrdersHistoryBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = MarginOrdersHistoryBinding.inflate(inflater, container, false);
        binding.ordersList.setAdapter(new TradeAdapter(requireContext(), trades, (view, index) -> { }));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MarginHistoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(MarginHistoryViewModel.class);
        // The only filter sent; the same map is reused by the retry button, so a retry asks for
        // exactly what the first call did.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("tradeType", "margin");
        viewModel.getTrades().observe(getViewLifecycleOwner(), resource -> {
            // Unlike the positions tab, the shimmer shows on every Loading, since each success
            // replaces the list rather than adding to it.
            ViewUtils.setVisible(binding.shimerOrders, resource instanceof Resource.Loading);
            if (resource instanceof Resource.Success) {
                // Clearing before adding keeps the list equal to the latest response, so a
                // re-delivered result does not duplicate rows.
                trades.clear();
                trades.addAll(((TradesResponse) ((Resource.Success) resource).getData()).getTrades());
                binding.ordersList.getAdapter().notifyDataSetChanged();
                ViewUtils.setVisible(binding.noOrders, trades.isEmpty());
            } else if (resource instanceof Resource.Error) {
                ViewUtils.show(binding.failedLayout.clFailedRequest);
                binding.failedLayout.errorText.setText(ViewUtils.getErrorMessage((Resource.Error) resource, requireContext()));
            }
        });
        binding.failedLayout.retryButton.setOnClickListener(v -> {
            ViewUtils.hide(binding.failedLayout.clFailedRequest);
            viewModel.getTradesHistory(parameters);
        });
        viewModel.getTradesHistory(parameters);
    }
}
