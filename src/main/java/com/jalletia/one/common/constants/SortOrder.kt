/*
 * Pairs each sort direction with its query string, ASC or DESC.
 */
package com.jalletia.one.common.constants

enum class SortOrder(val value: String) {
    ASCENDING("ASC"),
    DESCENDING("DESC")
}
