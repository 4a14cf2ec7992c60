/*
 * Runs an Android GATT server that adds one primary service per configured code, each holding a
 * characteristic that can notify and take writes without response, and tracks a single peer device
 * at a time in a DeviceConnection. canStart opens the server and adds the services one by one,
 * blocking on a semaphore between adds; canStop closes the server and clears the stored server,
 * callback and UUIDs. GATT events reach the public on* handlers, which all require a stored
 * connection whose device address matches the caller before they drive the BleChannel and report
 * SessionState changes to the listener. Bytes the peer writes go into the channel, and while the
 * channel is open its output is read and sent back as a notification. Log texts and some
 * reflectively called member names are computed at run time from tables and keys kept in the
 * companion objects.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.server

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.exception.BleChannel
import com.assaabloy.mobilekeys.api.ble.core.channel.gatt.uuid.BleConnectionInfo
import com.assaabloy.mobilekeys.api.ble.gattserver.BleSessionHandler
import com.assaabloy.mobilekeys.api.ble.gattserver.GattServerCallback
import com.assaabloy.mobilekeys.api.ble.gattserver.SessionListener
import com.assaabloy.mobilekeys.api.ble.scanning.ConnectionParams
import com.assaabloy.mobilekeys.api.ble.scanning.DeviceSession
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2
import com.assaabloy.seos.access.internal.util.HexUtils
import com.runtime.strings.CharCursor
import com.runtime.strings.CipherState2
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Semaphore
import textutil.TextBuilder

// Looks up a static method once, caches it by key and calls it; a failure is rethrown as its cause when it has one.
private fun invokeHidden(
    key: Int,
    owner: () -> Class<*>,
    name: () -> String,
    parameterTypes: Array<Class<*>>,
    vararg args: Any?
): Any? {
    // The cache is keyed by the caller's integer, so the owner and name lambdas run only on the
    // first call for that key, and later calls reuse the stored Method. The receiver passed to
    // invoke is null, so only static methods can be called this way.
    try {
        val cache = ReflectionCache.methods
        var method = cache.get(key)
        if (method == null) {
            method = owner().getMethod(name(), *parameterTypes)
            cache.put(key, method)
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps an exception thrown by the target method in one whose cause is the
        // original, so rethrowing the cause surfaces the target's own exception. Lookup failures
        // with no cause are rethrown unchanged.
        throw e.cause ?: e
    }
}

open class GattServerSession(schedulerInput: Scheduler, contextInput: Context, listenerInput: SessionListener, connectionParamsInput: ConnectionParams):
    BleSessionHandler(schedulerInput, contextInput, listenerInput, connectionParamsInput) {
    /**
     * The logger comes from a reflectively called static method that takes a Class, given this
     * class. The result is cast, so any other return type makes construction fail with
     * ClassCastException.
     */
    private val logger: Log4KeysLogger = invokeHidden(
        358260692,
        { ReflectionCache.loadClass(0.toChar(), 755, 43) as Class<*> },
        { "" },
        arrayOf<Class<*>>(Class::class.java),
        GattServerSession::class.java
    ) as Log4KeysLogger

    /**
     * This is non-null only between a successful canStart and canStop. notifyDevice and
     * connectDevice do nothing while it is null.
     */
    private var gattServer: BluetoothGattServer? = null
    private var callback: GattServerCallback? = null
    /**
     * Both UUIDs are copied in onDescriptorWrite from the descriptor the peer wrote, so
     * notifications go to whichever of the services added in canStart the peer subscribed on.
     */
    private var serviceUuid: UUID? = null
    private var characteristicUuid: UUID? = null
    /**
     * The one tracked peer. connectDevice sets it, most handlers replace it with a copy, and
     * onDeviceDisconnected clears it.
     */
    private var connection: DeviceConnection? = null
    /**
     * Mirrors the last value passed to setState. onDeviceDisconnected hands it to
     * listener.updateSession before it moves to DISCONNECTED.
     */
    private var sessionState: SessionState = SessionState.CLOSED

    /**
     * Stores the value on the characteristic, then asks the server to send it with confirm set to
     * false, so it goes out as a notification rather than an acknowledged indication. The
     * platform's boolean is logged and returned unchanged.
     */
    open fun notifyCharacteristic(
        gattServerInput: BluetoothGattServer,
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ): Boolean {
        characteristic.value = value
        val notified = gattServerInput.notifyCharacteristicChanged(device, characteristic, false)
        this.logger.debug(decode(26, 733, 15864.toChar()), notified)
        return notified
    }

    override fun canStart(): Boolean {
        // The semaphore starts with zero permits, so each acquire in the loop blocks until the
        // lambda given to GattServerCallback releases one permit. This keeps one addService call
        // pending at a time.
        val latch = Semaphore(0)
        val scheduler = this.scheduler
        val callback = GattServerCallback(scheduler, this) { _, _ -> latch.release() }
        this.callback = callback
        // If openGattServer returns null, false is returned. The new callback stays stored, but
        // gattServer keeps its old value.
        val gattServerInput = this.bluetoothManager.openGattServer(this.context, callback)
        if (gattServerInput == null) {
            this.logger.error(decode(26, 0, 44515.toChar()))
            return false
        }
        this.gattServer = gattServerInput
        this.logger.debug(decode(20, 26, 33620.toChar()) + LoggerFactory2.formatHash(gattServerInput.hashCode()))
        // Each code yields one service. Its UUIDs come from the configured bases and the code as
        // an Int, so three codes give three services, each added and awaited in turn before
        // onStarted.
        for (index in this.connectionParams.codes) {
            val i = index.toInt()
            val serviceUuidInput = BleConnectionInfo.serviceUuid(this.connectionParams.serviceUuidBase(), i)
            val characteristicUuidInput = BleConnectionInfo.characteristicUuid(this.connectionParams.characteristicUuidBase(), i)
            val notificationDescriptorUuid = UUID.fromString(this.connectionParams.descriptorUuid())
            this.logger.debug(decode(9, 46, 49059.toChar()) + serviceUuidInput + decode(17, 55, 34606.toChar()) + characteristicUuidInput + decode(13, 72, 52961.toChar()) + notificationDescriptorUuid)
            callback.setGattServer(gattServerInput)
            // The descriptor is readable and writable so the peer can write it, and its value is
            // preset to the enable-notification bytes.
            val descriptor = BluetoothGattDescriptor(notificationDescriptorUuid, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // PROPERTY_NOTIFY lets the server push channel output, and PROPERTY_WRITE_NO_RESPONSE
            // lets the peer send data without acknowledgements. The writeType set next matches
            // that property.
            val characteristic = BluetoothGattCharacteristic(characteristicUuidInput, BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            characteristic.addDescriptor(descriptor)
            val service = BluetoothGattService(serviceUuidInput, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(characteristic)
            gattServerInput.addService(service)
            // Released by the callback once the service has been added.
            latch.acquire()
        }
        // onStarted fires only after every service add has been awaited. With an empty codes list
        // it fires at once and no service exists.
        this.listener.onStarted()
        return true
    }

    /**
     * This only acts while a server is open, and it returns true either way, so a second call does
     * nothing. The connection field is left as it is here.
     */
    override fun canStop(): Boolean {
        val gattServerInput = this.gattServer
        if (gattServerInput != null) {
            this.logger.debug(decode(21, 85, 16383.toChar()) + LoggerFactory2.formatHash(gattServerInput.hashCode()))
            gattServerInput.close()
            this.gattServer = null
            this.callback = null
            this.serviceUuid = null
            this.characteristicUuid = null
            this.listener.onStopped()
        }
        return true
    }

    /**
     * Rebuilds the stored connection around the same session and channel with the given
     * BluetoothDevice object. Handlers call it only after the address check, so the address never
     * changes through this path.
     */
    private fun setConnection(connection: DeviceConnection, device: BluetoothDevice) {
        this.connection = DeviceConnection.withDevice(connection, device)
    }

    /**
     * Each state change reaches the listener synchronously, before the caller's next step runs.
     */
    private fun setState(state: SessionState) {
        this.sessionState = state
        this.listener.onStateChanged(state)
    }

    /**
     * The channel's open flag picks the direction. An open channel moves to TRANSMIT and its read
     * output is offered to notifyDevice, whose result is ignored. A closed channel moves to
     * RECEIVE and nothing is sent.
     */
    private fun send(channel: BleChannel, deviceAddress: String) {
        if (channel.isOpen()) {
            this.setState(SessionState.TRANSMIT)
            val data = channel.read()
            this.notifyDevice(deviceAddress, data)
        }
        else {
            this.setState(SessionState.RECEIVE)
            this.logger.debug(decode(47, 823, 64492.toChar()))
        }
    }

    /**
     * Whatever its name, this ends the current peer: it cancels the link, sets TIMEOUT, then calls
     * onDeviceDisconnected. Because TIMEOUT is set first, updateSession there receives TIMEOUT
     * before the state becomes DISCONNECTED.
     */
    final override fun onSessionStart() {
        val gattServerInput = this.gattServer
        val connectionInput = this.connection
        if (gattServerInput != null && connectionInput != null) {
            this.logger.debug(decode(19, 340, 63420.toChar()) + connectionInput.device.address)
            gattServerInput.cancelConnection(connectionInput.device)
            this.setState(SessionState.TIMEOUT)
            this.onDeviceDisconnected(connectionInput.device)
            this.connection = null
        } else {
            this.logger.warn(decode(54, 359, 36264.toChar()))
        }
    }

    /**
     * A send happens only when a server exists, the stored session's address equals the given
     * address, and that session is marked subscribed. Otherwise the call logs and returns false.
     */
    private fun notifyDevice(address: String, value: ByteArray): Boolean {
        val gattServerInput = this.gattServer
        if (gattServerInput == null) {
            this.logger.debug(decode(47, 632, 0.toChar()))
            return false
        }
        val connectionInput = this.connection
        if (connectionInput != null && connectionInput.connectionSession.address() == address && connectionInput.connectionSession.isSubscribed()) {
            // The service and characteristic are found by the UUIDs stored alongside the
            // subscribed flag in onDescriptorWrite.
            val characteristic = gattServerInput.getService(this.serviceUuid).getCharacteristic(this.characteristicUuid)
            val device = connectionInput.device
            return this.notifyCharacteristic(gattServerInput, device, characteristic, value)
        }
        this.logger.debug(decode(54, 679, 52366.toChar()), address)
        return false
    }

    /**
     * Any descriptor write from the tracked device counts as a subscription; the written value is
     * not inspected. The characteristic and service UUIDs of that descriptor become the
     * notification target.
     */
    fun onDescriptorWrite(device: BluetoothDevice, descriptor: BluetoothGattDescriptor) {
        val prefix = decode(25, 547, 0.toChar())
        val connectionInput = this.connection
        // Every handler below uses the same guard. With no tracked connection, or with a different
        // device address, it logs an error and ignores the event, so events from stray devices
        // never touch the channel or state.
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        // Setting the flag before SUBSCRIBED is reported means a listener reacting to the state
        // change already sees the session as subscribed.
        connectionInput.connectionSession.setSubscribed(true)
        this.characteristicUuid = descriptor.characteristic.uuid
        this.serviceUuid = descriptor.characteristic.service.uuid
        this.setState(SessionState.SUBSCRIBED)
        this.setConnection(connectionInput, device)
    }

    /**
     * After the tracked peer discovers services, send runs, so channel output that is already
     * available can go out. notifyDevice still declines it unless the peer is subscribed.
     */
    fun onServicesDiscovered(device: BluetoothDevice) {
        this.logger.debug(decode(32, 572, 0.toChar()), device.address)
        val prefix = decode(28, 604, 0.toChar())
        val connectionInput = this.connection
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        this.setConnection(connectionInput, device)
        val channel = connectionInput.channelValue
        this.send(channel, device.address)
    }

    /**
     * Peer data path: the channel is connected, the bytes are written into it, and send then
     * notifies any output the channel has ready. connect is called on every write, not only the
     * first.
     */
    fun onCharacteristicWrite(device: BluetoothDevice, value: ByteArray) {
        val prefix = decode(14, 759, 64480.toChar())
        val connectionInput = this.connection
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        connectionInput.channelValue.connect()
        this.setConnection(connectionInput, device)
        this.logger.debug(decode(16, 773, 27631.toChar()) + HexUtils.toHex(value) + decode(7, 789, 64887.toChar()) + device.address)
        connectionInput.channelValue.write(value)
        val channel = connectionInput.channelValue
        this.send(channel, device.address)
    }

    /**
     * Clearing the subscribed flag makes notifyDevice refuse later sends. The stored UUIDs are
     * kept until canStop.
     */
    fun onNotificationsDisabled(device: BluetoothDevice) {
        val prefix = decode(27, 796, 18188.toChar())
        val connectionInput = this.connection
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        connectionInput.connectionSession.setSubscribed(false)
        this.setConnection(connectionInput, device)
        this.setState(SessionState.UNSUBSCRIBED)
    }

    /**
     * After the usual guard, the MTU value is passed to the channel unchanged.
     */
    fun onMtuRequest(device: BluetoothDevice, mtu: Int) {
        val prefix = decode(10, 870, 47558.toChar())
        val connectionInput = this.connection
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        this.setConnection(connectionInput, device)
        connectionInput.channelValue.setMtu(mtu)
    }

    /**
     * Teardown order matters: the listener first receives the session with the state it had before
     * this call, then the channel is disconnected, DISCONNECTED is reported, and clearing the
     * connection lets connectDevice accept a new peer.
     */
    fun onDeviceDisconnected(device: BluetoothDevice) {
        val prefix = decode(12, 438, 0.toChar())
        val connectionInput = this.connection
        if (connectionInput == null) {
            this.logger.error(TextBuilder.of(prefix).append(decode(33, 450, 0.toChar())).toString())
            return
        }
        if (device.address != connectionInput.device.address) {
            this.logger.error(decode(38, 483, 13523.toChar()) + device.address + decode(26, 521, 0.toChar()) + connectionInput.device.address)
            return
        }
        this.listener.updateSession(connectionInput.connectionSession, this.sessionState)
        connectionInput.channelValue.disconnect()
        this.setState(SessionState.DISCONNECTED)
        this.connection = null
    }

    /**
     * Checks run in this order: listener acceptance, an open server, and whether this device is
     * already tracked. connect is issued before the allow-list and busy checks, so a device
     * refused by those checks is connected and then cancelled through warn.
     */
    fun connectDevice(device: BluetoothDevice) {
        val session = DeviceSession(device.address, device.name)
        if (!this.listener.canAccept(session)) {
            return
        }
        val gattServerInput = this.gattServer
        if (gattServerInput == null) {
            this.logger.warn(decode(60, 106, 0.toChar()))
            return
        }
        val connectionInput = this.connection
        var address: String? = null
        if (connectionInput != null) {
            val bluetoothDevice = connectionInput.device
            if (bluetoothDevice != null) {
                address = bluetoothDevice.address
            }
        }
        // When nothing is tracked, address stays null and does not equal the device address, so
        // the code goes on. A repeat event from the tracked device returns here without side
        // effects.
        if (address == device.address) {
            return
        }
        gattServerInput.connect(device, false)
        val warn = { message: String ->
            this.logger.warn(message)
            gattServerInput.cancelConnection(device)
        }
        if (!this.listener.isAllowed(device.address)) {
            warn(decode(26, 166, 0.toChar()) + device.address +
                        decode(55, 192, 57886.toChar()) + device.address)
            return
        }
        // A second device arriving while one is tracked has its link cancelled, and the existing
        // connection is kept.
        val activeConnection = connection
        if (activeConnection != null) {
            warn(decode(28, 247, 41399.toChar()) + activeConnection.device.address +
                        decode(24, 275, 0.toChar()) + device.address)
            return
        }
        this.logger.debug(decode(13, 299, 0.toChar()) + device.address)
        // The listener supplies the channel. A null channel, or one that does not match the
        // session, gets the link cancelled and nothing stored.
        val channel = this.listener.createSession(session)
        if (channel == null || !channel.matches(session)) {
            warn(decode(28, 312, 0.toChar()) + session.address())
            return
        }
        // This is the only place a fresh connection is created; every other handler copies it with
        // setConnection.
        this.connection = DeviceConnection(session, device, channel)
        this.setState(SessionState.CONNECTED)
    }

    /**
     * Bundles the session, device and channel of one peer. Equality and hashing cover all three
     * fields, and withDevice produces copies that swap only the device.
     */
    class DeviceConnection(private val session: DeviceSession, val device: BluetoothDevice, private val channel: BleChannel) {
        val connectionSession: DeviceSession
            get() {
                return this.session
            }

        override fun toString(): String {
            return decodeText(0, "\u0000\u0000\u0000\u0000", 10631.toChar(), "", "") + this.session +
                    decodeText(0, "\u0000\u0000\u0000\u0000", 50707.toChar(), "", "") + this.device +
                    decodeText(0, "\u0000\u0000\u0000\u0000", 0.toChar(), "", "") + this.channel +
                    ")"
        }

        /**
         * Two connections are equal only when session, device and channel are each equal, checked
         * in that order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else {
                if (other !is DeviceConnection) {
                    return false
                }
                val createdAt2 = other
                if (this.session != createdAt2.session) {
                    return false
                } else if (this.device != createdAt2.device) {
                    return false
                } else {
                    return this.channel == createdAt2.channel
                }
            }
        }

        /**
         * Combines the three hashes with multiplier 31. For example, hashes 1, 2 and 3 give
         * (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var hashCode = this.session.hashCode()
            hashCode = hashCode * 31 + this.device.hashCode()
            hashCode = hashCode * 31 + this.channel.hashCode()
            return hashCode
        }

        val channelValue: BleChannel
            get() {
                return this.channel
            }

        companion object {
            /**
             * These four constants are used only in decodeText, where each is XORed with MIX_MASK.
             */
            private const val MIX_KEY_LONG = 1080560914056155102L
            private const val MIX_KEY_INT = 545066974
            private const val MIX_KEY_CHAR = '\u3810'
            private const val MIX_MASK = 0xefeec6d207d0fdeL
            private val NAME_BYTES: ByteArray = byteArrayOf()

            @JvmStatic
            fun withDevice(connection: DeviceConnection, device: BluetoothDevice): DeviceConnection {
                return create(connection.session, device, connection.channel)
            }

            private fun create(connection: DeviceSession, device: BluetoothDevice, channel: BleChannel): DeviceConnection {
                return DeviceConnection(connection, device, channel)
            }

            // Decodes an encoded text using the key text, the key character and the mixing keys.
            private fun decodeText(shift: Int, table: String, key: Char, data: String, keyText: String): String {
                // The key and table are copied so the inputs are not changed. Before the loop,
                // entry 0 of the key copy is XORed with key and entry 2 of the table copy is
                // raised by shift.
                val keyChars = keyText.toCharArray()
                val dataChars = data.toCharArray()
                val tableChars = table.toCharArray()
                val cursor = CharCursor()
                val mixKey = keyChars.copyOf()
                val mixTable = tableChars.copyOf()
                mixKey[0] = (mixKey[0].code xor key.code).toChar()
                mixTable[2] = (mixTable[2].code + shift.toChar().code).toChar()
                val result = CharArray(dataChars.size)
                cursor.index = 0
                while (cursor.index < dataChars.size) {
                    // Two reflective calls on the cursor supply the table and key indices used for
                    // this step.
                    val first = invokeHidden(
                        -2147178761,
                        { ReflectionCache.loadClass(0.toChar(), 1378, 19) as Class<*> },
                        { lookupName(0, 0, -1) },
                        arrayOf<Class<*>>(Any::class.java),
                        cursor
                    ) as Int
                    val second = invokeHidden(
                        -1346553599,
                        { ReflectionCache.loadClass(0.toChar(), 1530, 18) as Class<*> },
                        { lookupName(0, 2, -1) },
                        arrayOf<Class<*>>(Any::class.java),
                        cursor
                    ) as Int
                    // cursor.index % 4 cycles through the first four key entries; for example,
                    // index 5 uses entry 1.
                    val weighted = mixKey[cursor.index % 4].code * 32718
                    invokeHidden(
                        -1500492389,
                        { ReflectionCache.loadClass(0.toChar(), 2021, 20) as Class<*> },
                        { lookupName(0, 1, -1) },
                        arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                        cursor, weighted, mixTable[first].code
                    )
                    val weightedSecond = mixKey[second].code * 32718
                    val replaced = invokeHidden(
                        -1551595854,
                        { ReflectionCache.loadClass(0.toChar(), 2195, 19) as Class<*> },
                        { "" },
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                        weightedSecond, mixTable[first].code
                    ) as Char
                    // Both working arrays change at index second on every step, so each output
                    // char depends on the chars before it.
                    mixTable[second] = replaced
                    val current = cursor.current
                    mixKey[second] = current
                    val index = cursor.index
                    // The three constant terms do not depend on the index, so together they act as
                    // one fixed mask XORed onto each cursor char and data char. The int and char
                    // terms are cut down by toInt and toChar before they are widened again.
                    val mixed = (current.code xor dataChars[index].code).toLong() xor
                            (MIX_KEY_LONG xor MIX_MASK) xor
                            (MIX_KEY_INT.toLong() xor MIX_MASK).toInt().toLong() xor
                            (MIX_KEY_CHAR.code.toLong() xor MIX_MASK).toInt().toChar().code.toLong()
                    // Only the low 16 bits of the mixed value survive the conversion to Char.
                    result[index] = mixed.toInt().toChar()
                    cursor.index = index + 1
                }
                return String(result)
            }

            // Builds a member name from NAME_BYTES.
            private fun lookupName(count: Int, offset: Int, shift: Int): String {
                var position = shift + 4
                val size = count * 2 + 1
                var value = 116 - offset
                val source = NAME_BYTES
                val out = ByteArray(size)
                var index = 0
                while (true) {
                    position++
                    val next = index + 1
                    out[index] = value.toByte()
                    if (next == size) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    value += -source[position]
                    index = next
                }
            }
        }
    }

    companion object {
        private val NAME_BYTES: ByteArray = byteArrayOf()
        /**
         * Views the bytes as chars, two bytes each in ByteBuffer's default big-endian order, and
         * copies 880 of them. decode reads slices of it by offset and length; the call with offset
         * 870 and length 10 reaches the last slot, 879.
         */
        private val CHAR_TABLE: CharArray = CharArray(880).also { table ->
            ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(table, 0, 880)
        }
        /**
         * TABLE_KEY is passed into every per-char computation in decode, together with the
         * caller's key char.
         */
        private const val TABLE_KEY = -7097890839610126224L

        // Log texts are kept encoded in CHAR_TABLE and decoded on use.
        private fun decode(length: Int, offset: Int, key: Char): String {
            // Two passes: the first turns each table char into a Long through two reflective
            // static calls that mix in the position, TABLE_KEY and key; the second narrows each
            // Long to a char.
            val state = CipherState2()
            val codes = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                val encoded = CHAR_TABLE[offset + position]
                val widened = invokeHidden(
                    -1686882066,
                    { ReflectionCache.loadClass(47457.toChar(), 1149, 19) as Class<*> },
                    { methodName(0, 0, 0) },
                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                    encoded.code
                ) as Long
                codes[position] = invokeHidden(
                    -489853958,
                    { ReflectionCache.loadClass(58377.toChar(), 1021, 18) as Class<*> },
                    { methodName(0, 2, 0) },
                    arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                    widened, state.index.toLong(), TABLE_KEY, key.code
                ) as Long
                // The loop index moves only through this reflective call, so both loops depend on
                // it advancing state.index.
                advance(state)
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                // toInt then toChar keeps only the low 16 bits of each computed code.
                chars[position] = codes[position].toInt().toChar()
                advance(state)
            }
            return String(chars)
        }

        /**
         * Advances the cipher state by passing the same object as both arguments of a reflectively
         * loaded static method.
         */
        private fun advance(state: CipherState2) {
            invokeHidden(
                -1271829362,
                { ReflectionCache.loadClass(0.toChar(), 1286, 27) as Class<*> },
                { methodName(0, 1, 0) },
                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                state, state
            )
        }

        // Builds a member name from NAME_BYTES.
        private fun methodName(start: Int, seed: Int, count: Int): String {
            val source = NAME_BYTES
            // The first byte is seed plus 71, and each later byte adds the next source byte,
            // starting at position 4 minus twice start. With count 0 the output holds one byte and
            // no source byte is read.
            var value = seed + 71
            var position = 4 - start * 2
            val lastIndex = count * 4
            val out = ByteArray(lastIndex + 1)
            var index = 0
            while (true) {
                out[index] = value.toByte()
                if (index == lastIndex) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += source[position]
                position++
            }
        }
    }

}
