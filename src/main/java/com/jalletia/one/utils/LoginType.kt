package com.jalletia.one.utils

/**
 * Class is responsible for different login methods.
 */

enum class LoginType {
    /**
     * Ways a user can authenticate to get into the app.
     */
    BIOMETRICS,
    KEYGUARD,
    APP_PASSWORD,
    /** Signed in with e-mail and password on the sign-in form, with no app lock set up. */
    FORM,
}
