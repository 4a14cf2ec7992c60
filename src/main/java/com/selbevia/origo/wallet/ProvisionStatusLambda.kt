/*
 * Turns a card status into a success or failure call on the activity's setup listener and then
 * finishes the activity. ACTIVE, PROVISION_INITIATED and SUSPENDED report success;
 * PROVISION_NOT_INITIATED, REVOKED and every other status report failure. In each branch the
 * activity is finished whether or not a listener is set.
 */
package com.selbevia.origo.wallet

import com.selbevia.origo.provisioning.OrigoProvisioning.CardStatus
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import kotlinx.coroutines.CoroutineScope

class ProvisionStatusLambda(
    private val originalName: CardStatus,
    private val nativeHandle: WalletBrowserActivity,
) {
    private fun handleStatus() {
        if (this.originalName == CardStatus.ACTIVE || this.originalName == CardStatus.PROVISION_INITIATED) {
            // The listener is nullable; when it is null the let block is skipped and only finish
            // runs.
            WalletBrowserActivity.getLorvoTorImpl(this.nativeHandle).origoWalletSetupCallbackListener?.let {
                it.onWalletSetupSuccess()

                this.nativeHandle.finish()
                // Returning here keeps the finish call below from running a second time.
                return
            }

            this.nativeHandle.finish()
            return
        }

        // A suspended card is reported through the same success callback as an active one.
        if (this.originalName == CardStatus.SUSPENDED) {
            WalletBrowserActivity.getLorvoTorImpl(this.nativeHandle).origoWalletSetupCallbackListener?.let {
                it.onWalletSetupSuccess()

                this.nativeHandle.finish()
                return
            }

            this.nativeHandle.finish()
            return
        }

        if (this.originalName == CardStatus.PROVISION_NOT_INITIATED) {
            WalletBrowserActivity.getLorvoTorImpl(this.nativeHandle).origoWalletSetupCallbackListener?.let {
                OrigoEndpointSetupErrorResponse(SetupStatus.ADD_CARD_TO_WALLET_CANCELLED)
                it.onWalletSetupFailed()
            }
            this.nativeHandle.finish()
            return
        }

        if (this.originalName == CardStatus.REVOKED) {
            WalletBrowserActivity.getLorvoTorImpl(this.nativeHandle).origoWalletSetupCallbackListener?.let {
                OrigoEndpointSetupErrorResponse(SetupStatus.ADD_CARD_TO_WALLET_REVOKED)
                it.onWalletSetupFailed()
            }
            this.nativeHandle.finish()
            return
        }

        // This failure branch covers every status not matched by the checks above.
        WalletBrowserActivity.getLorvoTorImpl(this.nativeHandle).origoWalletSetupCallbackListener?.let {
            OrigoEndpointSetupErrorResponse(SetupStatus.ADD_CARD_TO_WALLET_FAILED)
            it.onWalletSetupFailed()
            this.nativeHandle.finish()
            return
        }

        this.nativeHandle.finish()
        return
    }

    /**
     * Runs handleStatus directly on the calling coroutine, so the status is reported and the
     * activity finished before this returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        handleStatus()
    }
}
