package com.selbevia.origo.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.provisioning.OrigoProvisioning.CardStatus
import kotlinx.coroutines.launch
import org.slf4j.Logger

/**
 * Hosts the wallet's add-card step of a wallet endpoint setup. The wallet hands the state of the card back in
 * [EXTRA_CARD_STATUS] (a [CardStatus] name); without one the card was not added. The state is passed on to the
 * SDK's wallet setup listener by [ProvisionStatusLambda], which then closes this screen.
 */
class WalletBrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = intent.getStringExtra(EXTRA_CARD_STATUS)
            ?.let { name -> CardStatus.entries.firstOrNull { it.name == name } }
            ?: CardStatus.PROVISION_NOT_INITIATED
        val handler = ProvisionStatusLambda(status, this)
        lifecycleScope.launch { handler(this) }
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, WalletBrowserActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        const val EXTRA_CARD_STATUS = "com.selbevia.origo.wallet.CARD_STATUS"

        @JvmField
        val logger: Logger = OrigoLogger.getLoggerFactory().getLogger(WalletBrowserActivity::class.java.simpleName)

        /** The SDK instance whose wallet setup listener hears the outcome. */
        @JvmStatic
        fun getLorvoTorImpl(activity: WalletBrowserActivity): OrigoLorvoTorImpl =
            checkNotNull(OrigoApiClient.getInstance().origoLorvoTor) { "OrigoApiClient is not initialized" }
    }
}
