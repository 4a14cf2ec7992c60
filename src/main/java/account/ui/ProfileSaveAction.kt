/*
 * Serves as a two-argument callback whose kind picks the owner type it casts to and how it reads
 * the untyped arguments. Kind 0 writes the edited profile and picture path into the profile
 * fragment's state. It then copies the picture to a per-user avatar file, clears the view model's
 * selected path and starts the profile update, observing the result on the view lifecycle. Every
 * other kind sets the booking start time, clears the values that depend on it and reloads the end
 * times. A kind paired with the wrong owner fails with ClassCastException.
 */
package account.ui

import app.core.IoUtils
import app.initialization.AuthResponseLogMessage
import app.splash.MultiValueLogFunction
import app.ui.DetailLogMessageSupplier
import app.ui.callbacks.AnalyticsBaseFragment
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.galderix.ui.RecurringGalderixBookingFragment
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.profile.model.UserProfile

/**
 * Callback shared by two screens: kind 0 saves an edited profile and copies its new avatar image
 * into the app's files directory; any other kind resets the recurring galderix booking after a start slot is picked.
 */
class ProfileSaveAction(val owner: AnalyticsBaseFragment, val kind: Int) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 0 hard-casts: first must be a non-null UserProfile and second a String or null. Other
     * kinds use a safe cast, so a non-TimeSlotInfo second argument becomes a null start time.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> invokeSaveAction(first as UserProfile, second as String?)
            else -> invokeRecurringip(second as? TimeSlotInfo)
        }
    }

    private fun invokeSaveAction(profile: UserProfile, action: String?) {
        val capturedThis = owner as UserProfileFragment
        // Written before being read back, so the debug suppliers below log the new values.
        capturedThis.profileState.value = profile
        capturedThis.dialogState.value = action
        capturedThis.pendingActions.debug(DetailLogMessageSupplier(capturedThis, 1))
        capturedThis.pendingActions.debug(MultiValueLogFunction(capturedThis, 2))

        val destProfile = capturedThis.profileState.value as UserProfile? ?: return
        val cachedProfile = capturedThis.viewModel.repository.getUserProfile()

        // With no cached profile the ID falls back to 0, and the avatar file name is then built
        // from 0.
        val userId = cachedProfile?.userId ?: 0L
        val imagePath = capturedThis.dialogState.value as String?
        if (imagePath != null) {
            capturedThis.pendingActions.debug { "saveProfile: imagePath = $imagePath" }

            val destFile = java.io.File(
                capturedThis.requireContext().filesDir,
                app.util.FileNameProvider.fileName(userId, "avatar-", ".png")
            )
            capturedThis.pendingActions.debug(AuthResponseLogMessage(destFile, 1))

            // When the chosen path already is the avatar file, the copy is skipped, but the
            // selected path is still cleared below.
            if (!(imagePath == destFile.absolutePath)) {
                val srcFile = java.io.File(imagePath)
                // These checks throw out of invoke without being caught here, so updateProfile is
                // not called when any of them fails.
                if (!srcFile.exists()) {
                    throw java.io.FileNotFoundException("Source '$srcFile' does not exist")
                }
                if (srcFile.isDirectory) {
                    throw java.io.IOException("Source '$srcFile' exists but is a directory")
                }
                if (srcFile.canonicalPath == destFile.canonicalPath) {
                    throw java.io.IOException("Source '$srcFile' and destination '$destFile' are the same")
                }
                val parentFile = destFile.parentFile
                // mkdirs returns false when the directory already exists; the isDirectory test
                // keeps that case from throwing.
                if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
                    throw java.io.IOException("Destination '$parentFile' directory cannot be created")
                }
                if (destFile.exists() && !destFile.canWrite()) {
                    throw java.io.IOException("Destination '$destFile' exists but is read-only")
                }
                if (destFile.exists() && destFile.isDirectory) {
                    throw java.io.IOException("Destination '$destFile' exists but is a directory")
                }

                // Kept nullable and outside the try so the finally block can close whatever was
                // opened before a constructor or channel call throws.
                var inputChannel: java.io.FileInputStream? = null
                var outputChannel: java.io.FileOutputStream? = null
                var fromChannel: java.nio.channels.FileChannel? = null
                var toChannel: java.nio.channels.FileChannel? = null
                try {
                    inputChannel = java.io.FileInputStream(srcFile)
                    outputChannel = java.io.FileOutputStream(destFile)
                    fromChannel = inputChannel.channel
                    toChannel = outputChannel.channel
                    val size = fromChannel.size()
                    var position: Long = 0
                    // Copy in chunks of at most 30 MB
                    while (position < size) {
                        val remaining = size - position
                        val chunk = if (remaining > (30 * 1024 * 1024).toLong()) (30 * 1024 * 1024).toLong() else remaining
                        val transferred = toChannel.transferFrom(fromChannel, position, chunk)
                        position += transferred
                    }

                    // Closed before the length check; the finally block repeats the closes so the
                    // streams are also closed when the copy throws.
                    IoUtils.closeQuietly(toChannel)
                    IoUtils.closeQuietly(outputChannel)
                    IoUtils.closeQuietly(fromChannel)
                    IoUtils.closeQuietly(inputChannel)

                    // A length mismatch after the loop is treated as a partial copy and throws
                    // before the view model is told about the file.
                    if (srcFile.length() != destFile.length()) {
                        throw java.io.IOException("Failed to copy full contents from '$srcFile' to '$destFile'")
                    }
                    // The copy keeps the source's modification time.
                    destFile.setLastModified(srcFile.lastModified())
                    capturedThis.pendingActions.debug { "saveProfile: copied $imagePath to $destFile" }
                    val savedPath = destFile.absolutePath
                    // The copy is shown as the profile picture (the view model's image path).
                    capturedThis.viewModel.uploadFile(savedPath)
                } finally {
                    IoUtils.closeQuietly(toChannel)
                    IoUtils.closeQuietly(outputChannel)
                    IoUtils.closeQuietly(fromChannel)
                    IoUtils.closeQuietly(inputChannel)
                }
            }
            capturedThis.viewModel.storeSelectedImagePath(null)
        }
        // The update runs in the view model's scope and posts its result to updateResult.
        val updateResult = capturedThis.viewModel.updateProfile(destProfile)
        val resultObserver = androidx.lifecycle.Observer<Resource<UserProfile>> { onProfileUpdated(capturedThis, it) }
        // If the view lifecycle owner is already gone, the update still runs, but its result is
        // not observed here.
        val lifecycleOwner = capturedThis.viewLifecycleOwnerLiveData.value ?: return
        // Observing on the view lifecycle stops delivery once the fragment's view is destroyed.
        updateResult.observe(lifecycleOwner, resultObserver)
    }

    /** Once the edited profile is saved the screen closes; failures show as on the other screens. */
    private fun onProfileUpdated(fragment: UserProfileFragment, resource: Resource<UserProfile>) {
        val activity = fragment.getMainActivity()
        // Only LOADING shows progress; every other status hides it, and for ERROR the hiding
        // happens inside the lambda passed to handleResourceError.
        when (resource.status) {
            Status.LOADING -> activity?.showProgress()
            Status.SUCCESS -> {
                activity?.hideProgress()
                activity?.openScreen(null)
            }
            Status.ERROR -> activity?.handleResourceError(resource) {
                activity.hideProgress()
                activity.showSnackbar(StringIds.error_unknown, resource.message)
            }
            Status.CONNECTION_FAILURE -> {
                activity?.hideProgress()
                activity?.checkConnection {}
            }
        }
    }

    /**
     * The start time is set first, and the end times, recurrence and galderix are cleared before
     * loadEndTimes runs, so no choice made for the old start time is kept.
     */
    private fun invokeRecurringip(timeSlotInfo: TimeSlotInfo?) {
        val capturedThis = owner as RecurringGalderixBookingFragment
        capturedThis.setStartTime(timeSlotInfo)
        capturedThis.setEndTimeList(emptyList())
        capturedThis.setRecurrenceOption(null)
        capturedThis.setGalderix(null)
        capturedThis.loadEndTimes()
    }
}
