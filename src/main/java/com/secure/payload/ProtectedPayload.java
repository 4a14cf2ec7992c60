package com.secure.payload;

/** A payload (its bytes) together with the kind of protection applied to it. */
public interface ProtectedPayload {
    byte[] data();

    ProtectionType protectionType();

    /** The kind of protection of a payload; the tree names no kind, so none is listed. */
    enum ProtectionType {
    }
}
