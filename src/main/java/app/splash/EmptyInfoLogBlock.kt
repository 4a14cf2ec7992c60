package app.splash

import util.LogScope

class EmptyInfoLogBlock : (LogScope) -> Unit {
    override fun invoke(scope: LogScope) {
        // Always logs the sign-up offices message with code 0.
        scope.log(
            message = SignUpOfficesLog(0)
        )
    }
}
