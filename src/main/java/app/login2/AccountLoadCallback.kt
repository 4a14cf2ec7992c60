/*
 * Receives MSAL current-account callbacks for a LoginChoicesFragment: a loaded account is stored
 * on the fragment, a change to no account launches a LoadLogLambda task in the fragment's scope,
 * and errors show the exception message in a snackbar.
 */
package app.login2

import app.locker.paging.LoadLogLambda
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

class AccountLoadCallback(
    private val fragment: LoginChoicesFragment
) : ISingleAccountPublicClientApplication.CurrentAccountCallback {

    override fun onAccountLoaded(activeAccount: IAccount?) {
        // May be null when no account is signed in; it is stored unchanged.
        fragment.currentAccount = activeAccount
    }

    override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
        // No account is signed in any more
        if (currentAccount == null) {
            fragment.launchInScope { LoadLogLambda(fragment, 3).invoke() }
        }
    }

    override fun onError(exception: MsalException) {
        fragment.loginActivity?.showSnackbar(0, exception.message)
    }
}
