/*
 * Shows a Lightning invoice passed in as an argument, both as text and as a QR code, with buttons
 * to go back and to copy it. The invoice is read from the arguments in onCreate, after
 * Factory.newInstance has stored it under the key "invoice", and onActivityCreated renders it.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ir.dalrotor.binding.LightningAddressBinding;
import ir.dalrotor.utils.QrCodeEncoder;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LightningAddressFragment extends Fragment {
    /**
     * Shared static factory; creating the fragment through newInstance is what sets the invoice
     * argument.
     */
    public static final Factory factory = new Factory(null);
    public LightningAddressBinding binding;
    /**
     * Null when the fragment was created without arguments or without the invoice key;
     * onActivityCreated and the copy button then throw on requireNonNull.
     */
    private String invoice;

    private static final void onBackClicked(LightningAddressFragment fragment, View view) {
        // Back is handed to the hosting activity rather than handled by the fragment.
        fragment.requireActivity().onBackPressed();
    }

    private static final void onCopyClicked(LightningAddressFragment fragment, View view) {
        Context requireContext = fragment.requireContext();
        String str = fragment.invoice;
        Objects.requireNonNull(str);
        ViewUtilsKt.copyToClipboard(requireContext, str);
    }

    public final LightningAddressBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(LightningAddressBinding lightningAddressBinding) {
        this.binding = lightningAddressBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read once here, before the view exists, so onActivityCreated can render it.
            this.invoice = arguments.getString("invoice");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LightningAddressBinding inflate = LightningAddressBinding.inflate(inflater, container, false);
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getBinding().backIcon.setOnClickListener(view -> onBackClicked(this, view));
        getBinding().invoiceText.setText(this.invoice);
        ImageView imageView = getBinding().qrCodeIcon;
        QrCodeEncoder qrCodeEncoder = QrCodeEncoder.INSTANCE;
        String str = this.invoice;
        Objects.requireNonNull(str);
        // The QR bitmap encodes the whole invoice string and is generated again each time the view
        // is set up.
        imageView.setImageBitmap(qrCodeEncoder.encodeQrCode(str));
        getBinding().copyInvoiceIcon.setOnClickListener(view -> onCopyClicked(this, view));
    }

    // Creates the fragment with the invoice passed as an argument.
    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor and is
         * how the static field above is built.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LightningAddressFragment newInstance(String invoice) {
            LightningAddressFragment lightningAddressFragment = new LightningAddressFragment();
            Bundle bundle = new Bundle();
            bundle.putString("invoice", invoice);
            lightningAddressFragment.setArguments(bundle);
            return lightningAddressFragment;
        }
    }
}
