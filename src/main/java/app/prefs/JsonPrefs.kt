package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores [value] under [key] as JSON (a form keeps its fetched lists this way). */
fun SharedPreferences.Editor.write(key: String, value: Any?): SharedPreferences.Editor =
    putString(key, Gson().toJson(value))

/** Reads the JSON stored under [key] as a [T]; null when nothing is stored or it cannot be read as one. */
inline fun <reified T> SharedPreferences.read(key: String): T? = try {
    Gson().fromJson<T>(getString(key, null), object : TypeToken<T>() {}.type)
} catch (e: Exception) {
    null
}
