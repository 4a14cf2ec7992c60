package payload

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * String-hiding helpers of the tracker's event builder, and the device fields it adds to an event. The hidden
 * string tables are empty in this tree: the helpers hand back what they are given and decode nothing.
 */
object SystemInfoDataHead {

    /** Writes the string of [codes] to out[0]; [key] selects no transformation here. */
    @JvmStatic
    fun decodeCodes(codes: IntArray, key: Int, out: Array<Any?>) {
        out[0] = String(codes, 0, codes.size)
    }

    /** Writes [text] to out[0] as it is; [key] selects no transformation here. */
    @JvmStatic
    fun decodeText(text: String, key: Int, out: Array<Any?>) {
        out[0] = text
    }

    /** The device-info source behind [source], created on first use. */
    @JvmStatic
    fun <T> resolve(source: Lazy<T>): T = source.value

    /** Adds the device's make, model, OS version and the tracking app's package to [data]. */
    @JvmStatic
    fun appendExtras(context: Context, data: JSONObject) {
        data.put("manufacturer", Build.MANUFACTURER)
        data.put("model", Build.MODEL)
        data.put("osVersion", Build.VERSION.RELEASE)
        data.put("sdkInt", Build.VERSION.SDK_INT)
        data.put("packageName", context.packageName)
    }
}
