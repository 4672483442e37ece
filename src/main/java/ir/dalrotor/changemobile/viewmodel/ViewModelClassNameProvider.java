/*
 * Returns the fully qualified ChangeMobileViewModel class name, which ViewModelTagProvider hands
 * out as its tag.
 */
package ir.dalrotor.changemobile.viewmodel;

public final class ViewModelClassNameProvider {

    public static String getClassName() {
        return "ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel";
    }
}
