package com.assaabloy.seos.access.domain;

/**
 * A Seos data object: a tag and its value bytes.
 */
public interface SeosObject {

    SeosTag seosTag();

    byte[] seosData();
}
