/*
 * Wraps an SdsDataSource so that each key argument is replaced by its DigestHelper hex digest
 * before it reaches storage, and stored values pass through a helper object built once per
 * repository by reflection. saveEntity turns a value into Gson JSON, hands it to the helper's "e"
 * method and saves the result; readValues and loadValue fetch stored strings and pass each through
 * the helper's "a" method. Reflected constructors and methods are looked up once per integer id in
 * AnalyticsReflector.cache and reused by later calls. The companion's decode and decodeName
 * rebuild strings at run time from int and byte tables, resolving the methods they need through
 * ReflectionCache in the same way.
 */
package com.selbevia.origo.api.sds.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.codec.DigestHelper
import com.runtime.cipher.BlockCipher
import com.runtime.cipher.reflect.ReflectionCache
import com.google.gson.Gson
import com.selbevia.origo.analytics.crypto.AnalyticsReflector
import java.lang.reflect.Constructor
import java.lang.reflect.Method

/**
 * The reflection caches live on AnalyticsReflector and ReflectionCache rather than on the
 * instance, so a lookup made by one repository is reused by every other.
 */
class SdsRepository(private val api: SdsDataSource) {

    /** The store the digested records go to. */
    val dataSource: SdsDataSource
        get() = api

    /** The helper that encrypts a record's JSON before it is stored (see [saveEntity]). */
    val encoder: Any
        get() = impl

