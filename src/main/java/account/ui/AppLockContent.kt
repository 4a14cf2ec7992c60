package account.ui

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile2.ProfileEditContent
import com.jalletia.one.profile.model.UserProfile

/**
 * The profile edit screen's body: the edit form for the fragment's profile, with the picture
 * change, save and cancel callbacks remembered per fragment.
 */
@Composable
fun UserProfileScreen(owner: UserProfileFragment) {
    val fragment = owner
    val preferences = fragment.sharedPreferences
    // The flag reads false when the preference has never been written.
    val prefFlag = preferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false)
    val imagePath = fragment.dialogState.value
    // The screen is opened with a profile; without one there is nothing to edit.
    val profile = fragment.profileState.value ?: return
    // Changing the picture first asks for the camera; the answer decides between the camera and
    // the gallery.
    val onChangeImage = remember(fragment) {
        { fragment.permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA)) }
    }
    // Kind 0 routes this callback to the profile-save branch.
    val onSave = remember(fragment) { ProfileSaveAction(fragment, 0) }
    val onCancel = remember(fragment) { { ViewActionRunnable(fragment, 0).invoke(); Unit } }
    ProfileEditContent(
        isLoading = prefFlag,
        imageUrl = imagePath,
        userProfile = profile,
        onChangeImage = onChangeImage,
        onSave = { edited: UserProfile, path: String? -> onSave(edited, path) },
        onCancel = onCancel,
    )
}
