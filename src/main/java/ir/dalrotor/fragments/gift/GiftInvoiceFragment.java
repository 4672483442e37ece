/*
 * Shows an invoice string that arrives in the arguments bundle, and lets the user copy it to the
 * clipboard or open it as a QR code sheet. newInstance stores the string under "invoice", and
 * onCreate reads it back into the invoice field. onCreateView then inflates and stores the
 * binding, and onViewCreated puts the text on screen and wires the two buttons. getBinding throws
 * until onCreateView has run, so the view setup depends on that order.
 */
package ir.dalrotor.fragments.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.binding.GiftInvoiceBinding;
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class GiftInvoiceFragment extends Hilt_GiftInvoiceFragment {
    /**
     * The companion has a private constructor, so this single field is the only way to reach
     * newInstance.
     */
    public static final GiftInvoiceFragmentCompanion companion = new GiftInvoiceFragmentCompanion();
    public GiftInvoiceBinding binding;
    /**
     * Stays "" when the fragment was created without arguments, because onCreate only overwrites it
     * when arguments exist.
     */
    private String invoice = "";

    public final GiftInvoiceBinding getBinding() {
        GiftInvoiceBinding giftInvoiceBinding = this.binding;
        if (giftInvoiceBinding != null) {
            return giftInvoiceBinding;
        }
        // If throwUninitializedPropertyAccessException returns, throw null raises a
        // NullPointerException, so callers never receive a null binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final String getInvoice() {
        return this.invoice;
    }

    public final void setBinding(GiftInvoiceBinding giftInvoiceBinding) {
        this.binding = giftInvoiceBinding;
    }

    public final void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public static final class GiftInvoiceFragmentCompanion {
        private GiftInvoiceFragmentCompanion() {
        }

        public final GiftInvoiceFragment newInstance(String invoice) {
            GiftInvoiceFragment giftInvoiceFragment = new GiftInvoiceFragment();
            Bundle bundle = new Bundle();
            // This key has to match the one onCreate reads back.
            bundle.putString("invoice", invoice);
            giftInvoiceFragment.setArguments(bundle);
            return giftInvoiceFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("invoice");
            // Throws a NullPointerException when arguments exist but carry no "invoice" value, so
            // any bundle built without newInstance must still include that key.
            Intrinsics.checkNotNull(string);
            setInvoice(string);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        GiftInvoiceBinding inflate = GiftInvoiceBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().tvInvoice.setText(this.invoice);
        getBinding().copyAddress.setOnClickListener(v -> {
            // If this lookup yields null, the null check below skips the copy, and the toast that
            // follows is shown either way.
            ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService("clipboard");
            // The first argument is only the clip's label; the copied text comes from the same
            // field that fills tvInvoice, so it matches what is displayed.
            ClipData newPlainText = ClipData.newPlainText("NBX-DEPOSIT-ADDRESS", getInvoice());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(newPlainText);
            }
            Toast.makeText(requireContext(), getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
        });
        getBinding().showAddressQr.setOnClickListener(v -> showQrCodeSheet());
    }

    public final void showQrCodeSheet() {
        QrCodeSheet.Companion companion2 = QrCodeSheet.Companion;
        String title = getString(R.string.lightning_invoice);
        // Shows the sheet on the parent fragment manager with no tag, titled with the
        // lightning_invoice string and carrying the same invoice text as the screen.
        companion2.newInstance(title, this.invoice, true).show(getParentFragmentManager(), null);
    }
}
