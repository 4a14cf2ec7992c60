/*
 * Runs an integrity check only when a switch derived from a fixed UUID is on, and routes the
 * outcome to the screen. When the switch is off, ifProtectionEnabled calls onOk at once. When it
 * is on, the activity's view model collects getIntegrityStatus into a LiveData that starts as a
 * loading Resource, and a RangeStartTask observes it through LiveDataObserverAdapter, bound to the
 * activity's lifecycle. showRootEmulatorErrorDialog is a separate path that tells the user the
 * environment is unsuitable and hands onDismiss to DialogDismissAction. The small objects supply
 * fixed log messages and a no-op action.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialog.AlertDialogFragment
import app.di3.Resources2
import com.jalletia.common.model.Resource
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import kotlin.jvm.internal.FunctionAdapter
import java.util.UUID

object AppProtectionHelper {

    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
    
    /**
     * Takes onOk as the continuation for both paths: it runs directly when the switch is off, and
     * otherwise it is handed to RangeStartTask along with the activity.
     */
    @JvmStatic
    fun ifProtectionEnabled(activity: ContentActivity, onOk: () -> Unit) {
        val logger = KotlinLogging.logger {}

        // Protection is switched on only when this fixed UUID passes both divisibility checks
        logger.debug { "ifProtectionEnabled: uuid = 366f8aec-472f-1201-0242-44ee5a3acd60" }
        val uuid = UUID.fromString("366f8aec-472f-1201-0242-44ee5a3acd60")
        logger.debug { "ifProtectionEnabled: uuidObj = ${uuid.toString()}" }
        logger.debug { "ifProtectionEnabled: msb = ${uuid.mostSignificantBits}" }
        logger.debug { "ifProtectionEnabled: lsb = ${uuid.leastSignificantBits}" }

        // Both UUID halves are signed 64-bit values, so % can yield a negative remainder, but only
        // an exact zero passes, so the sign never changes the outcome; both checks must hold.
        val isProtectionEnabled = uuid.leastSignificantBits % 2L == 0L &&
                             uuid.mostSignificantBits % 7L == 0L

        if (!isProtectionEnabled) {
            // Protection switched off
            logger.debug(ProtectionDisabledMessage)
            // onOk runs synchronously on the caller's thread, and the return means no view model
            // collection or observer is set up.
            onOk.invoke()
            return
        }

        logger.debug(ProtectionEnabledMessage)

        val vm = activity.appProtectionViewModel
        // Seeding with loading(true) means the observer gets a loading value as soon as the
        // activity is active, before the flow emits anything.
        val integrityStatusLiveData = MutableLiveData(Resource.loading(true))

        // The collection runs in viewModelScope, so it follows the view model's lifetime rather
        // than the activity's; setting value needs the main thread, which that scope's default
        // dispatcher supplies.
        vm.viewModelScope.launch {
            val integrityStatusFlow = vm.getIntegrityStatus()
            integrityStatusFlow.collect { resource ->
                integrityStatusLiveData.value = resource
            }
        }


        val task = RangeStartTask(activity, onOk)
        // observe ties delivery to the activity lifecycle, and every Resource set above, loading
        // ones included, reaches RangeStartTask.
        integrityStatusLiveData.observe(activity, LiveDataObserverAdapter(task))

    }

    @JvmStatic
    fun showRootEmulatorErrorDialog(
        activity: ContentActivity,
        onDismiss: () -> Unit
    ) {
        val dialog = AlertDialogFragment.Factory.createWithOptions(
            title = null,
            message = activity.getString(Resources2.StringIds.environment_is_not_suitable_to_run_the_app),
            positiveButton = activity.getString(Resources2.StringIds.ok),
            clickListener = DialogDismissAction(onDismiss)
        )
        dialog.show(
            activity.supportFragmentManager,
            "BaseActivity.showRootEmulatorErrorDialog"
        )
    }
    /**
     * A no-op for callers that need a () -> Unit but have nothing to run.
     */
    object UnitAction : () -> Unit {
        override fun invoke() {
        }

    }

    /**
     * Passed as suppliers, so kotlin-logging builds the message only when debug logging is
     * enabled.
     */
    object ProtectionEnabledMessage : () -> Any? {
        override fun invoke(): Any? {
            return "ifProtectionEnabled: enabled"
        }

    }

    object ProtectionDisabledMessage : () -> Any? {
        override fun invoke(): Any? {
            return "ifProtectionEnabled: disabled"
        }

    }

    /**
     * equals and hashCode go through the wrapped task, so two adapters around the same task
     * compare equal wherever LiveData looks up observers with equals.
     */
    class LiveDataObserverAdapter(private val function: RangeStartTask): Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    this.functionDelegate == other.functionDelegate
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }
}
