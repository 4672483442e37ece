/*
 * A bottom sheet that asks which side of a transfer a choice applies to, and reports the tap
 * through a two-argument callback. The first argument is true for the layoutFrom row and false for
 * the layoutTo row. The second argument repeats the fromTransfer flag that was passed at
 * construction. onCreateView stores the binding. onActivityCreated then picks the title from the
 * same flag and wires both rows, and each tap invokes the callback and dismisses the sheet.
 */
package ir.dalrotor.activities.spotmargintransfer.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.TransferTypeBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class TransferTypeSheet extends BottomSheetDialogFragment {


    /**
     * Emptied in onDestroyView. Nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Invoked as (row, fromTransfer), where row is true for layoutFrom and false for layoutTo.
     */
    private Function2<? super Boolean, ? super Boolean, Unit> resultCallback;
    /**
     * The constructor assigns this field. It chooses the title and is echoed back as the
     * second callback argument.
     */
    private boolean fromTransfer;
    public TransferTypeBinding binding;

    /**
     * The callback is required. It is invoked once per tap, with fromTransfer as its second
     * argument.
     */
    public TransferTypeSheet(boolean fromTransfer, Function2<? super Boolean, ? super Boolean, Unit> result) {
        super();
        // A null callback is rejected here, before the sheet is ever shown.
        Intrinsics.checkNotNullParameter(result, "result");
        this.fromTransfer = fromTransfer;
        this.resultCallback = result;
    }

    /**
     * The fragment manager recreates a restored sheet through this one, which sets no callback.
     */
    public TransferTypeSheet() {
        super();
    }

    private static final void onFromClicked(TransferTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Example: a sheet built with fromTransfer=false and tapped on the from row invokes the
        // callback with (true, false), then closes.
        sheet.resultCallback.invoke(true, sheet.fromTransfer);
        sheet.dismiss();
    }

    private static final void onToClicked(TransferTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Example: a tap on the to row of a sheet built with fromTransfer=true gives (false,
        // true).
        sheet.resultCallback.invoke(false, sheet.fromTransfer);
        sheet.dismiss();
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // true selects the transfer_from title and false selects transfer_to. The no-argument
        // constructor leaves the flag at its default of false.
        if (this.fromTransfer) {
            getBinding().tvTitle.setText(getString(R.string.transfer_from));
        } else {
            getBinding().tvTitle.setText(getString(R.string.transfer_to));
        }
        // Runs after the title is set. Both steps read the binding that onCreateView stored.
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

    public final void setBinding(TransferTypeBinding transferTypeBinding) {
        Intrinsics.checkNotNullParameter(transferTypeBinding, "<set-?>");
        this.binding = transferTypeBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TransferTypeBinding transferTypeBinding = TransferTypeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(transferTypeBinding, "inflate(inflater, container, false)");
        this.setBinding(transferTypeBinding);
        return this.getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws the uninitialized-property exception when called before onCreateView. The return null
     * that follows is never reached.
     */
    public final TransferTypeBinding getBinding() {
        TransferTypeBinding transferTypeBinding = this.binding;
        if (transferTypeBinding != null) {
            return transferTypeBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view map after the base teardown, so a re-created view starts empty.
        clearViewCache();
    }
}
