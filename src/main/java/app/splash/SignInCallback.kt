/*
 * Kind 0 logs through the given Logger2, using a payload built from the target update type. Kind 1
 * logs an application state through the app's task logger. Any other kind completes the
 * device-name lookup on the login choices screen and then starts interactive sign-in when a
 * single-account client exists.
 */
package app.splash

import app.di3.StateLogSupplier
import app.login2.LoginChoicesFragment
import app.logging2.Logger2
import com.jalletia.common.utils.InAppUpdateHelper
import com.jalletia.one.JalletiaApp
import com.jalletia.one.view.activity.LoginActivity
import com.microsoft.identity.client.SignInParameters

class SignInCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val logger = arg as Logger2
                // The item array is empty, so all logged content comes from the supplier.
                logger.logWithItems(
                    items = arrayOf(),
                    elements_generator = PayloadLogSupplier(target as InAppUpdateHelper.UpdateType, 1)
                )
            }

            1 -> {
                val app = target as JalletiaApp
                app.appTasks.debug(StateLogSupplier(arg, 0))
            }

            else -> {
                val deviceName = arg as String?
                val fragment = target as LoginChoicesFragment
                // A null name is stored as an empty string, so deviceId is not null after this
                // line.
                fragment.deviceId = deviceName ?: ""
                fragment.events.debug(StateLogSupplier(fragment, 1))
                fragment.hostActivity<ContentActivity>()?.hideProgress()
                val msAuth = fragment.singleAccountApp
                // Without a single-account client, progress is still hidden but no sign-in starts.
                if (msAuth != null) {
                    val builder = SignInParameters.builder()
                    // A null host throws NullPointerException here. The builder combines the
                    // activity, the fragment's scopes and its auth callback, which receives the
                    // sign-in outcome.
                    val activity = fragment.hostActivity<LoginActivity>()!!
                    val signInParameters =
                        builder
                            .withActivity(activity)
                            .withScopes(fragment.scopes)
                            .withCallback(fragment.authCallback)
                            .build()
                    msAuth.signIn(signInParameters)
                }
            }
        }
    }
}
