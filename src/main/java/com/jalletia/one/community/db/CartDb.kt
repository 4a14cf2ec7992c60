/*
 * Declares an abstract Room database with no DAO accessors or other members.
 */
package com.jalletia.one.community.db

import androidx.room.RoomDatabase

abstract class CartDb : RoomDatabase()
