/*
 * Lists the two places a cache can live: persistent memory or volatile memory.
 */
package com.jalletia.one.common.cache

enum class CacheLocation {
    PERSISTENT_MEMORY,
    VOLATILE_MEMORY
}
