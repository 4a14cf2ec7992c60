// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): an error
// handed to ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromCode(int code) {
        String message = code == PERMISSION_DENIED
                ? "Client doesn't have permission to access the desired data."
                : "An unknown error occurred";
        return new DatabaseError(message);
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
