/*
 * Drives the main activity's UI from a Resource's status ordinal. 0 hides progress and opens the
 * galderix list screen, and 1 passes the response to the activity's error handling with a
 * retry-style callback. 2 shows progress, and 3 hides progress and shows a connection error. Other
 * ordinals throw, and each branch does nothing when no main activity is found.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlin.NoWhenBranchMatchedException

class ResourceStatusHandler(
    private val f: GalderixCancellationFragment
) : Function1<Resource<*>, Unit> {

    override fun invoke(
        response: Resource<*>
    ) {
        // Matching on ordinal ties each branch to the declaration order of the status enum;
        // reordering its constants changes which branch runs.
        when (response.status.ordinal) {
            0 -> {
                val main = this.f.getMainActivity()
                if (main != null) { main.hideProgress() }
                val home = this.f.getMainActivity()
                // On success the progress is hidden and the galderix list screen opens.
                home?.openScreen(GalderixListFragment::class.java)
            }
            1 -> {
                val main = this.f.getMainActivity()
                main?.handleResourceError(response) { ResourceErrorActionB(this.f, response).invoke() }
            }
            2 -> {
                val main = this.f.getMainActivity()
                if (main != null) { main.showProgress() }
            }
            3 -> {
                val main = this.f.getMainActivity()
                if (main != null) { main.hideProgress() }
                this.f.getMainActivity()?.let { ConnectionErrors.show(it) }
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
