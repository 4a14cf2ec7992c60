/*
 * Carries a status, optional data, message and error code, defaulting to INITIAL with nulls.
 */
package app.collections

import com.jalletia.one.common.model.UiStateStatus

data class UiState<T>(
    val status: UiStateStatus = UiStateStatus.INITIAL,
    val data: T? = null,
    val message: String? = null,
    val errorCode: Int? = null
)
