/*
 * Bottom sheet that inflates its layout in onCreateView, keeps the binding in a lateinit-style
 * field and dismisses itself when its close button is tapped.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.binding.FragmentMarginRatioDesBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sheet with a single close button. onActivityCreated calls getBinding, which throws until
 * onCreateView has stored a binding, so onCreateView must run first.
 */
public final class MarginRatioDesSheet extends BottomSheetDialogFragment {
    /**
     * View cache that is only ever cleared here, in onDestroyView.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Public, so a direct read may see null. getBinding is the checked path, and setBinding
     * rejects null.
     */
    public FragmentMarginRatioDesBinding binding;

    private static final void onCloseClick(MarginRatioDesSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    public final FragmentMarginRatioDesBinding getBinding() {
        FragmentMarginRatioDesBinding fragmentMarginRatioDesBinding = this.binding;
        if (fragmentMarginRatioDesBinding != null) {
            return fragmentMarginRatioDesBinding;
        }
        // This call always throws, so the return null that follows is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is wired here rather than in onCreateView. That works only because
        // onCreateView has already stored the binding.
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the root is returned unattached and the dialog adds it
        // itself.
        FragmentMarginRatioDesBinding inflated = FragmentMarginRatioDesBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        // Returns the root of the binding just stored, which is why setBinding has to come first.
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared. binding keeps referring to the last inflated views after
        // onDestroyView.
        _$_clearFindViewByIdCache();
    }

    public final void setBinding(FragmentMarginRatioDesBinding fragmentMarginRatioDesBinding) {
        Intrinsics.checkNotNullParameter(fragmentMarginRatioDesBinding, "<set-?>");
        this.binding = fragmentMarginRatioDesBinding;
    }
}
