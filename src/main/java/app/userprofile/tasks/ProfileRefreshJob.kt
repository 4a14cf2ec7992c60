package app.userprofile.tasks

import app.galderix.ui.MarkerOrAvatarLogger
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

class ProfileRefreshJob(
    private val viewModel: UserProfileViewModel,
    private val text: String
) {
    fun run() {
        // The path must be stored first, because the path shown next is read back from the repository
        // after this update.
        viewModel.repository.setImagePath(text)
        val imagePath = viewModel.repository.getImagePath()
        viewModel.eventBus.debug(MarkerOrAvatarLogger(imagePath, 1))
        // Assigning value directly requires running on the main thread.
        viewModel.imagePathLiveData.value = imagePath
    }
}
