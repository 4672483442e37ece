/*
 * Implements a press-and-hold buy on TradesFragment. While the buy button is held, each tick adds
 * 2 to the buy progress bar. Letting go resets the bar and cancels the timer. When the countdown
 * completes, it vibrates, resets the bar, disables order confirmation and submits a buy order.
 */
package ir.dalrotor.fragments;

import android.os.CountDownTimer;

import ir.dalrotor.App;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.models.Order;

class BuyHoldTimerAlt extends CountDownTimer {
    final TradesFragment fragment;

    BuyHoldTimerAlt(TradesFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }


    @Override
    public void onFinish() {
        App.getInstance().vibrate(40);
        fragment.binding.buyProgress.progressBar.setProgress(0);
        fragment.sessionManager.setOrderConfirmationEnabled(false);
        fragment.submitOrder(Order.SIDES.buy);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.binding.btnBuy.isPressed()) {
            // The bar advances a constant 2 per tick whatever time remains, so for example 30
            // ticks lift it from 0 to 60.
            fragment.binding.buyProgress.progressBar.setProgress(fragment.binding.buyProgress.progressBar.getProgress() + 2);
        } else {
            fragment.binding.buyProgress.progressBar.setProgress(0);
            // After cancel no onFinish runs, so a buy is placed only when the button is held for
            // the full duration.
            cancel();
        }
    }
}
