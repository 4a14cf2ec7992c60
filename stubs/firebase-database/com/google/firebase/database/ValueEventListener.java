// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): receives
// the value at a reference when it is registered and each time that value changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
