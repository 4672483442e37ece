/*
 * Supplies the gift-card registration screen's inflated layout binding and its toolbar to the base
 * activity. onCreate adds nothing beyond the superclass call.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.RegisterGiftCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterGiftCardActivity extends RegisterGiftCardActivityBase {
   @Override
   public Toolbar getToolbar() {
      // Reads the toolbar out of the inflated binding. The null check throws if the binding holds
      // no toolbar.
      Toolbar toolbar = this.getBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      return toolbar;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public RegisterGiftCardBinding createBinding() {
      RegisterGiftCardBinding inflate = RegisterGiftCardBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
      return inflate;
   }
}
