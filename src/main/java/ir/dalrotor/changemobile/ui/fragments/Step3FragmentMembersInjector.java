/*
 * Contract for filling a step-three fragment's injected members in a single call.
 */
package ir.dalrotor.changemobile.ui.fragments;

public abstract interface Step3FragmentMembersInjector {
    abstract void injectMembers(ChangeMobileStep3Fragment changeMobileStep3Fragment);
}
