/*
 * Lists plan kinds with their string codes; mapCode finds a kind by its code and gives null for
 * codes not listed.
 */
package com.jalletia.one.gym.model

enum class PlanType(val code:String) {
    YEARLY("GYM_MEMBER_TYPE_YEARLY"),
    MONTHLY("GYM_MEMBER_TYPE_MONTHLY"),
    ONE_DAY("GYM_MEMBER_TYPE_1_DAY"),
    UNKNOWN("UNKNOWN");

    companion object {
        val mapCode = PlanType.entries.associateBy { it.code }
    }
}
