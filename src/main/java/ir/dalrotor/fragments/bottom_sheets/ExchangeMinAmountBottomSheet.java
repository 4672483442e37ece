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
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.ExchangeViewModel;

import java.util.Locale;

import k.e0.c.Function0;
import k.e0.d.DefaultConstructorMarker;
import k.e0.d.Intrinsics;
import k.e0.d.Reflection;

import market.nobitex.testnet.R;

/**
 * Tells the user an exchange amount is outside a limit. It shows the minimum case when isMinError
 * is true and the maximum case otherwise. The currency name and amount come from the arguments
 * written by Factory.newInstance.
 */
public final class ExchangeMinAmountBottomSheet extends Hilt_ExchangeMinAmountBottomSheet {

    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {

        private Factory() {}

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The keys written here must match those read back in U0: "is_min_error", "currencyName"
         * and "min". The min string is shown exactly as given, e.g. "0.001". The same "min" value
         * also fills the maximum-case text.
         */
        public final ExchangeMinAmountBottomSheet newInstance(boolean isMinError, String currencyName, String min) {
            Intrinsics.g(currencyName, "currencyName");
            Intrinsics.g(min, "min");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_min_error", isMinError);
            bundle.putString("currencyName", currencyName);
            bundle.putString("min", min);
            ExchangeMinAmountBottomSheet home = new ExchangeMinAmountBottomSheet();
            home.e2(bundle);
            return home;
        }
    }

    private ExchangeMinAmountBinding binding;
    private String currencyName;
    private String minAmount;
    private boolean isMinError;

    public ExchangeMinAmountBottomSheet() {
        // View model scoped to this fragment's own store; the lazy holder is not kept.
        Function0<Fragment> ownerProducer = () -> this;
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.b(ExchangeViewModel.class),
                () -> {
                    ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                    Intrinsics.f(store, "ownerProducer().viewModelStore");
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
                    if (factory == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.f(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
                    return factory;
                });
    }

    /**
     * Fills the title, limit and description for the active case. Currency names are upper-cased
     * with Locale.ROOT, so the result does not depend on the device locale. Under a Turkish
     * locale, for example, "i" would otherwise become a dotted capital.
     */
    private final void updateTexts() {
        if (this.isMinError) {
            ExchangeMinAmountBinding binding = this.binding;
            ExchangeMinAmountBinding exchangeMinAmountBinding = null;
            if (binding == null) {
                Intrinsics.s("binding");
                binding = null;
            }
            binding.title.setText(v0(R.string.exchange_min_amount));
            ExchangeMinAmountBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.s("binding");
                binding2 = null;
            }
            TextView textView = binding2.limitText;
            Resources resources = getResources();
            // The limit string takes two format arguments in this order: the currency first, then
            // the amount.
            Object[] objArr = new Object[2];
            String str = this.currencyName;
            if (str == null) {
                Intrinsics.s("currencyName");
                str = null;
            }
            String upperCase = ViewUtilsKt.normalizeCurrency(str).toUpperCase(Locale.ROOT);
            Intrinsics.f(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            objArr[0] = upperCase;
            String str2 = this.minAmount;
            if (str2 == null) {
                Intrinsics.s("minAmount");
                str2 = null;
            }
            objArr[1] = str2;
            textView.setText(resources.getString(R.string.exchange_min_valid_text, objArr));
            ExchangeMinAmountBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.s("binding");
            } else {
                exchangeMinAmountBinding = binding3;
            }
            TextView textView2 = exchangeMinAmountBinding.description;
            Resources resources2 = getResources();
            Object[] objArr2 = new Object[1];
            String str3 = this.currencyName;
            if (str3 == null) {
                Intrinsics.s("currencyName");
                str3 = null;
            }
            String upperCase2 = ViewUtilsKt.normalizeCurrency(str3).toUpperCase(Locale.ROOT);
            Intrinsics.f(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            objArr2[0] = upperCase2;
            textView2.setText(resources2.getString(R.string.echange_min_dsc, objArr2));
            return;
        }
        // Only the maximum case hides the mini-convert button; the minimum case leaves it as laid
        // out. The button is looked up from the z0() view rather than through the binding.
        View btnMiniConvert;
        View root = z0();
        if (root == null) {
            btnMiniConvert = null;
        } else {
            btnMiniConvert = root.findViewById(R.id.btn_mini_convert);
        }
        Intrinsics.f(btnMiniConvert, "btn_mini_convert");
        ViewUtilsKt.setGone(btnMiniConvert);

        ExchangeMinAmountBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.s("binding");
            binding3 = null;
        }
        binding3.title.setText(v0(R.string.exchange_max_amount));
        ExchangeMinAmountBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.s("binding");
            binding4 = null;
        }
        // Same argument order as the minimum text. The amount still comes from minAmount.
        TextView textView3 = binding4.limitText;
        Resources resources3 = getResources();
        Object[] objArr3 = new Object[2];
        String str4 = this.currencyName;
        if (str4 == null) {
            Intrinsics.s("currencyName");
            str4 = null;
        }
        String upperCase3 = ViewUtilsKt.normalizeCurrency(str4).toUpperCase(Locale.ROOT);
        Intrinsics.f(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        objArr3[0] = upperCase3;
        String str5 = this.minAmount;
        if (str5 == null) {
            Intrinsics.s("minAmount");
            str5 = null;
        }
        objArr3[1] = str5;
        textView3.setText(resources3.getString(R.string.exchange_max_valid_text, objArr3));
        ExchangeMinAmountBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.s("binding");
            binding5 = null;
        }
        TextView textView4 = binding5.description;
        Resources resources4 = getResources();
        Object[] objArr4 = new Object[1];
        String str6 = this.currencyName;
        if (str6 == null) {
            Intrinsics.s("currencyName");
            str6 = null;
        }
        String upperCase4 = ViewUtilsKt.normalizeCurrency(str6).toUpperCase(Locale.ROOT);
        Intrinsics.f(upperCase4, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        objArr4[0] = upperCase4;
        textView4.setText(resources4.getString(R.string.echange_max_dsc, objArr4));
    }

