package app.splash

import util.LogScope

class InfoLogBlock(val code: Int) : (LogScope) -> Unit {
    override fun invoke(scope: LogScope) {
        // Logs the start-update message for the given code.
        scope.log(
            message = StartUpdateLogMessage(code)
        )
    }
}
