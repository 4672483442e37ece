/*
 * Implements a press-and-hold sell on TradesFragment. While the sell button is held, every tick
 * raises the sell progress bar by 2. Letting go clears the bar and cancels the timer. When the
 * countdown ends, it vibrates, clears the bar, disables order confirmation and sends a sell order.
 */
package ir.dalrotor.fragments;

import android.os.CountDownTimer;

import ir.dalrotor.App;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.models.Order;

class SellHoldTimerAlt extends CountDownTimer {
    final TradesFragment fragment;

    SellHoldTimerAlt(TradesFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        App.getInstance().vibrate(40);
        fragment.binding.sellProgress.progressBar.setProgress(0);
        fragment.sessionManager.setOrderConfirmationEnabled(false);
        fragment.submitOrder(Order.SIDES.sell);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.binding.btnSell.isPressed()) {
            // Growth is a constant 2 per tick, so the bar's value is twice the number of ticks
            // since it was last cleared, for example 40 after 20 ticks.
            fragment.binding.sellProgress.progressBar.setProgress(fragment.binding.sellProgress.progressBar.getProgress() + 2);

        } else {
            fragment.binding.sellProgress.progressBar.setProgress(0);
            // After cancel, onFinish does not run, so releasing the button early never places the
            // sell order.
            cancel();
        }
    }
}
