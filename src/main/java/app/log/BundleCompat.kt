/*
 * Reads Parcelable, Parcelable-list and Serializable values from a Bundle, using the class-typed
 * getters on API 33 (TIRAMISU) and later and the deprecated untyped getters with casts below it.
 * The BundleCompat object offers the same reads as static methods that take a nullable bundle and
 * yield null when it is null.
 */
package app.log

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

fun<T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        // Below TIRAMISU the cast to T is unchecked, so clazz is not consulted at all.
        getParcelable<Parcelable>(key) as T?
    }
}

fun<T>Bundle.getParcelableListCompat(key: String, clazz: Class<T>): List<T>? {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        try {
            // A list not stored as a parcelable array list, or whose typed read throws
            // ClassCastException, is retried as a serializable value cast to List.
            getParcelableArrayList(key, clazz) ?: getSerializable(key) as? List<T>
        } catch (e: ClassCastException) {
            getSerializable(key) as? List<T>
        }
    } else {
        getSerializable(key) as? List<T>
    }
}

fun<T: Serializable>Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? {
    @Suppress("DEPRECATION")
    val s =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        getSerializable(key) as? Serializable
    }
    return s as? T
}

/** The helpers above with the bundle as first argument; a null bundle reads as no value. */
object BundleCompat {
    @JvmStatic
    fun <T> getParcelableCompat(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        bundle?.getParcelableCompat(key, clazz)

    @JvmStatic
    fun <T> getParcelableListCompat(bundle: Bundle?, key: String, clazz: Class<T>): List<T>? =
        bundle?.getParcelableListCompat(key, clazz)

    @JvmStatic
    fun <T : Serializable> getSerializableCompat(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        bundle?.getSerializableCompat(key, clazz)
}
