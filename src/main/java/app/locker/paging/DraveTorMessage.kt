/*
 * Builds log text lazily from a wrapped value, chosen by kind; kind 3 instead opens a screen and
 * yields Unit, and kinds outside 0–4 treat value as Long.
 */
package app.locker.paging

import com.jalletia.mobileaccess.MobileAccessActivationFragment
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.view.activity.MainActivity
import com.microsoft.identity.client.IAuthenticationResult
import java.io.Serializable

class DraveTorMessage(
    val value: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Nothing is cast or formatted until this runs, and a value of the wrong type for its kind
     * then throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> "load: lastItem = ${value as LockerRequestInfoDbEntity}"
            1 -> ">>>>HID invitationCode = ${(value as MobileAccessActivationFragment).invitationCode}"
            2 -> "mev:     dval => ${value as Serializable}"
            3 -> {
                (value as MainActivity).openScreen(null)
                Unit
            }
            4 -> "AuthenticationCallback.onSuccess: tenantId = " + (value as IAuthenticationResult).tenantId
            else -> "getRefreshKey: key = " + (value as Long)
        }
    }
}
