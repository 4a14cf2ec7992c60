/*
 * Holds a version split into major, minor and patch numbers, which UpdateCheckListener compares
 * field by field.
 */
package app.core

data class VersionInfo(
    val major: Int,
    val minor: Int,
    val patch: Int
)
