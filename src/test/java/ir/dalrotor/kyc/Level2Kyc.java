/*
 * Signs in a new level-44 user with address and phone checks verified, taps the Dashboard's
 * AUTHENTICATION shortcut and returns the step-two activity once it shows the type choice.
 */
package ir.dalrotor.kyc;

import backend.BackendServer;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A level-44 user with address and landline verified: the AUTHENTICATION shortcut opens the choice of video or selfie. */
final class Level2Kyc {

    static AuthenticationStepTwoActivity openTypeChoice(BackendServer backend) {
        MainActivity main = Kyc.dashboard(backend, email -> {
            backend.setUserLevel(email, 44);
            backend.setCheck(email, "address", true, false);
            backend.setCheck(email, "phone", true, false);
        });
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.authentication));
        AuthenticationStepTwoActivity step = Drive.next(AuthenticationStepTwoActivity.class);
        Kyc.until("type choice", () -> Kyc.step(step) == R.id.authSelectAuthTypeFragment);
        // Until only proves the destination is current; 700 more ms of looper time let the page
        // lay out before callers measure it.
        Drive.settle(700);
        return step;
    }
}
