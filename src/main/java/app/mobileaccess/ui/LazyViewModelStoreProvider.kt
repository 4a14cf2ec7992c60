/*
 * Returns the ViewModelStore of the lazily resolved owner. Reading lazy.value initializes the
 * owner on the first call.
 */
package app.mobileaccess.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Provider for lazy view model store
class LazyViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
