/*
 * Wraps a byte array together with its protection type so it can be passed anywhere a
 * ProtectedPayload is expected.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2

import com.secure.payload.ProtectedPayload

open class ProtectedData(private val data: ByteArray, private val protection: ProtectedPayload.ProtectionType) :
    ProtectedPayload {
    override fun data(): ByteArray {
        return data
    }

    override fun protectionType(): ProtectedPayload.ProtectionType {
        return protection
    }
}
