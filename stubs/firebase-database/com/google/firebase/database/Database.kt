// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): the
// Kotlin entry point that opens the in-memory database of a URL.
package com.google.firebase.database

import com.google.firebase.Firebase

/** The database at [url]; each URL has its own in-memory tree. */
fun Firebase.database(url: String): FirebaseDatabase = FirebaseDatabase.getInstance(url)
