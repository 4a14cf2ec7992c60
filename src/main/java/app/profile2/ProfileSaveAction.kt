/*
 * When invoked, reads the current name, phone, email and boolean flag from their states, not the
 * values they held at construction. It copies them into the profile and passes that copy, together
 * with the key, to onSave.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import com.jalletia.one.profile.model.UserProfile

class ProfileSaveAction(
  val profile: UserProfile,
  val onSave: (UserProfile, String) -> Unit,
  val key: String,
  val nameState: MutableState<String>,
  val phoneState: MutableState<String>,
  val emailState: MutableState<String>,
  val flagState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    val name = nameState.value
    val phone = phoneState.value
    val email = emailState.value
    val consent = flagState.value
    onSave(
      profile.copy(fullName = name, mobileNumber = phone, emailAddress = email, marketingConsent = consent), key)
  }
}
