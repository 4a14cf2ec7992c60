/*
 * Builds a log message lazily from the stored value, chosen by kind: 0 a Uri, 1 a byte array
 * decoded with the default charset, 2 a facility name, and any other kind an account id.
 */
package app.splash

import android.net.Uri
import app.text.MessageFormatter
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.profile.model.AccountInfo

class LogMessageSupplier(private val side_effect: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return "handleIntent: data = ${side_effect as Uri}"
            1 -> return "decompress: compressed = ${String(side_effect as ByteArray)}"
            2 -> return MessageFormatter.format("updateList: facility = ", (side_effect as FacilityTimeSlotInfo).facility?.facilityName)
            else -> return "Invalid account ID (${(side_effect as AccountInfo).id}) during office selection."
        }
    }
}
