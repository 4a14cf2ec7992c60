package com.assaabloy.mobilekeys.api.internal.storage2

/** The aliases under which the storage keys are kept in the key store. */
object StorageKeyAliases {
    /** Key aliases in rotation order: each key is replaced by the next one, the last by the first. */
    enum class KeyAliasType {
        DEFAULT,
        ROTATED;

        fun next(): KeyAliasType = values()[(ordinal + 1) % values().size]

        companion object {
            @JvmStatic
            fun fromName(name: String?, fallback: KeyAliasType): KeyAliasType =
                values().firstOrNull { it.name == name } ?: fallback
        }
    }
}
