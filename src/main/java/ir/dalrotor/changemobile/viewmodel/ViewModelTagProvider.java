package ir.dalrotor.changemobile.viewmodel;

import h.b.c;

public final class ViewModelTagProvider implements j.a.a {
    /**
     * The tag is the view model's fully qualified class name.
     */
    public static String getTag() {
        String className = ViewModelClassNameProvider.getClassName();
        c.d(className);
        return className;
    }

}
