/*
 * Builds a structured log entry about a problem with a login account. When invoked with a Logger2,
 * it reads the user id and office centre id from the activity's auth view model and adds the
 * account's identifiers as name-value pairs.
 */
package app.splash

import app.logging2.Logger2
import app.logging2.NullSupplier
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.view.activity.LoginActivity

class AccountErrorReporter(
    private val activity: LoginActivity,
    private val account: AccountInfo?,
) : Function1<Logger2, Unit> {
    override fun invoke(p1: Logger2) {
        val userId = activity.getAuthViewModel().repository.getUserId()
        // When the account is null, each AccountInfo field is logged as null instead of throwing.
        p1.logWithItems(
            arrayOf(
                "userId" to userId,
                "officeCentreId" to activity.getAuthViewModel().getOfficeCentreId(),
                "AccountInfo.id" to account?.id,
                "AccountInfo.landlordId" to account?.landlordId,
                "AccountInfo.landlordCentreCode" to account?.landlordCentreCode,
                "AccountInfo.officeCentreCode" to account?.officeCentreCode,
            ),
            NullSupplier,
        )
    }
}
