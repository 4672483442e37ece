/*
 * Provides the change-mobile view model's class name as a string, both through the Provider
 * interface and through a static getTag. A Dagger precondition checks the value for null before it
 * is returned.
 */
package ir.dalrotor.changemobile.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTagProvider implements Provider {
    @Override
    public String get() {
        return getTag();
    }

    public static String getTag() {
        String className = ViewModelClassNameProvider.getClassName();
        Preconditions.checkNotNullFromProvides(className);
        return className;
    }

}
