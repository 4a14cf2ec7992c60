package account.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di3.Resources2

/**
 * Holds the composable lambdas for the logout and account deletion texts.
 */
object ComposableLambdas {
    /**
     * The lambdas capture no state, so one shared instance per text is enough. Each string is
     * resolved on every recomposition, so a locale or configuration change is picked up.
     */
    val logoutTitleComposable: @Composable () -> Unit = { Text(stringResource(Resources2.StringIds.logout_title)) }

    val logoutMessageComposable: @Composable () -> Unit = { Text(stringResource(Resources2.StringIds.logout_message)) }

    val cancelDeletionComposable: @Composable () -> Unit = { Text(stringResource(Resources2.StringIds.cancel_account_deletion)) }

    val cancelDeletionMessageComposable: @Composable () -> Unit =
        { Text(stringResource(Resources2.StringIds.cancel_account_deletion_message)) }
}
