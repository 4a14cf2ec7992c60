/*
 * Adapts the ByteHandler callback to SeosSession.writeData, forwarding each call's bytes, length
 * and flag unchanged through a shared stateless INSTANCE.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import com.lorrivel.util.ByteHandler;

final class ByteSinkAdapter implements ByteHandler {
    public static final ByteSinkAdapter INSTANCE =  new ByteSinkAdapter() ;

    public ByteSinkAdapter() {}

    @Override
    public final void process(byte[] bytes, Short length, Byte flag) {
        SeosSession.writeData(bytes, length, flag);
    }
}
