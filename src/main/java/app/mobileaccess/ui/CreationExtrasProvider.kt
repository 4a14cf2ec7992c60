/*
 * Supplies creation extras from a lazily resolved ViewModelStoreOwner. It falls back to
 * CreationExtras.Empty when the owner has no default factory.
 */
package app.mobileaccess.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Provider for creation extras
class CreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // Reading lazy.value initializes the owner on the first call. The safe cast yields null
        // for plain owners.
        val owner = lazy.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
