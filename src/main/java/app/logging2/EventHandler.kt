/*
 * A single function object whose behaviour is chosen by an integer kind. Kind 0 copies a map into
 * a Crashlytics key-value builder, and kind 1 writes a Boolean into a Compose state. Any other
 * kind reacts to a Resource on behalf of a CancelEventFragment. Each use casts both target and
 * input to the types its kind expects, so a wrong pairing throws ClassCastException. The function
 * always returns Unit.
 */
package app.logging2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.event.cancellation.CancelEventFragment
import app.event.cancellation.ShowErrorAction
import app.profile2.BookingEventStatusHandler
import com.google.firebase.crashlytics.KeyValueBuilder
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.event.apiservice.EventApiService
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Shared callback; [kind] selects which of the callbacks this instance performs on [target].
 */
class EventHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Input and target are untyped, so each branch casts them; the caller must pair the kind with
     * matching objects.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 requires the input to be a KeyValueBuilder and the target to be a
                // Map<String, Any?>.
                val builder = input as KeyValueBuilder
                @Suppress("UNCHECKED_CAST")
                for ((key, value) in target as Map<String, Any?>) {
                    // Supported primitive types keep their own key type. Anything else, null
                    // included, is stored as text, so a null value is recorded as "null".
                    when (value) {
                        is Boolean -> builder.key(key, value)
                        is Double -> builder.key(key, value)
                        is Float -> builder.key(key, value)
                        is Int -> builder.key(key, value)
                        is Long -> builder.key(key, value)
                        is String -> builder.key(key, value)
                        else -> builder.key(key, value.toString())
                    }
                }
            }

            1 -> {
                // Kind 1 mirrors a Boolean input, such as an enabled flag, into the target
                // MutableState<Boolean>, which triggers recomposition of its readers.
                val enabled = input as Boolean
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = enabled
            }

            else -> {
                // Other kinds require a Resource input and a CancelEventFragment target, and each
                // status drives the host activity's UI.
                val resource = input as Resource<*>
                val fragment = target as CancelEventFragment
                when (resource.status) {
                    Status.LOADING -> {
                        // Progress stays visible until a later status hides it; SUCCESS does not
                        // hide it here.
                        fragment.hostActivity?.showProgress()
                    }

                    Status.SUCCESS -> {
                        val eventViewModel = fragment.eventViewModel
                        // The repository value returned by getTokenExpiry is passed as the second
                        // (user) argument of the details request.
                        val userId = fragment.authViewModel.repository.getTokenExpiry()
                        // If the fragment has no event details, event id 0 is requested.
                        val eventId = fragment.eventDetails?.eventId ?: 0L
                        val eventDetails = eventViewModel.getEventDetails(
                            EventApiService.EventPath.USERS,
                            userId,
                            eventId
                        )
                        // The reloaded details are handed to BookingEventStatusHandler with kind
                        // 3.
                        val handler = BookingEventStatusHandler(fragment, 3)
                        val observer = Observer<Any?> { handler(it) }
                        val owner = fragment.viewLifecycleOwnerLiveData.value
                        // The details are observed only while a view lifecycle owner exists, so a
                        // fragment without a view never receives the reload.
                        if (owner != null) {
                            eventDetails.observe(owner, observer)
                        }
                    }

                    Status.ERROR -> {
                        // Error display is delegated to the host activity, with ShowErrorAction as
                        // the follow-up for this resource.
                        fragment.hostActivity?.handleResourceError(resource, ShowErrorAction(fragment, resource))
                    }

                    Status.CONNECTION_FAILURE -> {
                        // Progress is hidden before the connection error is shown, and nothing is
                        // shown when the fragment has no host activity.
                        fragment.hostActivity?.hideProgress()
                        val activity = fragment.hostActivity
                        if (activity != null) {
                            ConnectionErrors.show(activity)
                        }
                    }
                }
            }
        }
        // Every kind returns Unit, so callers should not depend on a value.
        return Unit
    }
}
