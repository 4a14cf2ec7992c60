package com.assaabloy.mobilekeys.api.internal.channel

import android.net.Uri
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The socket channel connects to the host and port of its server URI. */
@RunWith(RobolectricTestRunner::class)
class SeosSocketChannelTest {

    @Test
    fun opensAServerUriWithAPath() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val channel = SeosSocketChannel(NetworkParameters.defaults(), Uri.parse("tcp://127.0.0.1:${server.localPort}/"))
            channel.open()
            server.accept().close()
            channel.close()
        }
    }
}
