/*
 * Lists the user's past margin positions, 20 at a time. The activity-scoped MarginHistoryViewModel
 * fetches each page and publishes it through one LiveData, while this fragment owns the page
 * counter and the list the adapter draws from. The adapter's load-more callback bumps the page and
 * sets the adapter's loading flag before fetching; a failure shows a retry panel that re-requests
 * the current page.
 */
package ir.dalrotor.activities.marginhistory.fragments.positions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import ir.dalrotor.activities.marginhistory.MarginHistoryViewModel;
import ir.dalrotor.activities.marginhistorydetail.MarginHistoryDetailActivity;
import ir.dalrotor.adapters.PositionAdapter;
import ir.dalrotor.binding.MarginOrdersHistoryBinding;
import ir.dalrotor.models.network.Position;
import ir.dalrotor.models.network.PositionResponse;
import ir.dalrotor.utils.Resource;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;

import kotlin.Unit;

import market.nobitex.testnet.R;

/**
 * Positions tab of the margin history: the user's past positions, page by page; a tap on a row's
 * market opens MarginHistoryDetailActivity with the position as Gson JSON in the "position" extra.
 */
public final class MarginPositionHistoryFragment extends Fragment {
    private static final int PAGE_SIZE = 20;
    private final ArrayList<Position> positions = new ArrayList<>();
    private MarginOrdersHistoryBinding binding;
    private MarginHistoryViewModel viewModel;
    private PositionAdapter adapter;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = MarginOrdersHistoryBinding.inflate(inflater, container, false);
        adapter = new PositionAdapter(requireContext(), positions, (index, action) -> {
            if (action == R.id.view_market) {
                Intent intent = new Intent(requireActivity(), MarginHistoryDetailActivity.class);
                intent.putExtra("position", new Gson().toJson(positions.get(index)));
                startActivity(intent);
            }
            return Unit.INSTANCE;
        }, () -> {
            adapter.setLoading(true);
            // Redraws the adapter row at index positions.size(), one past the last position, so
            // the loading flag set above is shown there.
            adapter.notifyItemChanged(positions.size());
            // ++page is a pre-increment: after page 1 this asks for page 2 and leaves page at 2,
            // so the retry button re-asks for that same page if it fails.
            viewModel.getPositionsHistory(++page, PAGE_SIZE);
            return Unit.INSTANCE;
        });
        binding.ordersList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewModel = new ViewModelProvider(requireActivity()).get(MarginHistoryViewModel.class);
        // A recreated view starts again from page 1 with an empty list, since the fragment
        // instance and its fields can outlive its view.
        positions.clear();
        page = 1;
        viewModel.getPositions().observe(getViewLifecycleOwner(), resource -> {
            // The shimmer shows only while the first content loads: once positions are listed, a
            // later page's Loading leaves it hidden.
            ViewUtils.setVisible(binding.shimerOrders, resource instanceof Resource.Loading && positions.isEmpty());
            if (resource instanceof Resource.Success) {
                PositionResponse response = (PositionResponse) ((Resource.Success) resource).getData();
                // Page 1 replaces the list, so a retry of the first page does not duplicate rows;
                // later pages append.
                if (page == 1) positions.clear();
                positions.addAll(response.getPositions());
                adapter.setLoading(false);
                adapter.setHasNext(response.getHasNext());
                adapter.notifyDataSetChanged();
                ViewUtils.setVisible(binding.noOrders, positions.isEmpty());
            } else if (resource instanceof Resource.Error) {
                ViewUtils.show(binding.failedLayout.clFailedRequest);
                binding.failedLayout.errorText.setText(ViewUtils.getErrorMessage((Resource.Error) resource, requireContext()));
            }
        });
        binding.failedLayout.retryButton.setOnClickListener(v -> {
            ViewUtils.hide(binding.failedLayout.clFailedRequest);
            viewModel.getPositionsHistory(page, PAGE_SIZE);
        });
        viewModel.getPositionsHistory(page, PAGE_SIZE);
    }
}
