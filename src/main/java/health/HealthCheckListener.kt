/*
 * Turns the outcome of a Play services Task<String> into exactly one call on an
 * OrigoWalletHealthCallback. On success the task's string is logged and passed to
 * onHealthCheckFailed with WALLET_READY_TO_USE. On failure the ApiException status code is mapped
 * to a SetupStatus and passed with a null response. Log text comes from HealthLogger.decodeChars,
 * which returns nothing and puts its string in slot 0 of a one-element array.
 */
package health

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback

/**
 * 健康检查回调监听器，处理健康检查的结果
 */
internal class HealthCheckListener(private val callback: OrigoWalletHealthCallback) : OnCompleteListener<String> {

    /**
     * Every branch below makes one callback call, so the callback always hears back once per
     * completed task.
     */
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val response = task.result
            val resultPrefix = arrayOfNulls<Any>(1)
            // The array must exist before the call and is read only after it, because decodeChars
            // fills slot 0 instead of returning a value.
            HealthLogger.decodeChars("", 45233, resultPrefix)
            HealthLogger.logger.debug((resultPrefix[0] as String).intern() + response)
            callback.onHealthCheckFailed(
                OrigoEndpointSetupErrorResponse(SetupStatus.WALLET_READY_TO_USE),
                response
            )
            // This message is logged after the callback returns, so it appears only if the
            // callback does not throw.
            val readyMessage = arrayOfNulls<Any>(1)
            HealthLogger.decodeChars("", 35491, readyMessage)
            HealthLogger.logger.debug((readyMessage[0] as String).intern())
        } else {
            // The safe-cast type yields null when the task holds no exception, but a
            // non-ApiException exception still throws ClassCastException here.
            val apiException = task.exception as ApiException?
            val errorPrefix = arrayOfNulls<Any>(1)
            HealthLogger.decodeChars("", 62053, errorPrefix)
            HealthLogger.logger.debug((errorPrefix[0] as String).intern() + apiException?.statusCode)
            val errorCode = apiException?.statusCode
            // A missing status code, for example when the task has no exception, is reported as
            // UNKNOWN_ERROR.
            if (errorCode == null) {
                callback.onHealthCheckFailed(
                    OrigoEndpointSetupErrorResponse(SetupStatus.UNKNOWN_ERROR),
                    null
                )
            } else when (errorCode) {
                // Status code mapping: 7 becomes NETWORK_ERROR, 15009 becomes
                // TAP_AND_PAY_UNAVAILABLE, 15002 becomes TAP_AND_PAY_NO_ACTIVE_WALLET, and any
                // other code falls through to UNKNOWN_ERROR.
                7 -> callback.onHealthCheckFailed(
                    OrigoEndpointSetupErrorResponse(SetupStatus.NETWORK_ERROR),
                    null
                )
                // Tap and Pay errors
                15009 -> callback.onHealthCheckFailed(
                    OrigoEndpointSetupErrorResponse(SetupStatus.TAP_AND_PAY_UNAVAILABLE),
                    null
                )
                15002 -> callback.onHealthCheckFailed(
                    OrigoEndpointSetupErrorResponse(SetupStatus.TAP_AND_PAY_NO_ACTIVE_WALLET),
                    null
                )
                else -> callback.onHealthCheckFailed(
                    OrigoEndpointSetupErrorResponse(SetupStatus.UNKNOWN_ERROR),
                    null
                )
            }
        }
    }
}
