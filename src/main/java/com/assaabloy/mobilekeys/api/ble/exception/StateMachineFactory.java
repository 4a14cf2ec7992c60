/*
 * Builds a BLE channel as a StateMachine that wraps the caller's writer, scheduler, config and
 * session provider. The encoder, message assembler, outbound queue and ConnectionStateMachine are
 * created here. The result is returned as the BleChannel interface.
 */
package com.assaabloy.mobilekeys.api.ble.exception;

import com.assaabloy.mobilekeys.api.ble.session.StateMachine;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.Encoder;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.MessageAssembler;
import com.assaabloy.mobilekeys.api.ble.link.exception.session.message.OutboundQueue;
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionStateMachine;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;

public final class StateMachineFactory {
    /**
     * The only constructor sets this to false, and create does not read it.
     */
    private final boolean enabled;

    public StateMachineFactory() {
        this.enabled = false;
    }

    public final BleChannel create(BleConnectionConfig config,
                                   BleWriter writer,
                                   Scheduler scheduler,
                                   SessionProvider sessionProvider) {
        // Each call builds new helper objects, so two channels never share an encoder, assembler,
        // queue or connection state machine.
        BleChannel channel = new StateMachine(writer,
                new Encoder(),
                sessionProvider,
                scheduler,
                config,
                new MessageAssembler(),
                new OutboundQueue(),
                new ConnectionStateMachine());
        return channel;
    }
}
