package ir.dalrotor.activities.spotmargintransfer.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.TransferTypeBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Bottom sheet asking which side of a transfer to choose. The callback receives (isFromRow,
 * fromTransfer).
 */
public final class TransferTypeSheet extends BottomSheetDialogFragment {


    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Function2<? super Boolean, ? super Boolean, Unit> resultCallback;
    /**
     * Nothing in this class assigns this field. It chooses the title and is echoed back as the
     * second callback argument.
     */
    private boolean fromTransfer;
    public TransferTypeBinding binding;

    /**
     * The first argument is true for the "from" row and false for the "to" row. The second
     * argument repeats fromTransfer unchanged, so the caller can tell which question was on
     * screen.
     */
    private static final void onFromClicked(TransferTypeSheet sheet, View view) {
        Intrinsics.h(sheet, "this$0");
        sheet.resultCallback.invoke(true, sheet.fromTransfer);
        sheet.O2();
    }

    private static final void onToClicked(TransferTypeSheet sheet, View view) {
        Intrinsics.h(sheet, "this$0");
        sheet.resultCallback.invoke(false, sheet.fromTransfer);
        sheet.O2();
    }


    /**
     * The title is chosen before listeners are attached. Both steps need the binding that
     * onCreateView has already set.
     */
    @Override
    public void g1(Bundle bundle) {
        super.g1(bundle);
        if (this.fromTransfer) {
            getBinding().tvTitle.setText(N0(R.string.transfer_from));
        } else {
            getBinding().tvTitle.setText(N0(R.string.transfer_to));
        }
        setupClickListeners();
    }

    public final void setupClickListeners() {
        TransferTypeSheet viewBinding = this;
        getBinding().layoutFrom.setOnClickListener(
                (view) -> TransferTypeSheet.onFromClicked(viewBinding, view)
        );
        getBinding().layoutTo.setOnClickListener(
                (view) -> TransferTypeSheet.onToClicked(viewBinding, view)
        );
    }

    /**
     * The setter rejects a null binding, so the field only ever moves from unset to a real
     * binding.
     */
    public final void setBinding(TransferTypeBinding transferTypeBinding) {
        Intrinsics.h(transferTypeBinding, "<set-?>");
        this.binding = transferTypeBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.h(inflater, "inflater");
        TransferTypeBinding transferTypeBinding = TransferTypeBinding.inflate(inflater, container, false);
        Intrinsics.g(transferTypeBinding, "inflate(inflater, container, false)");
        this.setBinding(transferTypeBinding);
        return this.getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final TransferTypeBinding getBinding() {
        TransferTypeBinding transferTypeBinding = this.binding;
        if (transferTypeBinding != null) {
            return transferTypeBinding;
        } else {
            Intrinsics.v("binding");
            return null;
        }
    }

    @Override
    public void t1() {
        super.t1();
        clearViewCache();
    }
}
