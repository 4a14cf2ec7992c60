/*
 * Implements SdsDataSource over a Room database by wrapping each call's arguments in a Callable
 * and passing it to CoroutinesRoom.execute. Reads use a CancellationSignal and run outside a
 * transaction, while writes ask Room for a transaction. Read methods get their SQL text from
 * decodeString, acquire a RoomSQLiteQuery and bind arguments by 1-based index. After its database
 * call, every DAO method updates one of the shared companion counters flowCounter and flowState.
 * The companion's static initializer sets decodeTable and decodeSeed before decodeString or
 * decodeName can read them.
 */
package com.selbevia.origo.api.sds.internal

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.CancellationSignal
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.reflect.Method
import java.util.TreeMap
import java.util.concurrent.Callable

/**
 * Data access object backed by [OrigoSdsDatabase_Impl].
 */
class OrigoSdsDaoImpl(@JvmField val database: OrigoSdsDatabase_Impl) : SdsDataSource {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<OrigoSdsEntity> = OrigoSdsEntityInsertAdapter(database)

    /**
     * SaveRecordCallable acquires this statement, binds key, timestamp and category at indexes 1
     * to 3, and releases it in a finally block so it can be reused.
     */
    @JvmField
    val saveRecordStatement: SharedSQLiteStatement = ComposeHelper(database)

    @JvmField
    val updateAdapter: SharedSQLiteStatement = StringDecoder(database)

    /**
     * The ClientFactory instance is built for its constructor's effect and not kept.
     */
    init {
        ClientFactory(database)
    }

    override suspend fun queryValue(key: String): String? {
        AudioTrack.getMinVolume()
        // View.getDefaultSize(0, 0) returns 0 for an unspecified measure spec, so keyParam is 1.
        val keyParam = 1 - View.getDefaultSize(0, 0)
        val out = arrayOfNulls<Any>(1)
        decodeString("", keyParam, out)
        val sql = (out[0] as String).intern()
        val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
        // The second argument is the bind-argument count, matching the single bindString at index
        // 1.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindString(1, key)
        // Passing a signal lets cancelling the calling coroutine cancel the running query.
        val signal = CancellationSignal()
        val callable = FirstStringQuery(0)
        callable.repository = this
        callable.query = query
        // false means Room does not open a transaction for this read.
        val result = CoroutinesRoom.execute(database, false, signal, callable)
        // The modulo keeps the counter in 0..127 for non-negative input, e.g. flowState 1 gives
        // 30.
        flowCounter = (flowState + 29) % 128
        return result as String?
    }

    override suspend fun saveEntities(entities: Array<OrigoSdsEntity>) {
        val callable = DataException(0)
        callable.holder = this
        callable.entities = entities
        // true makes Room run the callable inside a transaction.
        val result = CoroutinesRoom.execute(database, true, callable)
        flowCounter = (flowState + 93) % 128
    }

    override suspend fun saveRecord(timestamp: Long, category: String, key: String) {
        val callable = SaveRecordCallable(0)
        callable.dao = this
        callable.key = key
        callable.timestamp = timestamp
        callable.category = category
        CoroutinesRoom.execute(database, true, callable)
        flowCounter = (flowState + 15) % 128
    }

    override suspend fun findByKey(key: String): ArrayList<String> {
        // The receiver and key pass through an Object array and are cast back unchanged before
        // use.
        val args = arrayOf<Any?>(this, key)
        System.identityHashCode(this)
        val dao = args[0] as OrigoSdsDaoImpl
        val boundKey = args[1] as String
        ViewConfiguration.getWindowTouchSlop()
        // For any key repeat timeout below 65536 ms the shift gives 0, so keyParam is 1.
        val keyParam = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
        val out = arrayOfNulls<Any>(1)
        decodeString("", keyParam, out)
        val sql = (out[0] as String).intern()
        val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindString(1, boundKey)
        val signal = CancellationSignal()
        // This local shadows the property but reads it from dao, which is this same instance.
        val database = dao.database
        val callable = StringListQuery2(0)
        callable.repository = dao
        callable.query = query
        val result = CoroutinesRoom.execute(database, false, signal, callable)
        flowState = (flowCounter + 19) % 128
        @Suppress("UNCHECKED_CAST")
        return result as ArrayList<String>
    }

