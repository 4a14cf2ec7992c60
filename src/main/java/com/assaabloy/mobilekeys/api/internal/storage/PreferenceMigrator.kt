/*
 * Moves up to three string entries from a private plain SharedPreferences file into an encrypted
 * preferences store and reports the outcome as a StateProvider action type. Calling actionType
 * runs the migration, which does nothing unless at least one of the three entries exists. The
 * copies and the removals are staged in two separate editors. The encrypted editor is committed
 * first, so the plain entries are removed only after the copies are stored. Security or I/O
 * failures are logged and reported as a statistics event.
 */
package com.assaabloy.mobilekeys.api.internal.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.results.StateProvider
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException

/**
 * The context opens both preference stores, and the reporter receives an event when the migration
 * fails.
 */
internal class PreferenceMigrator(private val context: Context, private val reporter: StatisticsReporter) :
    StateProvider {

    companion object {

        private val logger: Log4KeysLogger = createLogger()

        // The logger factory is resolved reflectively and its method cached under a fixed key
        private fun createLogger(): Log4KeysLogger {
            try {
                val cache = ReflectionCache.methodCache
                // On a cache miss the method is looked up and stored, so later lookups reuse it.
                var factory = cache[358260692]
                if (factory == null) {
                    factory = (ReflectionCache.loadClass(0.toChar(), 755, 43) as Class<*>)
                        .getMethod("", Class::class.java)
                    cache[358260692] = factory
                }
                return (factory as Method).invoke(null, Companion::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so that an exception thrown inside the factory
                // surfaces as itself.
                throw e.cause ?: e
            }
        }

        private fun openPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("", Context.MODE_PRIVATE)

        private fun openEncryptedPreferences(context: Context): SharedPreferences =
            EncryptedPreferences.create(
                arrayOf(context, "", ""), 670732214, -670732212,
                System.currentTimeMillis().toInt()
            ) as SharedPreferences

        // Copies a string entry into the target editor and removes it through the source editor
        private fun moveEntry(
            key: String,
            source: SharedPreferences,
            sourceEditor: SharedPreferences.Editor,
            targetEditor: SharedPreferences.Editor
        ) {
            // A missing entry is skipped, so neither editor is changed for that key.
            val value = source.getString(key, null) ?: return
            targetEditor.putString(key, value)
            // The removal is only staged and takes effect when the plain editor is committed.
            sourceEditor.remove(key)
        }

        /**
         * Returns true if any one of the three entries is present.
         */
        private fun hasStoredState(preferences: SharedPreferences) =
            preferences.getString("", null) != null ||
            preferences.getString("", null) != null ||
            preferences.getString("", null) != null
    }

    @Throws(ApiException::class)
    override fun actionType(): StateProvider.ActionType = migrateState()

    /**
     * Uses synchronous commit instead of apply so the write result can be checked before the
     * source entries are removed.
     */
    @SuppressLint("ApplySharedPref")
    private fun migrateState(): StateProvider.ActionType {
        val plainPrefs = openPreferences(context)

        if (!hasStoredState(plainPrefs)) {
            return StateProvider.ActionType.SKIPPED
        }

        try {
            val encryptedPrefs = openEncryptedPreferences(context)

            val encryptedEditor = encryptedPrefs.edit()
            val plainEditor = plainPrefs.edit()

            moveEntry("", plainPrefs, plainEditor, encryptedEditor)
            moveEntry("", plainPrefs, plainEditor, encryptedEditor)
            moveEntry("", plainPrefs, plainEditor, encryptedEditor)

            // If the encrypted write fails, the method returns before the plain removals are
            // committed, so the original entries stay in place.
            if (!encryptedEditor.commit()) {
                return StateProvider.ActionType.FAILED
            }
            plainEditor.commit()

            return StateProvider.ActionType.PERFORMED

        } catch (e: Exception) {
            // Other exceptions are neither logged nor reported, but they still lead to SKIPPED.
            if (e is GeneralSecurityException || e is IOException) {
                logger.error("", e)

                // A value read from the plain store is attached to the event; it is null if that
                // entry is absent.
                val lastEvent = plainPrefs.getString("", null)
                reporter.report(
                    StatisticsEvent(
                        e, StatisticsEvent.EventType.PREFERENCE_MIGRATION, lastEvent
                    )
                )
            }
            return StateProvider.ActionType.SKIPPED
        }
    }
}
