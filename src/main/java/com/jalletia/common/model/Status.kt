package com.jalletia.common.model

/**
 * Various status to determine resource state
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    /**
     * Set only by errorInConnection among the factories.
     */
    CONNECTION_FAILURE
}
