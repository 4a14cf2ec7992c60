package com.assaabloy.mobilekeys.api.ble.scan.session

import com.assaabloy.mobilekeys.api.ble.exception.BleChannel
import com.assaabloy.mobilekeys.api.ble.exception.BleWriter
import com.assaabloy.mobilekeys.api.ble.exception.StateMachineFactory
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionEvent
import com.assaabloy.mobilekeys.api.ble.scan.LockServiceFilter
import com.assaabloy.mobilekeys.api.ble.scan.session.transport.timeout.SessionTimeout
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor

/**
 * Opens the session with a reader the scan found: the session state machine of [StateMachineFactory] over the
 * context's secure session, whose traffic and end are told to the listener.
 */
class SessionFactory(private val stateMachineFactory: StateMachineFactory) {

    fun createSession(
        filter: LockServiceFilter,
        listener: SessionListener,
        executor: HandlerThreadExecutor,
        context: SessionContext
    ): BleSession {
        val channel = stateMachineFactory.create(context.connectionConfig, ListenerWriter(listener), executor, context.readerSession)
        channel.connect()
        return ChannelSession(channel)
    }

    /** Hands what the state machine sends, receives and ends with to the session's listener. */
    private class ListenerWriter(private val listener: SessionListener) : BleWriter {
        override fun writeRaw(data: ByteArray) = listener.onEotReceived(data)

        override fun setListener(connectionEvent: ConnectionEvent) = listener.onSessionTimeout(SessionTimeout(connectionEvent))

        override fun sendBytes(data: ByteArray) = listener.onSendingFragment(data)

        override fun receiveBytes(data: ByteArray) = listener.onFragmentReceived(data)
    }

    /** The session's channel to the reader; closing the session disconnects it. */
    private class ChannelSession(val channel: BleChannel) : BleSession {
        override fun close() {
            if (channel.isOpen) {
                channel.disconnect()
            }
        }
    }
}
