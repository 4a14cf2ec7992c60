/*
 * Abstract view-model component type that joins ViewModelComponent, the entry point used by Hilt's
 * view-model factory, and GeneratedComponent. It adds no members.
 */
package app.di3;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
