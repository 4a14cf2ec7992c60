/*
 * Wraps a byte array in a ByteBuffer that shares it, and never returns null.
 */
package app.mapper

import coil.request.Options as ConstantHolder
import java.nio.ByteBuffer

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, holder: ConstantHolder): ByteBuffer =
        ByteBuffer.wrap(data)
}
