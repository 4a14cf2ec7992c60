package data.qrcode

import androidx.sqlite.db.SupportSQLiteQuery
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds a log line for the query, with the timestamp in its SQL followed by the readable date.
 */
class QueryLogSupplier(private val query: SupportSQLiteQuery, private val timeMillis: Long) : () -> String {

    override operator fun invoke(): String {
        val rawTimeMillisText = timeMillis.toString()
        // A zero timestamp is logged as "0 ()" rather than being formatted as a date.
        val formattedTime = if (timeMillis != 0L) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeMillis
            SimpleDateFormat("yyyy.MM.dd-HH:mm:ss.SSS", Locale.US).format(cal.time)
        } else ""
        val timeMillisText = "$timeMillis ($formattedTime)"
        // Replaces every occurrence of the raw millis text in the SQL, so each one is followed by
        // the readable date.
        val sql = query.sql.replace(rawTimeMillisText, timeMillisText)
        return "getCurrentQrCode: query = \"$sql\""
    }

}
