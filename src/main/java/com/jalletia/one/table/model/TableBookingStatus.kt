/*
 * Names the four states a table booking can be in.
 */
package com.jalletia.one.table.model

enum class TableBookingStatus { APPROVED, PENDING, REJECTED, CANCELLED }
