/*
 * Bottom sheet that asks before camera access. The cancel and confirm buttons forward to cancel
 * and onConfirm on a PermissionListener2, then dismiss the sheet. The binding is inflated in
 * onCreateView, its buttons are wired in onViewCreated, and it is cleared to null in
 * onDestroyView, so binding access is valid only between those calls.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.CameraPermissionBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.callbacks.PermissionListener2;

public final class CameraPermissionBottomSheet extends BottomSheetDialogFragment {
    private CameraPermissionBinding binding;
    public Map<Integer, View> viewCache;

    /**
     * Android recreates the sheet through this constructor, so a restored sheet has no listener of
     * its own: its buttons only close it.
     */
    public CameraPermissionBottomSheet() {
        // The empty listener keeps the listener field non-null, so the click handlers need no null
        // check.
        this(new PermissionListener2() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    public CameraPermissionBottomSheet(PermissionListener2 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The view cache is created here rather than at its declaration; the no-argument
        // constructor reaches this line through this(...).
        this.viewCache = new LinkedHashMap();
        this.listener = listener;
    }

    private final PermissionListener2 listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false; the fragment framework adds the returned root itself.
        this.binding = CameraPermissionBinding.inflate(inflater, container, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Wiring in onViewCreated guarantees that onCreateView has already set the binding.
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; getBinding throws until a
        // new view is created.
        this.binding = null;
        clearViewCache();
    }

    private final void bindClickListeners() {
        CameraPermissionBottomSheet sheet = this;
        getBinding().cancelButton.setOnClickListener(view -> onCancelClick(sheet, view));
        getBinding().confirmButton.setOnClickListener(view -> onConfirmClick(sheet, view));
    }

    private static final void onCancelClick(CameraPermissionBottomSheet this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The listener runs before dismiss, so it is called while the sheet is still attached.
        this$0.listener.cancel();
        this$0.dismiss();
    }

    private static final void onConfirmClick(CameraPermissionBottomSheet this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.onConfirm();
        this$0.dismiss();
    }

    private final CameraPermissionBinding getBinding() {
        CameraPermissionBinding cameraPermissionBinding = this.binding;
        // Throws whenever no view exists, which is before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(cameraPermissionBinding);
        return cameraPermissionBinding;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
