/*
 * Flips the accept-condition checkbox when invoked. setupTermsLinks attaches it to the label text
 * before the link, and the change fires the checkbox listener, which recomputes whether confirm is
 * enabled.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.dalrotor.binding.LiquidityPoolParticipationConfirmationBinding;

final class ToggleAcceptCheckBox extends Lambda implements Function0 {
    final LiquidityPoolParticipationConfirmationBinding binding;

    ToggleAcceptCheckBox(LiquidityPoolParticipationConfirmationBinding binding) {
        super(0);
        this.binding = binding;
    }

    public final void toggleCheckBox() {
        CompoundButton cb = binding.cbAcceptCondition;
        cb.setChecked(!cb.isChecked());
    }

    @Override
    public Object invoke() {
        toggleCheckBox();
        return Unit.INSTANCE;
    }
}
