/*
 * Bodiless abstract class combining ViewModelComponent, the ViewModel factories entry point and
 * GeneratedComponent.
 */
package ir.dalrotor;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponentHost implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
