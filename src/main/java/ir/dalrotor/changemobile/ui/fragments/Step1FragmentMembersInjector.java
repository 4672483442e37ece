/*
 * Contract for filling a step-one fragment's injected members in a single call.
 */
package ir.dalrotor.changemobile.ui.fragments;

public interface Step1FragmentMembersInjector {
    void injectMembers(ChangeMobileStep1Fragment changeMobileStep1Fragment);
}
