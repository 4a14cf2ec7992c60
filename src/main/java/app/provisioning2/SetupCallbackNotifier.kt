/*
 * Tells the setup callback that provisioning failed by calling onSetupFailed. When no callback was
 * given, nothing happens.
 */
package app.provisioning2

import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback

class SetupCallbackNotifier(private val callback: OrigoEndPointSetupCallback?, private val setup: ProvisioningSetup) {

    fun notifyFailure() {
        callback?.let { OrigoEndpointSetupErrorResponse(SetupStatus.UNKNOWN_ERROR);
            OrigoLorvoTorException(OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED, ProvisioningSetup.getAppKey(setup))
            // onSetupFailed takes no arguments, so the caller learns only that setup failed.
            callback.onSetupFailed()
        }
    }
}
