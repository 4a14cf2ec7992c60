package com.assaabloy.seos.access.domain;

/**
 * The order in which writable objects stand in an access-management record: reserved tags first, keys last.
 */
public enum AmrObjectPriority {
    RESERVED_TAGS_PRIORITY,
    OID_PRIORITY,
    DIVERSIFIER_PRIORITY,
    KEYS_PRIORITY
}
