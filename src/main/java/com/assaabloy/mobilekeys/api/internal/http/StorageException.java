/*
 * Checked exception for storage errors, carrying a message and, in the second constructor, the
 * causing throwable.
 */
package com.assaabloy.mobilekeys.api.internal.http;

public final class StorageException extends Exception {
    public StorageException(String str) {
        super(str);
    }

    public StorageException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
