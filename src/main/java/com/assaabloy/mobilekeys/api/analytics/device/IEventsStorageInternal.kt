package com.assaabloy.mobilekeys.api.analytics.device

/** Storage of the analytics events waiting to be sent. */
internal interface IEventsStorageInternal<T> {
    /** Hands the stored events on and empties the storage. */
    suspend fun flush()
}
