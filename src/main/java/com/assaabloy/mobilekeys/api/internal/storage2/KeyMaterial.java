package com.assaabloy.mobilekeys.api.internal.storage2;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;

/***
 * Key material as provided by the {@link KeyMaterialSource}: a chunked key
 * and an associated payload.
 */
public final class KeyMaterial {

    private static int flowStep = 1;
    private static int flowState;
    private byte[][] chunks = new byte[0][];
    private byte[] payload = new byte[0];

    /***
     * Create a new instance of the KeyMaterial.
     * @param chunkedKey the chunked plain text key
     * @param payload the payload associated with the given key material
     */
    public KeyMaterial(byte[][] chunkedKey, byte[] payload) {
        this.chunks = ArrayUtils.copy(chunkedKey);
        this.payload = ArrayUtils.copy(payload);
    }

    /***
     * Check if this instance contains key material.
     * @return true if key material is present, otherwise false
     */
    public final boolean hasKey() {
        return (Boolean) dispatchCheck(new Object[]{this}, 1740144500, -1740144499, System.identityHashCode(this));
    }

    public static Object dispatchCheck(Object[] args, int first, int second, int seed) {
        int invertedFirst = ~first;
        int invertedSeed = ~seed;
        int secondOnly = ~(~second | first);
        // The mixed expression equals first + second: 1 checks the chunks, anything else the payload.
        return (secondOnly | seed) * 54
                + ((~(first | invertedSeed) | (~(invertedFirst | seed) | secondOnly)) * 54
                + ((~(invertedFirst | second) | ~(invertedSeed | second)) * -108 + (second * -107 + first * 55)))
                != 1 ? hasPayloadImpl(args) : hasKeyImpl(args);
    }

    /***
     * Get the encoded chunks of key material.
     * @return a copy of the chunked key
     */
    public final byte[][] getChunks() {
        int state = flowState;
        int step = (state & 0xd) + (state | 0xd);
        flowStep = step % 128;
        int parity = step % 2;
        byte[][] chunks = this.chunks;
        byte[][] copy;
        if (parity == 0) {
            copy = ArrayUtils.copy(chunks);
            int trap = 90 / 0;
        } else {
            copy = ArrayUtils.copy(chunks);
        }
        int nextState = flowState;
        flowStep = (((nextState | 0x2b) << 1) - (nextState ^ 0x2b)) % 128;
        return copy;
    }

    /***
     * Check if this instance contains a payload.
     * @return true if a non-empty payload is present, otherwise false
     */
    public final boolean hasPayload() {
        return (Boolean) dispatchCheck(new Object[]{this}, -1331572767, 1331572767, System.identityHashCode(this));
    }

    /***
     * Get the optional payload of this key material.
     * @return a copy of the payload
     */
    public final byte[] getPayload() {
        int step = flowStep;
        flowState = ((step & 0x3f) + (step | 0x3f)) % 128;
        byte[] bytes = ArrayUtils.copy(payload);
        int state = flowState;
        int next = ((state | 5) << 1) - (state ^ 5);
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    private static Object hasPayloadImpl(Object[] args) {
        boolean result = false;
        KeyMaterial keyMaterial = (KeyMaterial) args[0];
        int step = flowStep;
        int next = step + 59;
        flowState = next % 128;
        int parity = next % 2;
        byte[] payload = keyMaterial.payload;
        if (parity != 0) {
            throw null;
        }
        if (payload != null && payload.length > 0) {
            step += 43;
            flowState = step % 128;
            return step % 2 == 0 ? true : result;
        }
        return Boolean.FALSE;
    }

    private static Object hasKeyImpl(Object[] args) {
        KeyMaterial keyMaterial = (KeyMaterial) args[0];
        int step = flowState + 77;
        int next = step % 128;
        flowStep = next;
        int parity = step % 2;
        byte[][] chunks = keyMaterial.chunks;
        if (parity == 0) {
            throw null;
        }
        if (chunks != null) {
            int secondStep = (next ^ 0x47) + ((next & 0x47) << 1);
            int state = secondStep % 128;
            flowState = state;
            int secondParity = secondStep % 2;
            int length = chunks.length;
            if (secondParity != 0) {
                throw null;
            }
            if (length > 0) {
                flowStep = ((state & 0x27) + (state | 0x27)) % 128;
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
