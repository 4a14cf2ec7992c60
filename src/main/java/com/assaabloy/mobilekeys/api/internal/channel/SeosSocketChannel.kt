package com.assaabloy.mobilekeys.api.internal.channel

import android.net.Uri
import com.assaabloy.mobilekeys.api.SeosResource
import com.assaabloy.mobilekeys.api.SeosResourceException
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * An implementation of a SEOS resource that communicates with the provided URI over a socket connection.
 */
internal class SeosSocketChannel(
    private val networkParameters: NetworkParameters,
    private val serverUri: Uri
) : SeosResource {

    private val socket = Socket().apply {
        soTimeout = networkParameters.packetTimeout()
    }

    private val readBuffer = ByteArray(1024 * 1024)

    /**
     * Tries to connect to the provided URI.
     *
     * If the call fails a [SeosResourceException] will be thrown.
     */
    override fun open() {
        try {
            val address = InetSocketAddress(serverUri.host!!, serverUri.port)
            socket.connect(address, networkParameters.connectionTimeout())
        } catch (e: Exception) {
            when (e) {
                is IOException, is SocketTimeoutException -> {
                    throw SeosResourceException("", e)
                }
                else -> throw e
            }
        }
    }

    /**
     * Closes the socket connection.
     *
     * If this call fails a [SeosResourceException] will be thrown.
     */
    override fun close() {
        try {
            socket.close()
        } catch (e: IOException) {
            throw SeosResourceException("", e)
        }
    }

    /**
     * Reads an [ApduCommand] from the reader over Socket.
     *
     * @exception SeosResourceException on failure
     * @return the [ApduCommand] received from the Socket, or null if the stream has ended
     */
    override fun read(): ApduCommand? {
        val byteCount = try {
            socket.getInputStream().read(readBuffer)
        } catch (e: Exception) {
            when (e) {
                is IOException, is SocketTimeoutException -> {
                    throw SeosResourceException("", e)
                }
                else -> throw e
            }
        }
        if (byteCount == -1) return null
        val apduCmd = readBuffer.copyOfRange(0, byteCount)
        return ApduCommand.parse(apduCmd)
    }

    /**
     * Writes an [ApduResult] to the reader over Socket.
     *
     * @exception SeosResourceException on failure
     * @param result the [ApduResult] to send
     */
    override fun write(result: ApduResult) {
        try {
            socket.getOutputStream().write(result.toBytes())
        } catch (e: IOException) {
            throw SeosResourceException("", e)
        }
    }
}
