/*
 * Defines three application categories: HOME, SECURITY and OTHERS.
 */
package com.jalletia.one.common.constants

enum class AppType {
    HOME,
    SECURITY,
    OTHERS
}
