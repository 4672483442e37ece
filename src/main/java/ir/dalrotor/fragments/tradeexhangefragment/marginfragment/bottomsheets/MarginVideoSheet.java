/*
 * Bottom sheet with a close button and a watch-video button that starts VideoViewActivity with a
 * title, a fixed video address and a type as intent extras. The sheet stores a finish callback
 * from its constructor and runs it in onDestroy. The no-argument constructor supplies a callback
 * that does nothing, and that constructor is the one the framework uses when it recreates the
 * fragment, so a recreated sheet loses any callback it was given.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function0;

import ir.dalrotor.binding.FragmentMarginVideoBinding;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.activities.videoview.VideoViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

import kotlin.Unit;

/**
 * onFinish runs from onDestroy every time onDestroy runs, independent of whether either button was
 * tapped.
 */
public final class MarginVideoSheet extends BottomSheetDialogFragment {
    /**
     * Never null: the one-argument constructor checks its argument, and the no-argument
     * constructor sets a no-op.
     */
    private final Function0<Unit> onFinish;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public FragmentMarginVideoBinding binding;

    public MarginVideoSheet(Function0<Unit> finishListener) {
        Intrinsics.checkNotNullParameter(finishListener, "finishListener");
        this.onFinish = finishListener;
    }

    public MarginVideoSheet() {
        // Returns Unit and does nothing, so onDestroy can invoke onFinish without a null check.
        this.onFinish = () -> Unit.INSTANCE;
    }

    private static final void onCloseClick(MarginVideoSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onWatchVideoClick(MarginVideoSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireActivity throws if the sheet is detached. A tap can only arrive while the sheet
        // is shown.
        Intent intent = new Intent(this$0.requireActivity(), VideoViewActivity.class);
        // The extra keys are plain strings, so they must stay in step with the keys the receiving
        // activity reads.
        intent.putExtra("title", this$0.getString(R.string.margin));
        intent.putExtra("video_url", "https://videos.exchange.example/product/set-position-tut-final.mp4");
        intent.putExtra("type", "short_sell");
        this$0.startActivity(intent);
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    public final FragmentMarginVideoBinding getBinding() {
        FragmentMarginVideoBinding fragmentMarginVideoBinding = this.binding;
        if (fragmentMarginVideoBinding != null) {
            return fragmentMarginVideoBinding;
        }
        // Always throws, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
        // Both listeners go through getBinding, which throws unless onCreateView has already stored
        // the binding.
        getBinding().watchVideoButton.setOnClickListener(view -> onWatchVideoClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container. The dialog hosts the returned root.
        FragmentMarginVideoBinding inflated = FragmentMarginVideoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy() returns, so the listener sees the base class's work already
        // done.
        this.onFinish.invoke();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the view cache. binding is left pointing at the old views until the next
        // onCreateView replaces it.
        _$_clearFindViewByIdCache();
    }

    public final void setBinding(FragmentMarginVideoBinding fragmentMarginVideoBinding) {
        Intrinsics.checkNotNullParameter(fragmentMarginVideoBinding, "<set-?>");
        this.binding = fragmentMarginVideoBinding;
    }
}
