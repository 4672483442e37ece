/*
 * Runs a press-and-hold sell on TradesFragment. Each tick adds 2 to the sell progress bar while
 * the sell button is pressed. Once the button is released, it zeroes the bar and cancels itself.
 * On completion it vibrates, zeroes the bar, turns off order confirmation and submits a sell
 * order.
 */
package ir.dalrotor.fragments;

import android.os.CountDownTimer;

import ir.dalrotor.App;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.models.Order;

class SellHoldTimer extends CountDownTimer {
    final TradesFragment fragment;

    SellHoldTimer(TradesFragment fragment, long millisInFuture, long countDownInterval) {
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
            // The bar advances a fixed 2 per tick and ignores millisUntilFinished; 25 ticks held,
            // for example, bring it from 0 to 50.
            fragment.binding.sellProgress.progressBar.setProgress(fragment.binding.sellProgress.progressBar.getProgress() + 2);

        } else {
            fragment.binding.sellProgress.progressBar.setProgress(0);
            // Cancelling suppresses onFinish, so a sell is submitted only when the hold lasts the
            // whole countdown.
            cancel();
        }
    }
}
