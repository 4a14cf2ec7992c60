/*
 * Takes a registration token and, when it is non-null, has the auth view model revoke it for this
 * application id.
 */
package app.login2

class AuthLoginCallback(private val fragment: VerifyTrustedDeviceFragment) : Function1<String?, Unit> {
    override fun invoke(token: String?) {
        if (token != null) {
            fragment.authViewModelProvider.value.revokeToken(token, fragment.buildConfigWrapper.applicationId)
        }
    }
}
