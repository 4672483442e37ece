/*
 * A bottom sheet with two choices that reports the pick as a string. A tap on tvTopAlert sends "+"
 * and a tap on tvBottomAlert sends "-" to the Consumer given to attachSheetResult, and then the
 * sheet closes. onCreateView inflates and stores the binding, and onActivityCreated later wires
 * both listeners through getBinding. The caller has to attach the Consumer before the user taps.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AlertTypeSheetBinding;
import ir.dalrotor.callbacks.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AlertTypeSheetFragment extends BottomSheetDialogFragment {
   /**
    * Holds the inflated layout. It is null until onCreateView runs, and getBinding throws while it
    * is null.
    */
   public AlertTypeSheetBinding binding;
   /**
    * Receives "+" or "-". It stays null until attachSheetResult or setSheetResult runs.
    */
   public Consumer sheetResult;

   /**
    * sheetResult must be attached before a click, or getSheetResult throws
    * UninitializedPropertyAccessException. The result is delivered before dismiss runs.
    */
   private static final void onPlusClicked(AlertTypeSheetFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getSheetResult().accept("+");
      this$0.dismiss();
   }

   /**
    * Same order as the plus handler, but it sends "-". The Consumer gets the result before
    * dismiss, and a missing Consumer throws before the sheet can close.
    */
   private static final void onMinusClicked(AlertTypeSheetFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getSheetResult().accept("-");
      this$0.dismiss();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      AlertTypeSheetFragment fragment = this;
      // The click listeners read the binding, so onCreateView must already have inflated it when
      // onActivityCreated runs.
      this.getBinding().tvTopAlert.setOnClickListener(view -> onPlusClicked(fragment, view));
      this.getBinding().tvBottomAlert.setOnClickListener(view -> onMinusClicked(fragment, view));
   }

   public final AlertTypeSheetBinding getBinding() {
      AlertTypeSheetBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final Consumer getSheetResult() {
      Consumer current = this.sheetResult;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
         throw null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public final void setBinding(AlertTypeSheetBinding value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.binding = value;
   }

   public final void setSheetResult(Consumer value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.sheetResult = value;
   }

   /**
    * Works like setSheetResult and rejects a null argument with an exception, so this call cannot
    * clear the result slot.
    */
   public final void attachSheetResult(Consumer sheetResult) {
      Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
      this.setSheetResult(sheetResult);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the dialog, not this call, adds the returned root to the
      // window.
      AlertTypeSheetBinding inflated = AlertTypeSheetBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
      this.setBinding(inflated);
      return this.getBinding().getRoot();
   }
}
