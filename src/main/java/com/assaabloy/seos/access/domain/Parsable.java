package com.assaabloy.seos.access.domain;

/**
 * Builds a typed object from a tag, the tag of the object that holds it (null at top level) and its value.
 */
public interface Parsable<T extends SeosObject> {

    boolean canParse(SeosTag tag, SeosTag parentTag, byte[] data);

    T parse(SeosTag tag, SeosTag parentTag, byte[] data);
}
