/*
 * Contract that the generated component implements so it can inject an ExChangeFragment.
 */
package ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment;

public interface ExChangeFragmentInjector {

    public void injectExChangeFragment(ExChangeFragment exChangeFragment);
}
