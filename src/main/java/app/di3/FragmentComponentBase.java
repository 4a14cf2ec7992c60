package app.di3;

import generated.GeneratedComponent;

import viewmodel.ViewModelStoreHelper;

/**
 * Fragment-scope base that exposes view-model store entries.
 */
public abstract class FragmentComponentBase implements ViewModelStoreHelper.StoreEntry, GeneratedComponent {
}
