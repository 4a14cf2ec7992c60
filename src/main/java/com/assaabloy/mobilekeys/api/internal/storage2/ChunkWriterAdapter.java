/*
 * Forwards each handled byte range, with its offset and length, unchanged to the session's static
 * file-system write; INSTANCE is a shared handler.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import com.lorrivel.util.ByteHandler;

final class ChunkWriterAdapter implements ByteHandler {

    public static final ChunkWriterAdapter INSTANCE = new ChunkWriterAdapter();

    public ChunkWriterAdapter() {}

    @Override
    public final void process(byte[] bytes, Short offset, Byte len) {
        SeosSession.writeFileSystemData(bytes, offset, len);
    }
}
