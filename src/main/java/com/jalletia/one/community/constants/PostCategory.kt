/*
 * Declares four post categories as plain constants with no attached values.
 */
package com.jalletia.one.community.constants

enum class PostCategory {
    SELLING,
    TRADING,
    GIVING_AWAY,
    LOOKING_FOR
}
