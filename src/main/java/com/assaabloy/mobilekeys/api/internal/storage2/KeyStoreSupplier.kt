/*
 * Supplies a KeyStore on each call by delegating to KeyStoreStorage.KeyStoreHolder.openKeyStore.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import java.security.KeyStore

internal object KeyStoreSupplier : () -> KeyStore {
    override fun invoke(): KeyStore {
        return KeyStoreStorage.KeyStoreHolder.openKeyStore()
    }
}
