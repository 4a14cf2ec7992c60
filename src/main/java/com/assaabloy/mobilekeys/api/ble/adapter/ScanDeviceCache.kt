/*
 * Keeps a cache of scanned BLE devices keyed by address, built or refreshed from each scan result
 * through addOrUpdate, and tells a ModeChangeListener and a DeviceListener how the set changes. A
 * running count of pending devices is updated on insert, on change and on eviction, and drives the
 * pending or no-pending callback after every update. A ReschedulingTask on the given Scheduler is
 * built over an ExpiringDeviceMap that is handed evictExpired as its callback. scheduleCleanup
 * starts or restarts that task, and stopCleanup cancels it. Subclasses supply how devices are
 * created and merged, and the companion helpers build log messages through methods looked up by
 * reflection and cached in ReflectionCache.
 */
package com.assaabloy.mobilekeys.api.ble.adapter

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.device.scan.cache.advertisement.AdvertisementPackage
import com.assaabloy.mobilekeys.api.ble.device.scan.cache.advertisement.VendorDataParser
import com.assaabloy.mobilekeys.api.ble.device.scan.cache.listener.DeviceListener
import com.assaabloy.mobilekeys.api.ble.device.scan.cache.listener.ModeChangeListener
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduler.ReschedulingTask
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler
import com.codec.text.CharCursor
import com.codec.text.CharDecoder
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Subclasses fix the concrete device type. createDevice builds an entry for an unseen address, and
 * mergeDevice adjusts the instance that callers and listeners receive.
 */
