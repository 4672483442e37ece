/*
 * Bottom sheet that lets the user pick one of five fixed gift amounts and writes the choice into a
 * GiftViewModel shared through the activity. On view creation it reads the amount already held by
 * that view model and pre-checks the matching radio button. Only after that does it attach the
 * change listener. A selection maps the checked id to an amount, navigates onward, stores the
 * amount as text in the view model and dismisses the sheet. Binding access works only between
 * onCreateView() and onDestroyView().
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.GiftPricesSheetBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GiftPriceListSheetFragment extends BottomSheetDialogFragment {
    private GiftPricesSheetBinding binding;
    /**
     * Last known amount as a whole number. It stays 0 until it is restored from the view model or
     * set by a selection, and 0 matches no radio button.
     */
    private long amount;
    /**
     * Resolved on first getViewModel() call from requireActivity()'s store and factory, so sheets
     * using the same store get the same GiftViewModel instance.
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
    private final GiftPricesSheetBinding getBinding() {
        GiftPricesSheetBinding giftPricesSheetBinding = this.binding;
        Intrinsics.checkNotNull(giftPricesSheetBinding);
        return giftPricesSheetBinding;
    }

    private static final void onPriceSelected(GiftPriceListSheetFragment this$0, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each branch compares checkedId with a button's generated id. An id that matches none
        // leaves amount unchanged, so the previous value is still stored below. Example: checking
        // radio500Button sets 500_000.
        if (checkedId == this$0.getBinding().radio100Button.getId()) {
            this$0.setAmount(100_000L);
        } else if (checkedId == this$0.getBinding().radio200Button.getId()) {
            this$0.setAmount(200_000L);
        } else if (checkedId == this$0.getBinding().radio500Button.getId()) {
            this$0.setAmount(500_000L);
        } else if (checkedId == this$0.getBinding().radio1Button.getId()) {
            this$0.setAmount(1_000_000L);
        } else if (checkedId == this$0.getBinding().radio2Button.getId()) {
            this$0.setAmount(2_000_000L);
        }
        NavDirections action = GiftPriceListFragmentDirections.Companion.actionToGiftCardPhysicalAmount();
        NavHostFragment.findNavController(this$0).navigate(action);
        // Stored as plain decimal text: 1_000_000 becomes "1000000".
        this$0.getViewModel().setAmount(String.valueOf(this$0.getAmount()));

        this$0.dismiss();
    }

    public final long getAmount() {
        return this.amount;
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelDelegate.getValue();
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated with attachToParent false, because the dialog fragment attaches the returned
        // root itself.
        this.binding = GiftPricesSheetBinding.inflate(inflater, viewGroup, false);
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

        // Restores an earlier choice. A null amount keeps the field as it is, while a non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        String amountStr = getViewModel().getGiftCard().getAmount();
        if (amountStr != null) {
            setAmount(Long.parseLong(amountStr));
        }

        long amount = getAmount();
        // Only the five exact amounts check a button. Any other value, such as 0 or 300_000,
        // leaves the group unchecked.
        if (amount == 100_000L) {
            getBinding().radio100Button.setChecked(true);
        } else if (amount == 200_000L) {
            getBinding().radio200Button.setChecked(true);
        } else if (amount == 500_000L) {
            getBinding().radio500Button.setChecked(true);
        } else if (amount == 1_000_000L) {
            getBinding().radio1Button.setChecked(true);
        } else if (amount == 2_000_000L) {
            getBinding().radio2Button.setChecked(true);
        }

        RadioGroup priceRadio = getBinding().radioGroup;
        // The listener is attached after the pre-check above, so restoring a selection does not
        // trigger navigation or dismissal. Attaching it earlier would fire onPriceSelected() every
        // time the sheet opens.
        priceRadio.setOnCheckedChangeListener((group, checkedId) -> onPriceSelected(this, group, checkedId));

    }

}
