/*
 * Contract for filling a step-two fragment's injected members in a single call.
 */
package ir.dalrotor.changemobile.ui.fragments;

public interface Step2FragmentMembersInjector {
    void injectMembers(ChangeMobileStep2Fragment changeMobileStep2Fragment);
}
