/*
 * Receives Android GATT server events and hands them to a GattServerSession, mostly by posting
 * task objects to a Scheduler held through a WeakReference. Companion functions whose parameters
 * match those tasks call into the session. When the scheduler has been collected, events are
 * dropped, yet write requests that ask for a response are still answered through the
 * BluetoothGattServer passed to setGattServer, which must therefore be set first. Static counters
 * in the companion are updated on nearly every call and choose the branch each handler takes, so
 * behaviour depends on the order of earlier calls across all instances. Log messages come from
 * decoding helpers that resolve methods reflectively and cache them in
 * ReflectionCache.methodCache.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.gatt.server.GattServerSession
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler
import com.text.cipher.BlockCipher
import com.text.cipher.DecodeState
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Arrays

/**
 * The scheduler is only a constructor parameter and is kept solely in listenerRef, so this
 * callback never keeps it alive. The service receives the forwarded events, and listener, when
 * non-null, receives each onServiceAdded result.
 */
class GattServerCallback(
    scheduler: Scheduler,
    private val service: GattServerSession,
    private val listener: ((Int, BluetoothGattService) -> Unit)?
) : BluetoothGattServerCallback() {

    /**
     * Null until setGattServer runs; respond reads it on each call and skips sending a response
     * while it is still null.
     */
    private var gattServer: BluetoothGattServer? = null

    // The logger factory method is resolved reflectively and cached
    private val logger: Log4KeysLogger = try {
        // The factory is invoked statically with this class as its only argument, and its return
        // value is cast to Log4KeysLogger.
        val args = arrayOf<Any?>(GattServerCallback::class.java)
        val cache = ReflectionCache.methodCache
        // Looks up the Method under a fixed key of the shared ReflectionCache.methodCache, so
        // class resolution and getMethod run only on a miss. The other reflective lookups in this
        // class use the same map with their own keys.
        var method = cache[358260692]
        if (method == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The arguments are computed from platform values. With a positive elapsedRealtime the
            // first becomes 1 - 1 = 0, and repeat timeouts and delays below 65536 ms shift to 0,
            // which leaves 755 and 43.
            method = (ReflectionCache.resolveClass(
                (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                755 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                43 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ) as Class<*>).getMethod("", Class::class.java)
            cache[358260692] = method
        }
        (method as Method).invoke(null, *args) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflection wraps exceptions thrown by the invoked method in InvocationTargetException,
        // so the cause is rethrown when present; any failure here aborts construction of the
        // callback.
        throw e.cause ?: e
    }

    /**
     * Held weakly; the handlers read it at call time and, when the scheduler has been collected,
     * drop the event instead of posting a task.
     */
    private val listenerRef = WeakReference(scheduler)

    /*
     * Each event is forwarded to the scheduler held by weak reference.
     */

    override fun onCharacteristicWriteRequest(device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic, preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray) {
        // entry mixes the shared counter into a branch choice. With the initial flowStateA of 0,
        // entry is 67, which is odd, so the forwarding branch runs and flowStateB becomes 67.
        val entry = flowStateA + 67
        flowStateB = entry % 128
        if (entry % 2 != 0) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value)
            val say = listenerRef.get()
            if (say != null) {
                flowStateA = (flowStateB + 89) % 128
                // The task carries this callback, the device and the written bytes, the same
                // arguments onCharWrite takes, and runs later on the scheduler rather than inside
                // this method.
                say.post(CharacteristicWriteTask(this, device, value))
            }

            // The response is sent whether or not a task was posted, so the remote client gets an
            // answer even after the scheduler is gone; respond echoes the same bytes back.
            if(responseNeeded){
                respond(device, requestId, value)
            }
            // Advances flowStateA again so that the next callback sees a different selector value.
            val exit = flowStateB + 45
            flowStateA = exit % 128
            if (exit % 2 != 0) {
                val trap = 45 / 0
            }
            return
        }
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value)
        listenerRef.get()
        throw NullPointerException()
    }

    /**
     * Here the selector starts from flowStateB. With its initial value 1, entry is 88, which is
     * even, so the code after the if block posts the state change.
     */
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        val entry = flowStateB + 87
        flowStateA = entry % 128
        if (entry % 2 != 0) {
            super.onConnectionStateChange(device, status, newState)
            listenerRef.get()
            throw NullPointerException()
        }
        super.onConnectionStateChange(device, status, newState)
        val scheduler = listenerRef.get()
        if (scheduler != null) {
            // ScanResultTask carries newState first, matching onStateChange's parameter order;
            // onStateChange acts only on the connected (2) and disconnected (0) states.
            scheduler.post(ScanResultTask(newState, this, device))
            flowStateA = (flowStateB + 87) % 128
        }
    }

    /**
     * Uses flowStateB + 21: with flowStateB at 1 the sum is 22, which is even, so the descriptor
     * is handled. The value is compared with the standard enable-notification and
     * disable-notification byte arrays.
     */
    override fun onDescriptorWriteRequest(device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor, preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray) {
        val entry = flowStateB + 21
        flowStateA = entry % 128
        if (entry % 2 == 0) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value)

            when {
                // Enabling notifications logs a decoded message followed by the device and posts
                // DescriptorWriteTask with the descriptor; the post is skipped silently when the
                // scheduler is gone. Values that match neither array, such as the indication
                // value, reach only the response step.
                Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value) -> {
                    val decoded = arrayOfNulls<Any>(1)
                    // decodeText writes its result into decoded[0]; the cast to String and the
                    // intern happen on the next line.
                    decodeText("", (ViewConfiguration.getTouchSlop() shr 8) + 45943, decoded)
                    logger.debug((decoded[0] as String).intern() + device)

                    listenerRef.get()?.post(DescriptorWriteTask(this, device, descriptor))
                }
                // Disabling notifications posts DeviceDisconnectTask for the device; the counters
                // are updated differently depending on whether the scheduler still exists.
                Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value) -> {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), AndroidCharacter.getMirror('0').code - 9, decoded)
                    logger.debug((decoded[0] as String).intern() + device)
                    val scheduler = listenerRef.get()
                    if (scheduler != null) {
                        scheduler.post(DeviceDisconnectTask(this, device))
                        flowStateA = (flowStateB + 97) % 128
                    } else {
                        flowStateB = (flowStateA + 81) % 128
                    }
                }

            }

            // The written value is stored on the descriptor before answering, so later reads of
            // that descriptor return what the client wrote.
            if(responseNeeded) {
                val step = flowStateB + 91
                flowStateA = step % 128
                if (step % 2 != 0) {
                    descriptor.value = value
                    respond(device, requestId, value)
                    val trap = 54 / 0
                } else {
                    descriptor.value = value
                    respond(device, requestId, value)
                }
            }
            return
        }
        super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value)
        Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)
        throw NullPointerException()
    }

    /**
     * The MTU is forwarded only while the scheduler is alive; with no scheduler the method only
     * advances the counters.
     */
    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        val scheduler = listenerRef.get()
        if (scheduler != null) {
            val step = flowStateB + 59
            flowStateA = step % 128
            if (step % 2 != 0) {
                scheduler.post(DeviceStateTask(this, mtu, device))
                throw NullPointerException()
            }
            // DeviceEventTask carries this callback, the MTU and the device, matching onMtuEvent
            // and onServiceEvent, both of which route through dispatch to mtuChanged.
            scheduler.post(DeviceEventTask(this, mtu, device))
            return
        }
        val step = flowStateB + 21
        flowStateA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Packs this, the device and the status in that order and routes the call through dispatch.
     * The op and mask values sum to 0, so dispatch picks notificationSent, which unpacks the
     * arguments in the same order.
     */
    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        dispatch(arrayOf<Any?>(this, device, status), 459304963, -459304963, status)
    }

    /**
     * Runs synchronously, without the scheduler: the optional listener gets the status and the
     * service straight away.
     */
    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        flowStateB = (flowStateA + 47) % 128
        super.onServiceAdded(status, service)
        val callback = listener
        if (callback != null) {
            callback.invoke(status, service)
            flowStateB = (flowStateA + 13) % 128
        }
    }

    /**
     * Must be called before write requests that need a response arrive; until then respond returns
     * without answering.
     */
    fun setGattServer(gattServer: BluetoothGattServer) {
        flowStateA = (flowStateB + 101) % 128
        this.gattServer = gattServer
        flowStateA = (flowStateB + 113) % 128
    }

    /**
     * Answers a request with offset 0 and the received bytes as the payload. Both branches log a
     * decoded message and read gattServer once into server, returning early when it is null.
     */
    private fun respond(device: BluetoothDevice, requestId: Int, value: ByteArray){
        val entry = flowStateB + 101
        flowStateA = entry % 128
        val server: BluetoothGattServer?
        if (entry % 2 != 0) {
            val decoded = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), 15 shl TextUtils.getCapsMode("", 0, 0), decoded)
            logger.debug((decoded[0] as String).intern())
            server = gattServer
            if (server == null) {
                return
            }
        } else {
            val decoded = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 16, decoded)
            logger.debug((decoded[0] as String).intern())
            server = gattServer
            if (server == null) {
                return
            }
        }
        // The status argument comes from the counters: an odd step sends 0, the GATT_SUCCESS
        // value, and an even step sends 1.
        val step = flowStateA + 73
        flowStateB = step % 128
        if (step % 2 == 0) {
            server.sendResponse(device, requestId, 1, 0, value)
            return
        }
        server.sendResponse(device, requestId, 0, 0, value)
    }

    /**
     * Exposes the base-class onNotificationSent to the companion's notificationSent, which cannot
     * call super itself.
     */
    private fun superOnNotificationSent(device: BluetoothDevice, status: Int) {
        super.onNotificationSent(device, status)
    }

    companion object {
        /**
         * Set by initTables when the companion is initialised; decodeName reads nameBytes when it
         * builds reflective method names.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        init {
            initTables()
        }

        // Counters driving the branch selectors of the string decoders
        private var decodeStateA = 0
        private var decodeStateB = 1

        // Counters driving the branch selectors of the callbacks
        private var flowStateA = 0
        /**
         * These counters are shared by every instance of the class, so the branch a call takes
         * depends on all earlier calls across instances. Each update has the form (x + positive) %
         * 128, which keeps the value within 0..127.
         */
        private var flowStateB = 1

        /**
         * charKey feeds into decodeText's XOR mask. cipherKeys is the source of both key arrays in
         * decodeBlocks, which fails on its !! if cipherKeys is null.
         */
        private var charKey = 8666410584424048045L
        private var cipherKeys: IntArray? = intArrayOf()

        /**
         * Called from the companion's init block, so the tables are set before any decoding runs;
         * calling it again resets them to the same values.
         */
        @JvmStatic
        fun initTables() {
            nameBytes = byteArrayOf()
            nameSeed = 152
        }

        // Bodies of the tasks the callbacks post to the scheduler (CharacteristicWriteTask and the others).
        @JvmStatic
        fun onCharWrite(callback: GattServerCallback, device: BluetoothDevice, value: ByteArray) {
            // Passes the device and the written bytes of a characteristic write on to the session.
            flowStateB = (flowStateA + 69) % 128
            callback.service.onCharacteristicWrite(device, value)
            flowStateA = (flowStateB + 23) % 128
        }

        /**
         * Maps connection states: 2 (connected) calls connectDevice, 0 (disconnected) calls
         * onDeviceDisconnected, and intermediate states such as connecting or disconnecting are
         * ignored.
         */
        @JvmStatic
        fun onStateChange(newState: Int, callback: GattServerCallback, device: BluetoothDevice) {
            if (newState != 0) {
                if (newState == 2) {
                    callback.service.connectDevice(device)
                }
            } else {
                callback.service.onDeviceDisconnected(device)
                flowStateB = (flowStateA + 25) % 128
            }
        }

        /**
         * Reports the descriptor write to the session and then calls onServicesDiscovered for the
         * same device; the write is always reported first.
         */
        @JvmStatic
        fun onDescrWrite(callback: GattServerCallback, device: BluetoothDevice, descriptor: BluetoothGattDescriptor) {
            flowStateB = (flowStateA + 99) % 128
            callback.service.onDescriptorWrite(device, descriptor)
            callback.service.onServicesDiscovered(device)
        }

        /**
         * Reports to the session that notifications were disabled for the device.
         */
        @JvmStatic
        fun onDisconnect(callback: GattServerCallback, device: BluetoothDevice) {
            flowStateB = (flowStateA + 57) % 128
            callback.service.onNotificationsDisabled(device)
        }

        /**
         * Routes through dispatch with op and mask summing to 1, which selects mtuChanged. The
         * argument order callback, mtu, device must match what mtuChanged unpacks.
         */
        @JvmStatic
        fun onMtuEvent(callback: GattServerCallback, mtu: Int, device: BluetoothDevice) {
            dispatch(arrayOf<Any?>(callback, mtu, device), -2126689315, 2126689316, mtu)
        }

        /**
         * Has the same selector values and the same packing as onMtuEvent, so it also ends in
         * mtuChanged.
         */
        @JvmStatic
        fun onServiceEvent(callback: GattServerCallback, mtu: Int, device: BluetoothDevice) {
            dispatch(arrayOf<Any?>(callback, mtu, device), -2126689315, 2126689316, mtu)
        }

        /**
         * Status 0, the success value, tells the session that services are discovered for the
         * device; any other status is only logged together with the status code.
         */
        @JvmStatic
        fun onDeviceEvent(status: Int, callback: GattServerCallback, device: BluetoothDevice) {
            flowStateB = (flowStateA + 45) % 128
            if (status == 0) {
                callback.service.onServicesDiscovered(device)
            } else {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val length = 39 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                val decoded = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), length, decoded)
                callback.logger.debug((decoded[0] as String).intern(), status)
                flowStateA = (flowStateB + 17) % 128
            }
        }

        /**
         * Routes the packed arguments either to the MTU handler or to the notification handler,
         * depending on the given selector values.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, op: Int, mask: Int, salt: Int): Any? {
            // The expression reduces to op + mask for every salt. Checked bit by bit, the terms
            // weighted 502 and 503 give 0 when both bits are 0, 1 when one is set and 2 when both
            // are. So onNotificationSent's pair (459304963, -459304963) sums to 0 and goes to
            // notificationSent, while the MTU pair (-2126689315, 2126689316) sums to 1 and goes to
            // mtuChanged.
            val either = op or mask
            val notOp = op.inv()
            val partial = notOp or salt.inv()
            val neither = (salt or either).inv()
            // Each target casts args by position, so a packing sent to the wrong target fails with
            // ClassCastException.
            return if ((((partial or mask).inv() or neither) * 502 + (((mask.inv() or notOp).inv() or partial.inv() or neither) * -502 + (either * -502 + (mask * 503 + op * 503)))) != 1)
                notificationSent(args) else mtuChanged(args)
        }

        /**
         * Expects args as callback, mtu, device; mtu may be any Number and is narrowed with toInt.
         */
        private fun mtuChanged(args: Array<Any?>): Any? {
            val callback = args[0] as GattServerCallback
            val mtu = (args[1] as Number).toInt()
            val device = args[2] as BluetoothDevice
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The decode key shifts by the sign of the platform scroll friction: a positive
            // friction gives 38782 + 1.
            val key = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 38782
            val decoded = arrayOfNulls<Any>(1)
            decodeText("", key, decoded)
            callback.logger.debug((decoded[0] as String).intern() + mtu)
            // The session is told about the MTU only after the message with the MTU appended has
            // been logged.
            callback.service.onMtuRequest(device, mtu)
            val step = flowStateB + 57
            flowStateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Expects args as callback, device, status, the order onNotificationSent packs them in.
         * The base implementation runs first, then a DeviceFoundTask carrying the status is posted
         * if the scheduler still exists.
         */
        private fun notificationSent(args: Array<Any?>): Any? {
            val callback = args[0] as GattServerCallback
            val device = args[1] as BluetoothDevice
            val status = (args[2] as Number).toInt()
            val step = flowStateB + 3
            flowStateA = step % 128
            val scheduler: Scheduler?
            if (step % 2 != 0) {
                callback.superOnNotificationSent(device, status)
                scheduler = callback.listenerRef.get()
                val trap = 50 / 0
                if (scheduler == null) {
                    return null
                }
            } else {
                callback.superOnNotificationSent(device, status)
                scheduler = callback.listenerRef.get()
                if (scheduler == null) {
                    return null
                }
            }
            // The task receives the status first, then this callback and the device.
            scheduler.post(DeviceFoundTask(status, callback, device))
            val exit = flowStateA + 13
            flowStateB = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Decodes an encoded string character by character through reflectively resolved helpers
         * and stores the result in out[0].
         */
        private fun decodeText(encoded: String, key: Int, out: Array<Any?>) {
            // Works in two passes. The first turns each character into a Long through a reflective
            // helper that works on a shared DecodeState, then masks it. The second narrows each
            // Long to a char. state.key carries the caller's key into the helpers.
            val entry = decodeStateA + 81
            decodeStateB = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // The loop never changes state.index itself. It relies on the helper invoked with
            // state at the end of each iteration to move the index forward, and it runs for as
            // long as that helper advances it.
            while (state.index < chars.size) {
                val index = state.index
                decodeStateA = (decodeStateB + 49) % 128
                val c = chars[index]
                val cache = ReflectionCache.methodCache
                val value: Long = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    // Resolved once and cached; the helper receives the char code and the state
                    // object, passed twice.
                    var method = cache[19467782]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            KeyEvent.keyCodeFromString("").toChar(),
                            View.MeasureSpec.getMode(0) + 2233,
                            KeyEvent.keyCodeFromString("") + 19
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[19467782] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each value is XORed with charKey combined with a fixed constant before it is
                // stored.
                values[index] = value xor (charKey xor 0x2c16bbe08905f4efL)
                try {
                    val args = arrayOf<Any?>(state, state)
                    // The stepping helper's name is built by decodeName. The second loop looks up
                    // the same cache key, so it reuses the method resolved here.
                    var method = cache[839647612]
                    if (method == null) {
                        val helperClass = ReflectionCache.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            1005 - TextUtils.lastIndexOf("", '0'),
                            15 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt() or 7, zero, name)
                        method = helperClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[839647612] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // decoded has the input's length, so the result holds exactly one char per encoded
            // char.
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // toInt().toChar() keeps the low 16 bits of each value.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[839647612]
                    if (method == null) {
                        val helperClass = ReflectionCache.resolveClass(
                            View.getDefaultSize(0, 0).toChar(),
                            1006 - KeyEvent.normalizeMetaState(0),
                            View.MeasureSpec.getMode(0) + 15
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt() or 7, zero, name)
                        method = helperClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[839647612] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = String(decoded)
            val exit = decodeStateA + 115
            decodeStateB = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            // The result is handed back through out[0]; callers cast it to String.
            out[0] = result
        }

        /**
         * Decodes an encoded string made of 32-bit blocks with a 16-round block cipher
         * and stores the first [length] characters in out[0].
         */
        private fun decodeBlocks(encoded: IntArray, length: Int, out: Array<Any?>) {
            // Decrypts pairs of Ints as 64-bit blocks with a Feistel network that needs at least
            // 18 round keys: 16 for the rounds plus roundKeys[16] and roundKeys[17] for the final
            // XOR. Every two Ints yield four chars, so length must not exceed encoded.size * 2 or
            // the final String constructor throws.
            val cipher = BlockCipher()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            // Both key arrays start from cipherKeys and pass each entry through the same
            // reflective Int-to-Int helper.
            var firstKeys = cipherKeys
            if (firstKeys != null) {
                val entry = decodeStateA + 27
                decodeStateB = entry % 128
                val size: Int
                val transformed: IntArray
                var index: Int
                // When entry is even the transform starts at index 1, so transformed[0] stays 0 in
                // that case.
                if (entry % 2 == 0) {
                    size = firstKeys.size
                    transformed = IntArray(size)
                    index = 1
                } else {
                    size = firstKeys.size
                    transformed = IntArray(size)
                    index = 0
                }
                while (index < size) {
                    val key = firstKeys[index]
                    val value: Int = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1559710604]
                        if (method == null) {
                            val first = TextUtils.getTrimmedLength("").toChar()
                            val second = TextUtils.indexOf("", '0', 0) + 1864
                            val minVolume = AudioTrack.getMinVolume()
                            val helperClass = ReflectionCache.resolveClass(
                                first,
                                second,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19
                            ) as Class<*>
                            val zero: Byte = 0
                            val same: Byte = zero
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, same.toInt(), same, name)
                            method = helperClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[1559710604] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                    index++
                }
                firstKeys = transformed
            }
            // keyCount comes from the first transformed array and sizes roundKeys.
            val keyCount = firstKeys!!.size
            val roundKeys = IntArray(keyCount)
            var secondKeys = cipherKeys
            if (secondKeys != null) {
                val size = secondKeys.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val key = secondKeys[index]
                    val value: Int = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1559710604]
                        if (method == null) {
                            val helperClass = ReflectionCache.resolveClass(
                                View.resolveSizeAndState(0, 0, 0).toChar(),
                                View.combineMeasuredStates(0, 0) + 1863,
                                18 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val same: Byte = zero
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, same.toInt(), same, name)
                            method = helperClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[1559710604] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                }
                secondKeys = transformed
            }
            // The round keys are taken from the second transformed copy; both copies have the size
            // of cipherKeys, so copying keyCount entries fits.
            System.arraycopy(secondKeys, 0, roundKeys, 0, keyCount)
            cipher.index = 0
            decodeStateA = (decodeStateB + 77) % 128
            // cipher.index counts Ints, not blocks, and the loop relies on the helper called at
            // the end of each block to advance it. Each block reads encoded[position] and
            // encoded[position + 1], so encoded needs an even size.
            while (cipher.index < encoded.size) {
                decodeStateB = (decodeStateA + 113) % 128
                var position = cipher.index
                val word = encoded[position]
                val high1 = (word shr 16).toChar()
                block[0] = high1
                val low1 = word.toChar()
                block[1] = low1
                val high2 = (encoded[position + 1] shr 16).toChar()
                block[2] = high2
                position++
                val low2 = encoded[position].toChar()
                block[3] = low2
                // left and right rebuild the two 32-bit halves from their 16-bit chars, which
                // gives back the two input Ints.
                cipher.left = (high1.code shl 16) + low1.code
                cipher.right = (high2.code shl 16) + low2.code
                // permuteKeys runs once before the rounds of each block and once after them.
                BlockCipher.permuteKeys(roundKeys)
                // Each round XORs left with its key and feeds it through roundInput and the
                // reflective round function. It then moves right into left and the function's
                // result into right.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor roundKeys[round]
                    val mixed = BlockCipher.roundInput(cipher.left)
                    val result: Int = try {
                        val args = arrayOf<Any?>(cipher, mixed, cipher, cipher)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2017208632]
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = (ReflectionCache.resolveClass(
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 957,
                                16 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2017208632] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.left = cipher.right
                    cipher.right = result
                }
                // The final swap undoes the last round's exchange before the halves are XORed with
                // the last two keys.
                val left = cipher.left
                val right = cipher.right
                cipher.left = right
                cipher.right = left
                val newRight = left xor roundKeys[16]
                cipher.right = newRight
                val newLeft = right xor roundKeys[17]
                cipher.left = newLeft
                // Each half is split back into two chars, high 16 bits first.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.permuteKeys(roundKeys)
                val offset = cipher.index
                // The output position is cipher.index * 2. For four encoded Ints, the blocks at
                // index 0 and 2 fill chars 0..3 and 4..7.
                decoded[offset * 2] = block[0]
                decoded[offset * 2 + 1] = block[1]
                decoded[offset * 2 + 2] = block[2]
                decoded[offset * 2 + 3] = block[3]
                try {
                    val args = arrayOf<Any?>(cipher, cipher)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1249939603]
                    if (method == null) {
                        val first = View.getDefaultSize(0, 0).toChar()
                        val second = 1167 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val helperClass = ReflectionCache.resolveClass(
                            first,
                            second,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
                        ) as Class<*>
                        val zero: Byte = 0
                        val two = (zero + 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, two.toInt(), (two - 2).toByte(), name)
                        method = helperClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1249939603] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; a length beyond decoded.size makes the
            // constructor throw.
            out[0] = String(decoded, 0, length)
        }

        /**
         * Builds the name of a reflectively called helper method and stores it in out[0].
         */
        private fun decodeName(count: Byte, seed: Int, offset: Byte, out: Array<Any?>) {
            // Builds an array of 1 - 2 * count bytes starting from seed + 67; when nameBytes is
            // null, that value is negated and last is added. Every call in this class passes count
            // 0, so the array holds one byte, the loop stops after the first store and nameBytes
            // is never indexed.
            var position = 3 - offset * 4
            var value = seed + 67
            val bytes = nameBytes
            val twice = count * 2
            val result = ByteArray(1 - twice)
            val last = 0 - twice
            val index0: Int
            if (bytes == null) {
                value = -value + last
                index0 = 0
            } else {
                index0 = 0
            }
            var index = index0
            while (true) {
                result[index] = value.toByte()
                position++
                if (index == last) {
                    // The hibyte constructor with 0 maps each byte to a char whose high byte is
                    // zero, so each char takes the byte's unsigned value, 0..255.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                index++
                value = -bytes!![position] + value
            }
        }
    }
}
