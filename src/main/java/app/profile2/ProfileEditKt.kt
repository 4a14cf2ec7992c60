/*
 * Renders a Jetpack Compose form for editing a user profile: a fixed top bar with Cancel and Save,
 * then a scrollable body with the photo, editable name, number and department fields, read-only
 * email, company and address fields, and a marketing consent checkbox. Edits live in local
 * remembered state seeded once from the given UserProfile, and nothing leaves the composable until
 * Save is pressed. Save hands the caller a copy of the profile with the four edited values plus
 * the unchanged image URL. Save is enabled only while the name is non-empty and the number is
 * blank or matches Android's phone pattern; that rule is evaluated when the state is created and
 * again by an effect keyed on name and number.
 */
package app.profile2

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.OutlinedTextField
import app.booking.ui.FacilityIcon
import app.di3.DrawableResources
import app.R
import app.graphics.DecryptCallback
import mu.KotlinLogging
import app.text.GalderixBookingDetailFragment
import app.theme.PaletteColors
import app.logging2.dashIfBlank
import com.jalletia.one.profile.model.UserProfile

/**
 * Module-level logger, used here only for debug output of the validation results.
 */
private val logger = KotlinLogging.logger {}

/**
 * isLoading disables only the name field, imageUrl is displayed and passed back unchanged on save,
 * and onChangeImage and onCancel are called directly by their buttons with no other work done
 * here.
 */
