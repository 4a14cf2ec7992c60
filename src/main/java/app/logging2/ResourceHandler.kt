/*
 * A single function object whose behaviour is chosen by an integer kind. Kind 0 copies a map into
 * a Crashlytics key-value builder. Kind 1 handles a check-in Resource for a GalderixListFragment
 * by updating progress and messages and refreshing the visible page. Any other kind enables a
 * cancel button from text input. Targets and inputs are cast to the types each kind expects, so a
 * mismatch throws ClassCastException.
 */
package app.logging2

import app.databinding.EventCancelBinding
import app.di3.StringIds
import app.galderix.ui.CheckInErrorAction
import app.galderix.ui.CheckInLog
import app.galderix.ui.DelayedRefresh
import app.galderix.ui.GalderixListFragment
import app.qr.logging.DialogMessageLogger
import app.splash.RefreshLogSupplier
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.KeyValueBuilder
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.launch

/**
 * Shared callback; [kind] selects which of the callbacks this instance performs on [target].
 */
class ResourceHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The caller must give a target and input that match the kind, because each branch casts them
     * without checking.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = input as KeyValueBuilder
                @Suppress("UNCHECKED_CAST")
                for ((key, value) in target as Map<String, Any?>) {
                    // Typed values keep their type; other values, null included, are stored
                    // through toString, so null becomes "null".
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
                // Kind 1 requires a Resource input and a GalderixListFragment target.
                val resource = input as Resource<*>
                val fragment = target as GalderixListFragment
                when (resource.status) {
                    Status.LOADING -> {
                        fragment.hostActivity?.showProgress()
                    }

                    Status.SUCCESS -> {
                        fragment.hostActivity?.hideProgress()
                        // The snackbar uses the checked_in string together with the message
                        // carried by the resource.
                        fragment.hostActivity?.showSnackbar(StringIds.checked_in, resource.message)

                        // The binding must be non-null when SUCCESS arrives, or the !! throws.
                        val binding = fragment.binding!!
                        val currentIndex = binding.viewPagerBookings.currentItem
                        val lazyFactory = fragment.lazyLogger
                        lazyFactory.debug(CheckInLog(currentIndex))

                        // The page at the pager's current index is looked up in fragmentRefs. It
                        // is null when there is no entry or the reference no longer holds a
                        // fragment; for example, index 2 with no entry at key 2 yields null, and
                        // no refresh runs.
                        val currentPage = fragment.fragmentRefs[currentIndex]?.get()
                        lazyFactory.debug(DialogMessageLogger(currentPage, 3))
                        if (currentPage != null) {
                            currentPage.logger.debug(RefreshLogSupplier(2))
                            // The refresh is launched in the page's own lifecycle scope, so it is
                            // cancelled when that page's lifecycle ends.
                            currentPage.lifecycleScope.launch(block = DelayedRefresh(currentPage))
                        }
                    }

                    Status.ERROR -> {
                        // Error handling is delegated to the host activity, with
                        // CheckInErrorAction for this fragment and resource.
                        fragment.hostActivity?.handleResourceError(resource, CheckInErrorAction(fragment, resource))
                    }

                    Status.CONNECTION_FAILURE -> {
                        // Progress is hidden first, and the connection error is shown only when a
                        // host activity exists.
                        fragment.hostActivity?.hideProgress()
                        val activity = fragment.hostActivity
                        if (activity != null) {
                            ConnectionErrors.show(activity)
                        }
                    }
                }
            }

            else -> {
                // Any other kind requires String input and an EventCancelBinding target. The
                // cancel button is enabled only for non-empty text, so "" disables it and "a"
                // enables it.
                val text = input as String
                (target as EventCancelBinding).buttonCancel.isEnabled = text.length > 0
            }
        }
        // Unit is returned for every kind.
        return Unit
    }
}
