/*
 * Reports a failed endpoint setup. It first clears the last stored environment on the impl, then
 * calls onSetupFailed on the callback if one exists.
 */
package app.provisioning2

import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback

class SetupErrorReporter(
    private val impl: OrigoLorvoTorImpl, private val callback: OrigoEndPointSetupCallback?, private val status: SetupStatus, private val setup: ProvisioningSetup
) {

    fun report() {
        // The environment is cleared before the null check, so it is cleared even when there is no
        // callback to notify.
        impl.clearLastStoredEnvironment()
        callback?.let { val errorResponse =  OrigoEndpointSetupErrorResponse(status);
            OrigoLorvoTorException(OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED, ProvisioningSetup.getAppKey(setup))
            // The status given to this reporter never reaches the callback, because onSetupFailed
            // takes no arguments.
            callback.onSetupFailed()
        }
    }
}
