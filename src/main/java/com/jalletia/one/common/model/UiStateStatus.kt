/*
 * Enumerates four UI states: initial, loading, and a success or error outcome.
 */
package com.jalletia.one.common.model

enum class UiStateStatus {
    INITIAL, LOADING, SUCCESS, ERROR
}
