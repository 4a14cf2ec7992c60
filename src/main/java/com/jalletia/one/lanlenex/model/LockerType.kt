/*
 * Lists the locker kinds; IGNORE is sent to the backend as null, the others by name.
 */
package com.jalletia.one.lanlenex.model

enum class LockerType {
    AGILE,
    VISITOR,
    PERMANENT,
    IGNORE;

    fun normalizeForBackend(): String? = if (this == IGNORE) null else name
}
