package com.selbevia.origo.analytics.data.sds.common

/** What failed in the secured storage. */
enum class MelSecuredStorageErrorCode {
    MEL_SDS_ENCRYPTION_ERROR,
    MEL_SDS_DECRYPTION_ERROR,
    MEL_SDS_KEYSTORE_INITIALIZATION_ERROR,
}
