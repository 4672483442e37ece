/*
 * Shows a title and a message in a bottom sheet built by Factory.create or newInstance. create
 * stores the two strings in the arguments bundle, and onCreate copies them into title and body.
 * onCreateView inflates the binding, and onActivityCreated puts the text on tvTitle and tvMessage
 * and wires btnDismiss. The dismiss callback is optional and must be set with attachConfirmResult
 * before the button is pressed.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ConfirmSheetBinding;
import ir.dalrotor.callbacks.OnDismissListener;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generic title-and-message sheet. Pressing its dismiss button reports through confirmResult and
 * then calls dismiss.
 */
public final class ConfirmSheetFragment extends BottomSheetDialogFragment {
   /**
    * One shared instance, created in the static block. The public Factory constructor takes a
    * DefaultConstructorMarker, which is passed as null.
    */
   public static final ConfirmSheetFragment.Factory factory;
   public ConfirmSheetBinding binding;
   public OnDismissListener confirmResult;
   /**
    * Both start as empty strings, so a sheet made with the plain constructor and no arguments
    * shows blank text.
    */
   private String title;
   private String body;

   static {
      factory = new ConfirmSheetFragment.Factory((DefaultConstructorMarker) null);
   }

   public ConfirmSheetFragment() {
      this.title = "";
      this.body = "";
   }

   /**
    * If confirmResult is not attached, only dismiss runs. The callback runs before
    * dismiss.
    */
   private static final void onConfirmClicked(ConfirmSheetFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Reading the field directly avoids getConfirmResult, which would throw when nothing was
      // attached.
      if (this$0.confirmResult != null) {
         this$0.getConfirmResult().onDismiss();
      }
      this$0.dismiss();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Runs after onCreate, so title and body already hold the argument values when they are set
      // here.
      this.getBinding().tvTitle.setText(this.title);
      this.getBinding().tvMessage.setText(this.body);
      ConfirmSheetFragment fragment = this;
      this.getBinding().btnDismiss.setOnClickListener(view -> onConfirmClicked(fragment, view));
   }

   public final ConfirmSheetBinding getBinding() {
      ConfirmSheetBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final OnDismissListener getConfirmResult() {
      OnDismissListener current = this.confirmResult;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("confirmResult");
         throw null;
      }
   }

   public final void setBinding(ConfirmSheetBinding value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.binding = value;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments the empty defaults stay. With arguments, a missing key makes getString
      // return null, and that null replaces the default.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.setTitle(arguments.getString("title"));
         this.setBody(arguments.getString("body"));
      }
   }

   /**
    * Unlike setConfirmResult, setBody and setTitle accept null.
    */
   public final void setBody(String value) {
      this.body = value;
   }

   public final void setConfirmResult(OnDismissListener value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.confirmResult = value;
   }

   public final void attachConfirmResult(OnDismissListener confirmResult) {
      Intrinsics.checkNotNullParameter(confirmResult, "confirmResult");
      this.setConfirmResult(confirmResult);
   }

   public final void setTitle(String value) {
      this.title = value;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ConfirmSheetBinding inflated = ConfirmSheetBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
      this.setBinding(inflated);
      return this.getBinding().getRoot();
   }

   /**
    * Delegates to factory.create, so a null title or body is rejected.
    */
   public static final ConfirmSheetFragment newInstance(String title, String body) {
      return factory.create(title, body);
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Title and body travel in the arguments bundle under "title" and "body", the keys onCreate
       * reads back. Both must not be null here.
       */
      public final ConfirmSheetFragment create(String title, String body) {
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(body, "body");
         ConfirmSheetFragment fragment = new ConfirmSheetFragment();
         Bundle arguments = new Bundle();
         arguments.putString("title", title);
         arguments.putString("body", body);
         Unit unit = Unit.INSTANCE;
         fragment.setArguments(arguments);
         return fragment;
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
