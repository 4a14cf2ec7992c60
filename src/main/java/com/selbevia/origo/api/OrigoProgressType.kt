package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.ProgressType

/** The kind of step that a progress event of an Origo transaction reports. */
enum class OrigoProgressType {
    MOBILE_KEY_ISSUE,
    MOBILE_KEY_UPDATE,
    MOBILE_KEY_REVOKE,
    ENDPOINT_TEARDOWN;

    companion object {
        @JvmStatic
        fun progressType(type: ProgressType): OrigoProgressType = valueOf(type.name)
    }
}
