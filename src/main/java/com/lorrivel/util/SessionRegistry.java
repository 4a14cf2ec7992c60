/*
 * Static access to one shared SingletonHolder. reset and getState read and write its state under
 * the holder's monitor, which its synchronized getters also use. findKey searches the session
 * manager's registered entries for one whose data matches a byte range.
 */
package com.lorrivel.util;

import app.reflect.ByteArrays;
import app.reflect.DecodeException2;
import app.reflect.StringDecoder;

import java.util.Set;

public final class SessionRegistry {
    public static final SingletonHolder holder;

    static {
        holder = new SingletonHolder(0);
    }

    public static void reset() {
        synchronized (holder) {
            if (SingletonHolder.state == 0) {
                // Resetting a state that is already 0 is rejected with code 2.
                DecodeException2.throwDecodeError((short) 2);
            }
            SingletonHolder.state = 0;
        }
    }

    public static StringDecoder findKey(byte[] buffer, short offset, byte length) {
        // Returns the first key whose data is exactly length bytes long and equal to buffer from
        // offset onward, or null when no key matches.
        for (StringDecoder key : (Set<StringDecoder>) holder.getHelper().entries.keySet()) {
            if (length == key.data.length && ByteArrays.compareRange(offset, (short) 0, (short) length, buffer, key.data) == 0)
                return key;
        }
        return null;
    }

    public static byte getState() {
        synchronized (holder) {
            return SingletonHolder.state;
        }
    }
}
