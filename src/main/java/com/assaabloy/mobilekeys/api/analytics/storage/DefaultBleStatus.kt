package com.assaabloy.mobilekeys.api.analytics.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.assaabloy.mobilekeys.api.analytics.events.AnalyticsEvent
import com.assaabloy.mobilekeys.api.analytics.events.EventBatch
import org.json.JSONObject

/**
 * The tracker's queue of analytics events: a database of its own for each settings key, events kept oldest
 * first, each under its hash until a batch holding it has been sent and discarded.
 */
class DefaultBleStatus(context: Context, hashId: String) :
    AnalyticsDbHelper(context, "analytics_events_$hashId.db"), EventQueue {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, hash TEXT UNIQUE, payload TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    override fun resetStorage() = clear()

    override fun discard(hashes: Array<String>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            hashes.forEach { db.delete(TABLE, "hash = ?", arrayOf(it)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Queues the event; 1 when it was added, 0 when an event of that hash is queued already. */
    override fun insert(hash: String?, json: JSONObject): Int {
        val values = ContentValues()
        values.put("hash", hash)
        values.put("payload", json.toString())
        val id = writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
        return if (id == -1L) 0 else 1
    }

    override fun clear() {
        writableDatabase.delete(TABLE, null, null)
    }

    /** The oldest events, at most [size]; the batch's tags are their hashes, its label the first event's id. */
    override fun getBatch(size: Int): EventBatch {
        val events = ArrayList<AnalyticsEvent>()
        val hashes = ArrayList<String>()
        var firstId = -1L
        readableDatabase.query(TABLE, arrayOf("id", "hash", "payload"), null, null, null, null, "id", size.toString())
            .use { cursor ->
                while (cursor.moveToNext()) {
                    if (firstId < 0) {
                        firstId = cursor.getLong(0)
                    }
                    val hash = cursor.getString(1) ?: ""
                    hashes.add(hash)
                    events.add(AnalyticsEvent(JSONObject(cursor.getString(2)), 0, hash))
                }
            }
        return EventBatch(events, firstId.toString(), hashes.toTypedArray())
    }

    private companion object {
        const val TABLE = "events"
    }
}
