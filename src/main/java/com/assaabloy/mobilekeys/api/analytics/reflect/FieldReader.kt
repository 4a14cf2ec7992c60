package com.assaabloy.mobilekeys.api.analytics.reflect

/** Reads an int field, public or not, that the given class declares, from the target (null: a static field). */
object FieldReader {
    @JvmStatic
    fun readInt(target: Any?, fieldName: String, fieldClass: Class<*>): Int {
        val field = fieldClass.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.getInt(target)
    }
}
