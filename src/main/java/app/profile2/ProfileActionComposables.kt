/*
 * Supplies the profile screen's button contents as composable lambdas with a RowScope receiver, so
 * each can be passed directly into a Row-based content slot. Strings and drawables are resolved
 * when a lambda is composed, so locale and theme changes show up on recomposition. Sign-out draws
 * an icon and a label side by side, while the account-deletion actions are plain text in
 * paletteColor2.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di3.DrawableResources
import app.di3.StringIds
import app.theme.PaletteColors

/**
 * Button contents of the profile screen, each held as a composable lambda.
 */
object ProfileActionComposables {

    /**
     * A null content description marks the image as decorative for accessibility; it is drawn at a
     * fixed 18 dp square.
     */
    val editIcon: @Composable RowScope.() -> Unit = {
        Image(painterResource(DrawableResources.ic_system_edit_small), null, Modifier.size(18.dp))
    }

    /**
     * The icon tint and the text color share one black value, so both stay black under any theme;
     * the 6 dp spacer sets the gap between them in the row.
     */
    val signOut: @Composable RowScope.() -> Unit = {
        val iconColor = Color.Black
        Icon(painterResource(DrawableResources.ic_sign_out), null, tint = iconColor)
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(StringIds.sign_out), color = iconColor, fontSize = 16.sp,
            fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Drawn in paletteColor2 at 16 sp Normal weight, the same look as cancelDeletion, so the two
     * differ only in their text.
     */
    val deleteAccount: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.delete_account), color = PaletteColors.paletteColor2, fontSize = 16.sp,
            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium
        )
    }

    val cancelDeletion: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.cancel_account_deletion), color = PaletteColors.paletteColor2, fontSize = 16.sp,
            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium
        )
    }
}
