/*
 * Completion listener for a token deletion task that logs an info entry, then passes the task's
 * outcome to the callback.
 */
package app.logging2

import app.ui.LoginLogAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DeleteTokenListener(private val callback: (DeleteResult) -> Unit) :
    OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        PushTokenManager.logger.info(LoginLogAction(1))
        val showSuccess = task.isSuccessful
        val exception = task.exception
        // The callback runs on success and failure alike; the exception comes from the task as
        // reported.
        callback(DeleteResult(showSuccess, exception))
    }
}
