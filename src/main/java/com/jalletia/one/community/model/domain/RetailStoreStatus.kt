/*
 * Lists the two states a retail store can have: open or closed.
 */
package com.jalletia.one.community.model.domain

enum class RetailStoreStatus {
    OPEN, CLOSED
}
