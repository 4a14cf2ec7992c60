// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): an error
// handed to ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromCode(int code) {
        String message = code == PERMISSION_DENIED
                ? "Client doesn't have permission to access the desired data."
                : "An unknown error occurred";
        return new DatabaseError(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