internal abstract class ScanDeviceCache<T : BleDeviceInfo>(
    private val settings: ScanListener,
    scheduler: Scheduler,
    private val listener: DeviceListener,
    private val scanController: ModeChangeListener
) {
    // number of cached devices whose advertisement has the pending flag set
    private var pendingCount = 0

    // the logger factory method is looked up reflectively
    private val logger: Log4KeysLogger = try {
        // The reflected Method is cached in ReflectionCache.methods under a fixed key, so the
        // class load and getMethod run only when that key is still empty.
        val methods = ReflectionCache.methods
        var method = methods[358260692]
        if (method == null) {
            method = (ReflectionCache.loadClass(
                KeyEvent.keyCodeFromString("").toChar(),
                ExpandableListView.getPackedPositionType(0L) + 755,
                View.combineMeasuredStates(0, 0) + 43
            ) as Class<*>).getMethod("", Class::class.java)
            methods[358260692] = method
        }
        (method as Method).invoke(null, ScanDeviceCache::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflection wraps failures of the invoked method. Throwing the cause passes the original
        // exception to the caller and falls back to the caught one when there is none.
        throw e.cause ?: e
    }

    /**
     * LinkedHashMap keeps first-seen order, and the synchronized wrapper guards each single map
     * operation. The same map instance is passed to ExpiringDeviceMap below.
     */
    private val devices: MutableMap<String, T> = Collections.synchronizedMap(LinkedHashMap())
    private val expiringDevices: ExpiringDeviceMap<T> = ExpiringDeviceMap(devices, ::evictExpired)

    /**
     * The cleanup period is read from settings once, at construction. startCleanup later reads it
     * back through delayMillis.
     */
    private val cleanupTask: ReschedulingTask<Any?> =
        ReschedulingTask(scheduler, expiringDevices, settings.scanCleanupInterval())
    /**
     * The parser is built once with the default vendor data from settings and reused for every
     * scan result.
     */
    private val vendorDataParser = VendorDataParser(settings.defaultAdvertisementVendorData())

    /**
     * Only the task is cancelled. Cached devices and the pending count stay as they are until the
     * next eviction or clear.
     */
    fun stopCleanup() {
        cleanupTask.pending = false
        cleanupTask.scheduler.remove(cleanupTask)
    }

    /**
     * Clears the payload and marks the task pending before replaceDelayed hands it to the
     * scheduler again with the stored interval.
     */
    private fun startCleanup() {
        val interval = cleanupTask.delayMillis
        cleanupTask.payload = null
        cleanupTask.pending = true
        cleanupTask.scheduler.replaceDelayed(cleanupTask, interval)
    }

    fun getSortedDevices(): List<T> {
        return sortedDevices()
    }

    /**
     * Returns a new sorted list ordered by DeviceComparator rather than by the map's insertion
     * order.
     */
    private fun sortedDevices(): List<T> {
        return devices.values.sortedWith(DeviceComparator())
    }

    /**
     * Walks every value and compares address() case-insensitively instead of using the map key, so
     * a key that differs only in letter case still matches. Returns the first match in insertion
     * order, or null.
     */
    fun findDeviceByAddress(mac: String): T? {
        return devices.values.firstOrNull { it.address().equals(mac, ignoreCase = true) }
    }

    /**
     * The counter is reset because no devices remain to be pending. No listener is told, and
     * cleanup keeps its schedule.
     */
    fun clearDevices() {
        devices.clear()

        pendingCount = 0
    }

    /**
     * Parses the record, inserts or refreshes the entry, keeps pendingCount in step, and then
     * sends callbacks in a fixed order: devices found, then pending state, then added or updated.
     * Returns the merged device.
     */
    fun addOrUpdate(scanResult: ScanResult2): T {
        // Read before any insert, so only the call that adds the first device into an empty map
        // triggers onDevicesFound.
        val wasEmpty = devices.isEmpty()

        val mac = scanResult.address
        var created = false

        // A copy of the scan record goes to the parser, so parsing cannot change the array held by
        // scanResult.
        val advertisementPackage = vendorDataParser.parse(scanResult.scanRecord.copyOf())
        var device = devices[mac]
        if (device == null) {
            device = createDevice(mac, advertisementPackage)

            // A new device is counted from the package createDevice gave it. The transition check
            // below is then skipped because created is true.
            if (device.getAdvertisementPackage().status().pending) pendingCount++

            devices[mac] = device
            created = true
        }

        // Compares the cached pending flag with the fresh one before update runs. For example, if
        // the count is 2 and a device goes from pending to not pending, the count drops to 1. If
        // the device goes the other way, the count rises to 3. An unchanged flag leaves the count
        // alone.
        if (!created && device.getAdvertisementPackage().status().pending != advertisementPackage.status().pending) {
            if (advertisementPackage.status().pending) {
                pendingCount++
            } else if (device.getAdvertisementPackage().status().pending) {
                pendingCount--
            }
        }
        // The RSSI sensitivity is read from settings on each call, not cached.
        device.update(scanResult, advertisementPackage, settings.rssiSensitivity())

        // The message text comes from decodeString. Its seed is 1 because
        // View.MeasureSpec.getSize(0) is 0.
        if (wasEmpty) {
            val message = arrayOfNulls<Any>(1)
            decodeString("", View.MeasureSpec.getSize(0) + 1, message)
            logger.debug((message[0] as String).intern())
            scanController.onDevicesFound()
        }

        // Sent on every call, not only when the count changes, so the controller receives repeated
        // notices while a state holds.
        if (pendingCount > 0)
            scanController.onPendingDevicePresent()
        else
            this.scanController.onNoPendingDevice()

        // The merged instance is what listeners and the caller receive. The map keeps the instance
        // created or fetched above.
        device = mergeDevice(device)

        if (created)
            listener.onDeviceAdded(device)
        else
            listener.onDeviceUpdated(device)

        return device
    }

    /**
     * The cutoff is now minus the scan timeout. For example, with now at 10000 and a timeout of
     * 3000, every device for which hasExpired(7000) is true is removed.
     */
    fun evictExpired(now: Long) {
        val wasEmpty = devices.isEmpty()
        val lastScanTime = now - settings.scanTimeout()
        // removeAll on the entry set deletes from the backing map. Each removed pending device
        // lowers pendingCount so the counter matches what remains.
        devices.entries.removeAll {
            val expired = it.value.hasExpired(lastScanTime)
            if (expired && it.value.getAdvertisementPackage().status().pending) pendingCount--
            expired
        }

        // onDevicesLost fires only when this eviction empties a map that had devices. Emptying
        // through clearDevices never triggers it.
        if (devices.isEmpty() && !wasEmpty) {
            val message = arrayOfNulls<Any>(1)
            decodeTable(
                38 - TextUtils.indexOf("", '0'),
                -1 - ExpandableListView.getPackedPositionChild(0L),
                (46677 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                message
            )
            logger.debug((message[0] as String).intern())
            scanController.onDevicesLost()
        }
    }

    // stops the periodic cleanup and schedules it again
    fun scheduleCleanup() {
        cleanupTask.pending = false
        cleanupTask.scheduler.remove(cleanupTask)
        startCleanup()
    }

    /**
     * Called only for an address not yet in the map. The returned device's package decides whether
     * the pending count rises.
     */
    internal abstract fun createDevice(address: String, advertisementPackage: AdvertisementPackage): T
    /**
     * Called after every update, whether the device is new or cached.
     */
    internal abstract fun mergeDevice(device: T): T

    companion object {
        private const val STRING_KEY = 8513248961062000050L
        private const val TABLE_KEY = 2622081270542917151L
        private val encodedTable = charArrayOf()
        private val nameTable: ByteArray? = byteArrayOf()

        // decodes an encoded string literal, the first four characters being the key
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // A null input gives a null array to CharDecoder.decode. The first four decoded
            // characters serve as the key, and each later one is mixed with key character position
            // % 4.
            val chars = encoded?.toCharArray()
            val decoder = CharDecoder()
            val decoded = CharDecoder.decode(STRING_KEY xor 0x28fcb50c7cf4d4cbL, chars, seed)
            decoder.index = 4
            // Nothing in this method increments decoder.index. The loop ends only because the
            // second reflected call, which receives the decoder, changes it.
            while (decoder.index < decoded.size) {
                val position = decoder.index
                val offset = position - 4
                decoder.offset = offset
                // The mixed value, the offset past the key and STRING_KEY go to the first
                // reflected method, whose Char result replaces the character in place.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val methods = ReflectionCache.methods
                decoded[position] = try {
                    var method = methods[-255104783]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (64683 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            TextUtils.getTrimmedLength("") + 1586,
                            19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), second, (second - 2).toShort(), name)
                        method = owner.getMethod(
                            name[0] as String,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        methods[-255104783] = method
                    }
                    (method as Method).invoke(null, mixed, offset.toLong(), STRING_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    var method = methods[1413830415]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = ReflectionCache.loadClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            1864 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), second, second.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[1413830415] = method
                    }
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four key characters are dropped, so the result is four characters shorter than
            // the decoded array.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // builds a method name from the name table
        private fun methodName(start: Int, base: Byte, count: Short, out: Array<Any?>) {
            var value = 121 - base
            // A count of 0 gives a single byte, and the loop returns before it reads the table.
            val size = count * 3 + 1
            var position = start + 4
            val table = nameTable
            val bytes = ByteArray(size)
            var index = 0
            if (table == null) {
                value += size
            }
            while (true) {
                position++
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // The deprecated String(byte[], hibyte) constructor with hibyte 0 turns each
                    // byte into a character with a zero high byte.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += table!![position]
                index = next
            }
        }

        // decodes a string of the given length from the encoded character table
        private fun decodeTable(length: Int, start: Int, key: Char, out: Array<Any?>) {
            // Runs two passes. The first fills values through three reflected calls per position.
            // The second narrows each value to a character. Both loops depend on a reflected call
            // that receives the cursor to move cursor.index.
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // Characters are read from encodedTable starting at start, so start + length must
                // stay within the table.
                val encodedChar = encodedTable[start + position]
                val methods = ReflectionCache.methods
                val mixed = try {
                    var method = methods[-1686882066]
                    if (method == null) {
                        val ownerKey = (View.resolveSize(0, 0) + 47457).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.loadClass(
                            ownerKey,
                            1149 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        ) as Class<*>
                        val first: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), (first.toInt() and 0x32).toByte(), 0, name)
                        method = owner.getMethod(name[0] as String, Integer.TYPE)
                        methods[-1686882066] = method
                    }
                    (method as Method).invoke(null, encodedChar.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = cursor.index.toLong()
                values[position] = try {
                    var method = methods[-489853958]
                    if (method == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 58376).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1022,
                            18 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>
                        val first: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), (first.toInt() and 0x30).toByte(), 0, name)
                        method = owner.getMethod(
                            name[0] as String,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            Integer.TYPE
                        )
                        methods[-489853958] = method
                    }
                    (method as Method).invoke(null, mixed, index, TABLE_KEY, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    var method = methods[-1271829362]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.loadClass(
                            (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            1286 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            28 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        ) as Class<*>
                        val first: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), (first.toInt() and 0x31).toByte(), 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-1271829362] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // toInt then toChar keeps only the low 16 bits of each computed long.
                chars[position] = values[position].toInt().toChar()
                try {
                    val methods = ReflectionCache.methods
                    // The same cache key as the first pass's third call is used, so once either
                    // lookup has run, both loops invoke the same cached method.
                    var method = methods[-1271829362]
                    if (method == null) {
                        val ownerKey = ExpandableListView.getPackedPositionType(0L).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.loadClass(
                            ownerKey,
                            1287 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            TextUtils.getTrimmedLength("") + 27
                        ) as Class<*>
                        val first: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        methodName(first.toInt(), (first.toInt() and 0x31).toByte(), 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-1271829362] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string is exactly length characters long and is returned through out[0], like
            // the other helpers.
            out[0] = String(chars)
        }
    }
}
