package ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment;

/**
 * Hilt_ExChangeFragment casts its generated component to this type, so the component must
 * implement it.
 */
public interface ExChangeFragmentInjector {

    public void inject(ExChangeFragment exChangeFragment);
}
