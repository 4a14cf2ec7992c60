package com.assaabloy.mobilekeys.api.analytics.storage

import android.content.Context
import org.json.JSONObject
import java.util.UUID

/** The session's metrics in shared preferences of their own for each settings key: a session id and counters. */
class JsonPreferenceStore(context: Context, hashId: String) : MetricsSession {
    private val preferences = context.getSharedPreferences("analytics_metrics_$hashId", Context.MODE_PRIVATE)

    @Synchronized
    override fun getSessionId(): String {
        preferences.getString(SESSION_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(SESSION_ID, id).apply()
        return id
    }

    @Synchronized
    override fun resetCounter(key: String) {
        preferences.edit().putLong(COUNTER + key, 0L).apply()
    }

    @Synchronized
    override fun incrementCounter(key: String, value: Long) {
        preferences.edit().putLong(COUNTER + key, preferences.getLong(COUNTER + key, 0L) + value).apply()
    }

    @Synchronized
    override fun getCounters(): Map<String, Long> = preferences.all
        .filterKeys { it.startsWith(COUNTER) }
        .map { (key, value) -> key.removePrefix(COUNTER) to (value as Long) }
        .toMap()

    @Synchronized
    override fun removeCounter(key: String) {
        preferences.edit().remove(COUNTER + key).apply()
    }

    /** Adds each counter of the JSON object to the session's counter of that key. */
    @Synchronized
    override fun merge(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            incrementCounter(key, json.optLong(key))
        }
    }

    @Synchronized
    override fun toJson(): JSONObject = JSONObject(getCounters() as Map<*, *>)

    private companion object {
        const val SESSION_ID = "session_id"
        const val COUNTER = "counter."
    }
}
