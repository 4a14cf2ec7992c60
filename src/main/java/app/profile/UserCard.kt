package app.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material3.Button
import app.R
import app.booking.ui.FacilityIcon
import app.di3.DrawableResources
import app.di3.StringIds
import app.theme.InputStyles
import app.theme.PaletteColors

/**
 * A composable function that displays a user card with the company logo and name, the user's photo, full name and user type.
 *
 * The card can display different UI elements based on the [activeState] parameter.
 * If [activeState] is true, the card will display a mobile pass label and an active label with an info icon.
 * If [activeState] is false, the card will display an activation button, enabled while [isActivated] is false.
 * If [activeState] is null, the card will not display any additional UI elements.
 *
 * The user's photo is loaded from the provided [logoUrl] parameter, with [placeholder] used when it cannot be shown.
 *
 * The card is styled using the provided [modifier] parameter.
 *
 * The [onActivate] and [onInfoClick] callbacks are triggered when the user clicks the activation button and the active label row, respectively.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UserCard(
    isActivated: Boolean,
    companyName: String,
    fullName: String,
    userType: String,
    logoUrl: String?,
    activeState: Boolean?,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(DrawableResources.ic_default_photo),
    onActivate: () -> Unit,
    onInfoClick: () -> Unit
) {
    // Everything after the first Row sits directly in the Card's column, so the header row, full
    // name and bottom row stack vertically in that order.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = PaletteColors.paletteColor8),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Row(modifier = Modifier.padding(12.dp).fillMaxWidth()) {
            // Weight 1 gives the logo and company name whatever width remains after the fixed 84
            // dp photo, so a long company name never pushes the photo off the card.
            Column(modifier = Modifier.weight(1f).padding(end = 12.dp)) {
                Image(
                    painter = painterResource(DrawableResources.company_logo_full_120),
                    modifier = Modifier.height(65.dp).width(85.dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(8.dp))
                // With maxLines 1 and basicMarquee, a company name wider than the column scrolls
                // sideways instead of wrapping and growing the header.
                Text(
                    text = companyName,
                    modifier = Modifier.basicMarquee(),
                    color = PaletteColors.paletteColor1,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The photo is clipped to a circle before the grey background is drawn, so the grey
            // fills only the circle behind a transparent or still-loading image.
            FacilityIcon(
                model = logoUrl,
                modifier = Modifier
                    .size(LogoSize)
                    .clip(CircleShape)
                    .background(Color.LightGray),
                placeholder = placeholder
            )
        }

        // The full name spans the whole card width; 12 dp horizontal padding lines it up with the
        // 12 dp padding of the rows above and below.
        Text(
            text = fullName,
            modifier = Modifier.padding(horizontal = 12.dp).basicMarquee(),
            color = PaletteColors.paletteColor1,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 28.sp,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )

        // The fixed 33 dp height keeps the row the same size whether the right side shows the pass
        // labels, the button or nothing.
        Row(modifier = Modifier.padding(12.dp).fillMaxWidth().height(33.dp)) {
            Column(modifier = Modifier.weight(1f)) {

                // Uppercasing uses the current platform locale, so locale-specific case rules
                // apply to the translated label.
                Text(
                    text = stringResource(StringIds.user_type_label).uppercase(Locale.current.platformLocale),
                    modifier = Modifier.basicMarquee(),
                    color = PaletteColors.paletteColor1,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 12.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = userType,
                    modifier = Modifier.basicMarquee(),
                    color = PaletteColors.paletteColor1,
                    maxLines = 1,
                    style = InputStyles.inputStyle
                )

            }
            // Null leaves the user type column alone on the row; true and false each add a 12 dp
            // gap and an 84 dp wide block, matching the photo width above.
            when (activeState) {
                true -> {
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(
                        modifier = Modifier.width(LogoSize),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = stringResource(StringIds.mobile_pass_caps), maxLines = 1, style = InputStyles.errorStyle)
                        Spacer(modifier = Modifier.height(4.dp))
                        // Only the active label and info icon respond to taps; the mobile pass
                        // label above them does not call onInfoClick.
                        Row(
                            modifier = Modifier.clickable { onInfoClick() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(StringIds.active).uppercase(Locale.current.platformLocale),
                                maxLines = 1,
                                style = InputStyles.hintStyle
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(DrawableResources.ic_info),
                                modifier = Modifier.size(16.dp),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                contentDescription = null
                            )
                        }
                    }
                }
                false -> {
                    Spacer(modifier = Modifier.width(12.dp))
                    // The button stays visible after activation but is disabled, so onActivate can
                    // fire only while isActivated is false.
                    Button(
                        onClick = onActivate,
                        modifier = Modifier.width(LogoSize),
                        enabled = !isActivated,
                        shape = RoundedCornerShape(4.dp),
                        contentPadding = PaddingValues(8.dp)
                    ) {
                        // The medium label style keeps the label on one line in the 68 dp inside the padding.
                        Text(text = stringResource(R.string.activate_caps), style = MaterialTheme.typography.labelMedium)
                    }
                }
                else -> {
                    // No additional UI elements for null activeState
                }
            }
        }
    }

}

/**
 * Shared by the photo, the active labels column and the activation button so the right side of
 * both rows keeps one width.
 */
val LogoSize = 84.dp
