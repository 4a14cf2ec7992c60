// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): the
// exception thrown for invalid paths and keys, unsupported values and failed conversions.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
