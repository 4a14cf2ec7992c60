/*
 * Renders a profile settings screen as one vertically scrolling column: avatar, name with an edit
 * button, optional employee and member numbers, an optional namecard QR image, action rows,
 * sign-out, and an account-deletion area. All data comes in as parameters and every user action
 * goes out through a callback, so the only state held here is the scroll position. Sections are
 * switched by parameter checks. The numbers need non-empty text, and the QR block needs a non-null
 * bitmap. The password row and the deletion area are both hidden when isMemberOnly is true, and
 * the deletion area itself switches on whether accountDeletionDate is null.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.di3.DrawableResources
import app.di3.StringIds

import theme.DeletionInfoColor
import theme.DividerColor
import theme.NamecardTint
import theme.RowDividerColor
import theme.ScanHintColor

import app.booking.ui.FacilityIcon

import util.formatDisplayName

/**
 * Profile settings screen.
 * Layout: Avatar → Name → Numbers → Namecard QR → list rows → logout/delete.
 */
@Composable
fun ProfileSettingsScreen(
    userName: String?,
    profilePicUrl: String?,
    employeeNumberText: String?,
    memberNumberText: String?,
    namecardBitmap: ImageBitmap?,
    isMemberOnly: Boolean,
    accountDeletionDate: String?,
    modifier: Modifier,
    onEditProfile: () -> Unit,
    onChangePassword: () -> Unit,
    onSetUpBiometrics: () -> Unit,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
    onCancelDeletion: () -> Unit
) {
    // Loaded once per composition and handed to FacilityIcon as its placeholder.
    val defaultPhoto = painterResource(DrawableResources.ic_default_photo)
    // rememberScrollState keeps the scroll offset across recompositions, so a parameter change
    // such as a new bitmap does not jump the list back to the top.
    val scrollState = rememberScrollState()

    // The caller's modifier is extended rather than replaced, so its size constraints still bound
    // the scroll viewport that verticalScroll adds here.
    Box(
        modifier = modifier.verticalScroll(scrollState)
    ) {
        // ── Content ──
        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Profile picture
            FacilityIcon(
                model = profilePicUrl,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .size(175.dp)
                    .background(Color.Black, CircleShape)
                    .clip(CircleShape),
                placeholder = defaultPhoto
            )

            // Fixed gap between the avatar and the name row.
            Spacer(modifier = Modifier.height(32.dp))

            // Name (centered) + edit profile button (right)
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This fixed 56dp spacer on the left offsets the edit button on the right, so the
                // weighted name sits near the row's center. The name stays centered only as far as
                // the button's measured width matches 56dp.
                Spacer(modifier = Modifier.width(56.dp))
                // weight(1f) gives the name all width left after the spacer and button, so long
                // names wrap inside that space. The explicit color, size and weight set here take
                // precedence over the same attributes in the labelLarge style.
                Text(
                    text = formatDisplayName(userName),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                    style = MaterialTheme.typography.labelLarge
                )
                TextButton(onClick = onEditProfile) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = null,
                        tint = Color.Black
                    )
                }
            }

            // Employee / Member number
            if (!employeeNumberText.isNullOrEmpty()) {
                // isNullOrEmpty hides the line for both null and "", but a string of spaces still
                // renders. Inside this block the value is smart-cast to a non-null String.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = employeeNumberText,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Checked independently of the employee number, so both lines can appear, each
            // preceded by its own 8dp gap.
            if (!memberNumberText.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = memberNumberText,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // Namecard QR, only when a bitmap is available
            if (namecardBitmap != null) {
                // This 32dp gap exists only with the namecard. Without it, the 48dp spacer below
                // follows the numbers or the name row directly.
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(StringIds.virtual_namecard),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // With Lighten, each color channel becomes the larger of the image's and the
                // tint's value. Pixels already lighter than NamecardTint are kept, and darker ones
                // are raised to it.
                val qrColorFilter = ColorFilter.tint(NamecardTint, BlendMode.Lighten)
                // size is applied before padding, so the 12dp inset falls inside the 196dp box and
                // the bitmap is drawn in 196 - 2×12 = 172dp.
                Image(
                    bitmap = namecardBitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .size(196.dp)
                        .padding(12.dp),
                    colorFilter = qrColorFilter
                )
                // Scan QR text below
                Text(
                    text = stringResource(StringIds.scan_qr),
                    color = ScanHintColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Separates the header block from the action rows, whichever optional header parts
            // were shown.
            Spacer(modifier = Modifier.height(48.dp))

            // Change Password — not shown for member-only accounts
            if (!isMemberOnly) {
                // Modifier order matters here. background and clickable come before padding, so
                // the black fill and the tap target span the full row width, and the padding only
                // insets the content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .background(Color.Black)
                        .clickable(onClick = onChangePassword)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted label takes the remaining width, which pushes the chevron to
                    // the row's end.
                    Text(
                        text = stringResource(StringIds.change_password),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Image(
                        painter = painterResource(DrawableResources.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp)
                    )
                }
                // Sits inside the member-only check, so it disappears with the row. It uses
                // RowDividerColor, while the app-lock row's divider uses DividerColor.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = RowDividerColor
                )
            }

            // Set up App Lock row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(Color.Black)
                    .clickable(onClick = onSetUpBiometrics)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same layout and modifier order as the password row, but shown for every account
                // type.
                Text(
                    text = stringResource(StringIds.setup_app_lock),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium
                )
                Image(
                    painter = painterResource(DrawableResources.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
            }
            // Always drawn, because the app-lock row above it is unconditional.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = DividerColor
            )

            // Larger gap separating the list rows from the sign-out and deletion controls.
            Spacer(modifier = Modifier.height(56.dp))

            // Logout button
            OutlinedButton(onClick = onSignOut) {
                // Sign-out is offered to all accounts, including member-only ones.
                Text(text = stringResource(StringIds.sign_out))
            }

            // Account deletion section (not for member-only accounts)
            if (!isMemberOnly) {
                // Gap before the deletion controls, present only when the deletion area is shown.
                Spacer(modifier = Modifier.height(24.dp))

                // Only null selects the delete button. Any non-null value selects the info branch,
                // even an empty one, unlike the isNullOrEmpty checks used for the numbers.
                if (accountDeletionDate == null) {
                    // Invokes onDeleteAccount. Nothing here updates accountDeletionDate, so the
                    // display changes only when the caller passes a new value.
                    TextButton(onClick = onDeleteAccount) {
                        Text(text = stringResource(StringIds.delete_account))
                    }
                } else {
                    // accountDeletionDate is smart-cast to non-null here and passed as the format
                    // argument of the resource string. The 12dp top padding adds to the 24dp
                    // spacer above.
                    Text(
                        text = stringResource(StringIds.account_deletion_info, accountDeletionDate),
                        modifier = Modifier.padding(top = 12.dp),
                        color = DeletionInfoColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The cancel action can be reached only while a deletion date is set, as the
                    // alternative to the delete button.
                    TextButton(onClick = onCancelDeletion) {
                        Text(text = stringResource(StringIds.cancel_account_deletion))
                    }
                }
            }

            // Bottom margin so the last control does not sit flush against the end of the
            // scrollable area.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
