/*
 * Gson TypeToken subclass that fixes its captured type to Any.
 */
package app.booking.logging

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
