package com.assaabloy.lorvotor.common.encoding

/**
 * Returns the entries of [data] that get hashed with [keyType].
 */
fun <K, V> getEntries(
    data: Map<K, V>,
    keyType: Map.Entry<K, V>.() -> ByteArray
): Set<Map.Entry<K, V>> {
    // keyType is not used here; every entry of data is returned.
    return data.entries
}