    override suspend fun fetchItems(limit: Int, category: String): ArrayList<String> {
        ViewConfiguration.getScrollBarSize()
        // View.resolveSize(0, 0) returns 0 under an unspecified spec, so keyParam is 1.
        val keyParam = 1 - View.resolveSize(0, 0)
        val out = arrayOfNulls<Any>(1)
        decodeString("", keyParam, out)
        val sql = (out[0] as String).intern()
        val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
        // Two bind arguments: category at index 1 and limit at index 2, widened to long.
        val query = RoomSQLiteQuery.acquire(sql, 2)
        query.bindString(1, category)
        query.bindLong(2, limit.toLong())
        val signal = CancellationSignal()
        val callable = StringListQuery(0)
        callable.databaseRef = this
        callable.roomQuery = query
        val result = CoroutinesRoom.execute(database, false, signal, callable)
        flowCounter = (flowState + 79) % 128
        @Suppress("UNCHECKED_CAST")
        return result as ArrayList<String>
    }

    override suspend fun updateRecord(value: Int, key: String) {
        val callable = RecordUpdateTask(0)
        callable.store = this
        callable.key = key
        callable.position = value
        val result = CoroutinesRoom.execute(database, true, callable)
        // Unlike most methods here, this one writes flowState from flowCounter.
        flowState = (flowCounter + 69) % 128
    }

