/*
 * Implements SdsDao on a Room database. Each method wraps its work in a Callable for
 * CoroutinesRoom.execute: the five writes run with inTransaction true, and the two reads run with
 * false plus a CancellationSignal. SQL for getAll, queryByLimit and the id-list delete is built at
 * call time by a decodeString. Each decodeString drives a cipher whose helpers are found by
 * reflection, named by decodeName, and cached in ReflectionCache.cache under fixed keys. Each
 * companion keeps its own cipherBytes and counters, set by initCipherBytes from its init block.
 */
package app.sds.dao

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.CancellationSignal
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.stringcodec.runtime.CharCipherState
import com.stringcodec.runtime.CharDecoder
import com.stringcodec.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsDatabase_Impl
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity
import java.lang.reflect.Method
import java.util.concurrent.Callable

/**
 * Every adapter and statement below is built once from this database at construction and then
 * shared by all calls. The callables get back to the database through the dao reference they are
 * handed.
 */
class SdsDaoImpl(
    @JvmField val database: MelSdsDatabase_Impl
) : SdsDao {

    /**
     * insertAll hands it the whole vararg array inside one Room transaction.
     */
    @JvmField
    val insertAdapter: MelSdsInsertAdapter = MelSdsInsertAdapter(database)

    @JvmField
    val deletionAdapter: SdsDeleteAdapter = SdsDeleteAdapter(database)

    @JvmField
    val clearAllStatement: SharedSQLiteStatement = MelSdsSqlStatement(database)

    @JvmField
    val deleteByIdStatement: SharedSQLiteStatement = ReflectiveStringLoader(database)

    @JvmField
    val updateAdapter: SharedSQLiteStatement = StringTable(database)

    /**
     * Deletes all rows matching the entries of ids with one statement. deleteByIds sets dao and
     * ids first; call dereferences both with !!, so a callable missing either throws
     * NullPointerException before any SQL is built.
     */
    class DeleteByIdsCallable : Callable<Any?> {
        @JvmField
        var ids: List<*>? = null

        @JvmField
        var dao: SdsDaoImpl? = null

        override fun call(): Any? {
            callCount = (callSeed + 85) % 128
            callSeed = (callCount + 105) % 128
            val builder = StringBuilder()
            val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
            // SQLite bind indexes are 1-based, so the first id goes to parameter 1 and each later
            // id to the next placeholder, in list order.
            var index = 1
            val prefixOut = arrayOfNulls<Any>(1)
            decodeString("", absoluteGravity, prefixOut)
            builder.append((prefixOut[0] as String).intern())
            val list = ids!!
            // Room appends one '?' per element, comma-separated: three ids add "?,?,?" and an
            // empty list adds nothing. The placeholder count therefore equals the number of binds
            // below.
            appendPlaceholders(builder, list.size)
            val length = ViewConfiguration.getPressedStateDuration() shr 16
            val suffixOut = arrayOfNulls<Any>(1)
            decodeString("", length, suffixOut)
            val sql = StringAppender.appendAndBuild(suffixOut[0] as String, builder)
            val owner = dao!!
            val statement = owner.database.compileStatement(sql)
            val iterator = list.iterator()
            callSeed = (callCount + 123) % 128
            while (iterator.hasNext()) {
                // Because of the cast to String?, a null element is bound as SQL NULL, while an
                // element of any other type throws ClassCastException.
                val id = iterator.next() as String?
                if (id == null) {
                    val next = callSeed + 71
                    callCount = next % 128
                    if (next % 2 != 0) {
                        statement.bindNull(index)
                        throw NullPointerException()
                    }
                    statement.bindNull(index)
                } else {
                    statement.bindString(index, id)
                }
                index++
            }
            val db: RoomDatabase = owner.database
            // setTransactionSuccessful is reached only if executeUpdateDelete returns, and
            // endTransaction in finally then commits or rolls back, so a failing delete leaves no
            // partial change. The row count is discarded.
            db.beginTransaction()
            val unit = try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
            val next = callCount + 53
            callSeed = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return unit
        }

        companion object {
            @JvmField
            var cipherBytes: ByteArray? = null

            @JvmField
            var nameSeed: Int = 0

            init {
                initCipherBytes()
            }

            // Opaque counters updated on every call.
            @JvmField
            var decodeCount: Int = 0

            @JvmField
            var decodeSeed: Int = 1

            @JvmField
            var callCount: Int = 0

            @JvmField
            var callSeed: Int = 1

            const val CIPHER_KEY: Long = 3858671919694643933L

            // Decodes an obfuscated string; the per-character step and the cursor advance
            // are looked up by reflection and cached.
            @JvmStatic
            fun decodeString(text: String, length: Int, out: Array<Any?>) {
                val seed = decodeSeed + 103
                decodeCount = seed % 128
                val chars: CharArray
                if (seed % 2 != 0) {
                    chars = text.toCharArray()
                    7 / 0
                } else {
                    chars = text.toCharArray()
                }
                val state = CharDecoder()
                val key = CIPHER_KEY
                // The input first goes through CharDecoder.decode, using a key XOR-derived from
                // CIPHER_KEY and the given length. The loop then rewrites that buffer in place.
                val decoded = CharDecoder.decode(0xf794b2dfeae2ef87UL.toLong() xor key, chars, length)
                // The first four decoded chars serve as a mask and are left out of the output.
                // Work therefore starts at index 4, and offset counts from 0 there.
                state.position = 4
                // The loop never sets state.position itself; only the reflected (state, state)
                // call at the end of each pass can advance it. The loop therefore ends only once
                // that helper moves position to the buffer size.
                while (true) {
                    val position = state.position
                    if (position >= decoded.size) {
                        break
                    }
                    state.offset = position - 4
                    val offset = state.offset
                    // For a 10-char buffer, position 6 mixes with mask index 2 and position 9 with
                    // index 1.
                    val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                    val offsetLong = offset.toLong()
                    val value = try {
                        val args = arrayOf<Any?>(mixed, offsetLong, key)
                        val cache = ReflectionCache.cache
                        // Only the first miss for this key pays for reflection. Every later char
                        // reuses the stored Method.
                        var method = cache[-420489294]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                ((Process.myTid() shr 22) + 28762).toChar(),
                                24 - Drawable.resolveOpacity(0, 0),
                                269 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            // With a count of 0, decodeName writes only its starting byte and
                            // never reads cipherBytes.
                            decodeName(first.toInt(), second, (second - 1).toByte(), nameOut)
                            val type = Long::class.javaPrimitiveType
                            method = cls.getMethod(nameOut[0] as String, type, type, type)
                            cache.put(-420489294, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException.
                        // Rethrowing the cause lets callers see the helper's own exception type.
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.cache
                        var method = cache[-1205371658]
                        if (method == null) {
                            val packed = ExpandableListView.getPackedPositionForGroup(0)
                            val cls = ReflectionCache.loadClass(
                                ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 20472).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                                View.MeasureSpec.getSize(0) + 597
                            ) as Class<*>
                            val first = (nameSeed and 7).toByte()
                            val second = (first - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, (second - 1).toByte(), nameOut)
                            method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1205371658, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeSeed = (decodeCount + 55) % 128
                }
                // A 10-char buffer yields a 6-char string. With fewer than 4 chars the count is
                // negative and String throws.
                out[0] = String(decoded, 4, decoded.size - 4)
            }

            // Builds a reflective method name from the cipher bytes.
            @JvmStatic
            fun decodeName(seed: Int, count: Byte, offset: Byte, out: Array<Any?>) {
                // Produces count * 3 + 1 bytes. The first is 103 minus seed, and each later one
                // subtracts the cipherBytes entry at the next position, starting at offset + 5
                // because position is incremented before it is read.
                var value = 103 - seed
                val size = count * 3 + 1
                var position = offset + 4
                val bytes = ByteArray(size)
                val source = cipherBytes
                var index: Int
                if (source == null) {
                    index = 0
                    value = position + -size
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    val next = index + 1
                    bytes[index] = value.toByte()
                    if (next == size) {
                        // This String(bytes, hibyte) constructor maps each byte to the char hibyte
                        // * 256 + (byte & 0xff). With hibyte 0, that is a one-to-one Latin-1
                        // mapping.
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    val delta = source!![position]
                    index = next
                    value += -delta
                }
            }

            @JvmStatic
            fun initCipherBytes() {
                // Both fields are plain mutable statics, so anything that later overwrites them
                // changes every subsequent decode.
                cipherBytes = byteArrayOf()
                nameSeed = 89
            }
        }
    }

    /**
     * With inTransaction true, Room runs the callable inside a transaction and suspends until it
     * finishes. The counter line after it runs only if execute returns normally.
     */
    override suspend fun deleteAll() {
        val callable = ClearAllCallable()
        callable.dao = this
        CoroutinesRoom.execute(database, true, callable)
        callCount = (callSeed + 107) % 128
    }

    /**
     * The key reaches the callable through argument, and the DAO through session, before execute
     * runs it.
     */
    override suspend fun deleteByKey(key: String) {
        val callable = TransactionCallable(0)
        callable.session = this
        callable.argument = key
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Placeholders are built inside the callable from the list size at run time, so a list of any
     * length becomes one statement.
     */
    override suspend fun deleteByIds(ids: List<String>) {
        val callable = DeleteByIdsCallable()
        callable.dao = this
        callable.ids = ids
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun insertAll(vararg sdsList: MelSdsEntity) {
        // The lambda captures the vararg array, so all entities go in one transaction. An empty
        // call still opens and closes a transaction.
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insert(sdsList) })
        callSeed = (callCount + 37) % 128
    }

    override suspend fun deleteById(id: Long) {
        val callable = DeleteByIdCallable(0)
        callable.dao = this
        callable.id = id
        CoroutinesRoom.execute(database, true, callable)
        callCount = (callSeed + 125) % 128
    }

    override suspend fun getAll(): Int {
        ViewConfiguration.getWindowTouchSlop()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // length is 27 minus the sign of the converted value, so 26, 27 or 28.
        // convertQuartSecToDecDegrees(0) is 0.0, so length is 27.
        val length = 27 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        // decodeString returns the first length decoded chars, so length must not exceed the
        // decoded buffer.
        decodeString("", length, out)
        val sql = (out[0] as String).intern()
        // The query takes no bind arguments. Its Int? result falls back to 0 when null.
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val signal = CancellationSignal()
        val callable = FirstIntQueryCallable(0)
        callable.dao = this
        callable.query = query
        // Running with inTransaction false and a CancellationSignal lets Room cancel the query if
        // the calling coroutine is cancelled.
        val result = CoroutinesRoom.execute(database, false, signal, callable) as Int?
        callCount = (callSeed + 15) % 128
        return result ?: 0
    }

    override suspend fun queryByLimit(limit: Int): List<MelSdsEntity> {
        Color.alpha(0)
        val complex = TypedValue.complexToFloat(0)
        // Same sign step as getAll with base 28. complexToFloat(0) is 0.0f, so length is 28.
        val length = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 28
        val out = arrayOfNulls<Any>(1)
        decodeString("", length, out)
        val sql = (out[0] as String).intern()
        // limit is bound as a long to parameter 1, so queryByLimit(50) binds 50.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, limit.toLong())
        val signal = CancellationSignal()
        // dmaStart carries the DAO and msgSend the bound query; the callable's result is cast
        // unchecked to List<MelSdsEntity>.
        val callable = MelSdsQueryCallable()
        callable.dmaStart = this
        callable.msgSend = query
        @Suppress("UNCHECKED_CAST")
        val result = CoroutinesRoom.execute(database, false, signal, callable) as List<MelSdsEntity>
        callSeed = (callCount + 95) % 128
        return result
    }

    companion object {
        @JvmField
        var cipherBytes: ByteArray? = null

        init {
            initCipherBytes()
        }

        // Opaque counters updated on every call.
        @JvmField
        var decodeCount: Int = 0

        @JvmField
        var decodeSeed: Int = 1

        @JvmField
        var callCount: Int = 0

        @JvmField
        var callSeed: Int = 1

        /**
         * KEY_2 and KEY_0, each XORed with the same long constant, are added into the left and
         * right mixes. KEY_3 and KEY_1 go straight to the round helper.
         */
        const val KEY_0: Char = '\uaaa8'

        const val KEY_1: Char = '\uc39b'

        const val KEY_2: Char = '\ua053'

        const val KEY_3: Char = '\uc13a'

        @JvmStatic
        fun initCipherBytes() {
            cipherBytes = byteArrayOf()
        }

        // Decodes an obfuscated string two chars at a time in 16 rounds; the round
        // function and the cursor advance are looked up by reflection and cached.
        @JvmStatic
        fun decodeString(text: String, length: Int, out: Array<Any?>) {
            decodeCount = (decodeSeed + 53) % 128
            val chars = text.toCharArray()
            decodeCount = (decodeSeed + 113) % 128
            val state = CharCipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val pair = CharArray(2)
            // Chars are read in pairs at index and index + 1, so the input must have even length
            // or the second read runs past the array.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                decodeSeed = (decodeCount + 37) % 128
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                // sum drops by 40503 after each of the 16 rounds: it is 17721 after round 1 and
                // 58224 - 16 * 40503 = -589824 after the last.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // Each half-round passes the helper four values: the other half, (x + sum) xor
                    // ((x shl 4) + derived key char), x ushr 5, and a key char. The helper returns
                    // the new half.
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (KEY_2.code.toLong() xor 0xe14fe3d93c33ac3eUL.toLong()).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val value = try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, KEY_3.code)
                        val cache = ReflectionCache.cache
                        // Both half-rounds share this cache key, so whichever lookup misses first
                        // resolves the Method and the other reuses it.
                        var method = cache[-321346584]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (Process.getGidForName("") + 1).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 20,
                                891 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, (second - 1).toByte(), nameOut)
                            val type = Int::class.javaPrimitiveType
                            method = cls.getMethod(nameOut[0] as String, type, type, type, type)
                            cache.put(-321346584, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = value
                    val leftNow = pair[0]
                    val mixedRight = (value.code + sum) xor
                        ((value.code shl 4) + (KEY_0.code.toLong() xor 0xe14fe3d93c33ac3eUL.toLong()).toInt().toChar().code)
                    val shiftedRight = value.code ushr 5
                    val nextValue = try {
                        val args = arrayOf<Any?>(leftNow.code, mixedRight, shiftedRight, KEY_1.code)
                        val cache = ReflectionCache.cache
                        var method = cache[-321346584]
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val cls = ReflectionCache.loadClass(
                                ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 20,
                                891 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, (second - 1).toByte(), nameOut)
                            val type = Int::class.javaPrimitiveType
                            method = cls.getMethod(nameOut[0] as String, type, type, type, type)
                            cache.put(-321346584, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = nextValue
                    sum -= 40503
                    round++
                }
                val position = state.index
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                // The loop never changes state.index itself; only this reflected call can move it
                // past the pair just written, so exiting the loop depends on it.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.cache
                    var method = cache[912861952]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 20471).toChar(),
                            18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            596 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second, (-second).toByte(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(912861952, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must lie between 0 and the input size.
            out[0] = String(decoded, 0, length)
        }

        // Builds a reflective method name from the cipher bytes.
        @JvmStatic
        fun decodeName(count: Int, shift: Byte, offset: Byte, out: Array<Any?>) {
            // Produces last + 1 bytes: the first is 115 - shift * 3, and each later one subtracts
            // the next cipherBytes entry from offset + 5 on. Every shown call passes count 0, so
            // one byte is written and cipherBytes is never read.
            val last = count * 2
            var value = 115 - shift * 3
            var position = offset + 4
            val bytes = ByteArray(last + 1)
            val source = cipherBytes
            var index: Int
            if (source == null) {
                value = last + -position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += -source!![position]
                index = next
            }
        }
    }
}
