/*
 * Bottom sheet that explains why an exchange amount was rejected for a currency, either because it
 * is below the minimum or above the maximum. Callers build it through newInstance, which stores
 * the flag, the currency name and the amount string in the arguments. onCreate copies those into
 * fields, onCreateView inflates the binding, and onViewCreated fills the texts and then wires the
 * buttons. isMinError picks which string resources are used and whether the mini-convert button
 * stays visible. One button only calls dismiss; the other opens FastConvertActivity for small
 * balances.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import market.nobitex.testnet.R;
import ir.dalrotor.activities.FastConvertActivity;
import ir.dalrotor.binding.ExchangeMinAmountBinding;
import ir.dalrotor.fragments.bottomsheets.Hilt_ExchangeMinAmountBottomSheet;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.ExchangeViewModel;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class ExchangeMinAmountBottomSheet extends Hilt_ExchangeMinAmountBottomSheet {

    /**
     * Single shared factory; the static newInstance below delegates to it.
     */
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {

        private Factory() {}

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The keys written here must match those read back in onCreate: "is_min_error",
         * "currencyName" and "min". The min string is shown exactly as given, e.g. "0.001". The
         * same "min" value also fills the maximum-case text.
         */
        public final ExchangeMinAmountBottomSheet newInstance(boolean isMinError, String currencyName, String min) {
            Intrinsics.checkNotNullParameter(currencyName, "currencyName");
            Intrinsics.checkNotNullParameter(min, "min");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_min_error", isMinError);
            bundle.putString("currencyName", currencyName);
            bundle.putString("min", min);
            ExchangeMinAmountBottomSheet home = new ExchangeMinAmountBottomSheet();
            home.setArguments(bundle);
            return home;
        }
    }

    public static final ExchangeMinAmountBottomSheet newInstance(boolean isMinError, String currencyName, String min) {
        return FACTORY.newInstance(isMinError, currencyName, min);
    }

    private ExchangeMinAmountBinding binding;
    /**
     * Set from the "currencyName" argument in onCreate. updateTexts throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private String currencyName;
    /**
     * The amount text from the "min" argument. It is inserted as given, without parsing or
     * formatting.
     */
    private String minAmount;
    /**
     * Picks the minimum texts when true and the maximum texts when false. It stays false unless
     * onCreate or setMinError sets it.
     */
    private boolean isMinError;

    public ExchangeMinAmountBottomSheet() {
        // View model scoped to this fragment's own store; the lazy holder is not kept.
        Function0<Fragment> ownerProducer = () -> this;
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExchangeViewModel.class),
                () -> {
                    ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                    return store;
                },
                () -> {
                    Object owner = ownerProducer.invoke();
                    HasDefaultViewModelProviderFactory hasFactory;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        hasFactory = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        hasFactory = null;
                    }
                    ViewModelProvider.Factory factory = null;
                    if (hasFactory != null) {
                        factory = hasFactory.getDefaultViewModelProviderFactory();
                    }
                    // Same fallback as the store lambda: the owner is this fragment, so both paths
                    // end at this fragment's default factory.
                    if (factory == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
                    return factory;
                });
    }

    /**
     * Must run after onCreateView, because every branch reads binding; onViewCreated calls it.
     * Each branch sets three texts: the alert title, the in-card text formatted with the currency
     * and the amount, and the description formatted with the currency alone.
     */
    private final void updateTexts() {
        if (this.isMinError) {
            ExchangeMinAmountBinding binding = this.binding;
            ExchangeMinAmountBinding exchangeMinAmountBinding = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.txtAlert.setText(getString(R.string.exchange_min_amount));
            ExchangeMinAmountBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            TextView textView = binding2.txtAlertInCard;
            Resources resources = getResources();
            Object[] objArr = new Object[2];
            String str = this.currencyName;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencyName");
                str = null;
            }
            // The currency goes through normalizeCurrency and is then upper-cased with
            // Locale.ROOT, so the device language cannot change the letters. For example, if
            // normalizeCurrency yields "usdt", the text gets "USDT".
            String upperCase = ViewUtilsKt.normalizeCurrency(str).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            objArr[0] = upperCase;
            String str2 = this.minAmount;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("minAmount");
                str2 = null;
            }
            objArr[1] = str2;
            // The arguments go in order, upper-cased currency first and amount string second. For
            // example, "USDT" and "10" fill the format's first and second arguments.
            textView.setText(resources.getString(R.string.exchange_min_valid_text, objArr));
            ExchangeMinAmountBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                exchangeMinAmountBinding = binding3;
            }
            TextView textView2 = exchangeMinAmountBinding.txtAlertDsc;
            Resources resources2 = getResources();
            Object[] objArr2 = new Object[1];
            String str3 = this.currencyName;
            if (str3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencyName");
                str3 = null;
            }
            String upperCase2 = ViewUtilsKt.normalizeCurrency(str3).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            objArr2[0] = upperCase2;
            // The description format takes the upper-cased currency as its only argument.
            textView2.setText(resources2.getString(R.string.echange_min_dsc, objArr2));
            // Returning here keeps the maximum-case updates below from running.
            return;
        }
        // Only the maximum case hides the mini-convert button; the minimum case leaves it as laid
        // out. The button is looked up from getView() rather than through the binding.
        View btnMiniConvert;
        View root = getView();
        if (root == null) {
            btnMiniConvert = null;
        } else {
            btnMiniConvert = root.findViewById(R.id.btn_mini_convert);
        }
        // getView is non-null here because updateTexts runs from onViewCreated. A null result
        // would throw at this check before setGone is reached.
        Intrinsics.checkNotNullExpressionValue(btnMiniConvert, "btn_mini_convert");
        ViewUtilsKt.setGone(btnMiniConvert);

        ExchangeMinAmountBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.txtAlert.setText(getString(R.string.exchange_max_amount));
        ExchangeMinAmountBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        TextView textView3 = binding4.txtAlertInCard;
        Resources resources3 = getResources();
        Object[] objArr3 = new Object[2];
        String str4 = this.currencyName;
        if (str4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyName");
            str4 = null;
        }
        String upperCase3 = ViewUtilsKt.normalizeCurrency(str4).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        objArr3[0] = upperCase3;
        String str5 = this.minAmount;
        if (str5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minAmount");
            str5 = null;
        }
        objArr3[1] = str5;
        // Same argument order as the minimum case, but with the maximum-case format string.
        textView3.setText(resources3.getString(R.string.exchange_max_valid_text, objArr3));
        ExchangeMinAmountBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        TextView textView4 = binding5.txtAlertDsc;
        Resources resources4 = getResources();
        Object[] objArr4 = new Object[1];
        String str6 = this.currencyName;
        if (str6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyName");
            str6 = null;
        }
        String upperCase4 = ViewUtilsKt.normalizeCurrency(str6).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase4, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        objArr4[0] = upperCase4;
        textView4.setText(resources4.getString(R.string.echange_max_dsc, objArr4));
    }

    private static final void onCloseClick(ExchangeMinAmountBottomSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Opens FastConvertActivity in small-balance mode, sending the same "type_convert_small" value
     * the fast-convert sheet uses, and then calls dismiss.
     */
    private static final void onConvertClick(ExchangeMinAmountBottomSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.getActivity(), FastConvertActivity.class);
        intent.putExtra("type", "type_convert_small");
        this$0.startActivity(intent);
        this$0.dismiss();
    }

    /**
     * The sheet must come from newInstance. With no arguments bundle the fields stay unset and
     * updateTexts later throws on currencyName. A bundle missing "currencyName" or "min" fails the
     * checkNotNull calls here. A missing "is_min_error" reads as false, which selects the maximum
     * texts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle it = getArguments();
        if (it != null) {
            String string = it.getString("currencyName");
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"currencyName\")!!");
            this.currencyName = string;
            String string2 = it.getString("min");
            Intrinsics.checkNotNull(string2);
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(\"min\")!!");
            this.minAmount = string2;
            setMinError(it.getBoolean("is_min_error"));
        }
    }

    /**
     * Only stores the flag and does not refresh texts already shown. It changes the sheet only if
     * called before onViewCreated.
     */
    public final void setMinError(boolean isMinError) {
        this.isMinError = isMinError;
    }

    /**
     * Both reads of binding throw if onCreateView has not run. btnGoToMainConvert only dismisses,
     * while btnMiniConvert runs onConvertClick.
     */
    public final void bindClickListeners() {
        ExchangeMinAmountBinding binding = this.binding;
        ExchangeMinAmountBinding exchangeMinAmountBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.btnGoToMainConvert.setOnClickListener(view -> onCloseClick(this, view));
        ExchangeMinAmountBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            exchangeMinAmountBinding = binding2;
        }
        exchangeMinAmountBinding.btnMiniConvert.setOnClickListener(view -> onConvertClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ExchangeMinAmountBinding binding = ExchangeMinAmountBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The texts are filled before the listeners are wired, and both steps need the binding set
        // in onCreateView.
        updateTexts();
        bindClickListeners();
    }
}
