package com.assaabloy.mobilekeys.api.internal.results

/** One step of the SDK's storage upgrade on start (a migration, a key provisioning, ...) and how it went. */
interface StateProvider {
    fun actionType(): ActionType

    enum class ActionType {
        /** The step changed the stored state. */
        PERFORMED,

        /** Nothing to do. */
        SKIPPED,

        /** The step could not be done. */
        FAILED
    }
}