    private static final void onCloseClick(ExchangeMinAmountBottomSheet this$0, View it) {
        Intrinsics.g(this$0, "this$0");
        this$0.u2();
    }

    /**
     * Opens FastConvertActivity in small-balance mode, sending the same "type_convert_small" value
     * the fast-convert sheet uses, and then calls u2.
     */
    private static final void onConvertClick(ExchangeMinAmountBottomSheet this$0, View it) {
        Intrinsics.g(this$0, "this$0");
        Intent intent = new Intent(this$0.N(), FastConvertActivity.class);
        intent.putExtra("type", "type_convert_small");
        this$0.startActivity(intent);
        this$0.u2();
    }

    /**
     * Reads back the arguments written by Factory.newInstance. Both currencyName and min must be
     * present, or checkNotNull throws. With no arguments at all, the fields stay unset and
     * isMinError stays false.
     */
    @Override
    public void U0(Bundle savedInstanceState) {
        super.U0(savedInstanceState);
        Bundle it = R();
        if (it != null) {
            String string = it.getString("currencyName");
            Intrinsics.checkNotNull(string);
            Intrinsics.f(string, "it.getString(\"currencyName\")!!");
            this.currencyName = string;
            String string2 = it.getString("min");
            Intrinsics.checkNotNull(string2);
            Intrinsics.f(string2, "it.getString(\"min\")!!");
            this.minAmount = string2;
            setMinError(it.getBoolean("is_min_error"));
        }
    }

    public final void setMinError(boolean z) {
        this.isMinError = z;
    }

    public final void bindClickListeners() {
        ExchangeMinAmountBinding binding = this.binding;
        ExchangeMinAmountBinding exchangeMinAmountBinding = null;
        if (binding == null) {
            Intrinsics.s("binding");
            binding = null;
        }
        binding.closeButton.setOnClickListener(view -> onCloseClick(this, view));
        ExchangeMinAmountBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.s("binding");
        } else {
            exchangeMinAmountBinding = binding2;
        }
        exchangeMinAmountBinding.convertButton.setOnClickListener(view -> onConvertClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.g(inflater, "inflater");
        ExchangeMinAmountBinding binding = ExchangeMinAmountBinding.inflate(inflater, container, false);
        Intrinsics.f(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.s("binding");
            return null;
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.f(root, "binding.root");
        return root;
    }

    /**
     * updateTexts must run after the view exists, because it writes into the binding and looks up
     * a view from the root.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.g(view, "view");
        super.onViewCreated(view, savedInstanceState);
        updateTexts();
        bindClickListeners();
    }
}
