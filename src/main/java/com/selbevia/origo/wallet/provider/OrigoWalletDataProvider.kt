/*
 * Starts wallet provisioning for an endpoint and turns the wallet server's reply into
 * setup-callback calls. provisionCard hands the wallet id, callback, application properties and
 * endpoint to a new ProvisioningSetup. ProvisioningStatusHandler reads the response header held in
 * a shared Ref and compares its sub-status with strings rebuilt at runtime by its companion's
 * decode. On a match with the first code it starts provisioning on the lorvoTor; otherwise it
 * clears the stored environment and reports failure. ClearEnvironmentNotifier and
 * UnknownErrorNotifier are smaller failure paths, and every failure path skips the callback when
 * it is null.
 */
package com.selbevia.origo.wallet.provider

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import app.provisioning2.ProvisioningSetup
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.wifi.strings.DecodeCursor
import com.wifi.strings.reflect.ReflectionCache
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.sso.response.ResponseHeader
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback

import java.lang.reflect.Method

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import provisioning.EnvironmentStore

/**
 * Adds the user's card to the wallet: [provisionCard] asks the provisioning server for the wallet pass of the
 * endpoint through the endpoint setup's provisioning request, with the wallet's id as its token. The nested classes
 * report the wallet server's answer (its response header's sub-status) to the setup callback.
 */
class OrigoWalletDataProvider(@JvmField val context: Context) {

    /**
     * A fresh ProvisioningSetup is built from this provider's context on each call, so no setup
     * state is kept here between calls.
     */
    fun provisionCard(
        endpoint: EnvironmentStore,
        walletId: String,
        callback: OrigoEndPointSetupCallback?,
        applicationProperties: Array<ApplicationProperty>,
    ) {
        // The argument order differs from provisionCard's: walletId comes first and endpoint last,
        // so a change to either parameter list must keep this mapping.
        ProvisioningSetup(context).beginProvisioning(walletId, callback, applicationProperties, endpoint)
    }

    companion object {
        // Opaque counters that the string-hiding code of the callers steps.
        @JvmField
        var stateIndex = 1

        @JvmField
        var stateCounter = 0
    }

