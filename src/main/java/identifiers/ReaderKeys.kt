package identifiers

import app.util2.ReaderHelper
import ble.opening.ReaderInfo

/** The key a reader is tracked by: the identifier its scan response carries (empty when it has none). */
object ReaderKeys {
    @JvmStatic
    fun keyOf(reader: ReaderInfo): String = ReaderHelper.extractScanResponseString(reader)
}
