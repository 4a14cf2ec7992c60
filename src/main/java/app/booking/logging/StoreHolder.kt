package app.booking.logging

import app.worker2.ApiResult
import oi.b_2

/**
 * Holds one shared store for the whole process, created on first access.
 */
object StoreHolder {
    val store = b_2.a(ApiResult(1))
}
