/*
 * Bottom sheet that offers two kinds of gift value, each wired to its own click handler in
 * onViewCreated(). Tapping the rial view shows an error snackbar and closes the sheet without
 * changing any state. Tapping the crypto view navigates to the digital amount action, then clears
 * the currency and sets the redeem type to "internal" on the GiftViewModel. That view model is
 * shared through the activity's store. Views are reachable only through the binding held between
 * onCreateView() and onDestroyView().
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.GiftPriceTypeSheetBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class GiftPriceTypeSheetFragment extends BottomSheetDialogFragment {
    private GiftPriceTypeSheetBinding binding;
    /**
     * Resolved from requireActivity()'s store and factory, so this sheet works on the same
     * GiftViewModel as the other gift sheets using that store.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    ViewModelStore viewModelStore = requireActivity().getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
                }
            }
    );

    /**
     * Valid only between view inflation and onDestroyView(); throws once binding is cleared.
     */
    private final GiftPriceTypeSheetBinding getBinding() {
        GiftPriceTypeSheetBinding giftPriceTypeSheetBinding = this.binding;
        Intrinsics.checkNotNull(giftPriceTypeSheetBinding);
        return giftPriceTypeSheetBinding;
    }

    /**
     * The rial-valued gift cannot be issued here: show the message, then run dismiss().
     */
    private static final void onNotIssuableClicked(GiftPriceTypeSheetFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(R.string.fixed_rial_value_gift_not_issuable);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fixed…_value_gift_not_issuable)");
        // The message is shown before dismiss(). Because the snackbar is anchored to the activity
        // content, it stays on screen after the sheet closes.
        this$0.showError(string);
        this$0.dismiss();
    }

    private static final void onInternalClicked(GiftPriceTypeSheetFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Unlike onNotIssuableClicked(), this handler never calls dismiss().
        NavDirections action = GiftPriceTypeFragmentDirections.Companion.actionToGiftCardDigitalAmount();
        NavHostFragment.findNavController(this$0).navigate(action);
        // The empty string resets any currency set earlier on the shared view model before the
        // internal redeem type is recorded.
        this$0.getViewModel().setCurrency("");
        this$0.getViewModel().setRedeemType("internal");
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelDelegate.getValue();
    }


    /**
     * The snackbar is anchored to the activity's content view, not to this sheet's
     * own view.
     */
    private void showError(String text) {
        // requireActivity() throws IllegalStateException once the fragment is detached, so this
        // must run while attached. That is why onNotIssuableClicked() calls it before dismiss().
        final View rootView = requireActivity()
                .findViewById(android.R.id.content);
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(rootView, SnackbarStyle.FAILED);
        builder.setMessage(text);
        builder.build().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated with attachToParent false, because the dialog fragment attaches the returned
        // root itself.
        this.binding = GiftPriceTypeSheetBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // object lives on.
        this.binding = null;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        getViewModel().getGiftCard().getGift_type();

        // The lambdas capture this, so each handler reads the current binding and view model at
        // click time, not at wiring time.
        getBinding().rialValueView.setOnClickListener(clickedView -> onNotIssuableClicked(this, clickedView));
        getBinding().cryptoValueView.setOnClickListener(clickedView -> onInternalClicked(this, clickedView));
    }
}
