/*
 * Refreshes the main screen. It runs onRefresh, then observes the current accounts and passes them
 * to an AccountListHandler that holds a loader built from the same callbacks.
 */
package app.splash

import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.MainActivity.FunctionObserver

class MainRefreshAction(
    private val onRefresh: MainActionFunction,
    private val activity: MainActivity,
    private val pendingAction: AccountFragment,
    private val resultCallback: RefreshResultCallback,
) : Function0<Unit> {
    override fun invoke() = with(activity) {
        onRefresh.invoke()
        val loader = LorvoTorLoader(this, pendingAction, onRefresh)
        getUserProfileViewModel().getCurrentAccounts()
            .observe(activity, FunctionObserver(AccountListHandler(this, loader)))
    }
}