    /**
     * The response header comes through a Ref.ObjectRef, so execute reads whatever element the
     * caller has set by the time it runs rather than a value fixed at construction.
     */
    class ProvisioningStatusHandler (
        private val responseHeaderRef: Ref.ObjectRef<ResponseHeader>,
        private val lorvoTor: OrigoLorvoTorImpl,
        private val callback: OrigoEndPointSetupCallback?,
        private val provider: OrigoWalletDataProvider
    ) {
        fun execute() {
            // isSuccess returns Unit, which is non-null, so the elvis branch below runs only when
            // no header has been stored in the Ref.
            responseHeaderRef.element?.let {
                return@let isSuccess(it.subStatusCode)
            } ?: when (callback) {
                null -> Unit
                else -> {
                    // A missing header counts as an unknown error.
                    val status = SetupStatus.UNKNOWN_ERROR
                    callback.onSetupFailed()
                }
            }
        }

        /**
         * Determines the success or failure behavior based on response status
         *
         * @param subStatusCode data to analyze.
         * @return Unit.
         * */
        private fun isSuccess (
            subStatusCode: String?,
        ): Unit {
            // Each offset in this method works out to 127; here Color.alpha(0) is 0, giving 127 -
            // 0. A null subStatusCode matches none of the decoded codes, so it clears the
            // environment and ends in the unknown-error branch.
            val iss = subStatusCode == decode("", 127 - Color.alpha(0)).intern()
            when(iss) {
                true -> {
                    // On a match, provisioning starts and the method returns without touching the
                    // callback or the stored environment.
                    lorvoTor.initProvision()
                    return
                }
                else -> {
                    // Every other sub-status, including null, first drops the last stored
                    // environment and only then reaches the failure mapping below.
                    lorvoTor.clearLastStoredEnvironment()
                }
            }

            // Branches are tried top to bottom with equals, so the intern calls do not change
            // which branch matches, and if two decoded codes were equal only the first would fire.
            when (subStatusCode)
            {
                // The pressed-state duration shifted right by 16 is 0 for any duration under 65536
                // ms, so the offset is 127.
                decode("", 127 - (ViewConfiguration.getPressedStateDuration() shr 16)).intern() -> when (callback) {
                    null -> Unit
                    else -> {
                        val status = SetupStatus.MULTIPLE_WALLET_NOT_SUPPORTED
                        callback.onSetupFailed()
                    }
                }
                // getPackedPositionChild(0L) is -1 because a packed position with the top bit
                // clear is a group position, so 126 - (-1) gives 127.
                decode("", 126 - ExpandableListView.getPackedPositionChild(0L)).intern() -> when (callback) {
                    null -> Unit
                    else -> {
                        val status = SetupStatus.ISSUANCE_TOKEN_EXPIRED
                        callback.onSetupFailed()
                    }
                }
                // combineMeasuredStates(0, 0) is 0, giving 127.
                decode("", 127 - View.combineMeasuredStates(0, 0)).intern() -> when (callback) {
                    null -> Unit
                    else -> {
                        val status = SetupStatus.INVALID_ISSUANCE_TOKEN
                        callback.onSetupFailed()
                    }
                }
                // elapsedSign() is 1 whenever the time since boot is positive, giving 126 + 1 =
                // 127.
                decode("", elapsedSign() + 126).intern() -> when (callback) {
                    null -> Unit
                    else -> {
                        val status = SetupStatus.INVALID_APPLICATION_ID
                        callback.onSetupFailed()
                    }
                }
                // lengthSign() is 0 for the zero vector it measures, giving 127.
                decode("", lengthSign() + 127).intern() -> when (callback) {
                    null -> Unit
                    else -> {
                        val status = SetupStatus.UNSUPPORTED_REQUEST
                        callback.onSetupFailed()
                    }
                }
                else -> when (callback) {
                    null -> Unit
                    else -> {
                        // Any sub-status not matched above is reported as an unknown error.
                        val status = SetupStatus.UNKNOWN_ERROR
                        callback.onSetupFailed()
                    }
                }
            }
        }

        /**
         * Returns the sign of elapsedRealtimeNanos as -1, 0 or 1; the boot clock counts up from
         * boot, so in practice this yields 1.
         */
        private fun elapsedSign(): Int {
            val elapsed = SystemClock.elapsedRealtimeNanos()
            return if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1
        }

        /**
         * PointF.length(0, 0) is the length of a zero vector, 0.0, so this returns 0.
         */
        private fun lengthSign(): Int {
            val length = PointF.length(0.0F, 0.0F)
            return if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1
        }

        companion object {
            /**
             * Read by decodeName, where each output byte after the first is the previous value
             * minus the next entry.
             */
            private var nameTable: ByteArray? = byteArrayOf()
            /**
             * Source characters for decode's lookup table; its size fixes the table size, and each
             * entry is mapped through a reflectively found helper.
             */
            private val charTable = charArrayOf()
            /**
             * Passed to the reflected seed helper; the seed it returns is subtracted from every
             * looked-up char.
             */
            private const val CHAR_SEED = -2086026275

            /** Decodes an encoded string literal using reflectively resolved helpers. */
            private fun decode(encoded: String, offset: Int): String {
                // Bytes are read back to front below: for three bytes, chars[0] comes from
                // bytes[2] and chars[2] from bytes[0].
                val bytes = encoded.toByteArray(charset(""))
                val cursor = DecodeCursor()
                try {
                    val table = CharArray(charTable.size) { index ->
                        var method = ReflectionCache.cache[-1038436066]
                        // Each helper Method is looked up once and stored in ReflectionCache.cache
                        // under a fixed key, so later lookups skip loadClass and getMethod.
                        if (method == null) {
                            val group = ExpandableListView.getPackedPositionForGroup(0)
                            val type = ReflectionCache.loadClass(
                                ((if (group < 0L) -1 else if (group == 0L) 0 else 1) + 5215).toChar(),
                                19 - KeyEvent.normalizeMetaState(0),
                                411 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                            method = type.getMethod(decodeName(2, 0, 0), Int::class.javaPrimitiveType)
                            ReflectionCache.cache[-1038436066] = method
                        }
                        (method as Method).invoke(null, charTable[index].code) as Char
                    }

                    var seedMethod = ReflectionCache.cache[1098213546]
                    if (seedMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = ReflectionCache.loadClass(
                            Color.argb(0, 0, 0, 0).toChar(),
                            18 - ExpandableListView.getPackedPositionChild(0L),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 634) as Class<*>
                        seedMethod = type.getMethod(decodeName(3, 0, 0), Int::class.javaPrimitiveType)
                        ReflectionCache.cache[1098213546] = seedMethod
                    }
                    // The seed helper is found and cached the same way and called once per decode,
                    // before the loop.
                    val seed = (seedMethod as Method).invoke(null, CHAR_SEED) as Int

                    // The loop relies on the advance helper, invoked with the cursor in both of
                    // its Object slots, to move cursor.index forward; nothing else in the loop
                    // changes it.
                    cursor.length = bytes.size
                    val chars = CharArray(bytes.size)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        // A byte value plus offset must land inside the table; with offset 127,
                        // byte -1 reads entry 126.
                        chars[cursor.index] =
                            (table[bytes[cursor.length - 1 - cursor.index] + offset].code - seed).toChar()
                        var advance = ReflectionCache.cache[-1192437306]
                        if (advance == null) {
                            val group = ExpandableListView.getPackedPositionForGroup(0)
                            val type = ReflectionCache.loadClass(
                                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                18 - (if (group < 0L) -1 else if (group == 0L) 0 else 1),
                                523 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                            advance = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            ReflectionCache.cache[-1192437306] = advance
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    }
                    return String(chars)
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause passes the helper's own exception to the caller, while
                    // throwables without a cause are rethrown as they are.
                    throw e.cause ?: e
                }
            }

            /** Decodes the name of a reflectively resolved helper method. */
            private fun decodeName(base: Int, lengthFactor: Int, start: Short): String {
                // With lengthFactor 0, as every call here passes, out holds one byte and last is
                // 0, so the loop stores value once and returns without reading the table.
                var index = start * 2 + 4
                var value = 111 - base
                val count = lengthFactor * 3
                val out = ByteArray(1 - count)
                val last = 0 - count
                val table = nameTable
                // When nameTable is null, value drops by the index and index moves one on before
                // the loop starts.
                if (table == null) {
                    value -= index
                    index++
                }
                var position = 0
                while (true) {
                    out[position] = value.toByte()
                    if (position == last) {
                        // Each byte is widened with 0xff so values above 127 become chars 128 to
                        // 255 rather than negative codes.
                        return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                    }
                    val step = table!![index]
                    index++
                    value -= step
                    position++
                }
            }
        }

    }

    class ClearEnvironmentNotifier(
        private val lorvoTor: OrigoLorvoTorImpl,
        private val callback: OrigoEndPointSetupCallback?,
        private val status: SetupStatus,
        private val provider: OrigoWalletDataProvider
    ){

        fun execute() {
            // Clearing comes first, so it happens even when callback is null.
            lorvoTor.clearLastStoredEnvironment()
            ;when (callback) {
                null -> Unit
                else -> {
                    callback.onSetupFailed()
                }
            }
        }

    }

    class UnknownErrorNotifier(
        private val callback: OrigoEndPointSetupCallback?,
        private val provider: OrigoWalletDataProvider
        ){
        /**
         * As an extension on CoroutineScope it can only be called with a scope as receiver and
         * from a coroutine; it reports an unknown error unless callback is null.
         */
        suspend fun CoroutineScope.executeSuspend(){
            when (callback) {
                null -> Unit
                else -> {
                    val status = SetupStatus.UNKNOWN_ERROR
                    callback.onSetupFailed()
                }
            }
        }
    }


}
