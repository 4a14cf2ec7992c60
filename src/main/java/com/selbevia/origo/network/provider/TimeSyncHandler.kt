/*
 * Checks an API response for skew between server and local time, then reports a result code to an
 * IpDataProvider.ErrorCallback. Each header whose name matches a stored key has its value parsed
 * as a timestamp. That timestamp is compared with the current time, within a tolerance read from
 * SecurePrefs, and the outcome is written back to SecurePrefs as a boolean. A value outside the
 * window is reported to OrigoApiClient and ends processing with
 * ORIGO_INTERNAL_IP_INVALID_DATE_TIME. Otherwise a 202 response may be swapped for the status code
 * in its JSON body before the code is mapped and delivered.
 */
package com.selbevia.origo.network.provider

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import com.google.gson.GsonBuilder
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes
import app.net.ApiClient
import okhttp3.Response
import app.provisioning.ProvisioningResult
import app.util2.ReaderHelper

class TimeSyncHandler(val listener: IpDataProvider.ErrorCallback) :
    ApiClient.ResponseHandler {
    override fun onResult(
        code: Int, response: Response?, errorMessage: String?
    ) {
        // Starts as the HTTP code and, for a 202 with a readable body, becomes the status code
        // parsed from that body.
        var degenerateCode = code
        if (response != null) {
            val iterator = response.headers.iterator()
            // Headers are scanned first, and the final notification runs only after the iterator
            // is exhausted, unless a header fails the time check.
            while (true) {
                if (!iterator.hasNext()) {
                    val body = response.body
                    if (degenerateCode == 202) {
                        // branchCounter is written only on the 202 path with a non-null body.
                        var step = (IpDataProvider.branchCounter + 71) % 128
                        if (body != null) {
                            step += 55
                            IpDataProvider.branchCounter = step % 128
                            // OkHttp reports contentLength as -1 when the length is unknown, so
                            // such a body falls through to JSON parsing instead of reporting no
                            // error.
                            if (body.contentLength().toInt() == 0) {
                                IpDataProvider.ErrorCallback.Defaults.notifyError(
                                    listener,
                                    OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_NO_ERROR
                                )
                                break
                            }
                        }
                    }
                    if (degenerateCode == 202) {
                        val gson = GsonBuilder().serializeNulls().create()
                        // string() consumes the body, and the status code from ProvisioningResult
                        // replaces 202 for the mapping below.
                        degenerateCode = gson.fromJson(body!!.string(), ProvisioningResult::class.java).getStatusCode()
                    }
                    IpDataProvider.ErrorCallback.Defaults.notifyError(
                        listener,
                        OrigoInternalIPApiErrorCodes.forCode(arrayOf<Any>(degenerateCode))
                    )
                    break
                }
                val pair = iterator.next()
                val first = pair.first
                val headerKey = arrayOfNulls<Any>(1)
                IpDataProvider.unpackString("", true, intArrayOf(), headerKey)
                // Header names are compared without regard to case, matching HTTP header
                // semantics.
                if (first.equals((headerKey[0] as String).intern(), ignoreCase = true)) {
                    val timeStringA = ReaderHelper.trimEnvelope(pair.second)
                    val time = SystemClock.elapsedRealtimeNanos()
                    val patternOffset = (if (time < 0L) -1 else if (time == 0L) 0 else 1) - 1
                    val pattern = arrayOfNulls<Any>(1)
                    IpDataProvider.unscrambleString("", patternOffset, pattern)
                    val apiEnvelopeTimestamp = ReaderHelper.parseTime(timeStringA, (pattern[0] as String).intern())
                    val secondsThing = ReaderHelper.nowAsEpochMillis()
                    val toleranceKey = arrayOfNulls<Any>(1)
                    IpDataProvider.unpackString("", true, intArrayOf(), toleranceKey)
                    // The tolerance falls back to 600000 when the preference is missing.
                    val timeApi = SecurePrefs.PrefsStore.getLong((toleranceKey[0] as String).intern(), 600000L)
                    // Accepts when now lies within the tolerance on either side of the header
                    // time: with timestamp 1000000 and tolerance 600000, now 1500000 passes and
                    // 1700000 fails.
                    if (secondsThing <= timeApi + apiEnvelopeTimestamp && apiEnvelopeTimestamp - timeApi <= secondsThing) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val validOffset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                        val validKey = arrayOfNulls<Any>(1)
                        IpDataProvider.unscrambleString("", validOffset, validKey)
                        SecurePrefs.PrefsStore.putBoolean((validKey[0] as String).intern(), false)
                        // A matching header inside the window records false and moves on, so any
                        // later matching header is checked as well.
                        continue
                    }
                    val length = PointF.length(0.0f, 0.0f)
                    val invalidOffset = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                    val invalidKey = arrayOfNulls<Any>(1)
                    IpDataProvider.unscrambleString("", invalidOffset, invalidKey)
                    // Flags the skew in SecurePrefs before it is reported, so the flag is set even
                    // if the report call fails.
                    SecurePrefs.PrefsStore.putBoolean((invalidKey[0] as String).intern(), true)
                    val apiClient = OrigoApiClient.getInstance()
                    val builder = StringBuilder(64)
                    val prefixOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1
                    val prefix = arrayOfNulls<Any>(1)
                    IpDataProvider.unscrambleString("", prefixOffset, prefix)
                    val timeInSeconds = builder.append((prefix[0] as String).intern()).append(apiEnvelopeTimestamp)
                    val argb = Color.argb(0, 0, 0, 0)
                    val separator = arrayOfNulls<Any>(1)
                    IpDataProvider.unscrambleString("", argb, separator)
                    // The report carries the header timestamp and the local time, each preceded by
                    // a string taken from IpDataProvider.
                    apiClient.reportInvalidDateTime(
                        timeInSeconds.append((separator[0] as String).intern()).append(secondsThing).toString()
                    )
                    IpDataProvider.ErrorCallback.Defaults.notifyError(
                        listener,
                        OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_INVALID_DATE_TIME
                    )
                    // Stops at the first out-of-window header, so the 202 handling after the loop
                    // is skipped.
                    break
                }
            }
        } else {
            val codes = OrigoInternalIPApiErrorCodes.forCode(arrayOf<Any>(code))
            // Without a response the raw HTTP code is mapped, and a null message throws here
            // before the listener is called.
            this.listener.onError(codes, errorMessage!!)
        }
        // Branch counter check; an odd value raises ArithmeticException
        if ((IpDataProvider.branchCounter + 111) % 2 != 0) {
            val trap = 12 / 0
        }
    }
}
