/*
 * Holds one shared cipher and one shared Gson instance app-wide.
 */
package app.log

import app.core.AndroidKeyStoreCipher
import com.google.gson.Gson

object AppConstants {
    @JvmField
    val cipher = AndroidKeyStoreCipher("com.jalletia.one.common")
    @JvmField
    val gson = Gson()

}
