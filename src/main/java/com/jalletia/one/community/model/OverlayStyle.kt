/*
 * Declares the two overlay appearances, light and dark, as enum constants.
 */
package com.jalletia.one.community.model

enum class OverlayStyle {
    LIGHT, DARK
}
