package app.prefs

/**
 * Names of stored preferences that other classes watch for changes.
 */
object PreferenceKeys {
    /** Keys that hold an installation id: the shared one and one per signed-in user name. */
    val installationIdKeys = KeyPrefix("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_")

    /** Every key that begins with [prefix]; a null key (preferences cleared) is not one. */
    class KeyPrefix(private val prefix: String) {
        operator fun contains(key: String?): Boolean = key?.startsWith(prefix) == true
    }
}
