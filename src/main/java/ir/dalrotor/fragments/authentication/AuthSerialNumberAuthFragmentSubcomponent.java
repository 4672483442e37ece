/*
 * Declares the hook that fills in an AuthSerialNumberAuthFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSerialNumberAuthFragmentSubcomponent {
    void injectAuthSerialNumberAuthFragment(AuthSerialNumberAuthFragment authSerialNumberAuthFragment);
}
