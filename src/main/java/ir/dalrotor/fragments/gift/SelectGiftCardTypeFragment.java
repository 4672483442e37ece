/*
 * Lets the user pick one of three gift card kinds, physical, digital or batch, and moves to the
 * next step on confirm. The three checkable buttons are kept mutually exclusive two ways: toggle
 * listeners uncheck the others when one turns on, and taps on the surrounding backgrounds set one
 * on and the others off. onContinueClicked first requires two-factor auth in the stored profile,
 * then navigates by the checked button. For physical or digital it also records the kind in a
 * GiftViewModel shared with the host activity; sessionManager must be injected and the binding
 * inflated before any handler runs.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.SelectGiftCardBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class SelectGiftCardTypeFragment extends Hilt_SelectGiftCardTypeFragment {
    /**
     * Set in onCreateView and read through getBinding, which throws while it is unset.
     */
    public SelectGiftCardBinding binding;
    /**
     * Filled by SelectGiftCardTypeSessionInjector; getSessionManager throws if it was never set.
     */
    public AppPreferences sessionManager;

    /**
     * Resolved on the first getViewModel call from the activity's store and default factory, so
     * later fragments that obtain GiftViewModel from the activity see the gift type set here.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(SelectGiftCardBinding.inflate(inflater, container, false));
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Captured for the listeners, which call static handlers that take the fragment
        // explicitly.
        SelectGiftCardTypeFragment instance = this;
        // When one button turns on, the other two are unchecked; their own listeners then run with
        // isChecked false and do nothing, so the cascade stops after one level.
        getBinding().physicalGiftCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean b) {
                onPhysicalToggled(instance, button, b);
            }
        });
        getBinding().digitalGiftCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean b) {
                onDigitalToggled(instance, button, b);
            }
        });
        getBinding().giftCardBatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean b) {
                onWalletToggled(instance, button, b);
            }
        });
        // Background taps force the matching option on and the other two off, whatever their
        // previous state.
        getBinding().backgroundPhysicalGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                onPhysicalSelected(instance, button);
            }
        });
        getBinding().backgroundDigitalGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                onDigitalSelected(instance, button);
            }
        });
        getBinding().backgroundGiftCardBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                onWalletSelected(instance, button);
            }
        });
        getBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                onContinueClicked(instance, button);
            }
        });
    }

    private static final void onPhysicalToggled(SelectGiftCardTypeFragment this$0, CompoundButton buttonView,
                                                boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a change to checked acts; unchecking leaves the others alone, so all three can end
        // up off, which onContinueClicked treats as no choice.
        if (isChecked) {
            this$0.getBinding().digitalGiftCard.setChecked(false);
            this$0.getBinding().giftCardBatch.setChecked(false);
        }
    }

    private static final void onDigitalToggled(SelectGiftCardTypeFragment this$0, CompoundButton buttonView,
                                               boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isChecked) {
            this$0.getBinding().physicalGiftCard.setChecked(false);
            this$0.getBinding().giftCardBatch.setChecked(false);
        }
    }

    private static final void onWalletToggled(SelectGiftCardTypeFragment this$0, CompoundButton buttonView,
                                              boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isChecked) {
            this$0.getBinding().physicalGiftCard.setChecked(false);
            this$0.getBinding().digitalGiftCard.setChecked(false);
        }
    }

    /**
     * Checking physical also fires onPhysicalToggled, which unchecks the others; the two explicit
     * unchecks then leave the state as it is.
     */
    private static final void onPhysicalSelected(SelectGiftCardTypeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().physicalGiftCard.setChecked(true);
        this$0.getBinding().digitalGiftCard.setChecked(false);
        this$0.getBinding().giftCardBatch.setChecked(false);
    }

    private static final void onDigitalSelected(SelectGiftCardTypeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().physicalGiftCard.setChecked(false);
        this$0.getBinding().digitalGiftCard.setChecked(true);
        this$0.getBinding().giftCardBatch.setChecked(false);
    }

    private static final void onWalletSelected(SelectGiftCardTypeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().physicalGiftCard.setChecked(false);
        this$0.getBinding().digitalGiftCard.setChecked(false);
        this$0.getBinding().giftCardBatch.setChecked(true);
    }

    /**
     * Two-factor status is checked before the selection, so without it no option gets through.
     * E.g. with two-factor on and digital checked, it navigates to the price type step and stores
     * "digital"; with batch checked it goes to the batch step without setting a gift type; with
     * nothing checked it shows the selection hint as an error.
     */
    private static final void onContinueClicked(SelectGiftCardTypeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // getSessionManager throws UninitializedPropertyAccessException if the injector never ran;
        // the profile is read again on each click.
        if (!this$0.getSessionManager().getProfileTestnet().getOptions().getTfa()) {
            String message = this$0.getString(R.string.please_enable_tfa);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_enable_tfa)");
            this$0.showSnackbar(message, SnackbarStyle.FAILED);
        } else if (this$0.getBinding().physicalGiftCard.isChecked()) {
            // Physical and digital share this destination and differ only in the gift type stored
            // afterwards.
            NavDirections giftPriceList = SelectGiftCardNavDirections.Companion.toGiftPriceType();
            NavHostFragment.findNavController(this$0).navigate(giftPriceList);
            this$0.getViewModel().setGiftType("physical");
        } else if (this$0.getBinding().digitalGiftCard.isChecked()) {
            NavDirections giftPriceList2 = SelectGiftCardNavDirections.Companion.toGiftPriceType();
            NavHostFragment.findNavController(this$0).navigate(giftPriceList2);
            this$0.getViewModel().setGiftType("digital");
        } else if (this$0.getBinding().giftCardBatch.isChecked()) {
            NavDirections giftCardBatch = SelectGiftCardNavDirections.Companion.toGiftCardBatch();
            NavHostFragment.findNavController(this$0).navigate(giftCardBatch);
        } else {
            String message2 = this$0.getString(R.string.select_gift_type_sub_title);
            Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.select_gift_type_sub_title)");
            this$0.showSnackbar(message2, SnackbarStyle.FAILED);
        }
    }

    /**
     * Builds a snackbar in the given style on the activity's content view and shows it at once.
     */
    private final void showSnackbar(String message, SnackbarStyle style) {
        // requireActivity throws if the fragment is detached.
        View rootView = requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(rootView, "requireActivity().findViewById(R.id.content)");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(rootView, style);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView sets the binding; the throw
     * null after it is unreachable.
     */
    public final SelectGiftCardBinding getBinding() {
        SelectGiftCardBinding selectGiftCardBinding = this.binding;
        if (selectGiftCardBinding != null)
            return selectGiftCardBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(SelectGiftCardBinding selectGiftCardBinding) {
        Intrinsics.checkNotNullParameter(selectGiftCardBinding, "<set-?>");
        this.binding = selectGiftCardBinding;
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModel.getValue();
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null)
            return appPreferences;
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Called lazily by the view-model Lazy; returning the host activity's store keeps the view
     * model alive as long as the activity.
     */
    public static final class ViewModelStoreSupplier
            extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Gives the same Lazy the activity's default factory, consulted only when the store has no
     * GiftViewModel yet.
     */
    public static final class ViewModelFactorySupplier
            extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        public ViewModelFactorySupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                    .getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }
}
