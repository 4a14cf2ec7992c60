package app.splash

import util.LogScope

class InfoLogFlagBlock(val flag: Boolean) : (LogScope) -> Unit {
    override fun invoke(scope: LogScope) {
        // Logs the flag message for the given flag value.
        scope.log(
            message = FlagLogMessage(flag)
        )
    }
}