    // Helper instance created through a cached reflective constructor lookup.
    private val impl: Any = try {
        // The constructor is resolved and cached on first construction, so later repositories only
        // call newInstance; the resolved class must have a public or accessible no-argument
        // constructor.
        val cache = AnalyticsReflector.cache
        var constructor = cache[1348934866]
        if (constructor == null) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            constructor = (AnalyticsReflector.resolveClass(
                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                38 - packedPositionForGroup.compareTo(0L),
                (android.os.Process.myTid() shr 22) + 66
            ) as Class<*>).getDeclaredConstructor()
            cache[1348934866] = constructor
        }
        (constructor as Constructor<*>).newInstance()
    } catch (e: Throwable) {
        // Reflective calls wrap the real failure, so its cause is rethrown to give callers the
        // underlying exception; an exception with no cause is rethrown as it is.
        throw e.cause ?: e
    }

    /** The entries stored under the digest of [key]. */
    suspend fun loadEntries(key: String): ArrayList<String> {
        // Entries are stored under digested keys, so the plain key is digested the same way here
        // and only the digest is passed to findByKey.
        val hashedKey = DigestHelper.digestHex(key)
        return api.findByKey(hashedKey)
    }

    suspend fun storeAll(items: List<String>) {
        // Each item is digested in list order and duplicates are kept; an empty list still leads
        // to one storeList call with an empty list.
        val result = arrayListOf<String>()
        items.forEach { orig ->
            val hash = DigestHelper.digestHex(orig)
            result.add(hash)
        }
        api.storeList(result)
    }

    suspend fun saveEntity(sequence: Long, value: Any, key: String) {
        val json = Gson().toJson(value).toString()
        val serializedValue = try {
            val cache = AnalyticsReflector.cache
            // The helper's one-argument "e" method is looked up once under this id; it is invoked
            // on impl, so the class resolved here has to be impl's class or one of its supertypes.
            var method = cache[2079571839]
            if (method == null) {
                method = (AnalyticsReflector.resolveClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    View.combineMeasuredStates(0, 0) + 38,
                    TextUtils.indexOf("", '0', 0) + 67
                ) as Class<*>).getMethod("e", String::class.java)
                cache[2079571839] = method
            }
            (method as Method).invoke(impl, json) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val hashedKey = DigestHelper.digestHex(key)
        // The entity carries the caller's sequence, the encoded JSON and the digested key, and it
        // is saved as a one-element array.
        val entity = OrigoSdsEntity(sequence, serializedValue, hashedKey)
        api.saveEntities(arrayOf(entity))
    }

    suspend fun readValues(protoSeq: Int, key: String): ArrayList<Any> {
        val result = arrayListOf<Any>()
        // Results keep the order fetchItems returns; a failure while decoding any item ends the
        // whole read and drops the values already decoded.
        val hashedKey = DigestHelper.digestHex(key)
        val raw = api.fetchItems(protoSeq, hashedKey) as List<String>
        raw.forEach { item ->
            val value = try {
                val cache = AnalyticsReflector.cache
                // Shares id 1234168187 with loadValue, so whichever of the two runs first resolves
                // the helper's "a" method and the other reuses it.
                var method = cache[1234168187]
                if (method == null) {
                    method = (AnalyticsReflector.resolveClass(
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        37 - MotionEvent.axisFromString(""),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 66
                    ) as Class<*>).getMethod("a", String::class.java)
                    cache[1234168187] = method
                }
                (method as Method).invoke(impl, item)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            result.add(value)
        }
        return result
    }

    suspend fun loadValue(key: String): Any? {
        // Returns an empty string, not null, when nothing is stored under the digested key.
        var data = api.queryValue(DigestHelper.digestHex(key))
        if (data == null) {
            return ""
        }
        // The key is queried a second time and this second result is what gets decoded; the first
        // result only decides the empty case.
        data = api.queryValue(DigestHelper.digestHex(key))

        val stored = data!!
        return try {
            val cache = AnalyticsReflector.cache
            var method = cache[1234168187]
            if (method == null) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                method = (AnalyticsReflector.resolveClass(
                    Color.alpha(0).toChar(),
                    38 - complexToFraction.compareTo(0.0f),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 66
                ) as Class<*>).getMethod("a", String::class.java)
                cache[1234168187] = method
            }
            (method as Method).invoke(impl, stored)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }


    companion object {
        var sequenceCounter = 0
        var lastPid = 1
        /**
         * Set by initialise from the companion's init block and read by decodeName as its byte
         * table.
         */
        var rawData: ByteArray? = null

        fun initialise() {
            val msg = byteArrayOf(0x4B.toByte(), 0xA0.toByte(), 0xEC.toByte(), 0x0C.toByte())
            rawData = msg
        }

        init {
            initialise()
        }

        /**
         * Used by decode as its key table: each entry is mapped through a reflected static int
         * method, and the 18 results feed the sixteen rounds and the two final xors.
         */
        val raw =
            intArrayOf(1744744795, -1177457360, -1001918764, -1366330145, -1255160681, 195937331, 621127919, 1076330189,
                288611179, -1032468976, 1613083315, -111253654, 1327419822, -1699788809, -462813460, 1560429918,
                -1946593820, -1686068867)

        // Decodes an encoded int array block by block and stores the first len chars in out[0].
        fun decode(raw: IntArray, len: Int, out: Array<Any?>) {
            // bi carries left, right and position across rounds and blocks, and the reflected
            // round and step methods receive it as an argument.
            val bi = BlockCipher()
            val foundLine = CharArray(4)
            // Each raw int yields two 16-bit chars, so the buffer holds raw.size * 2 chars and len
            // must not exceed that.
            val cipher = CharArray(raw.size * 2)
            // Keys always come from the companion's table, not from the raw argument, which is
            // only the data being decoded.
            val keys = SdsRepository.raw

            val photoTables = IntArray(keys.size)
            // Each key goes through a static int-to-int method that is resolved once, with its
            // name built by decodeName(0, 2, 0).
            keys.forEachIndexed { i, key ->
                photoTables[i] = try {
                    val cache = ReflectionCache.cache
                    var method = cache[-1487668163]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val keyClass = ReflectionCache.resolveClass(
                            (android.os.Process.myPid() shr 22).toChar(),
                            uptimeMillis.compareTo(0L) + 17,
                            KeyEvent.keyCodeFromString("") + 135
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 2, 0, name)
                        method = keyClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[-1487668163] = method
                    }
                    (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val codecs = IntArray(keys.size)
            keys.forEachIndexed { i, key ->
                codecs[i] = try {
                    val cache = ReflectionCache.cache
                    var method = cache[-1487668163]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val keyClass = ReflectionCache.resolveClass(
                            (elapsedRealtime.compareTo(0L) - 1).toChar(),
                            18 - View.resolveSize(0, 0),
                            complexToFloat.compareTo(0.0f) + 135
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 2, 0, name)
                        method = keyClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[-1487668163] = method
                    }
                    (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Overwrites every entry with the second pass's results, since both arrays have
            // keys.size entries.
            System.arraycopy(codecs, 0, photoTables, 0, photoTables.size)

            bi.position = 0
            // Each block reads raw[position] and raw[position + 1], so position has to land where
            // a full pair remains, or past the end.
            while (bi.position < raw.size) {
                var pos = bi.position
                // The int is split into its high and low 16 bits; for example 0x00410042 gives
                // chars 0x0041 and 0x0042, and left is then rebuilt from them into the same int.
                foundLine[0] = (raw[pos] ushr 16 and 65535).toChar()
                foundLine[1] = (raw[pos] and 65535).toChar()
                pos++
                foundLine[2] = (raw[pos] ushr 16 and 65535).toChar()
                foundLine[3] = (raw[pos] and 65535).toChar()
                bi.left = (foundLine[0].code shl 16) + foundLine[1].code
                bi.right = (foundLine[2].code shl 16) + foundLine[3].code

                BlockCipher.prepareKeys(photoTables)

                var idx = 0
                // Each of the sixteen rounds xors left with the next of photoTables[0] to [15],
                // mixes it, and passes the state and seed to the reflected round method; that
                // method's int result becomes the new right while the old right becomes left.
                while (idx <= 15) {
                    bi.left = bi.left xor photoTables[idx++]
                    val seed = BlockCipher.mix(bi.left)
                    val iconOffset = try {
                        val cache = ReflectionCache.cache
                        var method = cache[2087890440]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val roundClass = ReflectionCache.resolveClass(
                                (TextUtils.getOffsetBefore("", 0) + 19368).toChar(),
                                20 - View.MeasureSpec.getSize(0),
                                minVolume.compareTo(0.0f) + 814
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, name)
                            method = roundClass.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[2087890440] = method
                        }
                        (method as Method).invoke(null, bi, seed, bi, bi) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    bi.left = bi.right
                    bi.right = iconOffset
                }

                // Undoes the last round's swap, then xors right with entry 16 and left with entry
                // 17, so photoTables needs at least 18 entries.
                val rCnt = bi.left
                bi.left = bi.right
                bi.right = rCnt
                bi.right = rCnt xor photoTables[16]
                bi.left = bi.left xor photoTables[17]

                foundLine[0] = (bi.left ushr 16 and 65535).toChar()
                foundLine[1] = (bi.left and 65535).toChar()
                foundLine[2] = (bi.right ushr 16 and 65535).toChar()
                foundLine[3] = (bi.right and 65535).toChar()

                BlockCipher.prepareKeys(photoTables)
                // The four chars go to cipher[position * 2] onward; for example the block at
                // position 0 fills cipher[0] to cipher[3].
                cipher[bi.position * 2] = foundLine[0]
                cipher[(bi.position * 2) + 1] = foundLine[1]
                cipher[(bi.position * 2) + 2] = foundLine[2]
                cipher[(bi.position * 2) + 3] = foundLine[3]

                // Moves the cipher state on to the next block.
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[-675891773]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val stepClass = ReflectionCache.resolveClass(
                            (View.MeasureSpec.getSize(0) + 19498).toChar(),
                            packedPositionForChild.compareTo(0L) + 19,
                            853 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // Nothing else in the loop changes bi.position, so this step call is what
                        // advances to the next block and lets the loop end.
                        decodeName(0, 3, 0, name)
                        method = stepClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-675891773] = method
                    }
                    (method as Method).invoke(null, bi, bi)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Any chars beyond the first len are dropped.
            out[0] = String(cipher, 0, len)
        }

        // Builds a short name from rawData and stores it in out[0].
        fun decodeName(count: Byte, base: Int, shift: Byte, out: Array<Any?>) {
            // value starts at 116 - base, and each later byte is the previous one minus the next
            // rawData byte, read upward from index 4 - 2 * shift.
            var value = 116 - base
            var pos = 4 - shift * 2
            // The result has count * 3 + 1 bytes, so count 1 with shift 2 reads rawData[0] to [2];
            // with count 0, as decode calls it, the loop writes the starting byte and returns
            // without reading rawData.
            val last = count * 3
            val bytes = ByteArray(last + 1)
            val table = rawData
            var index: Int
            if (table == null) {
                var next = pos
                index = 0
                next++
                value = pos + -last
                pos = next
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // This constructor takes the high byte as 0, so each char is the byte's
                    // unsigned value, and bytes 128 to 255 become chars U+0080 to U+00FF instead
                    // of being decoded as UTF-8.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                val delta = table!![pos]
                pos++
                value += -delta
            }
        }
    }

}
