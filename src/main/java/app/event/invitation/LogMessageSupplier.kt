package app.event.invitation

import app.event.cancellation.EventEditorFragment
import app.login2.ReLoginFragment
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Builds log messages for several call sites, chosen by [kind].
 */
class LogMessageSupplier(val owner: Any?, val kind: Int) : () -> Any? {

    /**
     * Each kind casts owner to a different type; an owner of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        // Only kind 0 allows a null owner, printed as "null".
        0 -> "toEventInvitationDetailsResponseDbEntity: object = ${owner as EventInvitationDetailsResponseDbEntity?}"
        1 -> "onResume: loginPromptShown = ${(owner as ReLoginFragment).loginPromptShown}"
        // Any kind other than 0, 1 or 2 falls through to the query branch.
        2 -> "onCreate: mode = ${(owner as EventEditorFragment).mode}"
        else -> "deleteBefore: query = \"${(owner as SupportSQLiteQuery).sql}\""
    }
}
