package com.selbevia.origo.api.sds.internal

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Origo secure data store opens through its Room implementation and keeps a value under its key's digest. */
@RunWith(RobolectricTestRunner::class)
class OrigoSdsDatabaseTest {
    @Test
    fun keepsAndReturnsAValue() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sds = Room.inMemoryDatabaseBuilder(context, OrigoSdsDatabase::class.java).allowMainThreadQueries().build()
        try {
            assertTrue(sds.dao() is OrigoSdsDaoImpl)
            val db = sds.openHelper.writableDatabase
            db.execSQL("INSERT OR REPLACE INTO origo_sds (entityKey, label, value) VALUES (?, ?, ?)", arrayOf<Any>(1L, "key-digest", "first"))
            // A second save under the same key replaces the value.
            db.execSQL("INSERT OR REPLACE INTO origo_sds (entityKey, label, value) VALUES (?, ?, ?)", arrayOf<Any>(2L, "key-digest", "second"))
            db.query("SELECT value, entityKey FROM origo_sds WHERE label = ?", arrayOf<Any>("key-digest")).use {
                assertTrue(it.moveToFirst())
                assertEquals("second", it.getString(0))
                assertEquals(2L, it.getLong(1))
                assertEquals(1, it.count)
            }
        } finally {
            sds.close()
        }
    }
}