@Composable
fun ProfileEditContent(
    isLoading: Boolean,
    imageUrl: String?,
    userProfile: UserProfile,
    modifier: Modifier = Modifier,
    onChangeImage: () -> Unit,
    onSave: (UserProfile, String?) -> Unit,
    onCancel: () -> Unit,
) {
    val defaultPhoto = painterResource(id = DrawableResources.ic_default_photo)
    // remember has no key, so these values are read from userProfile only on first composition; a
    // different userProfile passed later does not reset what the user has typed. Null profile
    // fields start as an empty string or false.
    var name by remember { mutableStateOf(userProfile.fullName ?: "") }
    var number by remember { mutableStateOf(userProfile.mobileNumber ?: "") }
    var department by remember { mutableStateOf(userProfile.designation ?: "") }
    var agreement by remember { mutableStateOf(userProfile.marketingConsent ?: false) }
    // Seeds the Save state with the same rule the effect below applies, so the button is correct
    // on the first frame. Example: name "A" with number "" gives true; an empty name gives false
    // whatever the number.
    var isEnabled by remember {
        mutableStateOf(
            name.isNotEmpty() && (number.trim().isBlank() || Patterns.PHONE.matcher(number).matches())
        )
    }

    // Re-validates the form whenever the name or the number changes.
    LaunchedEffect(key1 = name, key2 = number) {
        // isNotEmpty rather than isNotBlank, so a name made only of spaces counts as valid here
        // and also clears the name field's error state.
        val validName = name.isNotEmpty()
        logger.debug { "Name valid: $validName" }
        // A blank number is accepted, so the contact number is optional; otherwise the whole
        // untrimmed string must match Patterns.PHONE. Example: "abc" is not blank and does not
        // match, so validPhone is false and Save is disabled.
        val validPhone = number.trim().isBlank() || Patterns.PHONE.matcher(number).matches()
        logger.debug { "Phone valid: $validPhone" }
        isEnabled = validName && validPhone

    }

    Column(modifier) {
        Row(
            Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = CenterVertically
        ) {
            TextButton(
                onClick = onCancel,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }

            // Only fullName, mobileNumber, designation and marketingConsent are replaced in the
            // copy; every other profile field keeps its incoming value, and the number is passed
            // on exactly as typed, without trimming.
            TextButton(
                onClick = {
                    onSave(
                        userProfile.copy(
                            fullName = name,
                            mobileNumber = number,
                            designation = department,
                            marketingConsent = agreement,
                        ),
                        imageUrl,
                    )
                },
                enabled = isEnabled,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // The label colour follows isEnabled so that a disabled Save looks visibly
                // different from an enabled one.
                Text(
                    text = stringResource(id = R.string.save),
                    fontSize = 16.sp,
                    fontWeight = GalderixBookingDetailFragment.labelWeight,
                    color = if (isEnabled) PaletteColors.paletteColor1
                    else PaletteColors.paletteColor12,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }

        Divider(
            Modifier.shadow(4.dp),
            thickness = 0.5.dp, color = PaletteColors.paletteColor5,
        )

        // Only this inner column scrolls; the top bar and divider above it stay fixed.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.my_account),
                Modifier.padding(horizontal = 16.dp),
                fontSize = 24.sp,
                fontWeight = GalderixBookingDetailFragment.headingWeight,
                color = DecryptCallback.titleColor,
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // FacilityIcon receives the image URL as its model and the default photo painter as
            // its placeholder, sized to 100dp and clipped to a circle.
            FacilityIcon(
                model = imageUrl,
                placeholder = defaultPhoto,
                modifier = Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .clip(CircleShape)
                    .align(CenterHorizontally),
            )

            // Edit only calls onChangeImage; a new picture shows up only when the caller
            // recomposes this function with a different imageUrl.
            TextButton(
                onClick = onChangeImage,
                modifier = Modifier.align(CenterHorizontally),
            ) {
                Text(text = stringResource(id = R.string.edit))
            }

            Spacer(Modifier.height(16.dp))

            // The error text and error state appear as soon as the name is empty, the same
            // condition that disables Save. This is the only input that is disabled while
            // isLoading is true.
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = isLoading.not(),
                label = { Text(stringResource(id = R.string.name)) },
                supportingText =
                if (name.isEmpty()) {
                    { Text(stringResource(id = R.string.empty_numeric_mode_error)) }
                } else null,
                isError = name.isEmpty(),
            )

            Spacer(Modifier.height(32.dp))

            // The error is shown under exactly the condition that makes validPhone false:
            // non-blank text that does not match the phone pattern.
            OutlinedTextField(
                value = number,
                onValueChange = { number = it },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                label = { Text(stringResource(id = R.string.contact_number)) },
                supportingText = if (number.trim().isNotBlank() && !Patterns.PHONE.matcher(number).matches()) {
                    { Text(stringResource(id = R.string.invalid_mobile_number_error)) }
                } else null,
                isError = number.trim().isNotBlank() && !Patterns.PHONE.matcher(number).matches()
            )

            Spacer(Modifier.height(32.dp))

            // The department has no validation; any text, including an empty one, is saved as the
            // designation.
            OutlinedTextField(
                value = department,
                onValueChange = { department = it },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                label = { Text(stringResource(id = R.string.invitation_sheet_title_department)) }
            )

            Spacer(Modifier.height(32.dp))

            // The read-only fields ignore input and are disabled. They show values straight from
            // userProfile through dashIfBlank rather than from form state, so the displayed text
            // is never written into the saved copy.
            OutlinedTextField(
                value = userProfile.emailAddress.dashIfBlank(),
                onValueChange = { },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = false,
                label = { Text(stringResource(id = R.string.email_id)) }
            )

            Spacer(Modifier.height(32.dp))

            OutlinedTextField(
                value = userProfile.company.dashIfBlank(),
                onValueChange = { },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = false,
                label = { Text(stringResource(id = R.string.invitation_sheet_title_company)) }
            )

            Spacer(Modifier.height(32.dp))

            // The safe call means a null address passes null into dashIfBlank instead of calling
            // toAddressString.
            OutlinedTextField(
                value = userProfile.address?.toAddressString().dashIfBlank(),
                onValueChange = { },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = false,
                label = { Text(stringResource(id = R.string.address)) }
            )

            Spacer(Modifier.height(32.dp))

            Row(Modifier.fillMaxWidth()) {
                // Toggling consent only updates local state; it has no effect on whether Save is
                // enabled and reaches the caller only through onSave.
                Checkbox(
                    checked = agreement,
                    onCheckedChange = { checked ->
                        agreement = checked
                    },
                )

                Text(
                    text = stringResource(id = R.string.agreement_marketing_promotional),
                    fontSize = 12.sp,
                    fontWeight = GalderixBookingDetailFragment.labelWeight,
                    lineHeight = 16.sp,
                    color = PaletteColors.paletteColor10,
                    modifier = Modifier.padding(end = 16.dp),
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // Extra bottom space so the consent row is not flush against the end of the scrolled
            // content.
            Spacer(Modifier.height(48.dp))
        }
    }
}
