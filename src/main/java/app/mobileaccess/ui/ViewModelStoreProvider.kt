/*
 * Returns the ViewModelStore of the lazily resolved owner. Reading lazy.value initializes the
 * owner on the first call.
 */
package app.mobileaccess.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Provider for view model store
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