    override suspend fun storeList(items: ArrayList<String>) {
        val callable = InsertStringsTask()
        callable.repository = this
        callable.values = items
        val result = CoroutinesRoom.execute(database, true, callable)
        val next = flowCounter + 71
        flowState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Writes one record through [saveRecordStatement] inside a transaction.
     */
    class SaveRecordCallable : Callable<Any?> {
        @JvmField
        var key: String? = null

        @JvmField
        var timestamp: Long = 0

        @JvmField
        var category: String? = null

        lateinit var dao: OrigoSdsDaoImpl

        // The no-argument constructor always fails.
        constructor() {
            throw NullPointerException()
        }

        /**
         * The constructor that succeeds; the DAO always passes 0 and the marker is not stored.
         */
        constructor(marker: Int)

        @Throws(Exception::class)
        override fun call(): Any? {
            // Forwards to dispatch with a fixed key pair and this object's identity hash as the
            // third selector input.
            return dispatch(arrayOf<Any?>(this), -97551700, 97551701, System.identityHashCode(this))
        }

        companion object {
            @JvmField
            var flowState: Int = 0

            @JvmField
            var flowCounter: Int = 1

            // The selector arithmetic picks either the write path or a re-dispatch into it.
            @JvmStatic
            fun dispatch(args: Array<Any?>, keyLow: Int, keyHigh: Int, identity: Int): Any? {
                val inverted = identity.inv()
                var unit: Unit
                if ((keyLow or keyHigh or identity) * 220
                        + (((inverted or keyHigh).inv() or keyLow) * -440
                        + (((keyLow.inv() or keyHigh.inv()).inv() or (inverted or keyLow or keyHigh).inv()) * 220
                        + (keyHigh * -219 + keyLow * 221))) != 1) {
                    val callable = args[0] as SaveRecordCallable
                    val counter = flowCounter
                    val masked = counter and 0x29
                    // The bit expression reduces to counter + 0x29, since (a xor b) or (a and b)
                    // equals a or b, and twice that minus a xor b is a + b; e.g. counter 1 gives
                    // 42.
                    flowState = ((((counter xor 0x29) or masked) shl 1) - ((counter or 0x29) and masked.inv())) % 128
                    val dao = callable.dao
                    val statement: SharedSQLiteStatement = dao.saveRecordStatement
                    val releaseTarget: SharedSQLiteStatement = dao.saveRecordStatement
                    // statement.acquire() supplies the bound statement; the !! casts throw if key
                    // or category were never set.
                    val bound: SupportSQLiteStatement = statement.acquire()
                    bound.bindString(1, callable.key!!)
                    bound.bindLong(2, callable.timestamp)
                    bound.bindString(3, callable.category!!)
                    // The outer finally always returns the statement, and the inner finally ends
                    // the transaction even if the update throws. Without setTransactionSuccessful
                    // the write is rolled back.
                    try {
                        val database: RoomDatabase = dao.database
                        database.beginTransaction()
                        try {
                            bound.executeUpdateDelete()
                            database.setTransactionSuccessful()
                            unit = Unit
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        releaseTarget.release(bound)
                    }
                    flowCounter = (flowState + 109) % 128
                } else {
                    val callable = args[0] as SaveRecordCallable
                    val counter = flowCounter
                    val masked = counter and 0x6f
                    // (c and b) + ((c xor b) or (c and b)) equals c + b, so flowState becomes
                    // (flowCounter + 111) % 128.
                    val sum = masked + ((counter xor 0x6f) or masked)
                    flowState = sum % 128
                    if (sum % 2 != 0) {
                        dispatch(arrayOf<Any?>(callable), -1488733885, 1488733885, System.identityHashCode(callable)) as Unit
                        throw NullPointerException()
                    }
                    // This branch re-enters dispatch with a second key pair and returns that
                    // call's Unit.
                    unit = dispatch(arrayOf<Any?>(callable), -1488733885, 1488733885, System.identityHashCode(callable)) as Unit
                }
                return unit
            }
        }
    }

    companion object {
        /**
         * Set in the static initializer, so it is non-null before decodeName reads it.
         */
        @JvmField
        var decodeTable: ByteArray? = null

        // Control-flow counters updated after each call.
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var flowState: Int = 0

        @JvmField
        val decodeSeed: Long

        /**
         * initDecodeTable runs first so the table exists before any decode call; decodeSeed is
         * assigned once here.
         */
        init {
            initDecodeTable()
            flowCounter = 0
            flowState = 1
            decodeSeed = -1270240416864145882L
        }

        /**
         * Decodes [encoded] with [key] and stores the result in `out[0]`.
         */
        @JvmStatic
        fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = com.d.b.k_2()
            val seed = decodeSeed
            // The seed is combined with a fixed constant by xor and passed with the chars and key;
            // the returned char array is rewritten in place below.
            val decoded = com.d.b.k_2.a(0xf794b2dfeae2ef87uL.toLong() xor seed, chars, key)
            state.e = 4
            // Positions 0 to 3 are only read as mixing values, and the loop rewrites each char
            // from index 4 onward.
            while (true) {
                val index = state.e
                if (index >= decoded.size) {
                    break
                }
                val offset = index - 4
                state.d = offset
                // Each char is xored with one of the first four chars, chosen by index % 4, before
                // the reflective call maps it.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = offset.toLong()
                val cache = com.d.b.e.b_2.v
                val decodedChar = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = seed
                    args[1] = position
                    args[0] = mixed
                    // The resolved Method is cached under a fixed integer key, so the class and
                    // name lookup happens only on the first pass.
                    var method = cache.get(-420489294)
                    if (method == null) {
                        val owner = com.d.b.e.b_2.d(
                            (View.MeasureSpec.getSize(0) + 28762).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 24,
                            268 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>
                        val start: Byte = 0
                        val adjust: Byte = start
                        val names = arrayOfNulls<Any>(1)
                        decodeName(start, adjust.toShort(), adjust.toInt(), names)
                        val methodName = names[0] as String
                        val longType = java.lang.Long.TYPE
                        // The target is a static method taking three long parameters, so it is
                        // invoked with a null receiver.
                        method = owner.getMethod(methodName, longType, longType, longType)
                        cache.put(-420489294, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Rethrows the cause of the reflective failure when it has one, so callers see
                    // the underlying exception rather than the wrapper.
                    throw t.cause ?: t
                }
                decoded[index] = decodedChar
                try {
                    // The second reflective call gets the loop state object as both arguments and
                    // can update state.e, which ends or advances the loop.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = cache.get(-1205371658)
                    if (method == null) {
                        val ownerKey = (20471 - MotionEvent.axisFromString("")).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = com.d.b.e.b_2.d(
                            ownerKey,
                            18 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            597 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val start: Byte = 0
                        val adjust = (start + 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeName(start, adjust.toShort(), (adjust - 1).toByte().toInt(), names)
                        method = owner.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1205371658, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // The output omits the first four chars, e.g. a decoded array of 10 chars yields a
            // string of 6.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initDecodeTable() {
            // An empty but non-null array, so decodeName takes its else branch.
            decodeTable = byteArrayOf()
        }

        /**
         * Builds a short name from [decodeTable] and stores it in `out[0]`.
         */
        @JvmStatic
        fun decodeName(start: Byte, adjust: Short, count: Int, out: Array<Any?>) {
            // With count 0 the byte array has length 1 and last is 0, so the loop stores one byte
            // and returns on its first pass without reading the table.
            val scaled = count * 4
            // Both callers pass adjust 0 or 1, giving a starting value of 103 or 102.
            var current = 103 - adjust
            var index = 4 - start * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = decodeTable
            var pos: Int
            if (table == null) {
                var next = index
                next++
                pos = 0
                current = -index + last
                index = next
            } else {
                pos = 0
            }
            // Each pass stores current, then subtracts the next table byte to get the following
            // value.
            while (true) {
                bytes[pos] = current.toByte()
                if (pos == last) {
                    // The (bytes, hibyte) String constructor makes each char from one byte with a
                    // zero high byte.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                pos++
                val step = table!![index]
                index++
                current = -step + current
            }
        }
    }
}
