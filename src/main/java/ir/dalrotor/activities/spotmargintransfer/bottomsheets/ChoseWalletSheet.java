/*
 * A bottom sheet that offers two wallet choices and hands the pick back to its caller as a string.
 * A tap on the layoutToman row passes "rls" to the callback given at construction, and a tap on
 * the layoutTether row passes "usdt"; either tap then dismisses the sheet. onCreateView inflates
 * and stores the binding. onActivityCreated runs after it, wires the two rows and loads an icon
 * into each image view. Both of those steps read the binding through getBinding, so they depend on
 * that lifecycle order.
 */
package ir.dalrotor.activities.spotmargintransfer.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ChoseWalletBinding;

import ir.dalrotor.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChoseWalletSheet extends BottomSheetDialogFragment {

    /**
     * Map for view lookups. onDestroyView empties it each time the view is torn down, so a
     * re-created view starts with an empty map.
     */
    public Map<Integer, View> viewCache;
    /**
     * Receives "rls" or "usdt". Only the constructor sets it and nothing resets it, so every tap
     * on this instance reports to the same caller.
     */
    private Function1<? super String, Unit> resultCallback;
    public ChoseWalletBinding binding;

    public ChoseWalletSheet(Function1<? super String, Unit> result) {
        super();
        // A null callback fails here, at construction, rather than at the first tap.
        Intrinsics.checkNotNullParameter(result, "result");
        this.viewCache = new LinkedHashMap();
        this.resultCallback = result;
    }

    private static final void onRlsClicked(ChoseWalletSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // The callback runs before dismiss(), so the caller gets the choice while the sheet is
        // still showing.
        sheet.resultCallback.invoke("rls");
        sheet.dismiss();
    }

    private static final void onUsdtClicked(ChoseWalletSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.resultCallback.invoke("usdt");
        sheet.dismiss();
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Listeners are attached first. They need only the binding, which onCreateView has already
        // stored by this point.
        setupClickListeners();
        ChoseWalletBinding viewBinding = getBinding();
        ImageView imageView = viewBinding.ivToman;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivToman");
        String imageUrl = "https://cdn.walletapp.example/crypto/irt.png";
        // requireContext() throws if the sheet is no longer attached. The context is needed by
        // ViewUtils.loadImage to fetch each icon.
        Context requireContext = requireContext();
        String str = "requireContext()";
        Intrinsics.checkNotNullExpressionValue(requireContext, str);
        ViewUtils.loadImage(imageView, imageUrl, requireContext);
        viewBinding = getBinding();
        ImageView imageView2 = viewBinding.ivTether;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivTether");
        imageUrl = "https://cdn.walletapp.example/crypto/usdt.png";
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, str);
        ViewUtils.loadImage(imageView2, imageUrl, requireContext2);
    }


    public final void setupClickListeners() {
        // Both lambdas capture this sheet, so each handler calls back into the instance that owns
        // the binding and the callback.
        ChoseWalletSheet viewBinding = this;
        getBinding().layoutToman.setOnClickListener(
                (view) -> ChoseWalletSheet.onRlsClicked(viewBinding, view)
        );
        getBinding().layoutTether.setOnClickListener(
                (view) -> ChoseWalletSheet.onUsdtClicked(viewBinding, view)
        );
    }

    public final void setBinding(ChoseWalletBinding choseWalletBinding) {
        Intrinsics.checkNotNullParameter(choseWalletBinding, "<set-?>");
        this.binding = choseWalletBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ChoseWalletBinding choseWalletBinding = ChoseWalletBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(choseWalletBinding, "inflate(inflater, container, false)");

        this.setBinding(choseWalletBinding);
        return this.getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before onCreateView has stored a
     * binding. That call always throws, so the return null after it is never reached.
     */
    public final ChoseWalletBinding getBinding() {
        ChoseWalletBinding choseWalletBinding = this.binding;
        if (choseWalletBinding != null) {
            return choseWalletBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn the view down. This leaves the view map empty for the
        // next onCreateView.
        clearViewCache();
    }
}
