package com.jalletia.one.db

import android.content.Context
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.qrcode.db.QrCodeInsertStatement
import com.jalletia.one.community.db.CartDb
import com.jalletia.one.community.db.ChatDb
import com.jalletia.one.gym.db.QrCodeDatabase as GymQrCodeDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType
import com.jalletia.one.lanlenex.model.NordeRioStatus
import com.jalletia.one.gym.model.QrCode as GymQrCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each Room database opens through its generated implementation, validates its schema and keeps a row. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun eachDatabaseOpensAndReadsBackAStoredRow() {
        val cart = Room.inMemoryDatabaseBuilder(context, CartDb::class.java).allowMainThreadQueries().build()
        try {
            val db = cart.openHelper.writableDatabase
            db.execSQL(
                "INSERT INTO OpcOrderRequestEntity (sessionId, orderTimestamp, name, retailStoreId, opcOrderItems, officeCentreId, userId) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("session-1", 1_700_000_000_000L, "Lunch order", 2L, "[]", 3L, 4L)
            )
            db.query("SELECT name FROM OpcOrderRequestEntity WHERE sessionId = ?", arrayOf<Any>("session-1")).use {
                assertTrue(it.moveToFirst())
                assertEquals("Lunch order", it.getString(0))
            }
        } finally {
            cart.close()
        }

        val chat = Room.inMemoryDatabaseBuilder(context, ChatDb::class.java).allowMainThreadQueries().build()
        try {
            val db = chat.openHelper.writableDatabase
            db.execSQL(
                "INSERT INTO chatmessage (timestamp, payload, downloaded, chatToken) VALUES (?, ?, ?, ?)",
                arrayOf<Any?>(42L, "{\"message\":\"Still available?\"}", 0, "token-1")
            )
            db.query("SELECT payload FROM chatmessage WHERE chatToken = ?", arrayOf<Any>("token-1")).use {
                assertTrue(it.moveToFirst())
                assertEquals("{\"message\":\"Still available?\"}", it.getString(0))
            }
        } finally {
            chat.close()
        }

        val gym = Room.inMemoryDatabaseBuilder(context, GymQrCodeDatabase::class.java).allowMainThreadQueries().build()
        try {
            val id = QrCodeInsertStatement(gym).insertAndReturnId(GymQrCode(0L, "gym-code", validFromDate = "01 Jan 2025", userId = 5L))
            gym.query("SELECT qrCode, validFromDate FROM qrcode WHERE id = ?", arrayOf<Any>(id)).use {
                assertTrue(it.moveToFirst())
                assertEquals("gym-code", it.getString(0))
                assertEquals("01 Jan 2025", it.getString(1))
            }
        } finally {
            gym.close()
        }

        val locker = Room.inMemoryDatabaseBuilder(context, LockerRequestInfoDatabase::class.java).allowMainThreadQueries().build()
        try {
            val dao = locker.requestInfoDao()
            val request = LockerRequestInfoDbEntity(7L, 5L, 6L, LockerType.AGILE, LockerRequestStatus.ASSIGNED, LockerRequestStatus.IGNORE, "{}")
            dao.insertAll(arrayListOf(request))
            // The upsert replaces the row with the same id.
            dao.insertAll(arrayListOf(request.copy(jsonData = null)))
            assertEquals(
                listOf(request.copy(jsonData = null)),
                dao.findRequests(5L, 6L, LockerType.AGILE, LockerRequestStatus.ASSIGNED, LockerRequestStatus.IGNORE)
            )
            runBlocking {
                dao.insertRemote(LockerRequestInfoRemotePageEntity("AGILE-ASSIGNED-IGNORE", 2L))
                assertEquals(2L, dao.loadRemotePage("AGILE-ASSIGNED-IGNORE")?.page)
            }
        } finally {
            locker.close()
        }

        val feedback = Room.inMemoryDatabaseBuilder(context, LockerRequestFeedbackInfoDatabase::class.java).allowMainThreadQueries().build()
        try {
            val dao = feedback.getFeedbackDao()
            val row = LockerRequestFeedbackInfoDbEntity(3L, 5L, 6L, NordeRioStatus.OPEN, null)
            dao.replaceAll(listOf(row))
            runBlocking {
                val page = dao.observeFeedback(5L, 6L, NordeRioStatus.OPEN).load(PagingSource.LoadParams.Refresh(null, 10, false))
                assertEquals(listOf(row), (page as PagingSource.LoadResult.Page).data)
                dao.upsertRemotePage(LockerRequestFeedbackInfoRemotePageEntity(NordeRioStatus.OPEN, "OPEN", 4L))
                assertEquals(4L, dao.findRemotePage(NordeRioStatus.OPEN)?.page)
            }
        } finally {
            feedback.close()
        }
    }
}
