package com.jalletia.one.system.model

import androidx.annotation.Keep

/**
 * A single value returned by the backend, read through Gson with the type tokens in typetokens.
 */
@Keep
data class Value(
    val value: String? = null,
)
