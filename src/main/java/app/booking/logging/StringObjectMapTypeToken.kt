package app.booking.logging

import com.google.gson.reflect.TypeToken

// TypeToken for a Map<String, Any>
class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
