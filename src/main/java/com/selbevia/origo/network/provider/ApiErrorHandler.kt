/*
 * Turns a finished API call into a reader-location error, and also offers a cached reflective call
 * to a static method. onResult maps the HTTP code through OrigoLorvoTorApiErrorCode. It then
 * either parses the response body as JSON into a ProvisioningRecord2 or passes the plain error
 * message to the location handle. The method reads and rewrites the static limit and steps fields
 * of OrigoDataProvider, so each call depends on the values left by earlier calls. invokeCached
 * keeps its resolved Method in ReflectionCache.methodCache, so the lookup runs only while the
 * cache has no entry.
 */
package com.selbevia.origo.network.provider

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import com.google.gson.GsonBuilder
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import com.runtime.reflect.cache.ReflectionCache
import java.lang.reflect.Method
import app.net.ApiClient
import okhttp3.Response
import app.provisioning.ProvisioningRecord2

class ApiErrorHandler(
    val location: OrigoReaderLocationHandle,
    val provider: OrigoDataProvider
) : ApiClient.ResponseHandler {
    override fun onResult(code: Int, response: Response?, errorMessage: String?) {
        // Rolling branch state shared with OrigoDataProvider; an odd step aborts the call
        OrigoDataProvider.limit = (OrigoDataProvider.steps + 13) % 128
        val step = OrigoDataProvider.limit + 43
        OrigoDataProvider.steps = step % 128
        // steps keeps its parity through the two updates above, so this throws exactly when steps
        // was odd on entry; from steps 0, limit becomes 13, step 56 and steps 56.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (response != null) {
            val errorCode =
                OrigoLorvoTorApiErrorCode.origoApiErrorCodeForReaderPSNs(code)
            val body = response.body!!
            // string() consumes the body, so it can be read only once per response.
            val content = body.string()
            val gson =
                GsonBuilder().serializeNulls().create()
            location.onError(errorCode, gson.fromJson(content, ProvisioningRecord2::class.java))
            val nextStep = OrigoDataProvider.limit + 69
            OrigoDataProvider.steps = nextStep % 128
            // With limit 13 from the trace above, nextStep is 82 and steps stays even.
            if (nextStep % 2 != 0) {
                throw NullPointerException()
            }
        } else {
            val errorCode =
                OrigoLorvoTorApiErrorCode.origoApiErrorCodeForReaderPSNs(code)
            // Without a response only the message is passed on, and a null message throws here
            // before onError runs.
            location.onError(errorCode, null, errorMessage!!)
        }
        // Leaves steps at limit plus 67, which is 80 for limit 13.
        OrigoDataProvider.steps = (OrigoDataProvider.limit + 67) % 128
    }

    companion object {
        @JvmField
        val NAME_STEPS = byteArrayOf()

        // Resolves a static (Object, int, int) method once, caches it and invokes it
        @JvmStatic
        fun invokeCached(target: Any?, first: Int, second: Int) {
            try {
                // Arguments are packed in the order of the resolved signature: target, then first,
                // then second.
                val args = arrayOfNulls<Any>(3)
                args[2] = second
                args[1] = first
                args[0] = target
                // The Method is looked up under a fixed integer key, and the resolution below runs
                // only while that key has no entry.
                var method: Any? = ReflectionCache.methodCache.get(-401999538)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val owner = ReflectionCache.resolveClass(
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                        Color.red(0) + 20,
                        TextUtils.getTrimmedLength("") + 1106
                    ) as Class<*>
                    val start: Byte = -1
                    val zero = (start + 1).toByte()
                    // last is zero, so nameBytes holds a single byte and the loop stops on its
                    // first pass, right after writing that byte.
                    val last = zero * 3
                    val steps = NAME_STEPS
                    var stepIndex = start + 4
                    var value = 65 - zero * 3
                    val nameBytes = ByteArray(last + 1)
                    var index = 0
                    while (true) {
                        nameBytes[index] = value.toByte()
                        stepIndex++
                        if (index == last) {
                            // The hibyte constructor widens each byte to a char whose high byte is
                            // zero.
                            val name = java.lang.String(nameBytes, 0).toString()
                            // getMethod finds public methods only, including inherited ones, and
                            // invoke below passes null as the receiver because the method is
                            // static.
                            method = owner.getMethod(
                                name,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methodCache.put(-401999538, method)
                            break
                        }
                        index++
                        value += -steps[stepIndex]
                    }
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Unwraps the InvocationTargetException thrown by invoke, so the caller sees the
                // target method's own exception; other failures propagate as they are.
                throw e.cause ?: e
            }
        }
    }
}
