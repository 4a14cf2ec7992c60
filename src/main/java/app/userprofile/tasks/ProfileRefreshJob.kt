package app.userprofile.tasks

import app.galderix.ui.MarkerOrAvatarLogger
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class ProfileRefreshJob(
    private val viewModel: UserProfileViewModel,
    private val text: String
) {
    fun run() {
        // The user id must be set first, because the email read next comes from the repository
        // after this update.
        viewModel.repository.setUserId(text)
        val email = viewModel.repository.getSessionToken()
        viewModel.eventBus.debug(MarkerOrAvatarLogger(email, 1))
        // Assigning value directly requires running on the main thread.
        viewModel.primaryKeyLiveData.value = email
    }
}
