package app.event.cancellation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer; two adapters are equal when they wrap the same function.
 */
class ObserverFunctionAdapter(
    private val function: Function1<in Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Forwards every LiveData value unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality is by wrapped function, so an observer built again from the same function matches
     * for removal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        val delegate = this.getFunctionDelegate()
        val otherDelegate = other.getFunctionDelegate()

        return delegate == otherDelegate
    }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
