/*
 * Builds a lazily evaluated log message, or runs a UI action, chosen by kind. first and second are
 * cast to the types each kind expects, so a mismatched pair throws ClassCastException when
 * invoked.
 */
package app.logging

import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.MainActivity
import java.util.Date

class DeferredLogMessage(private val kind: Int, private val first: Any?, private val second: Any?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return "requestInterceptor: [${(first as AuthTokenInterceptor).name}] SocketTimeoutException -> ${second as String}"
            // Kind 1 is a side effect, not a message. It alerts with the resource's message, or
            // with error_init_data formatted with its errorCode, only while the fragment has a
            // main activity.
            1 -> {
                val fragment = first as MobileAccessFragment
                val boundMainActivity: MainActivity? = fragment.mainActivity
                if (boundMainActivity != null) {
                    val result = second as Resource<*>
                    var message =
                        result.message ?: fragment.getString(app.R.string.error_init_data, result.errorCode)
                    boundMainActivity.showAlert(0, message)
                }
                return Unit
            }
            else -> return "showDateRangePicker: dates = " + (first as Date) + " - " + second as Date
        }
    }
}
