/*
 * Shows a bottom sheet with two liquidity pool video choices and a close button. Each video button
 * logs its label with the app tracker, opens VideoViewActivity with title, video URL and type
 * extras, then dismisses the sheet. The view binding lives from onCreateView to onDestroyView, and
 * listeners are attached in onViewCreated once the binding exists. getBinding throws outside that
 * window.
 */
package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.dalrotor.binding.LiquidityPoolVideoSheetBinding;

import ir.dalrotor.App;
import ir.dalrotor.activities.videoview.VideoViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class LiquidityPoolVideoSelectBottomSheet extends Hilt_LiquidityPoolVideoSelectBottomSheet {

    /**
     * Emptied by clearViewCache when the fragment is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Non-null only between onCreateView and onDestroyView; read through getBinding.
     */
    private LiquidityPoolVideoSheetBinding binding;

    private final void setupClickListeners() {
        LiquidityPoolVideoSheetBinding currentBinding = getBinding();
        // Captured by the click lambda and passed to the tracker to tell the two videos apart.
        String introduceLabel = "Introduce";
        currentBinding.introduceButton.setOnClickListener((view) -> {
            App.getInstance().getTracker().trackLiquidityPoolVideo(introduceLabel);
            // requireContext throws if the sheet is no longer attached when the click arrives.
            Intent intent = new Intent(this.requireContext(), VideoViewActivity.class);
            intent.putExtra("title", this.getString(R.string.liquidity_pool));
            intent.putExtra("video_url", "https://videos.exchange.example/product/iquidity-pool-introduction-video.mp4");
            intent.putExtra("type", "liquidity_pool");
            this.startActivity(intent);
            // Dismissing after startActivity closes the sheet so it is not left open behind the
            // video screen.
            this.dismiss();
        });
        String howToUseLabel = "How to use";
        currentBinding.howToUseButton.setOnClickListener((view) -> {
            App.getInstance().getTracker().trackLiquidityPoolVideo(howToUseLabel);
            Intent intent = new Intent(this.requireContext(), VideoViewActivity.class);
            intent.putExtra("title", this.getString(R.string.liquidity_pool));
            intent.putExtra("video_url", "https://videos.exchange.example/product/exchange-liquidity-pool-videopart2lq.mp4");
            intent.putExtra("type", "liquidity_pool");
            this.startActivity(intent);
            this.dismiss();
        });
        currentBinding.closeButton.setOnClickListener((view) -> {
            this.dismiss();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned root itself.
        this.binding = LiquidityPoolVideoSheetBinding.inflate(inflater, container, false);
        View root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; getBinding then throws until a new view is
        // created.
        this.binding = null;
    }

    private final LiquidityPoolVideoSheetBinding getBinding() {
        LiquidityPoolVideoSheetBinding current = this.binding;
        // Returns the live binding, or throws NullPointerException when called outside the view
        // lifecycle.
        if (current != null) {
            return current;
        } else {
            throw new NullPointerException();
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearViewCache();
    }

}
