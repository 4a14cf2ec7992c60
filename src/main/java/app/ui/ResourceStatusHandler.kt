/*
 * Serves as a one-argument callback for two uses chosen by kind, and reinterprets its constructor
 * fields for each use. Kind 0 validates a field's text with a predicate and shows errorMessage on
 * the input layout when the check fails. Other kinds react to a user config resource on the main
 * activity. Loading is only logged, while success and every other status log and then run
 * validator as a no-argument continuation.
 */
package app.ui

import android.view.KeyEvent
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.MainActivity
import app.splash.ResourceLogMessage

class ResourceStatusHandler(
    private val target: KeyEvent.Callback,
    private val validator: Function<*>,
    private val errorMessage: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        // Kind 0: validates a text field; otherwise reacts to an initialization resource
        if (kind == 0) {
            val text = input as String
            // Text that passes the check clears any earlier error by setting it to null.
            val error = when {
                (validator as (String) -> Boolean)(text) -> null
                else -> errorMessage as String?
            }
            (target as TextInputLayout).error = error
            return
        }

        val resource = input as Resource<*>
        val status = resource.status
        val activity = target as MainActivity
        val logger = activity.logger

        when (status) {
            Status.LOADING -> logger.debug { "getUserConfig: loading" }
            Status.SUCCESS -> {
                val initResponse = activity.configViewModel.repository.getInitialization()
                logger.debug { "getUserConfig: initialization = $initResponse" }
                (validator as () -> Any?).invoke()
            }
            else -> {
                // Here errorMessage must be a Resource rather than text; it is logged as the
                // failure before the continuation runs.
                logger.error(ResourceLogMessage(errorMessage as Resource<*>, 0))
                (validator as () -> Any?).invoke()
            }
        }
    }
}
