/*
 * Specialises SyncSession with the same eight collaborators that StateMachineFactory supplies.
 * When the session starts, it arms the CONNECT task of the ConnectionStateMachine that
 * SyncSession.dispatch returns for this session. Because completeConnect throws
 * BleRuntimeException while that task is pending, starting twice before the task is delivered or
 * cancelled fails.
 */
package com.assaabloy.mobilekeys.api.ble.session;

import com.assaabloy.mobilekeys.api.ble.exception.BleConnectionConfig;
import com.assaabloy.mobilekeys.api.ble.exception.BleWriter;
import com.assaabloy.mobilekeys.api.ble.exception.SessionProvider;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.Encoder;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.MessageAssembler;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.OutboundQueue;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.SyncSession;
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionStateMachine;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

public final class StateMachine extends SyncSession {
    public StateMachine(BleWriter writer,
                        Encoder encoder,
                        SessionProvider sessionProvider,
                        Scheduler scheduler,
                        BleConnectionConfig config,
                        MessageAssembler assembler,
                        OutboundQueue outboundQueue,
                        ConnectionStateMachine connectionStateMachine) {
        // Passes every argument to SyncSession unchanged and in the same order.
        super(writer, encoder, sessionProvider, scheduler, config, assembler, outboundQueue, connectionStateMachine);
    }

    /**
     * The dispatch result is cast to ConnectionStateMachine, so any other return type fails with
     * ClassCastException before completeConnect is reached.
     */
    @Override
    public final void onStart() {
        ((ConnectionStateMachine) SyncSession.dispatch(new Object[]{this}, 1113149002, -1113149001, System.identityHashCode(this))).completeConnect();
    }
}
