/*
 * Provides creation extras for the lazily obtained ViewModelStoreOwner. The first call forces the
 * Lazy. Owners that are not HasDefaultViewModelProviderFactory get CreationExtras.Empty.
 */
package app.mobileaccess.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Provider for lazy creation extras
class LazyCreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : 
    () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val owner = lazy.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: 
            CreationExtras.Empty
    }
}
