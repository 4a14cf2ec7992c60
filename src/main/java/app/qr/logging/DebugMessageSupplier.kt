/*
 * Builds debug-log text lazily, so the logger can call invoke only when it needs the message. The
 * integer code picks the subject's cast and the template. Code 6 instead performs a navigation
 * step and yields Unit.
 */
package app.qr.logging

import androidx.paging.PagingSource
import app.booking.BookingCancellationFragment
import app.login2.LoginChoicesFragment
import app.signup.SignUpFragment
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.qr.model.QrCode
import retrofit2.Response

/**
 * Deferred debug messages (and one deferred action) selected by [where]; [what] is their subject.
 */
internal class DebugMessageSupplier(private val `what`: Any?, private val `where`: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each branch casts the subject to the type its code expects, and a mismatched pair throws
        // ClassCastException when invoked. Any code outside 0 to 6, negative ones included, falls
        // to the paging-load template.
        return when (`where`) {
            0 -> "getOfflineQrCode: userId = ${(`what` as QrCodeRepositoryImpl).authRepository.getUserId()}"
            1 -> "load: response = ${`what` as Response<*>?}"
            2 -> "timerJob: Completed.  ${(`what` as Throwable?)?.message}"
            3 -> "getQrCode: offlineQrCode = ${`what` as QrCode?}"
            4 -> "onCreate: header = ${(`what` as BookingCancellationFragment).header}"
            5 -> "onCreate: device = ${`what` as SmartDevice?}"

            6 -> {
                // If the fragment has no login activity, nothing is added, but the branch still
                // returns Unit.
                val activity = (`what` as LoginChoicesFragment).loginActivity
                if (activity != null) {
                    activity.addFragment(SignUpFragment(), true, false)
                }
                Unit
            }

            else -> "load: loadSize = ${(`what` as PagingSource.LoadParams<*>).loadSize}"
        }
    }
}
