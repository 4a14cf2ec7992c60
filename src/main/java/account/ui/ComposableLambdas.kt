package account.ui

import androidx.compose.runtime.Composer
import app.di3.Resources2

/**
 * Holds the composable lambdas for the logout and account deletion texts.
 */
object ComposableLambdas {
    /**
     * Each lambda is paired with a fixed integer that stays constant across recompositions, and
     * the objects carry no captured state, so one shared instance per text is enough.
     */
    val logoutTitleComposable = f1.a_2(414372179, LogoutTitleLambda, false)

    val logoutMessageComposable = f1.a_2(1887033401, LogoutMessageLambda, false)

    val cancelDeletionComposable = f1.a_2(-1272314944, CancelDeletionLambda, false)

    val cancelDeletionMessageComposable =
        f1.a_2(-102855142, CancelDeletionMessageLambda, false)
}

/**
 * Lambda showing the logout title text.
 */
object LogoutTitleLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, inputs are
        // unchanged and the stored output is reused.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            w0.m1_2.b(
                o2.d_2.b(composer, Resources2.StringIds.logout_title),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}

/**
 * Lambda showing the logout message text.
 */
object LogoutMessageLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as the logout title; only the string resource differs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The string is resolved through the composer on every recomposition, so a locale or
            // configuration change is picked up.
            w0.m1_2.b(
                o2.d_2.b(composer, Resources2.StringIds.logout_message),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}

/**
 * Lambda showing the cancel account deletion title text.
 */
object CancelDeletionLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as the logout title; only the string resource differs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            w0.m1_2.b(
                o2.d_2.b(composer, Resources2.StringIds.cancel_account_deletion),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}

/**
 * Lambda showing the cancel account deletion message text.
 */
object CancelDeletionMessageLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as the logout title; only the string resource differs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            w0.m1_2.b(
                o2.d_2.b(composer, Resources2.StringIds.cancel_account_deletion_message),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}
