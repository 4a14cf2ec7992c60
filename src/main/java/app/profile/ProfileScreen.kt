/*
 * Builds the profile screen's scrollable header entirely from values and callbacks passed in by
 * the caller, holding no state of its own beyond a floor label keyed to floorName. Content runs
 * top to bottom: a right-aligned row with notification and account buttons, the user card, an
 * optional floor label, then the QR display. The isLoading flag gates interaction throughout: it
 * disables both header buttons, dims their icons and blocks taps on the floor label. Callbacks are
 * forwarded untouched, and onInfoClick is shared by both the user card and the QR display.
 */
@file:JvmName("ProfileScreen")

package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.painter.Painter

import app.di3.StringIds


/**
 * Sets the size of both header icons, and each header button is this plus 8.dp, so 32.dp square
 * around a 24.dp icon.
 */
val HeaderIconSize = 24.dp

/**
 * Profile header with the notification and account buttons, the user information,
 * the floor section and the QR code section.
 */
@Composable
fun ProfileHeader(
    notificationCount: Int,
    companyName: String,
    fullName: String,
    userType: String,
    department: String?,
    isActivated: Boolean?,
    floorVisible: Boolean,
    floorName: String?,
    floorEditable: Boolean,
    qrImage: Painter?,
    qrLoading: Boolean,
    qrInfo: String,
    qrEnabled: Boolean,
    isLoading: Boolean,
    qrActive: Boolean,
    onNotificationClick: () -> Unit,
    onAccountClick: () -> Unit,
    onMobilePassActivateClick: () -> Unit,
    onChangeFloorClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier
) {
    // Resolved on every composition so the fallback below follows the current string resources.
    val notSetText = stringResource(StringIds.not_set)

    // Remembered per floor name; falls back to the "not set" text when no floor is known
    val floorLabel = remember(floorName) { mutableStateOf(floorName ?: notSetText) }

    // The caller's modifier sizes this Box, and the column inside fills it.
    Box(modifier = modifier) {
        // Padding comes after verticalScroll, so the 12.dp inset scrolls along with the content
        // rather than staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            // The leading weighted spacer takes all free width, pushing both buttons to the right
            // end of the row.
            Row {
                Spacer(modifier = Modifier.weight(1f))

                // One flag drives both header buttons, so neither can be pressed while loading.
                val enabled = !isLoading

                // Zero content padding keeps the 24.dp icon centred in the 32.dp button instead of
                // being squeezed by default button padding.
                TextButton(
                    onClick = onNotificationClick,
                    modifier = Modifier.size(HeaderIconSize + 8.dp),
                    enabled = enabled,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // A badge is drawn only for a count above zero, so 0 or a negative count shows
                    // the bare bell; a count of 120 shows as "120" with no cap.
                    BadgedBox(
                        badge = {
                            if (notificationCount > 0) {
                                // The count is shown as its full decimal text.
                                Badge { Text(text = notificationCount.toString()) }
                            }
                        }
                    ) {
                        // Alpha drops to 0.5 while loading, matching the disabled button so the
                        // icon looks inactive.
                        Icon(
                            imageVector = Icons.Outlined.Notifications,
                            contentDescription = stringResource(StringIds.notifications),
                            modifier = Modifier
                                .size(HeaderIconSize)
                                .alpha(if (isLoading) 0.5f else 1f)
                        )
                    }
                }

                // Fixed 8.dp gap between the two header buttons.
                Spacer(modifier = Modifier.width(8.dp))

                Button(
                    onClick = onAccountClick,
                    modifier = Modifier.size(HeaderIconSize + 8.dp),
                    enabled = enabled,
                    shape = CircleShape,
                    // The icon takes the bell's colour: the button's own content colour is white, as the header.
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary,
                        disabledContainerColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Same size and loading dim as the notification icon, so both header icons
                    // look alike.
                    Icon(
                        imageVector = Icons.Outlined.AccountCircle,
                        contentDescription = stringResource(StringIds.my_account),
                        modifier = Modifier
                            .size(HeaderIconSize)
                            .alpha(if (isLoading) 0.5f else 1f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The nullable isActivated is passed twice: collapsed to a Boolean, where null becomes
            // false, and raw as activeState, so only activeState can carry null; logoUrl is always
            // null from here.
            UserCard(
                isActivated = isActivated == true,
                companyName = companyName,
                fullName = fullName,
                userType = userType,
                logoUrl = null,
                activeState = isActivated,
                onActivate = onMobilePassActivateClick,
                onInfoClick = onInfoClick
            )

            // In the scrolling column a weighted child gets no height: the spacer takes none, and the
            // QR section below, not weighted, takes the height of its code and buttons.
            Spacer(modifier = Modifier.weight(0.1f))

            // Shows or hides the floor label with animation as floorVisible changes; its text is
            // floorName, or the "not set" text when floorName is null.
            androidx.compose.animation.AnimatedVisibility(visible = floorVisible) {
                // Taps reach onChangeFloorClick only when the floor is editable and nothing is
                // loading, so floorEditable true with isLoading true ignores taps.
                Text(
                    text = floorLabel.value,
                    modifier = Modifier.clickable(
                        enabled = floorEditable && !isLoading,
                        onClick = onChangeFloorClick
                    )
                )
            }

            // Arguments are positional, so their order must match QrDisplay's parameter list
            // exactly; reordering that signature would silently swap same-typed flags such as
            // qrEnabled and qrLoading.
            QrDisplay(
                qrImage,
                qrEnabled,
                qrLoading,
                qrInfo,
                qrActive,
                true,
                false,
                Modifier,
                onInfoClick,
                onRefreshClick
            )

            // Fixed bottom gap after the QR section so the end of the scrolled content does not
            // touch the edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
