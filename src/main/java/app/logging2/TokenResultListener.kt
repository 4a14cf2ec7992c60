/*
 * Handles a finished token fetch task by logging its outcome. It then packs the success flag,
 * token and exception into a FetchResult for the handler.
 */
package app.logging2

import app.splash.FirebaseTokenHandler
import app.ui.SystemUiLogAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TokenResultListener(private val callback: FirebaseTokenHandler) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        val isSuccess = task.isSuccessful

        val logger = PushTokenManager.logger
        logger.info(TokenLogFunction(isSuccess))

        // Only one of the two comes from the task: the token on success, the exception on failure,
        // and the other stays null.
        val tokenResult = if (isSuccess) {
            task.result to null
        } else {
            logger.error(SystemUiLogAction(1))
            null to task.exception
        }

        // The handler is called on both branches.
        callback(FetchResult(isSuccess, tokenResult.first, tokenResult.second))
    }
}
