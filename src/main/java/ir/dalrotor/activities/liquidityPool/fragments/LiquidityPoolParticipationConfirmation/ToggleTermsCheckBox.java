/*
 * Flips the terms-and-privacy checkbox when invoked. setupTermsLinks attaches it to the label text
 * after the terms link, and the checked change makes the listener re-evaluate whether confirm is
 * enabled.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.dalrotor.binding.LiquidityPoolParticipationConfirmationBinding;

final class ToggleTermsCheckBox extends Lambda implements Function0 {
    final LiquidityPoolParticipationConfirmationBinding binding;

    ToggleTermsCheckBox(LiquidityPoolParticipationConfirmationBinding binding) {
        super(0);
        this.binding = binding;
    }

    public final void toggleCheckBox() {
        CompoundButton cb = binding.cbTermsAndPrivacy;
        cb.setChecked(!cb.isChecked());
    }

    @Override
    public Object invoke() {
        toggleCheckBox();
        return Unit.INSTANCE;
    }
}
