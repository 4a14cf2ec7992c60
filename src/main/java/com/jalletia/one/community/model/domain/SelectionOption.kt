/*
 * Lists whether one option or several may be chosen at once.
 */
package com.jalletia.one.community.model.domain

enum class SelectionOption {
    SINGLE_SELECT, MULTI_SELECT
}
