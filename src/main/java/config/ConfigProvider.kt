package config

import com.selbevia.origo.api.sds.internal.SecurePrefs

/**
 * The provisioning environment that the SDK last set up its endpoint in; its name picks the server
 * addresses. An empty name means none.
 */
object ConfigProvider {

    private const val KEY = "origo_environment"

    @JvmStatic
    fun getEnvironmentName(): String = SecurePrefs.getString(KEY, "") ?: ""

    @JvmStatic
    fun update(name: String) {
        SecurePrefs.putString(KEY, name)
    }
}
